/*
 * Exercises PrinterService: listing printers registered through TestPrinter, drawing exactly one
 * page as a Printable, and failing on a printer that is missing or offline.
 */
package br.com.pelravik.omni.printer.service;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

import br.com.pelravik.omni.printer.TestPrinter;

class PrinterServiceTest {

	private final PrinterService service = new PrinterService();

	@Test
	void getPrintersListsTheInstalledPrinters() {
		// The constructor alone registers the printer, so the object needs no variable.
		new TestPrinter("TESTE-LISTADA");

		assertThat(service.getPrinters()).contains("TESTE-LISTADA");
	}

	@Test
	void printableDrawsPageZeroAndNoOther() throws Exception {
		BufferedImage page = new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB);

		assertThat(service.print(page.createGraphics(), new PageFormat(), 0)).isEqualTo(Printable.PAGE_EXISTS);
		// A new TYPE_INT_RGB image reads back as opaque black, so any other pixel shows that page
		// 0 drew something.
		assertThat(IntStream.of(page.getRGB(0, 0, 300, 100, null, 0, 300))).anyMatch(pixel -> pixel != 0xFF000000);
		// Index 1 answers NO_SUCH_PAGE, so a print job ends after a single page.
		assertThat(service.print(page.createGraphics(), new PageFormat(), 1)).isEqualTo(Printable.NO_SUCH_PAGE);
	}

	@Test
	void printingToAPrinterThatIsNotInstalledOrOfflineFails() {
		assertThatThrownBy(() -> service.printString("TESTE-NAO-INSTALADA", "texto", 0, 0))
				.hasMessage("Impressora \"TESTE-NAO-INSTALADA\" não encontrada.");

		// The PrintException that TestPrinter throws while offline is expected to reach the caller
		// with its message intact.
		new TestPrinter("TESTE-DESLIGADA").goOffline();
		assertThatThrownBy(() -> service.printString("TESTE-DESLIGADA", "texto", 0, 0)).hasMessage("offline");
	}

}

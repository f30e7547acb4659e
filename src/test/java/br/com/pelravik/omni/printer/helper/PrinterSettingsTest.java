/*
 * Checks that getDefaultPrinter picks the printer flagged as default, or else the first in the
 * list.
 */
package br.com.pelravik.omni.printer.helper;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;

import org.junit.jupiter.api.Test;

class PrinterSettingsTest {

	@Test
	void defaultPrinterIsTheMarkedOneElseTheFirst() {
		PrinterSettings settings = new PrinterSettings(1004L);

		// IMPCAIXA comes second but is flagged true, so the flag outranks position.
		settings.setPrinters(List.of(new Printer("COZINHA"), new Printer("IMPCAIXA", true)));
		assertThat(settings.getDefaultPrinter().getPath()).isEqualTo("IMPCAIXA");

		// With COZINHA explicitly false and IMPCAIXA built without the flag, the first entry is
		// expected.
		settings.setPrinters(List.of(new Printer("COZINHA", false), new Printer("IMPCAIXA")));
		assertThat(settings.getDefaultPrinter().getPath()).isEqualTo("COZINHA");
	}

}

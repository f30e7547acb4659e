/*
 * Sends plain text and raw command bytes to a named system printer through the Java Print Service
 * API. printString looks up the services that accept auto-sensed byte arrays and picks the one
 * whose name matches. It then cleans and pads the text and prints it as one job. Unless the JSON
 * config turns cutting off, it sends the cut command through printBytes as a second job. Each
 * print call repeats the service lookup instead of caching it. getPrinters lists the same services
 * so a caller can choose a name, and print draws a fixed page through the AWT Printable path.
 */
package br.com.pelravik.omni.printer.service;

import br.com.pelravik.omni.printer.util.Commands;
import br.com.pelravik.omni.printer.util.Domains;
import br.com.pelravik.omni.printer.util.LoggerUtil;
import br.com.pelravik.omni.printer.util.StringUtil;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;

import org.springframework.stereotype.Service;

@Service
public class PrinterService implements Printable {

	/**
	 * Splits recursively into 42-character pieces joined by BREAK_LINE. A piece is only cut while
	 * the rest is longer than 43, so the last piece may hold 43. For example, 100 chars becomes
	 * 42, 42 and 16, and 44 chars becomes 42 and 2.
	 */
	public String breakText(String text) {
		int freeSpace = 43;

		if (text.length() > freeSpace) {
			return text.substring(0, freeSpace - 1) + Commands.BREAK_LINE + breakText(text.substring(freeSpace - 1));
		}

		return text;
	}

	public List<String> getPrinters() {
		// Uses the same flavor and empty attribute set as the print paths, so every name listed
		// here can be found again by findPrintService.
		DocFlavor docFlavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;

		PrintRequestAttributeSet printRequestAtrributeSet = new HashPrintRequestAttributeSet();

		PrintService[] printServices = PrintServiceLookup.lookupPrintServices(docFlavor, printRequestAtrributeSet);

		List<String> printerList = new ArrayList<>();

		for (PrintService printerService : printServices) {
			printerList.add(printerService.getName());
		}

		return printerList;
	}

	@Override
	public int print(Graphics graphics, PageFormat pageFormat, int page) throws PrinterException {
		// Only page index 0 exists, so the print system stops after one page.
		if (page > 0) {
			return NO_SUCH_PAGE;
		}

		Graphics2D g2d = (Graphics2D) graphics;

		// Moves the origin into the imageable area so that drawing at x=0 stays inside the printer
		// margins.
		g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());

		graphics.setFont(new Font("Roman", Font.PLAIN, 8));

		graphics.drawString("Hello world !", 0, 10);

		return PAGE_EXISTS;
	}

	public void printString(final String printerName, String text, final Integer paperJumpsBefore, final Integer paperJumpsAfter)
			throws Exception {
		DocFlavor docFlavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;

		PrintRequestAttributeSet printRequestAtrributeSet = new HashPrintRequestAttributeSet();

		PrintService[] printServices = PrintServiceLookup.lookupPrintServices(docFlavor, printRequestAtrributeSet);

		// Throws before any job is created when no name matches, so the catch below never sees
		// that case.
		PrintService printService = this.findPrintService(printerName, printServices);

		DocPrintJob docPrintJob = printService.createPrintJob();

		try {
			LoggerUtil.salvarLog("Iniciando impressão...");

			// Special characters are removed before padding so the added newlines are kept.
			text = StringUtil.removeSpecialCharacters(text);

			// The Integer counts are unboxed here, so null throws, while zero or a negative count
			// adds no lines.
			for (int i = 0; i < paperJumpsBefore; i++) {
				text = "\n" + text;
			}

			for (int i = 0; i < paperJumpsAfter; i++) {
				text = text + "\n";
			}

			// Accents are stripped before UTF-8 encoding, so the bytes the printer receives need
			// no code page for accented letters.
			byte[] bytes = StringUtil.removerAcentos(text).getBytes(StandardCharsets.UTF_8);

			Doc doc = new SimpleDoc(bytes, docFlavor, null);
			docPrintJob.print(doc, null);

			// Checked only after the text job was submitted. A config read failure still reaches
			// the catch and is rethrown even though the text is already printed.
			if (this.printersWillCutPaper()) {
				this.printBytes(printerName, Commands.CUT_PAPER);
			}
		} catch (Exception e) {
			LoggerUtil.salvarLog("Erro ao imprimir: " + e.getMessage());

			e.printStackTrace();

			// Rethrown after logging so the caller still sees the original failure.
			throw e;
		}
	}

	/**
	 * Re-reads the config file from the working directory on every call, and a missing file throws
	 * an IOException. If the key is absent or null it returns true, so cutting is the default.
	 */
	public Boolean printersWillCutPaper() throws JsonProcessingException, IOException {
		ObjectMapper mapper = new ObjectMapper();
		JsonNode cfgFile = mapper.readTree(new File(System.getProperty("user.dir") + File.separator + Domains.DEFAULT_PRINTER_FILE_CONFIG));

		if (cfgFile.hasNonNull("triggerGuillotine")) {
			return cfgFile.get("triggerGuillotine").asBoolean();
		}

		return true;
	}

	/**
	 * Keeps the first maxLength characters, so "abcdef" with 3 gives "abc"; shorter text comes
	 * back unchanged.
	 */
	public String truncateText(String text, int maxLength) {
		if (text.length() > maxLength)
			return text.substring(0, maxLength);

		return text;
	}

	/**
	 * Takes the first service whose name matches without regard to case. On a miss it writes the
	 * message to the console and the daily file, then throws with the same text.
	 */
	private PrintService findPrintService(String printerName, PrintService[] services) throws Exception {
		for (PrintService printService : services) {
			if (printService.getName().equalsIgnoreCase(printerName)) {
				LoggerUtil.salvarLog("Impressora \"" + printerName + "\" encontrada!");

				return printService;
			}
		}

		final String logMsg = "Impressora \"" + printerName + "\" não encontrada.";

		LoggerUtil.log(logMsg);
		LoggerUtil.salvarLog(logMsg);

		throw new Exception(logMsg);
	}

	/**
	 * Sends raw bytes as a separate job with the same lookup as printString, so a command such as
	 * the cut cannot be altered by the text cleaning.
	 */
	private void printBytes(String printerName, byte[] bytes) throws Exception {
		DocFlavor docFlavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;

		PrintRequestAttributeSet printRequestAtrributeSet = new HashPrintRequestAttributeSet();

		PrintService[] printServices = PrintServiceLookup.lookupPrintServices(docFlavor, printRequestAtrributeSet);

		PrintService printService = this.findPrintService(printerName, printServices);

		DocPrintJob docPrintJob = printService.createPrintJob();

		try {
			Doc doc = new SimpleDoc(bytes, docFlavor, null);
			docPrintJob.print(doc, null);
		} catch (Exception e) {
			LoggerUtil.salvarLog("Erro ao imprimir: " + e.getMessage());

			e.printStackTrace();

			throw e;
		}
	}
}

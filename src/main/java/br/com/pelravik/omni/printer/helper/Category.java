/*
 * Pairs a printer name with a description; both are set once in the constructor and are only read
 * afterwards.
 */
package br.com.pelravik.omni.printer.helper;

public class Category {

	private String printerName;

	private String description;

	public Category(String printerName, String description) {
		this.printerName = printerName;
		this.description = description;
	}

	public String getPrinterName() {
		return printerName;
	}

	public String getDescription() {
		return description;
	}

}

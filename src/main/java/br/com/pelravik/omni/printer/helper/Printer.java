/*
 * Holds a printer path and whether that printer is the default; the one-argument constructor makes
 * a non-default printer.
 */
package br.com.pelravik.omni.printer.helper;

public class Printer {

	private String path;

	private boolean isDefault;

	public Printer(String path) {
		this(path, false);
	}

	public Printer(String path, boolean isDefault) {
		this.path = path;
		this.isDefault = isDefault;
	}

	public String getPath() {
		return path;
	}

	public boolean isDefault() {
		return isDefault;
	}

}

/*
 * Holds one company's print configuration: its printers, categories, guillotine flag and the
 * number of lines to jump after the end. The company id is fixed at construction, and the other
 * values are filled in through setters.
 */
package br.com.pelravik.omni.printer.helper;

import java.util.List;

public class PrinterSettings {

	private Long companyId;

	private List<Printer> printers;

	private List<Category> categories;

	private Boolean triggerGuillotine;

	private Integer jumpsLinesAfterEnd;

	public PrinterSettings(Long companyId) {
		this.companyId = companyId;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public List<Printer> getPrinters() {
		return printers;
	}

	public void setPrinters(List<Printer> printers) {
		this.printers = printers;
	}

	public List<Category> getCategories() {
		return categories;
	}

	public void setCategories(List<Category> categories) {
		this.categories = categories;
	}

	public void setTriggerGuillotine(Boolean triggerGuillotine) {
		this.triggerGuillotine = triggerGuillotine;
	}

	public Integer getJumpsLinesAfterEnd() {
		return jumpsLinesAfterEnd;
	}

	public void setJumpsLinesAfterEnd(Integer jumpsLinesAfterEnd) {
		this.jumpsLinesAfterEnd = jumpsLinesAfterEnd;
	}

	/**
	 * A impressora marcada como padrão ou, se nenhuma estiver marcada, a primeira.
	 */
	public Printer getDefaultPrinter() {
		// The printers list must be set and non-empty, because orElse evaluates printers.get(0)
		// even when a default is found. For example, with [A, B(default)] this returns B, and with
		// [A, B] it returns A.
		return printers.stream().filter(Printer::isDefault).findFirst().orElse(printers.get(0));
	}

}

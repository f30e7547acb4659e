/*
 * Lists three delivery modes, each with a display text, and maps an int back to a constant by its
 * ordinal.
 */
package br.com.pelravik.omni.printer.enumeration;

import java.util.Arrays;
import java.util.List;

public enum FormaDeEntrega {

	RETIRAR_NO_LOCAL("Retirar no local"),
	DELIVERY("Delivery (Entrega)"),
	NA_MESA("Na mesa");
	
	private String descricao;
	
	private FormaDeEntrega(String descricao) {
		this.descricao = descricao;
	}
	
	public String getDescricao() {
		return descricao;
	}
	
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	public static List<FormaDeEntrega> listarTodos(){
		return Arrays.asList(FormaDeEntrega.values());
	}
	
	/**
	 * Scans the constants for a matching ordinal, so 1 gives DELIVERY and anything outside 0 to 2
	 * gives null. Reordering the constants changes this mapping.
	 */
	public static FormaDeEntrega get(int ordinal) {
		return FormaDeEntrega
				.listarTodos().stream()
					.filter(forma -> ordinal == forma.ordinal()).findFirst().orElse(null);				

	}

}

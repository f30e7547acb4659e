/*
 * Lists six payment modes with display texts and resolves an int to a constant through its
 * position in declaration order.
 */
package br.com.pelravik.omni.printer.enumeration;

import java.util.Arrays;
import java.util.List;

public enum FormaDePagamento {

	MAQUINA_MOVEL("Máquina móvel"),
	DINHEIRO("Dinheiro"),
	PAGAMENTO_ONLINE("Pagamento On-line"),
	PIX("PIX"),
	PAGAMENTO_PELA_PLATAFORMA("Pagamento pela plataforma"),
	OUTROS("Outros");

	private String descricao;

	private FormaDePagamento(String descricao) {
		this.descricao = descricao;
	}
	
	public String getDescricao() {
		return descricao;
	}
	
	/**
	 * Enum constants are single shared instances, so changing the text here changes it for every
	 * user of that constant in the running JVM.
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	public static List<FormaDePagamento> listarTodos(){
		return Arrays.asList(FormaDePagamento.values());
	}
	
	/**
	 * Linear search over values(): for example 3 yields PIX, while a negative number or 6 and
	 * above yields null.
	 */
	public static FormaDePagamento get(int ordinal) {
		return FormaDePagamento
				.listarTodos().stream()
					.filter(forma -> ordinal == forma.ordinal()).findFirst().orElse(null);		
	}
}

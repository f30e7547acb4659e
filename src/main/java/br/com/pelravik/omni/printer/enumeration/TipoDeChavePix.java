/*
 * Lists the Pix key types with a display label each, and finds a type by its declaration position.
 */
package br.com.pelravik.omni.printer.enumeration;

import java.util.Arrays;
import java.util.List;

public enum TipoDeChavePix {

	CPF("CPF"),
	CNPJ("CNPJ"),
	EMAIL("E-mail"),
	TELEFONE("Telefone"),
	CHAVE_ALEATORIA("Chave aleatória");

	private String descricao;

	private TipoDeChavePix(String descricao) {
		this.descricao = descricao;
	}
	
	public String getDescricao() {
		return descricao;
	}
	
	/**
	 * This changes the label on the shared constant, so every later caller sees the new text.
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	public static List<TipoDeChavePix> listarTodos(){
		return Arrays.asList(TipoDeChavePix.values());
	}
	
	/**
	 * Returns the constant whose ordinal matches: 0 gives CPF and 4 gives CHAVE_ALEATORIA; any
	 * value outside 0..4 gives null.
	 */
	public static TipoDeChavePix get(int ordinal) {
		return TipoDeChavePix
				.listarTodos().stream()
					.filter(tipo -> ordinal == tipo.ordinal()).findFirst().orElse(null);
	}
}

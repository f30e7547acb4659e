/*
 * Holds a single mutable description for a product customisation.
 */
package br.com.pelravik.omni.printer.model;

public class PersonalizacaoDeProduto {

	private String descricao;

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

}

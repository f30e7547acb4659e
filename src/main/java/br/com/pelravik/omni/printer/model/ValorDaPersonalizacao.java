/*
 * Links a customisation and a product to a description and a value; each of the four is set
 * independently.
 */
package br.com.pelravik.omni.printer.model;

import java.math.BigDecimal;

public class ValorDaPersonalizacao {

	private String descricao;

	private Produto produto;

	private Personalizacao personalizacao;

	/**
	 * BigDecimal keeps the amount as an exact decimal, so adding values does not cause
	 * floating-point rounding.
	 */
	private BigDecimal valor;

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}

	public Personalizacao getPersonalizacao() {
		return personalizacao;
	}

	public void setPersonalizacao(Personalizacao personalizacao) {
		this.personalizacao = personalizacao;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

}

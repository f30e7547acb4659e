/*
 * Combines a list of products with a size and its abbreviated form, both given as free text.
 */
package br.com.pelravik.omni.printer.model;

import java.util.List;

public class ProdutoComposto {

	/**
	 * Because this is a List, the products keep the order in which they were set, and duplicates
	 * are allowed.
	 */
	private List<Produto> produtos;

	private String tamanho;

	private String tamanhoAbreviado;

	public List<Produto> getProdutos() {
		return produtos;
	}

	public void setProdutos(List<Produto> produtos) {
		this.produtos = produtos;
	}

	public String getTamanho() {
		return tamanho;
	}

	public void setTamanho(String tamanho) {
		this.tamanho = tamanho;
	}

	public String getTamanhoAbreviado() {
		return tamanhoAbreviado;
	}

	public void setTamanhoAbreviado(String tamanhoAbreviado) {
		this.tamanhoAbreviado = tamanhoAbreviado;
	}

}

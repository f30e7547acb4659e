/*
 * Describes one customization as a Jackson-mapped bean: its category, a description, flags, an
 * allowed quantity, and a link to the next customization, so several can be walked in sequence.
 * All fields start null and change only through the setters.
 */
package br.com.pelravik.omni.printer.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Class representing an optional customization
 *
 */
public class Personalizacao implements Serializable {

	private static final long serialVersionUID = 4160474677653384846L;

	/**
	 * Jackson builds instances through this no-arg constructor and then fills them via the
	 * setters.
	 */
	public Personalizacao() {
	}

	
	private Long id;

	/**
	 * When Jackson reads or writes the category, its empresa property is skipped, so the category
	 * travels without its company.
	 */
	@JsonIgnoreProperties("empresa")
	private CategoriaDoProduto categoria;

	/**
	 * Points to the following customization, forming a singly linked chain that ends at a null
	 * reference.
	 */
	private Personalizacao proximaPersonalizacao;

	private String descricao;

	private Boolean multiOpcional;

	private Boolean subProduto;

	private Integer quantidadePermitida;

	/* GETTERS AND SETTERS */
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public CategoriaDoProduto getCategoria() {
		return categoria;
	}

	public void setCategoria(CategoriaDoProduto categoria) {
		this.categoria = categoria;
	}

	public Personalizacao getProximaPersonalizacao() {
		return proximaPersonalizacao;
	}

	public void setProximaPersonalizacao(Personalizacao proximaPersonalizacao) {
		this.proximaPersonalizacao = proximaPersonalizacao;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Boolean getMultiOpcional() {
		return multiOpcional;
	}

	public void setMultiOpcional(Boolean multiOpcional) {
		this.multiOpcional = multiOpcional;
	}

	public Boolean getSubProduto() {
		return subProduto;
	}

	public void setSubProduto(Boolean subProduto) {
		this.subProduto = subProduto;
	}

	public Integer getQuantidadePermitida() {
		return quantidadePermitida;
	}

	public void setQuantidadePermitida(Integer quantidadePermitida) {
		this.quantidadePermitida = quantidadePermitida;
	}
}

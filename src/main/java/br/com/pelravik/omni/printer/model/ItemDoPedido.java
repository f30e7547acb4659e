/*
 * Describes one order line, holding a product and a composite product side by side, plus quantity,
 * value, notes, chosen extras and two lists of customisation groups. Every field starts null and
 * is filled only through setters, so readers must allow for any of them being absent.
 */
package br.com.pelravik.omni.printer.model;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

public class ItemDoPedido {

	private Produto produto;

	/**
	 * This is held apart from produto, and the class does not check how many of the two are set.
	 */
	private ProdutoComposto produtoComposto;

	private Integer quantidade;

	private BigDecimal valor;

	private String observacoes;

	/**
	 * Because this is a Set, extras that are equal under their own equals are stored only once.
	 */
	private Set<OpcionalDoItemDoPedido> opcionais;

	/**
	 * Both customisation lists use the same generic group type. It is typed by Personalizacao here
	 * and by PersonalizacaoDeProduto below, so each list holds only its own kind.
	 */
	private List<GrupoDePersonalizacoes<Personalizacao>> grupoPersonalizacoes;

	private List<GrupoDePersonalizacoes<PersonalizacaoDeProduto>> grupoPersonalizacoesDeProduto;

	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}

	public ProdutoComposto getProdutoComposto() {
		return produtoComposto;
	}

	public void setProdutoComposto(ProdutoComposto produtoComposto) {
		this.produtoComposto = produtoComposto;
	}

	public Integer getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Integer quantidade) {
		this.quantidade = quantidade;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	public String getObservacoes() {
		return observacoes;
	}

	public void setObservacoes(String observacoes) {
		this.observacoes = observacoes;
	}

	public Set<OpcionalDoItemDoPedido> getOpcionais() {
		return opcionais;
	}

	public void setOpcionais(Set<OpcionalDoItemDoPedido> opcionais) {
		this.opcionais = opcionais;
	}

	public List<GrupoDePersonalizacoes<Personalizacao>> getGrupoPersonalizacoes() {
		return grupoPersonalizacoes;
	}

	public void setGrupoPersonalizacoes(List<GrupoDePersonalizacoes<Personalizacao>> grupoPersonalizacoes) {
		this.grupoPersonalizacoes = grupoPersonalizacoes;
	}

	public List<GrupoDePersonalizacoes<PersonalizacaoDeProduto>> getGrupoPersonalizacoesDeProduto() {
		return grupoPersonalizacoesDeProduto;
	}

	public void setGrupoPersonalizacoesDeProduto(List<GrupoDePersonalizacoes<PersonalizacaoDeProduto>> grupoPersonalizacoesDeProduto) {
		this.grupoPersonalizacoesDeProduto = grupoPersonalizacoesDeProduto;
	}

}

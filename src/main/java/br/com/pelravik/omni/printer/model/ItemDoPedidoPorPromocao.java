/*
 * Serializable holder for one item of an order placed under a promotion: its basket, the product
 * or composite product, quantity, value, notes, two flags, chosen optionals and two lists of
 * personalization groups. It only stores and returns references; nothing here computes a value or
 * keeps the back-references of its optionals in step.
 */
package br.com.pelravik.omni.printer.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

public class ItemDoPedidoPorPromocao implements Serializable {

	/**
	 * Fixed serialization id; changing it makes previously serialized instances fail to
	 * deserialize into this class.
	 */
	private static final long serialVersionUID = 6601815023667063351L;
	
	private Long id;

	private CestaDePromocao cesta;
	
	/**
	 * Both flags start false, yet their setters accept null, so a Boolean read from here can still
	 * be null.
	 */
	private Boolean gratuito = false;
	
	private Boolean opcaoQuantitativa = false;
	
	private String observacoes;
	
	private Produto produto;
	
	private ProdutoComposto produtoComposto;
	
	private Integer quantidade;	
	
	private BigDecimal valor;
	
	/**
	 * Holds OpcionalDoItemDoPedidoPorPromocao, which does not override equals or hashCode, so two
	 * optionals with equal fields still count as distinct entries of this Set.
	 */
	private Set<OpcionalDoItemDoPedidoPorPromocao> opcionais;
	
	/**
	 * One list per personalization kind: this one is typed with Personalizacao, the next with
	 * PersonalizacaoDeProduto.
	 */
	private List<GrupoDePersonalizacoes<Personalizacao>> grupoPersonalizacoes;
	
	private List<GrupoDePersonalizacoes<PersonalizacaoDeProduto>> grupoPersonalizacoesDeProduto;
	
	public Long getId() {
		return id;
	}
	
	public void setId(Long id) {
		this.id = id;
	}
	
	public CestaDePromocao getCesta() {
		return cesta;
	}
	
	public void setCesta(CestaDePromocao cesta) {
		this.cesta = cesta;
	}
	
	public Boolean getGratuito() {
		return gratuito;
	}
	
	public void setGratuito(Boolean gratuito) {
		this.gratuito = gratuito;
	}
	
	public Boolean getOpcaoQuantitativa() {
		return opcaoQuantitativa;
	}
	
	public void setOpcaoQuantitativa(Boolean opcaoQuantitativa) {
		this.opcaoQuantitativa = opcaoQuantitativa;
	}
	
	public String getObservacoes() {
		return observacoes;
	}
	
	public void setObservacoes(String observacoes) {
		this.observacoes = observacoes;
	}
	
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
	
	public Set<OpcionalDoItemDoPedidoPorPromocao> getOpcionais() {
		return opcionais;
	}
	
	public void setOpcionais(Set<OpcionalDoItemDoPedidoPorPromocao> opcionais) {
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

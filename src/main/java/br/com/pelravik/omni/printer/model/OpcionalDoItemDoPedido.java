/*
 * Holds one optional chosen for an order item: the owning item, the personalization value picked
 * and how many.
 */
package br.com.pelravik.omni.printer.model;

public class OpcionalDoItemDoPedido {

	private Long id;
	
	/**
	 * Back-reference to the owner. Its setter only assigns the field and does not add this
	 * optional to that item, so the caller must link both sides.
	 */
	private ItemDoPedido itemDoPedido;
	
	private ValorDaPersonalizacao valorDaPersonalizacao;
	
	private Long quantidade;
	
	public Long getId() {
		return id;
	}
	
	public void setId(Long id) {
		this.id = id;
	}
	
	public ItemDoPedido getItemDoPedido() {
		return itemDoPedido;
	}
	
	public void setItemDoPedido(ItemDoPedido itemDoPedido) {
		this.itemDoPedido = itemDoPedido;
	}
	
	public ValorDaPersonalizacao getValorDaPersonalizacao() {
		return valorDaPersonalizacao;
	}
	
	public void setValorDaPersonalizacao(ValorDaPersonalizacao valorDaPersonalizacao) {
		this.valorDaPersonalizacao = valorDaPersonalizacao;
	}
	
	public Long getQuantidade() {
		return quantidade;
	}
	
	public void setQuantidade(Long quantidade) {
		this.quantidade = quantidade;
	}
	
}

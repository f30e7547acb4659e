/*
 * Same shape as the regular order-item optional, but owned by an item of a promotional order:
 * owner, picked personalization value and quantity.
 */
package br.com.pelravik.omni.printer.model;

public class OpcionalDoItemDoPedidoPorPromocao {

	private Long id;
	
	/**
	 * This setter only stores the owner; ItemDoPedidoPorPromocao keeps its own Set of optionals,
	 * and neither side updates the other.
	 */
	private ItemDoPedidoPorPromocao itemDoPedidoPorPromocao;
	
	private ValorDaPersonalizacao valorDaPersonalizacao;
	
	private Long quantidade;
	
	public Long getId() {
		return id;
	}
	
	public void setId(Long id) {
		this.id = id;
	}
	
	public ItemDoPedidoPorPromocao getItemDoPedidoPorPromocao() {
		return itemDoPedidoPorPromocao;
	}
	
	public void setItemDoPedidoPorPromocao(ItemDoPedidoPorPromocao itemDoPedidoPorPromocao) {
		this.itemDoPedidoPorPromocao = itemDoPedidoPorPromocao;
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

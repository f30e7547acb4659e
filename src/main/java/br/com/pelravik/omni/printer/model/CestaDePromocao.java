/*
 * Groups a promotion with a quantity, a monetary value and the set of order items attached to it;
 * all are plain mutable properties.
 */
package br.com.pelravik.omni.printer.model;

import java.math.BigDecimal;
import java.util.Set;

public class CestaDePromocao {

	private Promocao promocao;

	private Integer quantidade;

	private BigDecimal valor;

	/**
	 * Because this is a Set, items that their class treats as equal are kept only once.
	 */
	private Set<ItemDoPedidoPorPromocao> itens;

	public Promocao getPromocao() {
		return promocao;
	}

	public void setPromocao(Promocao promocao) {
		this.promocao = promocao;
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

	public Set<ItemDoPedidoPorPromocao> getItens() {
		return itens;
	}

	public void setItens(Set<ItemDoPedidoPorPromocao> itens) {
		this.itens = itens;
	}

}

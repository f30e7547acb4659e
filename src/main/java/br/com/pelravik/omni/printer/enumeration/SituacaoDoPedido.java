/*
 * Enumerates ten order states in declaration order, each with a display text, plus lookups of all
 * states and of one state by ordinal.
 */
package br.com.pelravik.omni.printer.enumeration;

import java.util.Arrays;
import java.util.List;

public enum SituacaoDoPedido {

	AGUARDANDO_CONFIRMACAO("Aguardando confirmação"),
	CONFIRMADO("Confirmado"),
	PEDIDO_EM_PREPARO("Pedido em preparo"),
	SAIU_PARA_ENTREGA("Saiu para entrega"),
	AGUARDANDO_RETIRADA("Aguardando retirada"),
	FINALIZADO("Finalizado"),
	CANCELADO("Cancelado"),
	AGENDADO("Agendado"),
	AGUARDANDO_PAGAMENTO("Aguardando Pagamento"),
	PAGAMENTO_RECUSADO("Pagamento Recusado");
	
	private String descricao;
	
	private SituacaoDoPedido(String descricao) {
		this.descricao = descricao;
	}
	
	public String getDescricao() {
		return descricao;
	}
	
	/**
	 * Changes the text on the shared constant itself, so every reference to that constant sees the
	 * new text.
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	public static List<SituacaoDoPedido> listarTodos(){
		return Arrays.asList(SituacaoDoPedido.values());
	}
	
	/**
	 * Ordinals run 0 to 9 in the order above, so 0 is AGUARDANDO_CONFIRMACAO and 9 is
	 * PAGAMENTO_RECUSADO. A value of 10 or a negative value returns null, and inserting a constant
	 * in the middle shifts every later ordinal.
	 */
	public static SituacaoDoPedido get(int ordinal) {
		return SituacaoDoPedido
				.listarTodos().stream()
					.filter(situacao -> ordinal == situacao.ordinal()).findFirst().orElse(null);				
	}

}

/*
 * Lists eleven transaction states with display texts and turns an ordinal back into a state.
 */
package br.com.pelravik.omni.printer.enumeration;

import java.util.Arrays;
import java.util.List;

public enum StatusDaTransacao {

	INICIAL("Inicial"),
	AGUARDANDO_PAGAMENTO("Aguardando Pagamento"),
	EM_ANALISE("Em Análise"),	
	APROVADO("Aprovada"),
	DISPONIVEL("Diponível"),
	EM_DISPUTA("Em Disputa"),
	RETORNADO("Retornado"),
	CANCELADO("Cancelado"),
	ESTORNADO("Estornado"),
	CONTESTADO("Contestado"),
	REEMBOLSO_EM_PROCESSAMENTO("Re-embolso em Processamento");

	private String descricao;

	private StatusDaTransacao(String descricao) {
		this.descricao = descricao;
	}
	
	public String getDescricao() {
		return descricao;
	}
	
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	public static List<StatusDaTransacao> listarTodos(){
		return Arrays.asList(StatusDaTransacao.values());
	}
	
	public static StatusDaTransacao get(int ordinal) {
		// Unlike the sibling lookups, an unmatched ordinal does not give null: Optional.get throws
		// NoSuchElementException. So 11 fails, while 0 returns INICIAL and 10 returns
		// REEMBOLSO_EM_PROCESSAMENTO.
		return StatusDaTransacao.listarTodos().stream().filter(status -> ordinal == status.ordinal()).findFirst().get();
	}

}

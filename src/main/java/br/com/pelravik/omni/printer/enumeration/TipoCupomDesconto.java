/*
 * Names three coupon kinds with display texts and looks a kind up by its declaration position.
 */
package br.com.pelravik.omni.printer.enumeration;

import java.util.Arrays;
import java.util.List;

public enum TipoCupomDesconto {

	PERCENTUAL("Percentual"),
	VALOR_FIXO("Valor Fixo"),
	SEM_TAXA_DE_ENTREGA("Sem Taxa de Entrega");

	private String descricao;

	private TipoCupomDesconto(String descricao) {
		this.descricao = descricao;
	}
	
	public String getDescricao() {
		return descricao;
	}
	
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public static List<TipoCupomDesconto> listarTodos(){
			return Arrays.asList(TipoCupomDesconto.values());
	}
		
	/**
	 * Checks each constant's ordinal in turn: 0 is PERCENTUAL, 2 is SEM_TAXA_DE_ENTREGA, and 3 or
	 * more returns null rather than throwing.
	 */
	public static TipoCupomDesconto get(int ordinal) {
			return TipoCupomDesconto
					.listarTodos().stream()
						.filter(tipoCupom -> ordinal == tipoCupom.ordinal())
							.findFirst().orElse(null);				
	}

}

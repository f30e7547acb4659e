/*
 * Names five payment functions with display texts; listarTodos and get expose them as a list and
 * by ordinal.
 */
package br.com.pelravik.omni.printer.enumeration;

import java.util.Arrays;
import java.util.List;

public enum FuncaoPagamento {
	
	DEBITO("Débito"),
	CREDITO("Crédito"),
	ALIMENTACAO("Alimentação"),
	OUTROS("Outros"),
	PIX("PIX");
	
	private String descricao;
	
	private FuncaoPagamento(String descricao) {
		this.descricao = descricao;
	}
	
	public String getDescricao() {
		return descricao;
	}
	
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

    /**
     * Arrays.asList wraps a fresh values() array, so the list is fixed-size and add or remove
     * throws UnsupportedOperationException.
     */
    public static List<FuncaoPagamento> listarTodos(){
		return Arrays.asList(FuncaoPagamento.values());
	}
    
    /**
     * Ordinal 4 resolves to PIX. Any ordinal with no constant gives null, so callers must check
     * the result.
     */
    public static FuncaoPagamento get(int ordinal) {
    	return FuncaoPagamento
    			.listarTodos().stream()
    				.filter(funcao -> ordinal == funcao.ordinal()).findFirst().orElse(null);
    }
}

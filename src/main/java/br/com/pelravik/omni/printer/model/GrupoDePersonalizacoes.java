/*
 * Pairs one personalization of generic type P with three lists of related entries: personalization
 * values, order-item optionals and promotion-item optionals. The lists are held by reference, so a
 * caller editing a list obtained from a getter edits the group itself.
 */
package br.com.pelravik.omni.printer.model;

import java.util.ArrayList;
import java.util.List;

public class GrupoDePersonalizacoes<P> {
	
	private P personalizacao;
	
	private List<ValorDaPersonalizacao> valoresDaPersonalizacao;

	private List<OpcionalDoItemDoPedido> opcionais;
	
	private List<OpcionalDoItemDoPedidoPorPromocao> opcionaisPorPromocao;
	
	/**
	 * Leaves all three lists null.
	 */
	public GrupoDePersonalizacoes() {
		
	}
	
	/**
	 * Only the values list starts empty; opcionais and opcionaisPorPromocao stay null until their
	 * setters run, so readers must null-check them.
	 */
	public GrupoDePersonalizacoes(P personalizacao) {
		this.personalizacao = personalizacao;
		this.valoresDaPersonalizacao = new ArrayList<>();
	}
	
	public P getPersonalizacao() {
		return personalizacao;
	}
	
	public void setPersonalizacao(P personalizacao) {
		this.personalizacao = personalizacao;
	}
	
	public List<ValorDaPersonalizacao> getValoresDaPersonalizacao() {
		return valoresDaPersonalizacao;
	}
	
	public void setValoresDaPersonalizacao(List<ValorDaPersonalizacao> valoresDaPersonalizacao) {
		this.valoresDaPersonalizacao = valoresDaPersonalizacao;
	}
	
	public List<OpcionalDoItemDoPedido> getOpcionais() {
		return opcionais;
	}
	
	public void setOpcionais(List<OpcionalDoItemDoPedido> opcionais) {
		this.opcionais = opcionais;
	}
	
	public List<OpcionalDoItemDoPedidoPorPromocao> getOpcionaisPorPromocao() {
		return opcionaisPorPromocao;
	}
	
	public void setOpcionaisPorPromocao(List<OpcionalDoItemDoPedidoPorPromocao> opcionaisPorPromocao) {
		this.opcionaisPorPromocao = opcionaisPorPromocao;
	}
	
}

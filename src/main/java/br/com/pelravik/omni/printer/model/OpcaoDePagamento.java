/*
 * Serializable holder for one payment option: its company, description, payment function, applied
 * discount and a PIX key with its key type. A Jackson annotation limits how much of the company
 * appears in JSON.
 */
package br.com.pelravik.omni.printer.model;

import br.com.pelravik.omni.printer.enumeration.FuncaoPagamento;
import br.com.pelravik.omni.printer.enumeration.TipoDeChavePix;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class OpcaoDePagamento implements Serializable {

	private static final long serialVersionUID = 6294177719268637875L;

	private Long id;

	/**
	 * Jackson skips these named properties of the nested company when reading or writing this
	 * field, so JSON for a payment option carries only the company's remaining properties.
	 */
	@JsonIgnoreProperties(value={"matriz", "municipio", "razaoSocial", "nomeFantasia", 
							 "cnpj", "logotipo", "nomeAbreviado", 
							 "telefonePrincipal", "telefoneSecundario", "urlSite", 
							 "cep", "logradouro", "numero", "complemento", "bairro", 
							 "usuario", "endereco"})
	private Empresa empresa;

	private String descricao;

	private FuncaoPagamento funcao;

	private Double descontoAplicado;
	
	/**
	 * Key type and key are set independently, and nothing here keeps them consistent with each
	 * other or with funcao.
	 */
	private TipoDeChavePix tipoDeChavePix;
	
	private String chavePix;

	public OpcaoDePagamento() {

	}

	public OpcaoDePagamento(@NotNull Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Empresa getEmpresa() {
		return empresa;
	}
	
	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}
	
	public String getDescricao() {
		return descricao;
	}
	
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	public FuncaoPagamento getFuncao() {
		return funcao;
	}
	
	public void setFuncao(FuncaoPagamento funcao) {
		this.funcao = funcao;
	}
	
	public Double getDescontoAplicado() {
		return descontoAplicado;
	}
	
	public void setDescontoAplicado(Double descontoAplicado) {
		this.descontoAplicado = descontoAplicado;
	}
	
	public TipoDeChavePix getTipoDeChavePix() {
		return tipoDeChavePix;
	}
	
	public void setTipoDeChavePix(TipoDeChavePix tipoDeChavePix) {
		this.tipoDeChavePix = tipoDeChavePix;
	}
	
	public String getChavePix() {
		return chavePix;
	}
	
	public void setChavePix(String chavePix) {
		this.chavePix = chavePix;
	}

}

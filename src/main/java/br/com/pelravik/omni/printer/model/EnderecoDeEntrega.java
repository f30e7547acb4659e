/*
 * Holds a delivery address as independent nullable properties: street, number, complement,
 * district, municipality, postal code and reference point.
 */
package br.com.pelravik.omni.printer.model;

public class EnderecoDeEntrega {

	private String logradouro;

	private String numero;

	private String complemento;

	private String bairro;

	/**
	 * City and state come from the nested Municipio, which stays null until it is set.
	 */
	private Municipio municipio;

	/**
	 * The postal code is kept as a String, so its formatting and any leading zeros are preserved
	 * as given.
	 */
	private String cep;

	private String pontoDeReferencia;

	public String getLogradouro() {
		return logradouro;
	}

	public void setLogradouro(String logradouro) {
		this.logradouro = logradouro;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public Municipio getMunicipio() {
		return municipio;
	}

	public void setMunicipio(Municipio municipio) {
		this.municipio = municipio;
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public String getPontoDeReferencia() {
		return pontoDeReferencia;
	}

	public void setPontoDeReferencia(String pontoDeReferencia) {
		this.pontoDeReferencia = pontoDeReferencia;
	}

}

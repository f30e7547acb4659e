/*
 * Carries company details through plain accessors: trade name, street and number, main phone,
 * municipality, website and a print count.
 */
package br.com.pelravik.omni.printer.model;

public class Empresa {

	private String nomeFantasia;

	private String logradouro;

	private String numero;

	private String telefonePrincipal;

	/**
	 * City name and state code come from this nested Municipio rather than from fields of their
	 * own.
	 */
	private Municipio municipio;

	private String urlSite;

	/**
	 * This is a boxed Integer that stays null until it is set, so callers must check it before
	 * unboxing.
	 */
	private Integer quantidadeImpressoes;

	public String getNomeFantasia() {
		return nomeFantasia;
	}

	public void setNomeFantasia(String nomeFantasia) {
		this.nomeFantasia = nomeFantasia;
	}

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

	public String getTelefonePrincipal() {
		return telefonePrincipal;
	}

	public void setTelefonePrincipal(String telefonePrincipal) {
		this.telefonePrincipal = telefonePrincipal;
	}

	public Municipio getMunicipio() {
		return municipio;
	}

	public void setMunicipio(Municipio municipio) {
		this.municipio = municipio;
	}

	public String getUrlSite() {
		return urlSite;
	}

	public void setUrlSite(String urlSite) {
		this.urlSite = urlSite;
	}

	public Integer getQuantidadeImpressoes() {
		return quantidadeImpressoes;
	}

	public void setQuantidadeImpressoes(Integer quantidadeImpressoes) {
		this.quantidadeImpressoes = quantidadeImpressoes;
	}

}

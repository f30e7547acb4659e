/*
 * Holds a municipality's name and its state code (uf) as plain mutable strings.
 */
package br.com.pelravik.omni.printer.model;

public class Municipio {

	private String nome;

	private String uf;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

}

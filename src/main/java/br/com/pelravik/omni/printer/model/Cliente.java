/*
 * Holds a customer's name and phone number as plain mutable properties with no validation.
 */
package br.com.pelravik.omni.printer.model;

public class Cliente {

	private String nome;

	private String telefone;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

}

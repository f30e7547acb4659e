/*
 * Holds a promotion's title as a single mutable string.
 */
package br.com.pelravik.omni.printer.model;

public class Promocao {

	private String titulo;

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

}

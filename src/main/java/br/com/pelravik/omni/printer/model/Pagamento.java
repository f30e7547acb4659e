/*
 * Holds a payment's instalment count as a nullable Integer that stays null until it is set.
 */
package br.com.pelravik.omni.printer.model;

public class Pagamento {

	private Integer quantidadeParcelas;

	public Integer getQuantidadeParcelas() {
		return quantidadeParcelas;
	}

	public void setQuantidadeParcelas(Integer quantidadeParcelas) {
		this.quantidadeParcelas = quantidadeParcelas;
	}

}

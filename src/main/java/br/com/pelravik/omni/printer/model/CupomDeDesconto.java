/*
 * Mutable holder for a discount coupon's code, its TipoCupomDesconto kind and two Double amounts,
 * read and written only through getters and setters.
 */
package br.com.pelravik.omni.printer.model;

import br.com.pelravik.omni.printer.enumeration.TipoCupomDesconto;

public class CupomDeDesconto {

	private String codigo;

	private TipoCupomDesconto tipoDesconto;

	private Double valorDesconto;

	private Double valorRegraCupom;
	
	/**
	 * Leaves every field null, and nothing here checks the amounts against the coupon kind, so all
	 * four may be null until set.
	 */
	public CupomDeDesconto() {
		
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public TipoCupomDesconto getTipoDesconto() {
		return tipoDesconto;
	}

	public void setTipoDesconto(TipoCupomDesconto tipoDesconto) {
		this.tipoDesconto = tipoDesconto;
	}

	public Double getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(Double valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	public Double getValorRegraCupom() {
		return valorRegraCupom;
	}

	public void setValorRegraCupom(Double valorRegraCupom) {
		this.valorRegraCupom = valorRegraCupom;
	}
	
}

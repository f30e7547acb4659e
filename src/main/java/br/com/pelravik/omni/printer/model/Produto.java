/*
 * Carries a product's catalog data as a Jackson-mapped bean: category, owning company, one code
 * per variant, and a regular and a promotional price for the base and for each of four sizes. It
 * also holds out-of-stock and on-promotion flags. No method selects a price, so callers choose
 * among the ten values and decide how emPromocao and emFalta apply. Getters and setters pass
 * references directly, and every field starts null.
 */
package br.com.pelravik.omni.printer.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Product, with regular and promotional prices per size.
 */
public class Produto implements Serializable {

	/**
	 * Changing this value makes Produto bytes serialized earlier fail to read with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 4866569022774982267L;

	/**
	 * Jackson creates instances through this no-arg constructor before filling them via the
	 * setters.
	 */
	public Produto() {
	}


	private Long id;

	/**
	 * categoria carries no property filter, so all of its properties are serialized with the
	 * product.
	 */
	private CategoriaDoProduto categoria;

	/**
	 * Jackson skips the listed Empresa properties when writing or reading this field, so only the
	 * remaining company properties travel with a product. A property later added to Empresa is
	 * included unless its name is added to this list.
	 */
	@JsonIgnoreProperties({"matriz", "municipio", "razaoSocial", "nomeFantasia", "cnpj", "logotipo",
			"nomeAbreviado", "telefonePrincipal", "telefoneSecundario", "urlSite", "cep", "logradouro", "numero",
			"complemento", "bairro", "usuario", "endereco"})
	private Empresa empresa;

	/**
	 * Codes are plain strings with no format check; null means no code was set for that variant.
	 */
	private String codigoAtos;

	private String codigoAtosBroto;

	private String codigoAtosBrotoMedio;

	private String codigoAtosBrotoGrande;

	private String codigoAtosBrotoGigante;

	private String nome;

	private String descricao;

	/**
	 * valor is kept apart from the four per-size prices, and nothing here falls back to it when a
	 * size price is null.
	 */
	private BigDecimal valor;

	private BigDecimal valorTamanhoBroto;

	private BigDecimal valorTamanhoMedio;

	private BigDecimal valorTamanhoGrande;

	private BigDecimal valorTamanhoGigante;

	/**
	 * Promotional prices are independent of emPromocao: setting one does not change the flag, and
	 * the flag can be true while the matching promotional price is null.
	 */
	private BigDecimal valorPromocional;

	private BigDecimal valorPromocionalTamanhoBroto;

	private BigDecimal valorPromocionalTamanhoMedio;

	private BigDecimal valorPromocionalTamanhoGrande;

	private BigDecimal valorPromocionalTamanhoGigante;

	/**
	 * Nullable Boolean flags; unboxing a null one, as in if (produto.getEmFalta()), throws
	 * NullPointerException.
	 */
	private Boolean emFalta;

	private Boolean emPromocao;


	/* GETTERS AND SETTERS */

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public CategoriaDoProduto getCategoria() {
		return categoria;
	}

	public void setCategoria(CategoriaDoProduto categoria) {
		this.categoria = categoria;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public String getCodigoAtos() {
		return codigoAtos;
	}

	public void setCodigoAtos(String codigoAtos) {
		this.codigoAtos = codigoAtos;
	}

	public String getCodigoAtosBroto() {
		return codigoAtosBroto;
	}

	public void setCodigoAtosBroto(String codigoAtosBroto) {
		this.codigoAtosBroto = codigoAtosBroto;
	}

	public String getCodigoAtosBrotoMedio() {
		return codigoAtosBrotoMedio;
	}

	public void setCodigoAtosBrotoMedio(String codigoAtosBrotoMedio) {
		this.codigoAtosBrotoMedio = codigoAtosBrotoMedio;
	}

	public String getCodigoAtosBrotoGrande() {
		return codigoAtosBrotoGrande;
	}

	public void setCodigoAtosBrotoGrande(String codigoAtosBrotoGrande) {
		this.codigoAtosBrotoGrande = codigoAtosBrotoGrande;
	}

	public String getCodigoAtosBrotoGigante() {
		return codigoAtosBrotoGigante;
	}

	public void setCodigoAtosBrotoGigante(String codigoAtosBrotoGigante) {
		this.codigoAtosBrotoGigante = codigoAtosBrotoGigante;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	public BigDecimal getValorTamanhoBroto() {
		return valorTamanhoBroto;
	}

	public void setValorTamanhoBroto(BigDecimal valorTamanhoBroto) {
		this.valorTamanhoBroto = valorTamanhoBroto;
	}

	public BigDecimal getValorTamanhoMedio() {
		return valorTamanhoMedio;
	}

	public void setValorTamanhoMedio(BigDecimal valorTamanhoMedio) {
		this.valorTamanhoMedio = valorTamanhoMedio;
	}

	public BigDecimal getValorTamanhoGrande() {
		return valorTamanhoGrande;
	}

	public void setValorTamanhoGrande(BigDecimal valorTamanhoGrande) {
		this.valorTamanhoGrande = valorTamanhoGrande;
	}

	public BigDecimal getValorTamanhoGigante() {
		return valorTamanhoGigante;
	}

	public void setValorTamanhoGigante(BigDecimal valorTamanhoGigante) {
		this.valorTamanhoGigante = valorTamanhoGigante;
	}

	public BigDecimal getValorPromocional() {
		return valorPromocional;
	}

	public void setValorPromocional(BigDecimal valorPromocional) {
		this.valorPromocional = valorPromocional;
	}

	public BigDecimal getValorPromocionalTamanhoBroto() {
		return valorPromocionalTamanhoBroto;
	}

	public void setValorPromocionalTamanhoBroto(BigDecimal valorPromocionalTamanhoBroto) {
		this.valorPromocionalTamanhoBroto = valorPromocionalTamanhoBroto;
	}

	public BigDecimal getValorPromocionalTamanhoMedio() {
		return valorPromocionalTamanhoMedio;
	}

	public void setValorPromocionalTamanhoMedio(BigDecimal valorPromocionalTamanhoMedio) {
		this.valorPromocionalTamanhoMedio = valorPromocionalTamanhoMedio;
	}

	public BigDecimal getValorPromocionalTamanhoGrande() {
		return valorPromocionalTamanhoGrande;
	}

	public void setValorPromocionalTamanhoGrande(BigDecimal valorPromocionalTamanhoGrande) {
		this.valorPromocionalTamanhoGrande = valorPromocionalTamanhoGrande;
	}

	public BigDecimal getValorPromocionalTamanhoGigante() {
		return valorPromocionalTamanhoGigante;
	}

	public void setValorPromocionalTamanhoGigante(BigDecimal valorPromocionalTamanhoGigante) {
		this.valorPromocionalTamanhoGigante = valorPromocionalTamanhoGigante;
	}

	public Boolean getEmFalta() {
		return emFalta;
	}

	public void setEmFalta(Boolean emFalta) {
		this.emFalta = emFalta;
	}

	public Boolean getEmPromocao() {
		return emPromocao;
	}

	public void setEmPromocao(Boolean emPromocao) {
		this.emPromocao = emPromocao;
	}

	public static long getSerialversionuid() {
		// Being static, this accessor is not a bean property, so Jackson does not write it out; it
		// only exposes the serialization constant.
		return serialVersionUID;
	}

}

/*
 * Holds one customer order as a mutable bean with no logic or validation. It carries customer and
 * delivery data, payment choice, discounts, cashback, freight details, items and promotion
 * baskets, and a status with timestamps. Every field starts null and changes only through its
 * setter. Getters return and setters store the exact reference given, so the Sets and Dates stay
 * shared with the caller and a change made on either side is seen on the other. Under Java
 * serialization, every non-null object referenced here must itself be serializable, or writing
 * fails with NotSerializableException.
 */
package br.com.pelravik.omni.printer.model;

import br.com.pelravik.omni.printer.enumeration.FormaDeEntrega;
import br.com.pelravik.omni.printer.enumeration.FormaDePagamento;
import br.com.pelravik.omni.printer.enumeration.SituacaoDoPedido;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

/**
 * Aggregation representing a customer's order
 *
 */
public class Pedido implements Serializable {

	/**
	 * Fixed serialization version: changing it makes bytes written earlier fail to read with
	 * InvalidClassException, while adding fields and keeping it unchanged lets old bytes load with
	 * the new fields left null.
	 */
	private static final long serialVersionUID = -7536538128066648628L;


	/**
	 * Wrapper types throughout (Long, Integer, Boolean, BigDecimal) let each value be absent, so
	 * any getter here may return null until its setter has run.
	 */
	private Long id;

	private CupomDeDesconto cupomDeDesconto;

	private Empresa empresa;

	private TarifacaoDeEntrega tarifacaoEntrega;

	/**
	 * taxaDeEntrega is stored apart from tarifacaoEntrega, and nothing here derives one from the
	 * other, so callers must set both when both are needed.
	 */
	private BigDecimal taxaDeEntrega;


	private Cliente cliente;

	private EnderecoDeEntrega enderecoEntrega;

	private OpcaoDePagamento opcaoPagamento;

	/**
	 * Date is mutable and handed out as the same instance, so calling setTime on a returned value
	 * changes this order's timestamp as well.
	 */
	private Date dataHoraPedido;

	private FormaDeEntrega formaEntrega;

	private FormaDePagamento formaPagamento;

	/**
	 * Money amounts are BigDecimal; compare them with compareTo, because equals also checks scale
	 * and treats 10.0 and 10.00 as different.
	 */
	private BigDecimal valorTroco;

	private String cpfCnpjNota;

	/**
	 * Nothing in setSituacao restricts which status may follow which; any value, including null,
	 * replaces the current one.
	 */
	private SituacaoDoPedido situacao;

	private Date dataAtualizacaoPedido;

	private Date dataHoraAgendamento;

	private Integer mesa;

	private String codigoDoCupom;

	private BigDecimal valorDesconto;

	private BigDecimal valorDescontoPagamentoEmDinheiro;

	/**
	 * totalDoPedido is never computed here from items, discounts, fees or cashback; it holds
	 * whatever value the setter last received.
	 */
	private BigDecimal totalDoPedido;

	/**
	 * As a Set, itensDoPedido keeps no two elements that are equal under ItemDoPedido's equals and
	 * hashCode, so adding an equal item leaves the collection unchanged.
	 */
	private Set<ItemDoPedido> itensDoPedido;

	private Set<CestaDePromocao> cestasDePromocao;

	private Pagamento pagamento;

	private String nomeClienteMesa;

	/**
	 * parcelas and valorDaParcela are stored independently; nothing here keeps their product equal
	 * to totalDoPedido or any other amount.
	 */
	private Integer parcelas;

	private BigDecimal valorDaParcela;

	private BigDecimal creditoCashback;

	private BigDecimal debitoCashback;

	/**
	 * Boolean flags here can be null besides true and false. Unboxing a null one, as in if
	 * (pedido.getComFrete()), throws NullPointerException, so test with Boolean.TRUE.equals or
	 * check for null first.
	 */
	private Boolean comFrete;

	private String nomeDaEmpresaDoFrete;

	private String urlDoLogoDaEmpresaDoFrete;

	private String nomeDoServicoDoFrete;

	private BigDecimal valorDeDescontoDoFrete;

	private Integer estimativaDeEntrega;

	private String detalheDoPagamento;

	/**
	 * clienteSemCadastro sits beside cliente and the three ...ClienteSemCadastro strings, but
	 * nothing here ties them together. Either group can be filled whatever the flag says, and
	 * readers must decide which one to use.
	 */
	private Boolean clienteSemCadastro;

	private String nomeClienteSemCadastro;

	private String telefoneClienteSemCadastro;

	private String enderecoDeEntregaClienteSemCadastro;


	/**
	 * Leaves every field null; an order is built by calling the setters one by one, in any order.
	 */
	public Pedido() {
	}


	/* GETTERS AND SETTERS */

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public CupomDeDesconto getCupomDeDesconto() {
		return cupomDeDesconto;
	}

	public void setCupomDeDesconto(CupomDeDesconto cupomDeDesconto) {
		this.cupomDeDesconto = cupomDeDesconto;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public TarifacaoDeEntrega getTarifacaoEntrega() {
		return tarifacaoEntrega;
	}

	public void setTarifacaoEntrega(TarifacaoDeEntrega tarifacaoEntrega) {
		this.tarifacaoEntrega = tarifacaoEntrega;
	}

	public BigDecimal getTaxaDeEntrega() {
		return taxaDeEntrega;
	}

	public void setTaxaDeEntrega(BigDecimal taxaDeEntrega) {
		this.taxaDeEntrega = taxaDeEntrega;
	}

	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	public EnderecoDeEntrega getEnderecoEntrega() {
		return enderecoEntrega;
	}

	public void setEnderecoEntrega(EnderecoDeEntrega enderecoEntrega) {
		this.enderecoEntrega = enderecoEntrega;
	}

	public OpcaoDePagamento getOpcaoPagamento() {
		return opcaoPagamento;
	}

	public void setOpcaoPagamento(OpcaoDePagamento opcaoPagamento) {
		this.opcaoPagamento = opcaoPagamento;
	}

	public Date getDataHoraPedido() {
		return dataHoraPedido;
	}

	public void setDataHoraPedido(Date dataHoraPedido) {
		// Stores the caller's Date without copying, so later edits to that object also move this
		// order's timestamp.
		this.dataHoraPedido = dataHoraPedido;
	}

	public FormaDeEntrega getFormaEntrega() {
		return formaEntrega;
	}

	public void setFormaEntrega(FormaDeEntrega formaEntrega) {
		this.formaEntrega = formaEntrega;
	}

	public FormaDePagamento getFormaPagamento() {
		return formaPagamento;
	}

	public void setFormaPagamento(FormaDePagamento formaPagamento) {
		this.formaPagamento = formaPagamento;
	}

	public BigDecimal getValorTroco() {
		return valorTroco;
	}

	public void setValorTroco(BigDecimal valorTroco) {
		this.valorTroco = valorTroco;
	}

	public String getCpfCnpjNota() {
		return cpfCnpjNota;
	}

	public void setCpfCnpjNota(String cpfCnpjNota) {
		this.cpfCnpjNota = cpfCnpjNota;
	}

	public SituacaoDoPedido getSituacao() {
		return situacao;
	}

	public void setSituacao(SituacaoDoPedido situacao) {
		this.situacao = situacao;
	}

	public Date getDataAtualizacaoPedido() {
		return dataAtualizacaoPedido;
	}

	public void setDataAtualizacaoPedido(Date dataAtualizacaoPedido) {
		this.dataAtualizacaoPedido = dataAtualizacaoPedido;
	}

	public Date getDataHoraAgendamento() {
		return dataHoraAgendamento;
	}

	public void setDataHoraAgendamento(Date dataHoraAgendamento) {
		this.dataHoraAgendamento = dataHoraAgendamento;
	}

	public Integer getMesa() {
		return mesa;
	}

	public void setMesa(Integer mesa) {
		this.mesa = mesa;
	}

	public String getCodigoDoCupom() {
		return codigoDoCupom;
	}

	public void setCodigoDoCupom(String codigoDoCupom) {
		this.codigoDoCupom = codigoDoCupom;
	}

	public BigDecimal getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(BigDecimal valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	public BigDecimal getValorDescontoPagamentoEmDinheiro() {
		return valorDescontoPagamentoEmDinheiro;
	}

	public void setValorDescontoPagamentoEmDinheiro(BigDecimal valorDescontoPagamentoEmDinheiro) {
		this.valorDescontoPagamentoEmDinheiro = valorDescontoPagamentoEmDinheiro;
	}

	public BigDecimal getTotalDoPedido() {
		return totalDoPedido;
	}

	public void setTotalDoPedido(BigDecimal totalDoPedido) {
		this.totalDoPedido = totalDoPedido;
	}

	public Set<ItemDoPedido> getItensDoPedido() {
		// Returns the live Set, not a copy; adding to or removing from it changes this order's
		// items directly.
		return itensDoPedido;
	}

	public void setItensDoPedido(Set<ItemDoPedido> itensDoPedido) {
		// Keeps the caller's Set itself, so the caller's later edits show up here; passing null
		// leaves the order with no item collection, and getItensDoPedido then returns null.
		this.itensDoPedido = itensDoPedido;
	}

	public Set<CestaDePromocao> getCestasDePromocao() {
		return cestasDePromocao;
	}

	public void setCestasDePromocao(Set<CestaDePromocao> cestasDePromocao) {
		this.cestasDePromocao = cestasDePromocao;
	}

	public Pagamento getPagamento() {
		return pagamento;
	}

	public void setPagamento(Pagamento pagamento) {
		this.pagamento = pagamento;
	}

	public String getNomeClienteMesa() {
		return nomeClienteMesa;
	}

	public void setNomeClienteMesa(String nomeClienteMesa) {
		this.nomeClienteMesa = nomeClienteMesa;
	}

	public Integer getParcelas() {
		return parcelas;
	}

	public void setParcelas(Integer parcelas) {
		this.parcelas = parcelas;
	}

	public BigDecimal getValorDaParcela() {
		return valorDaParcela;
	}

	public void setValorDaParcela(BigDecimal valorDaParcela) {
		this.valorDaParcela = valorDaParcela;
	}

	public BigDecimal getCreditoCashback() {
		return creditoCashback;
	}

	public void setCreditoCashback(BigDecimal creditoCashback) {
		this.creditoCashback = creditoCashback;
	}

	public BigDecimal getDebitoCashback() {
		return debitoCashback;
	}

	public void setDebitoCashback(BigDecimal debitoCashback) {
		this.debitoCashback = debitoCashback;
	}

	public Boolean getComFrete() {
		return comFrete;
	}

	public void setComFrete(Boolean comFrete) {
		this.comFrete = comFrete;
	}

	public String getNomeDaEmpresaDoFrete() {
		return nomeDaEmpresaDoFrete;
	}

	public void setNomeDaEmpresaDoFrete(String nomeDaEmpresaDoFrete) {
		this.nomeDaEmpresaDoFrete = nomeDaEmpresaDoFrete;
	}

	public String getUrlDoLogoDaEmpresaDoFrete() {
		return urlDoLogoDaEmpresaDoFrete;
	}

	public void setUrlDoLogoDaEmpresaDoFrete(String urlDoLogoDaEmpresaDoFrete) {
		this.urlDoLogoDaEmpresaDoFrete = urlDoLogoDaEmpresaDoFrete;
	}

	public String getNomeDoServicoDoFrete() {
		return nomeDoServicoDoFrete;
	}

	public void setNomeDoServicoDoFrete(String nomeDoServicoDoFrete) {
		this.nomeDoServicoDoFrete = nomeDoServicoDoFrete;
	}

	public BigDecimal getValorDeDescontoDoFrete() {
		return valorDeDescontoDoFrete;
	}

	public void setValorDeDescontoDoFrete(BigDecimal valorDeDescontoDoFrete) {
		this.valorDeDescontoDoFrete = valorDeDescontoDoFrete;
	}

	public Integer getEstimativaDeEntrega() {
		return estimativaDeEntrega;
	}

	public void setEstimativaDeEntrega(Integer estimativaDeEntrega) {
		this.estimativaDeEntrega = estimativaDeEntrega;
	}

	public String getDetalheDoPagamento() {
		return detalheDoPagamento;
	}

	public void setDetalheDoPagamento(String detalheDoPagamento) {
		this.detalheDoPagamento = detalheDoPagamento;
	}

	public Boolean getClienteSemCadastro() {
		return clienteSemCadastro;
	}

	public void setClienteSemCadastro(Boolean clienteSemCadastro) {
		this.clienteSemCadastro = clienteSemCadastro;
	}

	public String getNomeClienteSemCadastro() {
		return nomeClienteSemCadastro;
	}

	public void setNomeClienteSemCadastro(String nomeClienteSemCadastro) {
		this.nomeClienteSemCadastro = nomeClienteSemCadastro;
	}

	public String getTelefoneClienteSemCadastro() {
		return telefoneClienteSemCadastro;
	}

	public void setTelefoneClienteSemCadastro(String telefoneClienteSemCadastro) {
		this.telefoneClienteSemCadastro = telefoneClienteSemCadastro;
	}

	public String getEnderecoDeEntregaClienteSemCadastro() {
		return enderecoDeEntregaClienteSemCadastro;
	}

	public void setEnderecoDeEntregaClienteSemCadastro(String enderecoDeEntregaClienteSemCadastro) {
		this.enderecoDeEntregaClienteSemCadastro = enderecoDeEntregaClienteSemCadastro;
	}

}

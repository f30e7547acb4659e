/*
 * Builds order API addresses by filling the single %s in each endpoint template.
 */
package br.com.pelravik.omni.printer.util;

public class Rotas {

	public static final String API_BASE_URL = "https://api.orders.example";

	public static final String ENDPOINT_LISTAR_PEDIDOS_ABERTOS = API_BASE_URL
			+ "/empresa/pedidos/%s/pedidos-em-aberto";

	public static final String ENDPOINT_LISTAR_PEDIDOS_NOVOS = API_BASE_URL
	+ "/empresa/pedidos/%s";
	
	public static final String ENDPOINT_ALTERAR_SITUACAO_PEDIDO = API_BASE_URL
			+ "/empresa/pedidos/%s/alterar-situacao";

	public static String getEndPoint(String endpoint, String... params) {
		// The cast passes the strings as the varargs array, so each one fills one placeholder.
		// Missing arguments throw, and extra ones are ignored.
		return String.format(endpoint, (Object[]) params);
	}
	
}

/*
 * Checks that getEndPoint puts the order id into the status endpoint after API_BASE_URL.
 */
package br.com.pelravik.omni.printer.util;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

class RotasTest {

	@Test
	void getEndPointFillsTheEndpoint() {
		assertThat(Rotas.getEndPoint(Rotas.ENDPOINT_ALTERAR_SITUACAO_PEDIDO, "5012"))
				.isEqualTo(Rotas.API_BASE_URL + "/empresa/pedidos/5012/alterar-situacao");
	}

}

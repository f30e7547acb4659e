package br.com.pelravik.omni.printer;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.lang3.StringUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpServer;

/**
 * The jobs through the service as it is joined: PrinterApplication.main, the company API as an in-test server
 * serving stubs/empresas/1004.json, test printers registered with javax.print, printer-cfg.json in a temporary
 * user.dir, and the README's example order.
 */
class PrinterApplicationTest {

	private static final TestPrinter CAIXA = new TestPrinter("TESTE-CAIXA");

	private static final TestPrinter COZINHA = new TestPrinter("TESTE-COZINHA");

	private static final ByteArrayOutputStream CONSOLE = new ByteArrayOutputStream();

	private static final HttpClient CLIENT = HttpClient.newHttpClient();

	// the printer marked default is not the first one
	private static final String CONFIG = "{ \"companyId\": 1004, \"printers\": ["
			+ " { \"path\": \"TESTE-COZINHA\", \"default\": false }, { \"path\": \"TESTE-CAIXA\", \"default\": true } ],"
			+ " \"categories\": [ { \"description\": \"PIZZAS\", \"printer\": \"TESTE-COZINHA\" } ],"
			+ " \"triggerGuillotine\": true, \"jumpsLinesAfterEnd\": 2 }";

	private static Path config;

	private static ObjectNode example;

	private static String baseUrl;

	@BeforeAll
	static void start(@TempDir Path folder) throws Exception {
		example = (ObjectNode) new ObjectMapper().readTree(new File("stubs/pedido-exemplo.json"));
		byte[] company = Files.readAllBytes(Path.of("stubs/empresas/1004.json"));

		HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		api.createContext("/empresas/1004", exchange -> {
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, company.length);
			exchange.getResponseBody().write(company);
			exchange.close();
		});
		api.start();

		config = folder.resolve("printer-cfg.json");
		System.setProperty("user.dir", folder.toString());
		System.setProperty("api.url", "http://localhost:" + api.getAddress().getPort());

		PrintStream console = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				CONSOLE.write(b);
				console.write(b);
			}
		}, true, StandardCharsets.UTF_8));

		int port;

		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}

		baseUrl = "http://localhost:" + port;
		PrinterApplication.main(new String[] { "--server.port=" + port });
	}

	@BeforeEach
	void clearPrinters() throws Exception {
		CAIXA.clear();
		COZINHA.clear();
		Files.writeString(config, CONFIG);
	}

	@Test
	void startListsThePrinters() {
		assertThat(console()).containsSubsequence("Impressoras disponíveis:", "TESTE-CAIXA")
				.containsSubsequence("Impressoras disponíveis:", "TESTE-COZINHA");
	}

	@Test
	void healthCheckAnswersAndSaysReady() throws Exception {
		HttpResponse<String> response = send(HttpRequest.newBuilder(URI.create(baseUrl + "/")).GET());

		assertThat(response.statusCode()).isEqualTo(200);
		assertThat(console()).contains("OMNI Printer Service is ready!");
	}

	@Test
	void fullOrderPrintsTheReceiptOnTheDefaultPrinter() throws Exception {
		String receipt = fullOrderReceipt(example.deepCopy());

		assertThat(receipt).contains("PIZZARIA BELLA NAPOLI", "RUA DAS FLORES, 123", "CLIENTE: MARIA DA SILVA",
				"PIZZA CALABRESA                       59,90", "REFRIGERANTE LATA                     16,00",
				"PROMO COMBO ESFIHAS                   45,00", "TAXA DE ENTREGA                            7,00",
				"TOTAL DO PEDIDO:                          127,90", "LEVAR TROCO DE:                           22,10",
				"MENU EXPRESS")
				.containsPattern("DATA/HORA: \\d{2}/\\d{2}/\\d{4} as \\d{2}:\\d{2}:\\d{2}");
		// quantidadeImpressoes is 2: two receipts, each followed by the cut commands
		assertThat(StringUtils.countMatches(receipt, "PIZZARIA BELLA NAPOLI")).isEqualTo(2);
		assertThat(StringUtils.countMatches(receipt, "\n\n\u001dV\u0001\u001bm\u001dV\u0001")).isEqualTo(2);
		assertThat(COZINHA.printed()).isEmpty();
	}

	@Test
	void orderSendsEachItemToThePrinterOfItsCategory() throws Exception {
		ObjectNode order = example.deepCopy();
		// a second item of the same category, so that its text is added to the slip already there
		ObjectNode atum = order.withArray("itensDoPedido").addObject().put("quantidade", 1).put("valor", 54.90)
				.put("observacoes", "Cortar em 8");
		atum.putArray("opcionais");
		atum.putObject("produto").put("nome", "Pizza Atum").putObject("categoria").put("descricao", "Pizzas");

		post("/printer/order", order);

		assertThat(COZINHA.printed()).contains("PIZZA CALABRESA", "OBS: SEM CEBOLA", "PIZZA ATUM", "OBS: CORTAR EM 8")
				.contains("        BORDA\n            CATUPIRY").doesNotContain("BORDA\n        BORDA")
				.doesNotContain("REFRIGERANTE", "ESFIHA", "Sem cebola", "Cortar em 8");
		assertThat(CAIXA.printed()).contains("REFRIGERANTE LATA", "PROMO COMBO ESFIHAS", "ESFIHA DE CARNE")
				.doesNotContain("PIZZA CALABRESA");
	}

	@Test
	void promotionItemsReachTheSlipsWithTheirOptions() throws Exception {
		ObjectNode order = example.deepCopy();
		ArrayNode items = (ArrayNode) order.get("cestasDePromocao").get(0).get("itens");
		option((ObjectNode) items.get(0), "Alho");
		// no composite product: a quantitative item and one with a sub-product
		ObjectNode queijo = items.addObject().put("quantidade", 4).put("opcaoQuantitativa", true);
		queijo.putArray("opcionais");
		option(queijo.set("produto", product("Esfiha de Queijo")), "Pimenta");
		ObjectNode frango = items.addObject().put("quantidade", 1).set("produto", product("Esfiha de Frango"));
		frango.putArray("opcionais").addObject().putObject("valorDaPersonalizacao")
				.<ObjectNode>set("produto", product("Esfiha de Palmito")).putObject("personalizacao").put("subProduto", true);

		post("/printer/order", order);
		assertThat(CAIXA.printed()).contains("            ALHO", "            PIMENTA", "04 ESFIHA DE QUEIJO",
				"1/2 ESFIHA DE FRANGO", "1/2 ESFIHA DE PALMITO");

		assertThat(fullOrderReceipt(order)).contains("04 ESFIHA DE QUEIJO", "1/2 ESFIHA DE PALMITO");
	}

	@Test
	void printerCfgRules() throws Exception {
		Files.writeString(config, CONFIG.replace("\"triggerGuillotine\": true", "\"triggerGuillotine\": false"));
		assertThat(fullOrderReceipt(example.deepCopy())).contains("MENU EXPRESS").doesNotContain("\u001dV", "\u001bm");

		Files.writeString(config, CONFIG.replace("\"PIZZAS\"", "\" Pizzas \""));
		post("/printer/order", example.deepCopy());
		assertThat(COZINHA.printed()).contains("PIZZA CALABRESA");

		// no printer-cfg.json yet: it is created from an old printer-cfg.txt naming a network printer
		TestPrinter network = new TestPrinter("\\\\SERVIDOR\\TESTE-REDE");
		Files.delete(config);
		Files.writeString(config.resolveSibling("printer-cfg.txt"), "\\\\SERVIDOR\\TESTE-REDE\r\n");
		post("/printer/full-order", example.deepCopy());
		assertThat(network.printed()).contains("PIZZARIA BELLA NAPOLI");
	}

	@Test
	void tableOrderIsHeadedByTableAndCustomer() throws Exception {
		ObjectNode order = example.deepCopy();
		order.put("formaEntrega", "NA_MESA").put("mesa", 7).put("nomeClienteMesa", "João");

		post("/printer/order", order);

		assertThat(CAIXA.printed()).startsWith("PEDIDO NA MESA 7 - JOAO\n");
	}

	@Test
	void corsPreflightFromTheWebAppIsAllowed() throws Exception {
		HttpResponse<String> response = send(HttpRequest.newBuilder(URI.create(baseUrl + "/printer/order"))
				.method("OPTIONS", HttpRequest.BodyPublishers.noBody())
				.header("Origin", "https://web.menu-express.example")
				.header("Access-Control-Request-Method", "POST")
				.header("Access-Control-Request-Headers", "content-type"));

		assertThat(response.statusCode()).isEqualTo(200);
		assertThat(response.headers().firstValue("Access-Control-Allow-Origin")).hasValue("*");
	}

	@Test
	void summaryBranchesOfTheReceipt() throws Exception {
		ObjectNode noChange = example.deepCopy();
		noChange.remove("valorTroco");
		assertThat(fullOrderReceipt(noChange)).contains("DINHEIRO - NAO PRECISA DE TROCO").doesNotContain("TROCO DE:");

		ObjectNode pix = example.deepCopy();
		pix.put("formaPagamento", "PIX").putObject("opcaoPagamento").put("funcao", "PIX").put("descricao", "Pix")
				.put("tipoDeChavePix", "EMAIL").put("chavePix", "caixa@bellanapoli.example");
		assertThat(fullOrderReceipt(pix)).contains("PAGAMENTO EM PIX (CHAVE: caixa@bellanapoli.example)\nPIX")
				.doesNotContain("RECEBER DO CLIENTE");

		ObjectNode coupon = example.deepCopy();
		coupon.put("codigoDoCupom", "PIZZA10").put("valorDesconto", 10);
		assertThat(fullOrderReceipt(coupon)).contains("CUPOM DE DESCONTO:\nPIZZA10", "-10,00");

		coupon.putObject("cupomDeDesconto").put("codigo", "PIZZA10").put("tipoDesconto", "VALOR_FIXO");
		// one coupon section on each of the two copies
		assertThat(StringUtils.countMatches(fullOrderReceipt(coupon), "CUPOM DE DESCONTO:")).isEqualTo(2);

		ObjectNode online = example.deepCopy();
		online.put("formaPagamento", "PAGAMENTO_ONLINE");
		assertThat(fullOrderReceipt(online)).contains("PAGAMENTO ON-LINE");
	}

	private static void option(ObjectNode item, String value) {
		ObjectNode group = item.putArray("grupoPersonalizacoes").addObject();
		group.putObject("personalizacao").put("descricao", "Molho");
		group.putArray("valoresDaPersonalizacao").addObject().put("descricao", value);
		group.putArray("opcionaisPorPromocao").addObject().putObject("valorDaPersonalizacao").put("descricao", value);
	}

	private static ObjectNode product(String name) {
		ObjectNode product = new ObjectMapper().createObjectNode().put("nome", name);
		product.putObject("categoria").put("descricao", "Esfihas");

		return product;
	}

	private String fullOrderReceipt(ObjectNode order) throws Exception {
		CAIXA.clear();
		post("/printer/full-order", order);

		return CAIXA.printed();
	}

	private void post(String path, ObjectNode order) throws Exception {
		HttpResponse<String> response = send(HttpRequest.newBuilder(URI.create(baseUrl + path))
				.header("Content-Type", "application/json")
				.POST(HttpRequest.BodyPublishers.ofString(order.toString())));

		assertThat(response.statusCode()).as(response.body()).isEqualTo(200);
	}

	private HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
		return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
	}

	private String console() {
		return CONSOLE.toString(StandardCharsets.UTF_8);
	}

}

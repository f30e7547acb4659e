/*
 * Turns an order posted as JSON into plain-text receipts for thermal printers, through two POST
 * endpoints under /printer. Each request first reloads the printer settings from a JSON config
 * file in the working directory, creating or migrating that file when it is absent. On the first
 * request that reaches initCompany without a cached company, the company record is fetched over
 * HTTP and kept. Both values live in instance fields, which is why the two endpoint methods are
 * synchronized. /printer/full-order renders one priced receipt for the default printer.
 * /printer/order groups unpriced item texts by product category and prints one ticket per
 * configured printer, repeating each print the company's configured number of times.
 */
package br.com.pelravik.omni.printer.resource;

import br.com.pelravik.omni.printer.enumeration.FormaDeEntrega;
import br.com.pelravik.omni.printer.enumeration.FormaDePagamento;
import br.com.pelravik.omni.printer.enumeration.FuncaoPagamento;
import br.com.pelravik.omni.printer.enumeration.SituacaoDoPedido;
import br.com.pelravik.omni.printer.enumeration.TipoCupomDesconto;
import br.com.pelravik.omni.printer.helper.Category;
import br.com.pelravik.omni.printer.helper.Printer;
import br.com.pelravik.omni.printer.helper.PrinterSettings;
import br.com.pelravik.omni.printer.model.CestaDePromocao;
import br.com.pelravik.omni.printer.model.Cliente;
import br.com.pelravik.omni.printer.model.Empresa;
import br.com.pelravik.omni.printer.model.GrupoDePersonalizacoes;
import br.com.pelravik.omni.printer.model.ItemDoPedido;
import br.com.pelravik.omni.printer.model.ItemDoPedidoPorPromocao;
import br.com.pelravik.omni.printer.model.OpcaoDePagamento;
import br.com.pelravik.omni.printer.model.OpcionalDoItemDoPedido;
import br.com.pelravik.omni.printer.model.Pedido;
import br.com.pelravik.omni.printer.model.Personalizacao;
import br.com.pelravik.omni.printer.model.PersonalizacaoDeProduto;
import br.com.pelravik.omni.printer.model.ValorDaPersonalizacao;
import br.com.pelravik.omni.printer.service.PrinterService;
import br.com.pelravik.omni.printer.util.Commands;
import br.com.pelravik.omni.printer.util.DateUtil;
import br.com.pelravik.omni.printer.util.Domains;
import br.com.pelravik.omni.printer.util.Dominios;
import br.com.pelravik.omni.printer.util.NullUtil;
import br.com.pelravik.omni.printer.util.StringUtil;

import com.fasterxml.jackson.core.io.JsonStringEncoder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

@RestController
@RequestMapping("/printer")
public class PrintOrderResource {

	/**
	 * Default base URL for the company lookup. The api.url system property overrides it, and
	 * initCompany swaps it for LOCAL_API_URL when the host name is exactly "localhost".
	 */
	public static final String API_URL = "https://api.menu-express.example";

	private static final String LOCAL_API_URL = "http://localhost:8080";

	/**
	 * Appended to the base URL with the configured company id, so id 42 gives a path ending in
	 * "/empresas/42".
	 */
	private static final String URL_GET_COMPANY_ENDPOINT = "/empresas/%s";

	private static final String PEDIDO_PARA_ENTREGA = "PEDIDO PARA ENTREGA";

	private static final String PEDIDO_A_RETIRAR = "PEDIDO A RETIRAR";

	/**
	 * Filled with the order's table number, so table 7 gives "PEDIDO NA MESA 7". It is used only
	 * for dine-in orders.
	 */
	private static final String PEDIDO_NA_MESA = "PEDIDO NA MESA %s";

	@Autowired
	private PrinterService printerService;

	/**
	 * Replaced by a fresh object on every request in initPrinterSettings, so each render method
	 * reads the current request's settings. Because this is shared instance state, the endpoints
	 * are synchronized, which stops a concurrent request from swapping it mid-render.
	 */
	private PrinterSettings settings;

	/**
	 * Cached after the first fetch and reused by this controller instance. initCompany skips the
	 * request while this is non-null, so a later change of companyId in the config file does not
	 * trigger a new lookup here.
	 */
	private Empresa company;

	@PostMapping("/full-order")
	public synchronized void printFullOrder(@RequestBody Pedido order) throws Exception {
		initPrinterSettings();
		initCompany();
		order.setEmpresa(company);

		StringBuilder text = new StringBuilder();
		text.append(getDeliveryWayDescription(order));

		renderHeader(order, text, true);
		renderOrderItems(order, text);
		renderOrderItemsByPromotion(order, text);
		renderSummary(order, text);
		renderFooter(text);

		// Runs getQuantidadeImpressoes() times, so a count of zero prints nothing. Each copy goes
		// to the default printer's path, with settings.getJumpsLinesAfterEnd() passed through to
		// the printer service.
		for (int i = 0; i < order.getEmpresa().getQuantidadeImpressoes(); i++) {
			printerService.printString(settings.getDefaultPrinter().getPath(), text.toString(), 0,
					settings.getJumpsLinesAfterEnd());

			// The cut command is sent as a separate write and only when the printer service
			// reports that printers cut. This keeps consecutive copies apart.
			if (printerService.printersWillCutPaper()) {
				// Comando ESC m: corte do papel
				printerService.printString(settings.getDefaultPrinter().getPath(), "\u001bm", 0, 0);
			}
		}
	}

	@PostMapping("/order")
	public synchronized void printOrder(@RequestBody Pedido order) throws Exception {
		initPrinterSettings();
		initCompany();
		order.setEmpresa(company);

		// Holds, per printer path, the concatenation of all its category texts. Categories within
		// one printer follow HashMap iteration order, not the order of items in the request.
		HashMap<String, StringBuilder> rows = new HashMap<>();
		StringBuilder text;
		HashMap<String, HashMap<String, StringBuilder>> textsByPrinter = distributeItemsToPrinters(order);

		text = new StringBuilder();

		for (Map.Entry<String, HashMap<String, StringBuilder>> entry : textsByPrinter.entrySet()) {
			for (StringBuilder value : entry.getValue().values()) {
				// The first category text of a printer is stored as the same builder. Each later
				// one is appended to a new builder copied from what is stored, so texts A and then
				// B for one printer end up as a builder holding A followed by B.
				if (!rows.containsKey(entry.getKey())) {
					text = value;
				} else {
					StringBuilder builder = new StringBuilder(rows.get(entry.getKey()));
					text = builder.append(value);
				}

				rows.put(entry.getKey(), text);

				text = new StringBuilder();
			}
		}

		// One ticket per printer key. The builder is recreated on each pass so no text carries
		// over from the previous printer.
		for (String key : rows.keySet()) {
			text = new StringBuilder();

			// Only dine-in tickets get a banner of the form "PEDIDO NA MESA <table> - <CUSTOMER
			// NAME>", cut to its first 48 characters. Table 12 plus a 40-character name gives 20 +
			// 40 = 60 characters, of which 48 are kept. Other delivery ways print no banner on
			// this ticket.
			if (order.getFormaEntrega().equals(FormaDeEntrega.NA_MESA)) {
				String tableCustomerName = getDeliveryWayDescription(order)
						.concat(" - ").concat(order.getNomeClienteMesa().toUpperCase());

				text.append(tableCustomerName.length() > 48 ? tableCustomerName.subSequence(0, 48) : tableCustomerName);
			}

			// Passing false limits the header to the company name, order number, date/time and the
			// column titles, without the price column.
			renderHeader(order, text, false);

			text.append(rows.get(key));
			renderFooter(text);

			// Uses the same copy count and cut rule as the full receipt, but addresses this
			// printer's path instead of the default printer.
			for (int i = 0; i < order.getEmpresa().getQuantidadeImpressoes(); i++) {
				printerService.printString(key, text.toString(), 0, settings.getJumpsLinesAfterEnd());

				if (printerService.printersWillCutPaper()) {
					printerService.printString(key, "\u001bm", 0, 0);
				}
			}
		}
	}

	/**
	 * Files an item's text under a printer path and a category. For a new printer, a one-entry map
	 * is created. For a known printer with a new category, the builder is added as is. For a known
	 * printer and category, the printer's map is replaced by a new single-entry map for this
	 * category. Its builder holds the new text followed by every text already stored for that
	 * printer, in map iteration order.
	 */
	private void addTextToPrinter(HashMap<String, HashMap<String, StringBuilder>> texts, String printerPath,
			StringBuilder text, String categoryName, ItemDoPedido item) {
		if (!texts.containsKey(printerPath)) { // Se ainda não contém a impressora no mapa
			HashMap<String, StringBuilder> hm = new HashMap<>();
			hm.put(categoryName, text);

			texts.put(printerPath, hm);
		} else if (!texts.get(printerPath).containsKey(categoryName)) { // Impressora contém, mas não contém o nome da
																		// categoria. Sendo assim, incluir.
			texts.get(printerPath).put(categoryName, text);
		} else { // Quer dizer que contém o nome da categoria. Neste caso, deve-se adicionar
					// outro texto neste mesmo trecho
			HashMap<String, StringBuilder> hm = new HashMap<>();
			StringBuilder sb = new StringBuilder();
			sb.append(text);

			for (Map.Entry<String, StringBuilder> entry : texts.get(printerPath).entrySet()) {
				sb.append(entry.getValue());
				hm.put(categoryName, sb);

				texts.put(printerPath, hm);
			}
		}
	}

	/**
	 * Follows the same filing rules as the ItemDoPedido overload. The difference is that a
	 * promotion item's observation is first appended to the given builder as an "OBS: ..." line,
	 * since the promotion loop in distributeItemsToPrinters does not add it.
	 */
	private void addTextToPrinter(HashMap<String, HashMap<String, StringBuilder>> texts, String printerPath,
			StringBuilder text, String categoryName, ItemDoPedidoPorPromocao item) {
		if (NullUtil.isNotNull(item.getObservacoes()) && StringUtil.isNotBlank(item.getObservacoes())) {
			text.append(String.format("OBS: %s", item.getObservacoes().toUpperCase())).append("\n");
		}
		if (!texts.containsKey(printerPath)) {
			HashMap<String, StringBuilder> hm = new HashMap<>();
			hm.put(categoryName, text);

			texts.put(printerPath, hm);
		} else if (!texts.get(printerPath).containsKey(categoryName)) {
			texts.get(printerPath).put(categoryName, text);
		} else {
			HashMap<String, StringBuilder> hm = new HashMap<>();
			StringBuilder sb = new StringBuilder();
			sb.append(text);

			for (Map.Entry<String, StringBuilder> entry : texts.get(printerPath).entrySet()) {
				sb.append(entry.getValue());
				hm.put(categoryName, sb);

				texts.put(printerPath, hm);
			}
		}
	}

	/**
	 * createNewFile returns true only when it actually created the file, so an existing config is
	 * never rewritten. A new file is filled from the DEFAULT_CONFIG_FILE_CONTENT template with the
	 * company id, a printer path (used twice) and a boolean. If the older single-value config
	 * exists, its trimmed content becomes the path and the boolean is true; otherwise
	 * DEFAULT_PRINTER_NAME is used with false.
	 */
	private void createConfigFile(File configFile) throws IOException {
		if (configFile.createNewFile()) {
			FileWriter writer = new FileWriter(configFile);

			String oldConfigFilePath = System.getProperty("user.dir") + File.separator + Domains.DEFAULT_OLD_PRINTER_FILE_CONFIG;
			File oldConfigFile = new File(oldConfigFilePath);

			if (oldConfigFile.exists()) {
				// The old content is JSON-escaped because it is placed inside a JSON string in the
				// template. Without escaping, characters such as backslashes or quotes in a path
				// would break the file that initPrinterSettings parses next.
				String defaultPrinter = String.valueOf(JsonStringEncoder.getInstance()
						.quoteAsString(new String(Files.readAllBytes(oldConfigFile.toPath())).trim()));

				writer.write(String.format(
						Domains.DEFAULT_CONFIG_FILE_CONTENT,
						Dominios.EMPRESA_ID, defaultPrinter, true, defaultPrinter));

				// The old file is removed only after its content has been read and handed to the
				// writer, so the migration runs once and the next request takes the existing-file
				// path.
				oldConfigFile.delete();
			} else {
				writer.write(String.format(
						Domains.DEFAULT_CONFIG_FILE_CONTENT,
						Dominios.EMPRESA_ID, Domains.DEFAULT_PRINTER_NAME, false, Domains.DEFAULT_PRINTER_NAME));
			}

			// Closing flushes the FileWriter. initPrinterSettings parses the file right after this
			// method returns, so the content must be written by then.
			writer.close();
		}
	}

	/**
	 * Builds the unpriced text of every regular item and every promotion item and files it by
	 * printer path and category. categoriesNames holds the configured category descriptions,
	 * upper-cased and trimmed. Each item's category gets the same normalization, so matching
	 * ignores case and surrounding spaces.
	 */
	private HashMap<String, HashMap<String, StringBuilder>> distributeItemsToPrinters(Pedido order) {
		HashMap<String, HashMap<String, StringBuilder>> texts = new HashMap<>();
		Set<String> categoriesNames = settings.getCategories().stream()
				.map(category -> category.getDescription().toUpperCase().trim()).collect(Collectors.toSet());

		if (!CollectionUtils.isEmpty(order.getItensDoPedido())) {
			// Each item gets its own builder, which is filled, filed and then replaced at the end
			// of the loop body. When a category has several printers, that same builder object is
			// stored under each of them.
			StringBuilder text = new StringBuilder();

			for (ItemDoPedido item : order.getItensDoPedido()) {

				// Composite products are rendered by groupProductNameByComposition and all others
				// by groupProductName. Passing false leaves the price column empty.
				if (NullUtil.isNotNull(item.getProdutoComposto())) {
					groupProductNameByComposition(item, text, false);
				} else {
					groupProductName(item, text, false);
				}

				// Product-level groups print their title indented by 8 spaces and their entries by
				// 12. When a group has chosen optionals, each prints as "<qty>x NAME", with
				// quantity 1 when it is null or zero, and the linked product's name preferred over
				// the value's description. Without optionals, every value of the group is listed
				// by name.
				if (NullUtil.isNotEmpty(item.getGrupoPersonalizacoesDeProduto())) {
					for (GrupoDePersonalizacoes<PersonalizacaoDeProduto> grupo : item
							.getGrupoPersonalizacoesDeProduto()) {
						text.append(StringUtil.generateWhitespace(8))
								.append(grupo.getPersonalizacao().getDescricao().toUpperCase())
								.append("\n");

						if (!CollectionUtils.isEmpty(grupo.getOpcionais())) {
							for (OpcionalDoItemDoPedido optional : grupo.getOpcionais()) {

								text.append(StringUtil.generateWhitespace(12))
										.append(NullUtil.isNotNullOrZero(optional.getQuantidade())
												? optional.getQuantidade().longValue()
												: 1)
										.append("x ")
										.append(NullUtil
												.isNotNull(optional.getValorDaPersonalizacao().getProduto())
																	? optional.getValorDaPersonalizacao().getProduto()
																			.getNome().toUpperCase()
																	: optional.getValorDaPersonalizacao()
																			.getDescricao().toUpperCase())
										.append("\n");

							}
						} else {
							for (ValorDaPersonalizacao valor : grupo.getValoresDaPersonalizacao()) {
								text.append(StringUtil.generateWhitespace(12))
										.append(NullUtil.isNotNull(valor.getProduto())
																				? valor.getProduto().getNome()
																						.toUpperCase()
																				: valor.getDescricao().toUpperCase())
										.append("\n");
							}
						}
					}
				}

				// Plain customization groups use the same layout. The continue after the optionals
				// does the job of the else in the block above, so the value list prints only when
				// the group has no optionals.
				if (NullUtil.isNotEmpty(item.getGrupoPersonalizacoes())) {
					for (GrupoDePersonalizacoes<Personalizacao> grupo : item.getGrupoPersonalizacoes()) {
						text.append(StringUtil.generateWhitespace(8))
								.append(grupo.getPersonalizacao().getDescricao().toUpperCase())
								.append("\n");


						if (!CollectionUtils.isEmpty(grupo.getOpcionais())) {
							for (OpcionalDoItemDoPedido optional : grupo.getOpcionais()) {

								text.append(StringUtil.generateWhitespace(12))
										.append(NullUtil.isNotNullOrZero(optional.getQuantidade())
												? optional.getQuantidade().longValue()
												: 1)
										.append("x ")
										.append(NullUtil
												.isNotNull(optional.getValorDaPersonalizacao().getProduto())
																	? optional.getValorDaPersonalizacao().getProduto()
																			.getNome().toUpperCase()
																	: optional.getValorDaPersonalizacao()
																			.getDescricao().toUpperCase())
										.append("\n");
							}

							continue;
						}

						for (ValorDaPersonalizacao valor : grupo.getValoresDaPersonalizacao()) {
							text.append(StringUtil.generateWhitespace(12))
									.append(NullUtil.isNotNull(valor.getProduto())
																			? valor.getProduto().getNome().toUpperCase()
																			: valor.getDescricao().toUpperCase())
									.append("\n");
						}
					}
				}

				// The observation is followed by an empty line, which separates this item from the
				// next on the printed ticket.
				if (StringUtil.isNotBlank(item.getObservacoes())) {
					text.append(String.format("OBS: %s", item.getObservacoes().toUpperCase())).append("\n")
							.append("\n");
				}

				String currentCategoryName;

				// A composite product takes its category from its first product, so an item made
				// of several products is routed by that first product only.
				if (NullUtil.isNotNull(item.getProdutoComposto())) {
					currentCategoryName = item.getProdutoComposto().getProdutos().get(0)
							.getCategoria().getDescricao().toUpperCase().trim();
				} else {
					currentCategoryName = item.getProduto().getCategoria().getDescricao().toUpperCase().trim();
				}

				// A matching category is filed once for each configured category entry, through
				// getPrintersOfCategory, which wraps each printer name in a Printer whose path
				// becomes the key. Any other category goes to the default printer.
				if (categoriesNames.contains(currentCategoryName)) {
					for (Printer printer : getPrintersOfCategory(currentCategoryName)) {
						addTextToPrinter(texts, printer.getPath(), text, currentCategoryName, item);
					}
				} else {
					addTextToPrinter(texts, settings.getDefaultPrinter().getPath(), text,
							currentCategoryName, item);
				}

				text = new StringBuilder();
			}
		}

		// Promotion items are routed one by one. Each item's text starts with the basket line
		// "<basket qty> PROMO <TITLE>", with the title truncated to 41 characters and accents
		// removed. A basket with three items therefore repeats that line in three texts, so every
		// ticket shows which promotion its item belongs to.
		if (!CollectionUtils.isEmpty(order.getCestasDePromocao())) {
			StringBuilder text = new StringBuilder();

			for (CestaDePromocao cesta : order.getCestasDePromocao()) {
				if (!CollectionUtils.isEmpty(cesta.getItens())) {
					for (ItemDoPedidoPorPromocao item : cesta.getItens()) {
						// Writes the raw observation to standard output. The OBS line on the
						// ticket is added later, by the promotion overload of addTextToPrinter.
						System.out.println(item.getObservacoes());

						text.append(StringUtil.renderTableLine("%1$-4s %2$-23s %3$1s", 42,
								new String[]{
										cesta.getQuantidade().toString(),
										"PROMO " + StringUtil.removerAcentos(
												printerService.truncateText(cesta.getPromocao().getTitulo(), 41).toUpperCase()),
										""

								}));

						// Promotion items always take their category from item.getProduto(), even
						// when the item has a composite product.
						String categoryName = item.getProduto().getCategoria().getDescricao().toUpperCase()
								.trim();
						// On the ticket, every promotion item goes through
						// groupProductNameByPromotion. The full receipt instead sends composite
						// promotion items to groupProductNameByComposition.
						groupProductNameByPromotion(item, text, false);

						// Unlike regular items, promotion groups ignore the optionals list and
						// always print every value of the group, with accents removed from names
						// and descriptions.
						if (NullUtil.isNotEmpty(item.getGrupoPersonalizacoesDeProduto())) {
							for (GrupoDePersonalizacoes<PersonalizacaoDeProduto> grupo : item
									.getGrupoPersonalizacoesDeProduto()) {
								text.append(StringUtil.generateWhitespace(8))
										.append(grupo.getPersonalizacao().getDescricao().toUpperCase())
										.append("\n");

								for (ValorDaPersonalizacao valor : grupo.getValoresDaPersonalizacao()) {
									text.append(StringUtil.generateWhitespace(12))
											.append(NullUtil.isNotNull(valor.getProduto())
																					? StringUtil.removerAcentos(valor.getProduto().getNome().toUpperCase())
																					: StringUtil.removerAcentos(valor.getDescricao().toUpperCase()))
											.append("\n");
								}
							}
						}

						if (NullUtil.isNotEmpty(item.getGrupoPersonalizacoes())) {
							for (GrupoDePersonalizacoes<Personalizacao> grupo : item.getGrupoPersonalizacoes()) {
								text.append(StringUtil.generateWhitespace(8))
										.append(grupo.getPersonalizacao().getDescricao().toUpperCase())
										.append("\n");

								for (ValorDaPersonalizacao valor : grupo.getValoresDaPersonalizacao()) {
									text.append(StringUtil.generateWhitespace(12))
											.append(NullUtil.isNotNull(valor.getProduto())
																					? StringUtil.removerAcentos(valor.getProduto().getNome().toUpperCase())
																					: StringUtil.removerAcentos(valor.getDescricao().toUpperCase()))
											.append("\n");
								}
							}
						}

						// Only the first configured category whose normalized description matches
						// supplies the printer, and its printer name is used directly as the key.
						// A promotion item therefore reaches one printer, while regular items of
						// the same category are filed once for each matching category entry.
						if (categoriesNames.contains(categoryName)) {
							String categoryPrinter = "";

							for (Category category : settings.getCategories()) {
								if (category.getDescription().toUpperCase().trim().equals(categoryName)) {
									categoryPrinter = category.getPrinterName();
									break;
								}
							}

							addTextToPrinter(texts, categoryPrinter, text, categoryName, item);
						} else {
							addTextToPrinter(texts, settings.getDefaultPrinter().getPath(), text,
									categoryName, item);
						}

						text = new StringBuilder();
					}
				}
			}
		}
		return texts;
	}

	/**
	 * Maps the delivery way to the banner text. Any delivery way other than the three handled here
	 * gives null.
	 */
	private String getDeliveryWayDescription(Pedido order) {
		if (order.getFormaEntrega().equals(FormaDeEntrega.DELIVERY)) {
			return PEDIDO_PARA_ENTREGA;
		} else if (order.getFormaEntrega().equals(FormaDeEntrega.RETIRAR_NO_LOCAL)) {
			return PEDIDO_A_RETIRAR;
		} else if (order.getFormaEntrega().equals(FormaDeEntrega.NA_MESA)) {
			return String.format(PEDIDO_NA_MESA, order.getMesa());
		}

		return null;
	}

	/**
	 * Returns one Printer for each configured category entry whose trimmed, upper-cased
	 * description equals categoryName. Callers pass a name that is already normalized, so repeated
	 * entries for one category yield one Printer each.
	 */
	private List<Printer> getPrintersOfCategory(String categoryName) {
		return settings.getCategories().stream()
				.filter(category -> category.getDescription().trim().toUpperCase().equals(categoryName))
				.map(category -> {
					return new Printer(category.getPrinterName());
				}).collect(Collectors.toList());
	}

	/**
	 * Writes the product line of a simple item. Optionals whose customization has a sub-product
	 * flag that is non-null and true count as parts of the product. In that case the main line
	 * gets a "1/" prefix and each part gets a "1/N NAME" line, where N is the number of parts plus
	 * the main product: one flagged optional prints "1/MAIN" and then "1/2 PART". Without such
	 * optionals, one quantity/name/price line is written.
	 */
	private void groupProductName(ItemDoPedido item, StringBuilder text, Boolean showFullOrder) {
		List<ValorDaPersonalizacao> compositions = item.getOpcionais().stream()
				.filter(optional -> NullUtil.isNotNull(optional.getValorDaPersonalizacao().getPersonalizacao())
						&& NullUtil.isNotNull(
								optional.getValorDaPersonalizacao().getPersonalizacao().getSubProduto())
						&& optional.getValorDaPersonalizacao().getPersonalizacao().getSubProduto())
				.map(optional -> optional.getValorDaPersonalizacao())
				.collect(Collectors.toList());

		if (!CollectionUtils.isEmpty(compositions)) {
			Map<String, String> subProducts = new HashMap<>();

			// showFullOrder switches both the format and the width. The full receipt fills a price
			// column, while the ticket passes an empty value for it.
			String column = StringUtil.renderTableLine(showFullOrder ? "%1$-4s 1/%2$-27s %3$10s" : "%1$-4s 1/%2$-23s %3$1s",
					showFullOrder ? 27 : 42,
					new String[]{
							item.getQuantidade().toString(),
							item.getProduto().getNome().toUpperCase(),
							showFullOrder ? StringUtil.formatarDecimal(item.getValor().doubleValue()) : ""

			});

			text.append(column);

			// Parts are collected in a HashMap keyed by their label, so they print in hash order
			// and two parts with the same name produce a single line. The value is the formatted
			// price only on the full receipt and only for a positive price; otherwise it is "" or
			// " ".
			compositions.forEach(value -> subProducts.put(String.format("1/%s %s", compositions.size() + 1,
					StringUtil.removerAcentos(value.getProduto().getNome()).toUpperCase()),
					NullUtil.isNotNull(value.getValor()) && value.getValor().compareTo(BigDecimal.ZERO) > 0
																						? showFullOrder ? StringUtil.formatarDecimal(value.getValor().doubleValue())
																								: ""
																						: " "));

			subProducts.forEach((key, value) -> {
				// Part lines leave the quantity column blank, so only the main line carries the
				// item quantity.
				String itemColumn = StringUtil.renderTableLine(showFullOrder ? "%1$-4s %2$-32s %3$10s" : "%1$-4s %2$-23s %3$1s",
						showFullOrder ? 32 : 42,
						new String[]{"", key, value});

				text.append(itemColumn);
			});
		} else {
			String column = StringUtil.renderTableLine(showFullOrder ? "%1$-4s %2$-32s %3$10s" : "%1$-4s %2$-23s %3$1s",
					showFullOrder ? 32 : 42, new String[]{
							item.getQuantidade().toString(),
							item.getProduto().getNome().toUpperCase(),
							showFullOrder ? StringUtil.formatarDecimal(item.getValor().doubleValue()) : ""

			});

			text.append(column);
		}
	}

	/**
	 * For an item built from several products, the header reads "1/N FIRST SIZE". The format
	 * supplies "1/" and the value starts with N, so two products of size "G" print "1/2 FIRST G".
	 * The abbreviated size is used when it is not blank, otherwise the full size. Each further
	 * product gets its own "1/N NAME SIZE" line. A single product gives one plain line instead.
	 */
	private void groupProductNameByComposition(ItemDoPedido item, StringBuilder text, Boolean showFullOrder) {
		Integer compositionSize = item.getProdutoComposto().getProdutos().size();

		if (compositionSize > 1) {
			Map<String, String> subProducts = new HashMap<>();

			String column = StringUtil.renderTableLine(showFullOrder ? "%1$-4s 1/%2$-30s %3$10s" : "%1$-4s 1/%2$-23s %3$1s",
					showFullOrder ? 27 : 42, new String[]{
							item.getQuantidade().toString(),
							String.valueOf(compositionSize)
															+ " "
															+ item.getProdutoComposto().getProdutos().get(0).getNome().toUpperCase()
															+ " "
															+ (StringUtil.isNotBlank(item.getProdutoComposto().getTamanhoAbreviado())
																																	? item.getProdutoComposto().getTamanhoAbreviado()
																																			.toUpperCase()
																																	: item.getProdutoComposto().getTamanho()
																																			.toUpperCase())
															+ " ",
							showFullOrder ? StringUtil.formatarDecimal(item.getValor().doubleValue()) : ""
			});

			text.append(column);

			item.getProdutoComposto().getProdutos().forEach(produto -> {
				// indexOf returns the first equal element, so the first product, and any product
				// equal to it, is left out of these extra lines. The first product already appears
				// in the header.
				if (item.getProdutoComposto().getProdutos().indexOf(produto) != 0) {
					subProducts
							.put(String.format("1/%s %s", compositionSize,
									StringUtil.removerAcentos(produto.getNome()).toUpperCase())
																												+ " "
																												+ (StringUtil.isNotBlank(
																														item.getProdutoComposto().getTamanhoAbreviado())
																																											? item.getProdutoComposto()
																																													.getTamanhoAbreviado()
																																													.toUpperCase()
																																											: item.getProdutoComposto()
																																													.getTamanho()
																																													.toUpperCase())
																												+ " ",
									NullUtil.isNotNull(produto.getValor())
											&& produto.getValor().compareTo(BigDecimal.ZERO) > 0
																											? showFullOrder ? StringUtil.formatarDecimal(produto.getValor().doubleValue())
																													: ""
																											: " ");
				}
			});

			// Extra product lines use a fixed format without a price column, the same on both
			// receipts, and they are written in HashMap order.
			subProducts.forEach((key, value) -> {
				String itemColumn = StringUtil.renderTableLine("%1$-4s %2$-42s", 42, new String[]{"", key, ""});
				text.append(itemColumn);
			});

		} else {
			String column = StringUtil.renderTableLine(showFullOrder ? "%1$-4s %2$-32s %3$10s" : "%1$-4s %2$-23s %3$1s",
					showFullOrder ? 32 : 42, new String[]{
							item.getQuantidade().toString(),
							item.getProdutoComposto().getProdutos().get(0).getNome().toUpperCase()
															+ " "
															+ (StringUtil.isNotBlank(item.getProdutoComposto().getTamanhoAbreviado())
																																	? item.getProdutoComposto().getTamanhoAbreviado()
																																			.toUpperCase()
																																	: item.getProdutoComposto().getTamanho()
																																			.toUpperCase())
															+ " ",
							showFullOrder ? StringUtil.formatarDecimal(item.getValor().doubleValue()) : ""
			});

			text.append(column);
		}
	}

	/**
	 * Promotion-item counterpart of the method above, following the same header, size and
	 * extra-line rules.
	 */
	private void groupProductNameByComposition(ItemDoPedidoPorPromocao item, StringBuilder text,
			Boolean showFullOrder) {
		Integer compositionSize = item.getProdutoComposto().getProdutos().size();

		if (compositionSize > 1) {
			Map<String, String> subProducts = new HashMap<>();

			String column = StringUtil.renderTableLine(showFullOrder ? "%1$-4s 1/%2$-30s %3$10s" : "%1$-4s 1/%2$-23s %3$1s",
					showFullOrder ? 27 : 42, new String[]{
							item.getQuantidade().toString(),
							String.valueOf(compositionSize)
															+ " "
															+ item.getProdutoComposto()
																	.getProdutos().get(0).getNome().toUpperCase()
															+ " "
															+ (StringUtil.isNotBlank(item.getProdutoComposto().getTamanhoAbreviado())
																																	? item.getProdutoComposto().getTamanhoAbreviado()
																																			.toUpperCase()
																																	: item.getProdutoComposto().getTamanho()
																																			.toUpperCase())
															+ " ",
							showFullOrder ? StringUtil.formatarDecimal(item.getValor().doubleValue()) : ""
			});

			text.append(column);

			item.getProdutoComposto().getProdutos().forEach(produto -> {
				if (item.getProdutoComposto().getProdutos().indexOf(produto) != 0) {
					subProducts.put(String.format("1/%s %s", compositionSize,
							StringUtil.removerAcentos(produto.getNome()).toUpperCase())
																												+ " "
																												+ (StringUtil.isNotBlank(
																														item.getProdutoComposto().getTamanhoAbreviado())
																																											? item.getProdutoComposto()
																																													.getTamanhoAbreviado()
																																													.toUpperCase()
																																											: item.getProdutoComposto()
																																													.getTamanho()
																																													.toUpperCase())
																												+ " ",
							NullUtil.isNotNull(produto.getValor())
									&& produto.getValor().compareTo(BigDecimal.ZERO) > 0
								? showFullOrder
									? StringUtil.formatarDecimal(produto.getValor().doubleValue())
									: ""
															: " ");
				}
			});

			subProducts.forEach((key, value) -> {
				String itemColumn = StringUtil.renderTableLine("%1$-4s %2$-42s", 42, new String[]{"", key, ""});
				text.append(itemColumn);
			});

		} else {
			String column = StringUtil.renderTableLine(showFullOrder ? "%1$-4s %2$-32s %3$10s" : "%1$-4s %2$-23s %3$1s",
					showFullOrder ? 32 : 42, new String[]{
							item.getQuantidade().toString(),
							item.getProdutoComposto().getProdutos().get(0).getNome().toUpperCase()
															+ " "
															+ (StringUtil.isNotBlank(item.getProdutoComposto().getTamanhoAbreviado())
																	? item.getProdutoComposto().getTamanhoAbreviado()
																			.toUpperCase()
																	: item.getProdutoComposto().getTamanho()
																			.toUpperCase())
															+ " ",
							showFullOrder ? StringUtil.formatarDecimal(item.getValor().doubleValue()) : ""
			});

			text.append(column);
		}
	}

	/**
	 * Renders a promotion item under its basket line. The 7-character first column indents it
	 * beneath that line. Flagged sub-product optionals turn the item into parts: the main product
	 * and each part become "1/N NAME SIZE" lines, with N equal to the number of parts plus one.
	 * The size is empty when there is no composite product. Prices appear only on the full
	 * receipt, only when the item is not free and the value is positive.
	 */
	private void groupProductNameByPromotion(ItemDoPedidoPorPromocao item, StringBuilder text,
			Boolean showFullOrder) {
		List<ValorDaPersonalizacao> compositions = item.getOpcionais().stream()
				.map(optional -> optional.getValorDaPersonalizacao())
				.filter(valor -> NullUtil.isNotNull(valor.getPersonalizacao()) && valor.getPersonalizacao().getSubProduto())
				.sorted((p1, p2) -> p1.getProduto().getNome().compareTo(p2.getProduto().getNome()))
				.collect(Collectors.toList());

		if (!CollectionUtils.isEmpty(compositions)) {
			Map<String, String> subProducts = new HashMap<>();

			// The main product's label is built from breakText of its name. It shares the map with
			// the parts, so it prints in hash order among them rather than necessarily first.
			subProducts.put(
					String.format("1/%s %s", compositions.size() + 1,
							StringUtil.removerAcentos(printerService.breakText(item.getProduto().getNome()))
									.toUpperCase())
							+ " " + (item.getProdutoComposto() == null ? "" : StringUtil.isNotBlank(item.getProdutoComposto().getTamanhoAbreviado())
							? item.getProdutoComposto().getTamanhoAbreviado().toUpperCase()
							: item.getProdutoComposto().getTamanho().toUpperCase()) + " ",
					!item.getGratuito() && NullUtil.isNotNull(item.getValor())
																				&& item.getValor().compareTo(BigDecimal.ZERO) > 0
																					? showFullOrder
																							? StringUtil.formatarDecimal(item.getValor().doubleValue())
																							: ""
																					: " ");

			compositions.forEach(value -> subProducts.put(String.format("1/%s %s", compositions.size() + 1,
					StringUtil.removerAcentos(value.getProduto().getNome()).toUpperCase())
																												+ " "
																												+ (item.getProdutoComposto() == null ? "" : StringUtil.isNotBlank(
																														item.getProdutoComposto().getTamanhoAbreviado())
																																											? item.getProdutoComposto()
																																													.getTamanhoAbreviado()
																																													.toUpperCase()
																																											: item.getProdutoComposto()
																																													.getTamanho()
																																													.toUpperCase())
																												+ " ",
					!item.getGratuito() && NullUtil.isNotNull(value.getValor())
																				&& value.getValor().compareTo(BigDecimal.ZERO) > 0
																					? showFullOrder
																							? StringUtil.formatarDecimal(value.getValor().doubleValue())
																							: ""
																					: " "));

			subProducts.forEach((key, value) -> text
					.append(StringUtil.renderTableLine(showFullOrder ? "%1$-7s %2$-28s %3$10s"
																			: "%1$-7s %2$-19s %3$1s", showFullOrder ? 28 : 38,
							new String[]{"", key, showFullOrder ? value : ""})));
		} else {

			// Without parts, a non-quantitative item prints just its name, with blank quantity and
			// price columns. A quantitative item prefixes its quantity padded to two digits with
			// zeros: 3 becomes " 3" and then "03", giving "03 NAME SIZE ". It also gets a price
			// under the same free, positive and full-receipt rules.
			if (!item.getOpcaoQuantitativa()) {
				text.append(StringUtil.renderTableLine(showFullOrder ? "%1$-7s %2$-28s %3$10s" : "%1$-7s %2$-19s %3$1s",
						showFullOrder ? 28 : 38, new String[]{
								" ",
								StringUtil.removerAcentos(printerService.breakText(item.getProduto().getNome())).toUpperCase(),
								" "
				}));
			} else {
				text.append(StringUtil.renderTableLine(showFullOrder ? "%1$-7s %2$-28s %3$10s" : "%1$-7s %2$-19s %3$1s",
						showFullOrder ? 28 : 38, new String[]{
								"",
								StringUtils.leftPad(item.getQuantidade().toString(), 2).replace(" ", "0").concat(" ")
										.concat(StringUtil
												.removerAcentos(printerService.breakText(item.getProduto().getNome())
														.toUpperCase())
												+ " "
												+ (item.getProdutoComposto() == null ? "" : StringUtil
														.isNotBlank(
																item.getProdutoComposto().getTamanhoAbreviado())
																									? item.getProdutoComposto()
																											.getTamanhoAbreviado().toUpperCase()
																									: item.getProdutoComposto().getTamanho()
																											.toUpperCase())
												+ " "),
								!item.getGratuito() && NullUtil.isNotNull(item.getValor())
																									&& item.getValor().compareTo(BigDecimal.ZERO) > 0
																										? showFullOrder ? StringUtil
																												.formatarDecimal(item.getValor().doubleValue()) : ""
																										: " "
				}));
			}
		}
	}

	/**
	 * Fetches the company only while none is cached, and settings must already be loaded because
	 * the URL needs the company id. Only UnknownHostException is caught: it leaves the company
	 * unset and logs the message. Exceptions raised by RestTemplate reach the endpoint caller.
	 */
	private void initCompany() {
		if (this.company == null) {
			try {
				String url = System.getProperty("api.url", API_URL);

				// When this machine reports its host name as exactly "localhost", the local API
				// URL replaces both the default and the api.url property.
				if (InetAddress.getLocalHost().getHostName().equals("localhost")) {
					url = LOCAL_API_URL;
				}
				
				url = url.concat(String.format(URL_GET_COMPANY_ENDPOINT, settings.getCompanyId()));

				RestTemplate template = new RestTemplate();
				// getForEntity maps the JSON response body onto Empresa, and that body becomes the
				// cached company.
				ResponseEntity<Empresa> response = template.getForEntity(url, Empresa.class);

				this.company = response.getBody();
			} catch (UnknownHostException e) {
				System.out.println(String.format("Erro ao obter dados da empresa: %s", e.getMessage()));
			}
		}
	}

	/**
	 * Reloads the settings from the config file in the working directory on every call, creating
	 * the file first if it is missing. The JSON must contain companyId, printers (path, default),
	 * categories (printer, description), triggerGuillotine and jumpsLinesAfterEnd. Jackson's get
	 * returns null for a missing key, so a missing entry makes the loop or call below fail.
	 */
	private void initPrinterSettings() throws IOException {
		String configFilePath = System.getProperty("user.dir") + File.separator + Domains.DEFAULT_PRINTER_FILE_CONFIG;
		File configFile = new File(configFilePath);

		createConfigFile(configFile);

		ObjectMapper mapper = new ObjectMapper();
		JsonNode json = mapper.readTree(configFile);

		this.settings = new PrinterSettings(json.get("companyId").longValue());
		// The printer and category lists start empty on every load, so entries removed from the
		// file do not survive from the previous request.
		this.settings.setPrinters(new ArrayList<>());
		this.settings.setCategories(new ArrayList<>());

		for (JsonNode printer : json.get("printers")) {
			this.settings.getPrinters()
					.add(new Printer(printer.get("path").asText(), printer.get("default").asBoolean()));
		}

		for (JsonNode category : json.get("categories")) {
			this.settings.getCategories()
					.add(new Category(category.get("printer").asText(), category.get("description").asText()));
		}

		this.settings.setTriggerGuillotine(json.get("triggerGuillotine").asBoolean());
		this.settings.setJumpsLinesAfterEnd(json.get("jumpsLinesAfterEnd").asInt());
	}

	/**
	 * Both forms start with the company trade name, order number and date/time, and end with the
	 * "ITENS DO PEDIDO" banner and column titles. Only showFullOrder adds the company address and
	 * phone, the conference notice, customer name, tax id, delivery address, customer phone and
	 * the TOTAL (R$) column.
	 */
	private void renderHeader(Pedido order, StringBuilder text, Boolean showFullOrder) throws ParseException {
		Empresa company = order.getEmpresa();
		Cliente customer = order.getCliente();

		text
				.append("\n")
				.append(StringUtil.removerAcentos(company.getNomeFantasia().toUpperCase())).append("\n")
				.append("\n");

		if (showFullOrder) {
			text
					.append(StringUtil
							.removerAcentos(company.getLogradouro().toUpperCase())).append(", ")
					.append(StringUtil
							.removerAcentos(company.getNumero().toUpperCase())).append("\n")
					.append(StringUtil.formatarTelefone(company.getTelefonePrincipal())).append(" - ")
					.append(StringUtil.removerAcentos(company.getMunicipio().getNome().toUpperCase()))
					.append("/").append(company.getMunicipio().getUf())
					.append(StringUtil.isNotBlank(company.getUrlSite()) ? "\n" + company.getUrlSite() + "\n"
																			: "\n")
					.append(Commands.LINE_SEPARATOR).append("\n")
					.append("CUPOM PARA SIMPLES CONFERÊNCIA").append("\n")
					.append(Commands.LINE_SEPARATOR).append("\n");
		}

		text
				.append("PEDIDO Nº: ").append(order.getId()).append("\n")
				.append("DATA/HORA: ").append(
						DateUtil.format(
								"dd/MM/yyyy 'às' HH:mm:ss",
								order.getDataHoraPedido())).append("\n");

		if (showFullOrder) {
			text.append(Commands.LINE_SEPARATOR)
					.append("\n");

			// Guest customers print their typed name as given, while registered customers print
			// their name upper-cased with accents removed.
			if (order.getClienteSemCadastro()) {
				text.append(String.format("CLIENTE: %s", order.getNomeClienteSemCadastro())).append("\n");
			} else {
				text.append(String.format("CLIENTE: %s",
						StringUtil.removerAcentos(customer.getNome().toUpperCase())))
						.append("\n");
			}
		}

		if (StringUtil.isNotBlank(order.getCpfCnpjNota()) && showFullOrder) {
			// An 11-character value gets the first column layout and any other length gets the
			// second. Both pass the value through StringUtil.formatarCpfCnpj.
			if (order.getCpfCnpjNota().length() == 11) {
				text.append("\n").append(String.format("%1$-10s %2$-15s %3$10s", "CPF/CNPJ NA NOTA:",
						" ", StringUtil.formatarCpfCnpj(order.getCpfCnpjNota())));
			} else {
				text.append("\n").append(String.format("%1$-7s %2$-11s %3$10s", "CPF/CNPJ NA NOTA:", " ",
						StringUtil.formatarCpfCnpj(order.getCpfCnpjNota())));
			}

			text.append("\n");
		}

		if (order.getFormaEntrega().equals(FormaDeEntrega.DELIVERY) && showFullOrder) {
			if (order.getClienteSemCadastro()) {
				// A guest address is one comma-separated string. A comma followed by one
				// whitespace character is first collapsed to a bare comma, so the split yields
				// clean parts: 0 street, 1 number, 2 neighborhood, 3 postal code, 4 municipality,
				// then an optional 5 complement and 6 reference. "Rua A, 10, Centro, 00000-000,
				// Cidade" gives five parts and no extra lines. Fewer than five parts make the
				// index access throw.
				String[] addressComponents = order.getEnderecoDeEntregaClienteSemCadastro()
						.replaceAll("\\,\\s", ",")
						.split(",");

				text.append(String.format("END: %s, %s",
						StringUtil.removerAcentos(addressComponents[0].toUpperCase()),
						addressComponents[1]));

				// The complement at index 5 prints directly under street and number, before the
				// neighborhood, matching where a registered customer's complement appears.
				if (addressComponents.length >= 6) {
					text.append("\n").append(StringUtil.removerAcentos(addressComponents[5].toUpperCase()));
				}

				text
						.append("\n").append(String.format("BAIRRO: %s", addressComponents[2])).append("\n")
						.append(String.format("MUNICIPIO: %s", addressComponents[4])).append("\n")
						.append(String.format("CEP: %s", addressComponents[3])).append("\n");

				if (addressComponents.length == 7) {
					text.append(StringUtil.removerAcentos(addressComponents[6]).toUpperCase())
							.append("\n");
				}

			} else {
				// For registered customers the address comes from structured fields. Complement
				// and reference point are printed only when not blank, and the postal code goes
				// through StringUtil.formatarCEP.
				text.append("END: " + order.getEnderecoEntrega().getLogradouro().toUpperCase()).append(", ")
						.append(order.getEnderecoEntrega().getNumero());

				if (StringUtil.isNotBlank(order.getEnderecoEntrega().getComplemento())) {
					text.append("\n")
							.append(StringUtil.removerAcentos(order.getEnderecoEntrega().getComplemento().toUpperCase()));
				}

				text.append("\n").append("BAIRRO: " + order.getEnderecoEntrega().getBairro().toUpperCase())
						.append("\n").append("MUNICIPIO: " + order.getEnderecoEntrega().getMunicipio().getNome().toUpperCase())
						.append("\n").append("CEP: " + StringUtil.formatarCEP(order.getEnderecoEntrega().getCep()))
						.append("\n");

				if (StringUtil.isNotBlank(order.getEnderecoEntrega().getPontoDeReferencia())) {
					text.append(order.getEnderecoEntrega().getPontoDeReferencia().toUpperCase()).append("\n");
				}
			}
		}

		if (showFullOrder) {
			if (order.getClienteSemCadastro()) {
				text.append("TEL: " + StringUtil.formatarTelefone(order.getTelefoneClienteSemCadastro()))
						.append("\n");
			} else {
				text.append("TEL: " + StringUtil.formatarTelefone(order.getCliente().getTelefone()))
						.append("\n");
			}
		}

		text
				.append(Commands.LINE_SEPARATOR).append("\n")
				.append(StringUtil.generateWhitespace(16)).append("ITENS DO PEDIDO").append("\n")
				.append(Commands.LINE_SEPARATOR).append("\n");

		// The ticket titles leave out TOTAL (R$), matching item lines rendered with showFullOrder
		// false.
		if (showFullOrder) {
			text.append(String.format("%1$-4s %2$-32s %3$10s", "QTDE", "PRODUTO", "TOTAL (R$)"));
		} else {
			text.append(String.format("%1$-4s %2$-32s", "QTDE", "PRODUTO"));
		}

		text.append("\n");
	}

	/**
	 * Shared by both receipts. It closes the text with a blank line, a separator and the two
	 * branding lines.
	 */
	private void renderFooter(StringBuilder text) {
		text
				.append("\n")
				.append(Commands.LINE_SEPARATOR).append("\n")
				.append("\n")
				.append("MENU EXPRESS").append("\n")
				.append("www.menu-express.example").append("\n");
	}

	/**
	 * Full-receipt counterpart of the regular-item part of distributeItemsToPrinters, writing into
	 * one builder with prices. Here plain customization groups print before product-level groups,
	 * while the ticket prints product-level groups first.
	 */
	private void renderOrderItems(Pedido order, StringBuilder text) {
		if (!CollectionUtils.isEmpty(order.getItensDoPedido())) {
			order.getItensDoPedido().forEach(item -> {

				if (NullUtil.isNotNull(item.getProdutoComposto())) {
					groupProductNameByComposition(item, text, true);
				} else {
					groupProductName(item, text, true);
				}

				if (NullUtil.isNotEmpty(item.getGrupoPersonalizacoes())) {
					item.getGrupoPersonalizacoes().forEach(grupo -> {
						text.append(StringUtil.generateWhitespace(8)).append(
								grupo.getPersonalizacao().getDescricao().toUpperCase()).append("\n");

						if (!CollectionUtils.isEmpty(grupo.getOpcionais())) {
							grupo.getOpcionais().forEach(optional -> {
								text.append(StringUtil.generateWhitespace(12))
										.append(NullUtil.isNotNullOrZero(optional.getQuantidade())
												? optional.getQuantidade().longValue()
												: 1)
										.append("x ")
										.append(NullUtil
												.isNotNull(optional.getValorDaPersonalizacao().getProduto())
																	? optional.getValorDaPersonalizacao().getProduto()
																			.getNome().toUpperCase()
																	: optional.getValorDaPersonalizacao()
																			.getDescricao().toUpperCase())
										.append("\n");
							});
						} else {
							grupo.getValoresDaPersonalizacao().forEach(valor -> {
								text.append(StringUtil.generateWhitespace(12))
										.append(NullUtil.isNotNull(valor.getProduto())
																				? valor.getProduto().getNome()
																						.toUpperCase()
																				: valor.getDescricao().toUpperCase())
										.append("\n");
							});
						}
					});
				}

				if (NullUtil.isNotEmpty(item.getGrupoPersonalizacoesDeProduto())) {
					item.getGrupoPersonalizacoesDeProduto().forEach(grupo -> {
						text.append(StringUtil.generateWhitespace(8)).append(
								grupo.getPersonalizacao().getDescricao().toUpperCase())
								.append("\n");

						if (!CollectionUtils.isEmpty(grupo.getOpcionais())) {
							grupo.getOpcionais().forEach(optional -> {
								text.append(StringUtil.generateWhitespace(12))
										.append(NullUtil.isNotNullOrZero(optional.getQuantidade())
												? optional.getQuantidade().longValue()
												: 1)
										.append("x ")
										.append(NullUtil
												.isNotNull(optional.getValorDaPersonalizacao().getProduto())
																	? optional.getValorDaPersonalizacao().getProduto()
																			.getNome().toUpperCase()
																	: optional.getValorDaPersonalizacao()
																			.getDescricao().toUpperCase())
										.append("\n");
							});
						} else {
							grupo.getValoresDaPersonalizacao().forEach(valor -> {
								text.append(StringUtil.generateWhitespace(12))
										.append(NullUtil.isNotNull(valor.getProduto())
																				? valor.getProduto().getNome()
																						.toUpperCase()
																				: valor.getDescricao().toUpperCase())
										.append("\n");
							});
						}
					});
				}

				if (StringUtil.isNotBlank(item.getObservacoes())) {
					text.append(String.format("OBS: %s", item.getObservacoes().toUpperCase())).append("\n")
							.append("\n");
				}
			});
		}
	}

	/**
	 * Each non-empty basket prints one priced line, "<qty> PROMO <TITLE>", with the title
	 * truncated to 25 characters and the basket value, followed by its items. Composite items use
	 * the composition layout and all others the promotion layout.
	 */
	private void renderOrderItemsByPromotion(Pedido order, StringBuilder text) {
		if (!CollectionUtils.isEmpty(order.getCestasDePromocao())) {
			order.getCestasDePromocao().forEach(cesta -> {
				if (!CollectionUtils.isEmpty(cesta.getItens())) {
					String title = printerService.truncateText(cesta.getPromocao().getTitulo(), 25);

					text.append(StringUtil.renderTableLine("%1$-4s %2$-32s %3$10s", 32,
							new String[]{
									cesta.getQuantidade().toString(),
									"PROMO " + StringUtil.removerAcentos(title.toUpperCase()),
									StringUtil.formatarDecimal(cesta.getValor().doubleValue())

							}));

					cesta.getItens().forEach(item -> {
						if (NullUtil.isNotNull(item.getProdutoComposto())) {
							groupProductNameByComposition(item, text, true);
						} else {
							groupProductNameByPromotion(item, text, true);
						}

						if (NullUtil.isNotEmpty(item.getGrupoPersonalizacoesDeProduto())) {
							item.getGrupoPersonalizacoesDeProduto().forEach(grupo -> {
								text.append(StringUtil.generateWhitespace(8)).append(
										grupo.getPersonalizacao().getDescricao().toUpperCase())
										.append("\n");

								// Promotion groups here list the customization values of
								// opcionaisPorPromocao, not the group's own value list. Only the
								// plain groups below strip accents.
								grupo.getOpcionaisPorPromocao().stream()
										.map(optional -> optional.getValorDaPersonalizacao()).forEach(valor -> {
											text.append(StringUtil.generateWhitespace(12)).append(
													NullUtil.isNotNull(valor.getProduto())
																						? valor.getProduto().getNome()
																								.toUpperCase()
																						: valor.getDescricao().toUpperCase())
													.append("\n");
								});
							});
						}

						if (NullUtil.isNotEmpty(item.getGrupoPersonalizacoes())) {
							item.getGrupoPersonalizacoes().forEach(grupo -> {
								text.append(StringUtil.generateWhitespace(8)).append(
										grupo.getPersonalizacao().getDescricao().toUpperCase())
										.append("\n");

								grupo.getOpcionaisPorPromocao().stream()
										.map(optional -> optional.getValorDaPersonalizacao()).forEach(valor -> {
											text.append(StringUtil.generateWhitespace(12)).append(
													NullUtil.isNotNull(valor.getProduto())
																						? StringUtil.removerAcentos(valor.getProduto().getNome()
																								.toUpperCase())
																						: StringUtil.removerAcentos(valor.getDescricao().toUpperCase()))
													.append("\n");
								});
							});
						}

						if (StringUtil.isNotBlank(item.getObservacoes())) {
							text.append(String.format("OBS: %s", item.getObservacoes().toUpperCase())).append("\n")
									.append("\n");
						}
					});
				}
			});
		}
	}

	/**
	 * Appends the totals block. Each optional section starts with its own separator, so missing
	 * data leaves no empty section. The order is schedule, delivery fee, coupon, cash discount,
	 * cashback debit, total, then delivery payment details, online installments and cashback
	 * credit.
	 */
	private void renderSummary(Pedido order, StringBuilder text) {
		if (NullUtil.isNotNull(order.getDataHoraAgendamento())) {
			text
					.append(Commands.LINE_SEPARATOR).append("\n").append(
							String.format("%1$-15s %2$31s", "AGENDADO PARA:",
									DateUtil.format("dd/MM/yyyy 'às' HH:mm:ss",
											order.getDataHoraAgendamento())))
					.append("\n");

		}

		// The delivery fee line appears only for delivery orders, and getTaxaDeEntrega must then
		// be non-null.
		if (order.getFormaEntrega().equals(FormaDeEntrega.DELIVERY)) {
			text
					.append(Commands.LINE_SEPARATOR).append("\n").append(
							String.format("%1$-15s %2$31s", "TAXA DE ENTREGA",
									StringUtil.formatarDecimal(order.getTaxaDeEntrega().doubleValue())))
					.append("\n");
		}

		if (NullUtil.isNotNull(order.getCupomDeDesconto())) {
			text.append(Commands.LINE_SEPARATOR).append("\n").append("CUPOM DE DESCONTO:")
					.append("\n");

			// With a coupon object, a free-delivery coupon prints its code beside "S/ TAXA DE
			// ENTREGA" instead of an amount. Any other coupon type prints order.getCodigoDoCupom()
			// with the order discount shown negative. Without a coupon object, the same discount
			// line appears only when a code exists and the discount is non-zero.
			if (order.getCupomDeDesconto().getTipoDesconto().equals(TipoCupomDesconto.SEM_TAXA_DE_ENTREGA)) {
				String column = StringUtil.renderTableLine("%1$-27s %2$1s %3$13s", 32, new String[]{
						order.getCupomDeDesconto().getCodigo(), "", "S/ TAXA DE ENTREGA"

				});

				text.append(column).append("\n");
			} else {
				String column = StringUtil.renderTableLine("%1$-32s %2$1s %3$13s", 32,
						new String[]{
								order.getCodigoDoCupom(),
								"",
								"-" + StringUtil.formatarDecimal(order.getValorDesconto().doubleValue())
				});

				text.append(column).append("\n");
			}
		} else if (StringUtil.isNotBlank(order.getCodigoDoCupom()) && NullUtil.isNotNullOrZero(order.getValorDesconto())) {
			text.append(Commands.LINE_SEPARATOR).append("\n").append("CUPOM DE DESCONTO:")
					.append("\n");

			String column = StringUtil.renderTableLine("%1$-32s %2$1s %3$13s", 32, new String[]{
					order.getCodigoDoCupom(),
					"",
					"-" + StringUtil.formatarDecimal(order.getValorDesconto().doubleValue())
			});

			text.append(column).append("\n");
		}

		if (NullUtil.isNotNullOrZero(order.getValorDescontoPagamentoEmDinheiro())) {
			text
					.append(Commands.LINE_SEPARATOR).append("\n").append(
							String.format("%1$-15s %2$16s", "DESCONTO POR PGTO. EM DINHEIRO:",
									"-" + StringUtil
											.formatarDecimal(order.getValorDescontoPagamentoEmDinheiro()
													.doubleValue())))
					.append("\n");

		}

		// The debit is multiplied by -1 before formatting, so 5.0 is passed on as -5.0.
		if (NullUtil.isNotNullOrZero(order.getDebitoCashback())) {
			text.append(Commands.LINE_SEPARATOR).append("\n")
					.append(String.format("%1$-15s %2$26s", "DESCONTO DE CASHBACK:",
							StringUtil.formatarDecimal(order.getDebitoCashback().doubleValue() * -1)))
					.append("\n");
		}

		// The total line has no trailing newline. Each later section therefore starts its own
		// output with "\n".
		text
				.append(Commands.LINE_SEPARATOR).append("\n")
				.append(String.format("%1$-15s %2$31s", "TOTAL DO PEDIDO:",
						StringUtil.formatarDecimal(order.getTotalDoPedido().doubleValue())));

		// Cash-change and payment-option details below are printed only for delivery orders.
		// Online payment and cashback credit follow for every delivery way.
		if (order.getFormaEntrega().equals(FormaDeEntrega.DELIVERY)) {
			if (order.getFormaPagamento().equals(FormaDePagamento.DINHEIRO)) {
				text.append("\n")
						.append(Commands.LINE_SEPARATOR).append("\n");

				// getValorTroco is printed as the amount to receive from the customer. The change
				// is that amount minus the order total and is shown only when positive: 100.00
				// received on an 82.50 total prints LEVAR TROCO DE 17.50. A null or zero amount
				// prints the no-change line instead.
				if (NullUtil.isNotNullOrZero(order.getValorTroco())) {
					text.append(String.format("%1$-20s %2$27s", "RECEBER DO CLIENTE:",
							StringUtil.formatarDecimal(order.getValorTroco().doubleValue())))
							.append("\n")
							.append(Commands.LINE_SEPARATOR).append("\n");

					BigDecimal changeValue = order.getValorTroco().subtract(order.getTotalDoPedido());

					if (changeValue.compareTo(BigDecimal.ZERO) == 1) {
						text
								.append(String.format("%1$-15s %2$31s",
										"LEVAR TROCO DE:", StringUtil.formatarDecimal(changeValue.doubleValue())));
					}
				} else {
					text.append("DINHEIRO - NÃO PRECISA DE TROCO");
				}
			} else if (NullUtil.isNotNull(order.getOpcaoPagamento())) {
				// For non-cash delivery orders with a payment option, the line from
				// getPaymentOption is followed by the option's description, upper-cased and
				// without accents.
				text.append("\n")
						.append(Commands.LINE_SEPARATOR).append("\n")
						.append(getPaymentOption(order.getOpcaoPagamento())).append("\n")
						.append(StringUtil.removerAcentos(order.getOpcaoPagamento().getDescricao().toUpperCase()));
			}

			// Printed for any delivery order whose payment option carries a non-zero discount,
			// including cash orders that also have a payment option.
			if (NullUtil.isNotNull(order.getOpcaoPagamento())
					&& NullUtil.isNotNullOrZero(order.getOpcaoPagamento().getDescontoAplicado())) {
				text.append("\n").append(String.format("%1$-15s %2$24s", "DESCONTO POR PAGAMENTO:",
						" -" + StringUtil.formatarDecimal(calculateOtherPaymentDiscount(order))));
			}

		}

		if (NullUtil.isNotNull(order.getFormaPagamento())
				&& order.getFormaPagamento().equals(FormaDePagamento.PAGAMENTO_ONLINE)) {
			text.append("\n")
					.append(Commands.LINE_SEPARATOR).append("\n")
					.append("PAGAMENTO ON-LINE").append("\n");

			// Installments are described only when there are more than one. Each is the total
			// divided by the count, rounded half up to 2 decimals, so 110.00 over 3 gives 36.67.
			// The surcharge from getInstallmentInterest is added in parentheses only when it is
			// positive.
			if (NullUtil.isNotNull(order.getPagamento()) && order.getPagamento().getQuantidadeParcelas() > 1) {
				Integer parcelas = order.getPagamento().getQuantidadeParcelas();
				BigDecimal valor = order.getTotalDoPedido().divide(new BigDecimal(parcelas), 2, RoundingMode.HALF_UP);
				BigDecimal installmentInterest = getInstallmentInterest(order);

				String installmentInfo = installmentInterest.compareTo(BigDecimal.ZERO) > 0
						? String.format("em %sx de %s (acréscimo de %s)", parcelas,
								StringUtil.formatCurrency(valor.doubleValue()),
								StringUtil.formatCurrency(installmentInterest.doubleValue()))
						: String.format("em %sx de %s", parcelas, StringUtil.formatCurrency(valor.doubleValue()));

				text.append(installmentInfo);
			}
		}

		if (NullUtil.isNotNullOrZero(order.getCreditoCashback())) {
			// The credit is labelled ACUMULADO once the order is FINALIZADO and APROVISIONADO in
			// every other state.
			String action = order.getSituacao().equals(SituacaoDoPedido.FINALIZADO) ? " ACUMULADO" : " APROVISIONADO";

			text.append("\n")
					.append(Commands.LINE_SEPARATOR).append("\n").append(
							String.format("%1$-15s %2$22s", "CASHBACK" + action + ":",
									"+ " + StringUtil.formatarDecimal(order.getCreditoCashback().doubleValue())));
		}
	}

	/**
	 * Applies the payment option's percentage to the sum of regular item values only. Promotion
	 * baskets and the delivery fee are not part of the base. The percentage is divided as a
	 * double: items of 30.00 and 20.00 at 10 percent give 50.00 × 0.1, returned as 5.0.
	 * getItensDoPedido must be non-null for the stream.
	 */
	private Double calculateOtherPaymentDiscount(Pedido order) {
		BigDecimal discountValue = BigDecimal.ZERO;

		// Somando o valor total dos itens.
		discountValue = order.getItensDoPedido().stream().map(item -> item.getValor())
				.reduce(BigDecimal.ZERO, (prev, next) -> prev.add(next));

		discountValue = discountValue
				.multiply(new BigDecimal(order.getOpcaoPagamento().getDescontoAplicado().doubleValue() / 100));

		return discountValue.doubleValue();
	}

	/**
	 * Derives the installment surcharge as the amount by which the order total exceeds regular
	 * items plus promotion baskets plus, for delivery, the delivery fee. A total of 110.00 with
	 * items of 80.00, a basket of 20.00 and a fee of 5.00 gives 5.00. A zero or negative result
	 * prints no surcharge.
	 */
	private BigDecimal getInstallmentInterest(Pedido order) {
		BigDecimal totalOrderItems = BigDecimal.ZERO;

		if (!CollectionUtils.isEmpty(order.getItensDoPedido())) {
			BigDecimal totalItems = order.getItensDoPedido().stream().map(item -> item.getValor())
					.reduce(BigDecimal.ZERO, (total, value) -> total.add(value));

			totalOrderItems = totalOrderItems.add(totalItems);
		}

		if (!CollectionUtils.isEmpty(order.getCestasDePromocao())) {
			BigDecimal totalItems = order.getCestasDePromocao().stream().map(item -> item.getValor())
					.reduce(BigDecimal.ZERO, (total, value) -> total.add(value));

			totalOrderItems = totalOrderItems.add(totalItems);
		}

		if (order.getFormaEntrega().equals(FormaDeEntrega.DELIVERY)) {
			totalOrderItems = totalOrderItems.add(order.getTaxaDeEntrega());
		}

		return order.getTotalDoPedido().subtract(totalOrderItems);
	}

	/**
	 * PIX shows the key to pay to, and OUTROS shows the payment function's own description. Every
	 * other function prints LEVAR MÁQUINA DE CARTÃO.
	 */
	private String getPaymentOption(OpcaoDePagamento paymentOption) {
		if (paymentOption.getFuncao().equals(FuncaoPagamento.PIX)) {
			return String.format("PAGAMENTO EM PIX (CHAVE: %s)", paymentOption.getChavePix());
		} else if (paymentOption.getFuncao().equals(FuncaoPagamento.OUTROS)) {
			return "PAGAMENTO POR " + paymentOption.getFuncao().getDescricao();
		} else {
			return "LEVAR MÁQUINA DE CARTÃO";
		}
	}

}

/*
 * Covers the Brazilian formatters, renderTableLine's wrapping within the paper, and the order in
 * which characters are filtered and accents removed.
 */
package br.com.pelravik.omni.printer.util;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class StringUtilTest {

	@Test
	void formatsBrazilianNumbersPhonesDocumentsAndPostcodes() {
		assertThat(StringUtil.formatarDecimal(1234.5)).isEqualTo("1.234,50");
		assertThat(StringUtil.formatCurrency(1234.5)).isEqualTo("R$ 1.234,50");
		assertThat(StringUtil.formatarTelefone("11987654321")).isEqualTo("(11) 98765-4321");
		assertThat(StringUtil.formatarTelefone("1134567890")).isEqualTo("(11) 3456-7890");
		assertThat(StringUtil.formatarCpfCnpj("12345678909")).isEqualTo("123.456.789-09");
		assertThat(StringUtil.formatarCpfCnpj("12345678000190")).isEqualTo("12.345.678/0001-90");
		assertThat(StringUtil.formatarCEP("01310100")).isEqualTo("01310-100");
		// Four digits are not eight, so the CEP comes back unchanged.
		assertThat(StringUtil.formatarCEP("0131")).isEqualTo("0131");
	}

	@Test
	void renderTableLineWrapsALongDescriptionLosingNothingWithinThePaper() {
		String description = "PIZZA GRANDE DE CALABRESA COM CEBOLA E AZEITONAS PRETAS E OREGANO";

		// The columns take 4+1+32+1+10 = 48 characters, and the 65-character description splits
		// into slices of 32, 32 and 1, giving three rows.
		String[] rows = StringUtil.renderTableLine("%1$-4s %2$-32s %3$10s", 32, "1", description, "59,90").split("\n");
		assertThat(rows).hasSize(3).allMatch(row -> row.length() <= 48);
		assertThat(rows[0]).startsWith("1    PIZZA").endsWith(" 59,90");
		// Columns 5 to 37 hold each row's slice; joined and trimmed, they must rebuild the whole
		// description.
		assertThat(Arrays.stream(rows).map(row -> row.substring(5, Math.min(row.length(), 37)))
				.collect(Collectors.joining()).trim()).isEqualTo(description);

		// the columns around the description would take the row past 48 at maxLength
		String[] kitchenRows = StringUtil.renderTableLine("%1$-4s 1/%2$-23s %3$1s", 42, "1", description, "")
				.split("\n");
		// A 42-character slice would make a row of 4+1+2+42+1+1 = 51 characters, so
		// renderTableLine has to shorten each slice by the overflow.
		assertThat(kitchenRows).allMatch(row -> row.length() <= 48);
		// Removing the first column, its space and the literal "1/" (7 characters), then all
		// spaces, the rows must rejoin to the description without its spaces.
		assertThat(Arrays.stream(kitchenRows).map(row -> row.substring(7).replace(" ", ""))
				.collect(Collectors.joining())).isEqualTo(description.replace(" ", ""));
	}

	@Test
	void removeSpecialCharactersDropsEmojiButKeepsAccentsLineBreaksAndEscBeforeUnaccent() {
		// The emoji lies outside the allowed ranges and is dropped, while ã, ç and ú are Latin-1
		// and survive, leaving removerAcentos to fold them.
		String printable = StringUtil.removeSpecialCharacters("Pão de açúcar 🍕\n\u001bm");

		assertThat(printable).isEqualTo("Pão de açúcar \n\u001bm");
		assertThat(StringUtil.removerAcentos(printable)).isEqualTo("Pao de acucar \n\u001bm");
	}

}

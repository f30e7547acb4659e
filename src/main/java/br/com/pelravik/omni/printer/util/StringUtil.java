/*
 * Text helpers for printed receipts: Brazilian-style money, phone, CPF/CNPJ and CEP formatting,
 * character filtering and accent stripping, and wrapping a table row's description so rows stay
 * within the paper width.
 */
package br.com.pelravik.omni.printer.util;

import java.text.Normalizer;
import java.util.Arrays;
import java.util.Locale;

public class StringUtil {

	private static final Locale PT_BR = new Locale("pt", "BR");

	/**
	 * The paper width in characters is the length of Commands.LINE_SEPARATOR, so renderTableLine's
	 * width limit follows that constant.
	 */
	private static final int PAPER_WIDTH = Commands.LINE_SEPARATOR.length();

	public static boolean isNotBlank(String value) {
		return value != null && !value.trim().isEmpty();
	}

	public static String generateWhitespace(int length) {
		return " ".repeat(length);
	}

	public static String removerAcentos(String text) {
		// NFKD splits an accented letter into its base letter plus a combining mark, and \p{M}
		// drops the marks, so "ção" becomes "cao".
		return Normalizer.normalize(text, Normalizer.Form.NFKD).replaceAll("\\p{M}", "");
	}

	// Mantém o que a impressora térmica imprime: ASCII, letras Latin-1, quebras de linha e ESC
	public static String removeSpecialCharacters(String text) {
		return text.replaceAll("[^\\n\\r\\t\\u001b\\u0020-\\u007e\\u00a0-\\u00ff]", "");
	}

	public static String formatarDecimal(double value) {
		// The pt-BR locale groups with "." and separates decimals with ",", so 1234.5 becomes
		// "1.234,50".
		return String.format(PT_BR, "%,.2f", value);
	}

	public static String formatCurrency(double value) {
		return "R$ " + formatarDecimal(value);
	}

	public static String formatarTelefone(String telefone) {
		// Only the digits are counted, so "(11) 98765-4321" and "11987654321" format alike; 11
		// digits get a five-digit prefix, 10 digits a four-digit one, and any other count returns
		// the input as given.
		String digitos = somenteDigitos(telefone);

		if (digitos.length() == 11) {
			return digitos.replaceFirst("(\\d{2})(\\d{5})(\\d{4})", "($1) $2-$3");
		} else if (digitos.length() == 10) {
			return digitos.replaceFirst("(\\d{2})(\\d{4})(\\d{4})", "($1) $2-$3");
		}

		return telefone;
	}

	public static String formatarCpfCnpj(String cpfCnpj) {
		String digitos = somenteDigitos(cpfCnpj);

		// 11 digits are laid out as a CPF and 14 as a CNPJ; any other count returns the input
		// unchanged.
		if (digitos.length() == 11) {
			return digitos.replaceFirst("(\\d{3})(\\d{3})(\\d{3})(\\d{2})", "$1.$2.$3-$4");
		} else if (digitos.length() == 14) {
			return digitos.replaceFirst("(\\d{2})(\\d{3})(\\d{3})(\\d{4})(\\d{2})", "$1.$2.$3/$4-$5");
		}

		return cpfCnpj;
	}

	public static String formatarCEP(String cep) {
		String digitos = somenteDigitos(cep);

		return digitos.length() == 8 ? digitos.replaceFirst("(\\d{5})(\\d{3})", "$1-$2") : cep;
	}

	/**
	 * Renders one row per call of String.format(format, values). A description (the second value) longer than
	 * maxLength, or than the paper allows, goes on continuation rows under its column, the other columns blank.
	 */
	public static String renderTableLine(String format, int maxLength, String... values) {
		StringBuilder rows = new StringBuilder();
		// Cloned so that writing the slice and blanking the columns never touch the caller's
		// array; values needs at least two entries.
		String[] columns = values.clone();
		String description = values[1];

		do {
			// When no row exceeds the paper, a 65-character description with maxLength 32 is cut
			// into slices of 32, 32 and 1, giving three rows; an empty description still yields
			// one row.
			int length = Math.min(maxLength, description.length());
			columns[1] = description.substring(0, length);
			String row = String.format(format, (Object[]) columns);
			int excess = row.length() - PAPER_WIDTH;

			// The slice is shortened by the overflow only when some of it remains; otherwise the
			// row is kept as formatted, so the slice never becomes empty.
			if (excess > 0 && excess < length) {
				columns[1] = description.substring(0, length -= excess);
				row = String.format(format, (Object[]) columns);
			}

			rows.append(row).append(Commands.BREAK_LINE);
			description = description.substring(length);
			// Continuation rows show only the rest of the description, with every other column
			// blank.
			Arrays.fill(columns, "");
		} while (!description.isEmpty());

		return rows.toString();
	}

	private static String somenteDigitos(String value) {
		// String.valueOf turns null into "null", which has no digits, so a null input reaches each
		// caller's unchanged branch and comes back as null.
		return String.valueOf(value).replaceAll("\\D", "");
	}

}

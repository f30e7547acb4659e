/*
 * Static helpers that return true for non-null values, for non-empty collections and for non-zero
 * numbers.
 */
package br.com.pelravik.omni.printer.util;

import java.util.Collection;

public class NullUtil {

	public static boolean isNotNull(Object value) {
		return value != null;
	}

	public static boolean isNotEmpty(Collection<?> collection) {
		return collection != null && !collection.isEmpty();
	}

	public static boolean isNotNullOrZero(Number value) {
		// The comparison goes through doubleValue, so 0, 0.0 and a BigDecimal of 0.00 all count as
		// zero.
		return value != null && value.doubleValue() != 0;
	}

}

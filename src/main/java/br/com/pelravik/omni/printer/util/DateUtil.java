package br.com.pelravik.omni.printer.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

	public static String format(String pattern, Date date) {
		return new SimpleDateFormat(pattern).format(date);
	}

	// Data do dia, sem "/", pois nomeia o arquivo de log diário
	public static String calendarToStringDate(Calendar calendar) {
		return format("dd-MM-yyyy", calendar.getTime());
	}

}

/*
 * Writes messages either to SLF4J or to a daily text file under Dominios.CAMINHO_LOGS. salvarLog
 * rewrites the whole file on every call, placing the newest entry first.
 */
package br.com.pelravik.omni.printer.util;

import br.com.pelravik.omni.printer.PrinterApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoggerUtil {

	private static final Logger LOGGER = LoggerFactory.getLogger(PrinterApplication.class);

    private static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm:ss");

    public static final void log(String mensagem) {
        // The time string becomes the argument for the {} placeholder at the start of
        // LOGGER_PREFIX.
        LOGGER.info(Dominios.LOGGER_PREFIX + mensagem, DATE_TIME_FORMATTER.format(LocalDateTime.now()));
    }

    public static void salvarLog(String textoLog) {
        final Calendar cal = Calendar.getInstance();
        // The file name changes with the date, so each day starts a new log file.
        final String dataAtual = DateUtil.calendarToStringDate(cal);
        final String caminhoArquivoLog = Dominios.CAMINHO_LOGS + dataAtual + ".txt";

        String textoExistente = "";

        // A missing or unreadable file is ignored, and the entry is then written without earlier
        // content. Each line read gets a CRLF before it, so the new entry is followed by a line
        // break and the older lines.
        try (final BufferedReader bufferedReader = new BufferedReader(new FileReader(caminhoArquivoLog))) {
            for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
                textoExistente += "\r\n" + line;
            }
        } catch (IOException ignored) { }

        // newest entry goes on top of the existing content
        textoLog = DATE_TIME_FORMATTER.format(LocalDateTime.now()) + " - " + textoLog + textoExistente;

        // Creates the directory before writing, because FileWriter cannot create missing parent
        // directories.
        if (!new File(Dominios.CAMINHO_LOGS).exists()) {
            new File(Dominios.CAMINHO_LOGS).mkdirs();
        }

        // Write failures are only printed, so logging never throws to the caller.
        try (FileWriter arquivo = new FileWriter(caminhoArquivoLog)) {
            arquivo.write(textoLog);
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
}

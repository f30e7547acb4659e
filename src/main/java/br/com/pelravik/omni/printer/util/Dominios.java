/*
 * Holds constants built once at class load. The log directory root depends on the operating
 * system, and the API base includes EMPRESA_ID.
 */
package br.com.pelravik.omni.printer.util;

import java.io.File;

public class Dominios {

    public static final int INTERVALO_DE_EXECUCAO = 30000;

    public static final Long EMPRESA_ID = 1004L;

    /**
     * The {} placeholder is filled with the current time by LoggerUtil.log.
     */
    public static final String LOGGER_PREFIX = "{} - OMNI Delivery Task :: ";

    public static final String CAMINHO_LOGS = getRootPath() + "Example Vendor" + File.separator + "Omni" + File.separator + "logs" + File.separator;

    /**
     * Checks os.name without regard to case: any name containing "windows" gives the C: drive
     * root, and any other gives the filesystem root separator.
     */
    private static String getRootPath() {
        final String osName = System.getProperty("os.name");

        if (osName.toLowerCase().contains("windows")) {
            return "C:" + File.separator;
        }

        return File.separator;
    }

    public static final String URL_API = "https://api.orders.example/empresas/" + EMPRESA_ID;

}

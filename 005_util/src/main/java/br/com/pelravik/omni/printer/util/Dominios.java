package br.com.pelravik.omni.printer.util;

import java.io.File;

public class Dominios {

    public static final int INTERVALO_DE_EXECUCAO = 30_000;
    public static final Long EMPRESA_ID = 1004L;

    public static final String LOGGER_PREFIX = "{} - OMNI Delivery Task :: ";
    private static String getRootPath() {
        if (System.getProperty("os.name")
                .toLowerCase()
                .contains("windows")
        ) {
            return "C:" + File.separator;
        }

        return File.separator;
    }

    public static final String CAMINHO_LOGS = getRootPath() + "Pelravik Softwares" + File.separator + "Omni" + File.separator + "logs" + File.separator;
    public static final String URL_API = "https://api.delivery.example/empresas/" + EMPRESA_ID;

}

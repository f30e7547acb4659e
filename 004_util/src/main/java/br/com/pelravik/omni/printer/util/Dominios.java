package br.com.pelravik.omni.printer.util;

import java.io.File;

public class Dominios {
    public static final int INTERVALO_DE_EXECUCAO = 30*1000; // 30 Segundos

    public static final Long EMPRESA_ID = 1004L;

    public static final String LOGGER_PREFIX = "{} - OMNI Delivery Task :: ";

    public static final String CAMINHO_LOGS = getRootPath() + "Acme Sistemas" + File.separator + "Omni" + File.separator + "logs" + File.separator;

    private static String getRootPath() {
        String os = System.getProperty("os.name");
        if (os.toLowerCase().contains("windows")) {
            return "C:" + File.separator;
        }
        return File.separator;
    }

    public static final String URL_API = "https://api.pedidos.example/empresas/" + EMPRESA_ID;

}

package br.com.pelravik.omni.printer.util;

import java.io.File;

public class Dominios {
    public static final int INTERVALO_DE_EXECUCAO = 30000;
    public static final Long EMPRESA_ID = 1004L;
    public static final String LOGGER_PREFIX = "{} - OMNI Delivery Task :: ";
    public static final String CAMINHO_LOGS = getRootPath() + "Example Vendor" + File.separator + "Omni"+ File.separator + "logs"+File.separator;

    private static String getRootPath() {
        if (System.getProperty("os.name").toLowerCase().contains("windows")) {
            return "C:" + File.separator;
        } else {
            return File.separator;
        }
    }

    public static final String URL_API = "https://s1.orders-api.example/empresas/"+EMPRESA_ID;
}

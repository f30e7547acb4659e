/*
 * Holds config defaults. The template's %s slots take, in order, the company id, the printer path,
 * its default flag and the category printer, and it enables triggerGuillotine.
 */
package br.com.pelravik.omni.printer.util;

public class Domains {

    public static final String DEFAULT_PRINTER_NAME = "IMPCAIXA";

    public static final String DEFAULT_PRINTER_FILE_CONFIG = "printer-cfg.json";

    public static final String DEFAULT_OLD_PRINTER_FILE_CONFIG = "printer-cfg.txt";

    public static final String DEFAULT_CONFIG_FILE_CONTENT = "{ \n\t\"companyId\": %s,\n\t\"printers\": [\n" + "\t\t{ \"path\": \"%s\", \"default\": %s }\n" + "\t],\n" + "\t\"categories\": [\n" + "\t\t{ \"description\": \"\", \"printer\": \"%s\" }\n" + "\t],\n" + "\t\"triggerGuillotine\": true,\n" + "\t\"jumpsLinesAfterEnd\": 3\n" + "}";

}

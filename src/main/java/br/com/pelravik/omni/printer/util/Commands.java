/*
 * Holds printer output constants: the line break used by breakText, the cut command and a dashed
 * separator.
 */
package br.com.pelravik.omni.printer.util;

public class Commands {

    public static final String BREAK_LINE = "\n";

    // ESC/POS "GS V 1": cut paper
    public static final byte[] CUT_PAPER = {0x1d, 0x56, 0x01};

    public static final String LINE_SEPARATOR = "------------------------------------------------";

}

/*
 * An empty type with no fields or methods of its own.
 */
package br.com.pelravik.omni.printer.model;

public class TarifacaoDeEntrega {

}

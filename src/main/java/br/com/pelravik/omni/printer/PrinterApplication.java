/*
 * Starts the Spring Boot application. Then, on the main thread, it prints to standard output the
 * names of the print services that the Java Print Service finds for auto-detected byte-array
 * documents.
 */
package br.com.pelravik.omni.printer;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class PrinterApplication {

	private static final String AVAILABLE_PRINTERS = "\nImpressoras disponíveis:\n";

	public static void main(String[] args) throws Exception {
		
		SpringApplication.run(PrinterApplication.class, args);
		
		final DocFlavor docFlavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
		final PrintRequestAttributeSet printRequestAtrributeSet = new HashPrintRequestAttributeSet();
		// An empty attribute set adds no constraint to the lookup. When no printer matches, the
		// array is empty and only the header and blank lines are printed.
		final PrintService[] printServices = PrintServiceLookup.lookupPrintServices(docFlavor, printRequestAtrributeSet);
		
		System.out.println(AVAILABLE_PRINTERS);
		
		for(PrintService printService : printServices)
			System.out.println(printService.getName());
		
		System.out.println("\n");
	}
}

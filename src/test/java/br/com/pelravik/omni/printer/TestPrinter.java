/*
 * Each instance wraps a PrintService proxy whose print jobs, also proxies, append every printed
 * Doc's bytes to one buffer; printed() reads that buffer back as UTF-8, clear() empties it, and
 * goOffline() makes later print calls fail.
 */
package br.com.pelravik.omni.printer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;

/**
 * Stands in for a thermal printer: a javax.print PrintService, registered with PrintServiceLookup, that keeps
 * the bytes it is sent.
 */
public class TestPrinter {

	/**
	 * Collects bytes across all jobs until clear() is called.
	 */
	private final ByteArrayOutputStream received = new ByteArrayOutputStream();

	/**
	 * Read when print is called, so it also affects jobs created before goOffline().
	 */
	private boolean offline;

	public TestPrinter(String name) {
		PrintService service = (PrintService) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { PrintService.class }, (proxy, method, args) -> {
					// Printers are found by getName, so the name given here is the name the code
					// under test looks up.
					switch (method.getName()) {
					case "getName":
					case "toString":
						return name;
					case "createPrintJob":
						return job((PrintService) proxy);
					case "getSupportedDocFlavors":
						return new DocFlavor[] { DocFlavor.BYTE_ARRAY.AUTOSENSE };
					case "isDocFlavorSupported":
						return true;
					case "equals":
						return proxy == args[0];
					case "hashCode":
						return name.hashCode();
					default:
						// A boolean return needs a non-null value because the proxy unboxes it;
						// every other method gets null.
						return method.getReturnType() == boolean.class ? false : null;
					}
				});

		// Registration makes the printer show up in PrintServiceLookup queries.
		PrintServiceLookup.registerService(service);
	}

	private DocPrintJob job(PrintService service) {
		return (DocPrintJob) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { DocPrintJob.class },
				(proxy, method, args) -> {
					if (method.getName().equals("print") && offline) {
						throw new PrintException("offline");
					} else if (method.getName().equals("print")) {
						// The Doc's byte stream is copied in full and then closed.
						try (InputStream data = ((Doc) args[0]).getStreamForBytes()) {
							data.transferTo(received);
						}
					}

					// A job reports its owning service; every other call, print included, returns
					// null.
					return method.getName().equals("getPrintService") ? service : null;
				});
	}

	public String printed() {
		return received.toString(StandardCharsets.UTF_8);
	}

	public void goOffline() {
		offline = true;
	}

	public void clear() {
		received.reset();
	}

}

/*
 * Answers GET on the root path with an empty body and prints a readiness line to standard output.
 */
package br.com.pelravik.omni.printer.resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class PrinterResource {

    @GetMapping(value="/")
    public void index() {
        System.out.println("OMNI Printer Service is ready!");
    }

}

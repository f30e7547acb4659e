// Stand-in for the company API (Menu Express), a remote server that can't be had here.
// Answers GET /empresas/{id} with the JSON in stubs/empresas/{id}.json, and 404 for an id it doesn't hold.
// Run from the project root: java stubs/CompanyApiStub.java PORT
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class CompanyApiStub {

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);

		server.createContext("/empresas/", CompanyApiStub::getCompany);
		server.start();

		System.out.println("Company API stand-in on http://localhost:" + args[0]);
	}

	private static void getCompany(HttpExchange exchange) throws IOException {
		String id = exchange.getRequestURI().getPath().substring("/empresas/".length());
		Path company = Path.of("stubs", "empresas", id + ".json");
		boolean found = id.matches("\\d+") && Files.exists(company);
		byte[] body = found ? Files.readAllBytes(company) : new byte[0];

		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);

		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

}

// Stand-in for the related-apps server (apps.example), which cannot be had here. It serves the list
// from related.json beside this file and the icons it names; anything else is 404.
// Runs by itself from the project root: java stubs/related/RelatedServer.java [port]
package related;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class RelatedServer {
	public static final String LIST_PATH = "/app/1related/oldwork/rus/rus";
	private static final Path DIR = Paths.get("stubs", "related");

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", RelatedServer::serve);
		server.start();
		return server;
	}

	private static void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Path file = null;
		String type = "image/png";
		if (path.equals(LIST_PATH)) {
			file = DIR.resolve("related.json");
			type = "application/json; charset=utf-8";
		} else if (path.matches("/icons/[a-z0-9]+\\.png")) {
			file = DIR.resolve(path.substring("/icons/".length()));
		}
		if (file == null || !Files.isRegularFile(file)) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(file);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		start(port);
		System.out.println("Related-apps stand-in on port " + port + ", list at " + LIST_PATH);
	}
}

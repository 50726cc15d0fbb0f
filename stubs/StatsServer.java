/*
 * Stand-in for the stats server (clickdata.example) that the app reports its runtime data to; the
 * real one can't be had here. Run with `java stubs/StatsServer.java PORT`: it listens on 127.0.0.1,
 * and the app's JVM reaches it through http.proxyHost/http.proxyPort. Each POSTed report has its
 * fields printed and is answered {"result":1,"msg":"ok"}; a POST with no fields gets result 0.
 */

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public class StatsServer {

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Map<String, String> fields = new TreeMap<>();
			for (String pair : body.split("&")) {
				if (!pair.isEmpty()) {
					String[] kv = pair.split("=", 2);
					fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
							kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
				}
			}
			System.out.println("stats server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI()
					+ " with " + fields.size() + " fields");
			fields.forEach((key, value) -> System.out.println("  " + key + " = " + value));
			String reply = fields.isEmpty() ? "{\"result\":0,\"msg\":\"no report fields\"}"
					: "{\"result\":1,\"msg\":\"ok\"}";
			byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		System.out.println("stats server: listening on 127.0.0.1:" + port);
	}
}

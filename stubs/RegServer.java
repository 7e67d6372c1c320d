/*
 * Stand-in for the app's two outside servers, which cannot be had here: the licence server
 * (www.regserver.example, GET /devices.php?mc=..&v=..) and the registration status report
 * (www.appserver.example, GET /devices.php?mc=..&status=..). The app reaches it through the JVM's
 * proxy settings (http.proxyHost=127.0.0.1, http.proxyPort=PORT). It logs every request and, as a
 * licence server stand-in, always refuses: it never hands out a registration code.
 *
 * Run: java stubs/RegServer.java [PORT]   (default 8099)
 */
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class RegServer {
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/devices.php", exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			String host = exchange.getRequestHeaders().getFirst("Host");
			System.out.println(host + " " + query);
			String body = query != null && query.contains("status=") ? "ok" : "refused";
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		System.out.println("RegServer on 127.0.0.1:" + port);
	}
}

// Stand-in for the report server at CommonConstants.UPLOAD_URL: keeps each log sent to it.
package reportserver;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public class ReportServer {
    private static final byte[] ERROR = "<h1>Error</h1>\nNo log was sent.".getBytes();

    public static HttpServer start(int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Map<String, byte[]> reports = new HashMap<>();
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = "/report/" + reports.size();
            if (body.length > 0) {
                reports.put(path, body);
                body = ("http://127.0.0.1:" + server.getAddress().getPort() + path).getBytes();
            } else {
                body = reports.getOrDefault(exchange.getRequestURI().getPath(), ERROR);
            }
            exchange.sendResponseHeaders(body == ERROR ? 400 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]));
    }
}

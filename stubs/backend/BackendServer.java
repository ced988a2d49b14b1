// Stand-in for the developer's backend: serves the app catalogue and records install registrations.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

    public final HttpServer server;
    public final List<String> registrations = new ArrayList<>();

    public BackendServer(HttpServer server) {
        this.server = server;
    }

    public static BackendServer start() throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        BackendServer backend = new BackendServer(httpServer);
        httpServer.createContext("/service/", backend::handle);
        httpServer.start();
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/service/";
    }

    public List<String> registrations() {
        synchronized (registrations) {
            return new ArrayList<>(registrations);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/service/".length());
        String method = exchange.getRequestMethod();
        if (path.matches("(splash_28|exit_28)/\\d+")) {
            if (!method.equals("GET")) {
                send(exchange, 405, "{\"success\":0}");
                return;
            }
            send(exchange, 200, new String(Files.readAllBytes(new File("stubs/backend/catalog.json").toPath()), StandardCharsets.UTF_8));
        } else if (path.startsWith("storeGCM/")) {
            if (!method.equals("POST")) {
                send(exchange, 405, "{\"success\":0}");
                return;
            }
            Map<String, String> form = new HashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            if (!form.containsKey("app_name") || !form.containsKey("package_name")) {
                send(exchange, 400, "{\"success\":0}");
                return;
            }
            synchronized (registrations) {
                registrations.add(form.get("app_name") + "|" + form.get("package_name"));
            }
            send(exchange, 200, "{\"success\":1}");
        } else {
            send(exchange, 404, "{\"success\":0}");
        }
    }

    public static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in servers for the app's three outside services, written for tests and local runs (not the
 * real services): the backend at BASE_URL, the sign-in server at USHER_SERVER_URL and the
 * messaging server at CONDUCTOR_SERVER_URL, each an HttpServer on 127.0.0.1 at the port the config
 * assets name. They share one UsherServer account store, so the backend knows the user behind an
 * access token.
 */
public final class StandInServers {
    public static final String HOST = "127.0.0.1";
    public static final int BACKEND_PORT = 18080;
    public static final int USHER_PORT = 18081;
    public static final int CONDUCTOR_PORT = 18082;
    /** APP_CODE in the config assets; service/checkVersion's payload is encrypted with it. */
    public static final String APP_CODE = "SDMSTANDINAPPCODE";
    public static final String SEED_EMAIL = "driver@example.com";
    public static final String SEED_PASSWORD = "Passw0rd!";

    private static StandInServers running;

    public final UsherServer usher = new UsherServer();
    public final BackendServer backend = new BackendServer(usher);
    public final ConductorServer conductor = new ConductorServer();
    private final HttpServer[] servers = new HttpServer[3];

    /**
     * Starts the three servers; their state lives as long as the JVM, like the app's own signed-in
     * session, so a start after a stop answers with the same accounts, tokens and vehicles.
     */
    public static synchronized StandInServers start() throws IOException {
        if (running == null) {
            running = new StandInServers();
        }
        StandInServers s = running;
        if (s.servers[0] == null) {
            s.servers[0] = listen(BACKEND_PORT, s.backend);
            s.servers[1] = listen(USHER_PORT, s.usher);
            s.servers[2] = listen(CONDUCTOR_PORT, s.conductor);
        }
        return s;
    }

    /** The servers started in this JVM, or null before any start. */
    public static synchronized StandInServers running() {
        return running;
    }

    /** Stops listening; the state stays for the next start. */
    public synchronized void stop() {
        for (int i = 0; i < servers.length; i++) {
            if (servers[i] != null) servers[i].stop(0);
            servers[i] = null;
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in servers on " + HOST + ": backend " + BACKEND_PORT + ", sign-in " + USHER_PORT + ", messaging " + CONDUCTOR_PORT);
        Thread.currentThread().join();
    }

    private static HttpServer listen(int port, HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(HOST, port), 0);
        server.createContext("/", exchange -> {
            try {
                handler.handle(exchange);
            } catch (Throwable t) {
                t.printStackTrace();
                send(exchange, 500, "{\"status\":\"500\",\"reason\":\"" + t + "\"}");
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Query string as a map, each value URL-decoded. */
    static Map<String, String> query(HttpExchange exchange) {
        return pairs(exchange.getRequestURI().getRawQuery(), true);
    }

    /** "k=v&k=v" text as a map, decoded or as is. */
    static Map<String, String> pairs(String text, boolean decode) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(key, decode ? URLDecoder.decode(value, StandardCharsets.UTF_8) : value);
        }
        return map;
    }

    static JsonObject json(String text) {
        JsonElement element = text == null || text.isEmpty() ? null : JsonParser.parseString(text);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    static void send(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}

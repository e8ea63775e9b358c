// Stand-in for the app's backend at www.app-backend.example, served on loopback and reached through the JVM's HTTP proxy settings.
package com.ixtavia.kuzhaambucurriestamil.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Backend {

    private static final List<String> REGISTRATIONS = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    private Backend() {
    }

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", Backend::handle);
        server.start();
        System.setProperty("http.proxyHost", server.getAddress().getAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** Bodies posted to /veg_nonveg/fcm/insert_token.php, oldest first. */
    public static List<String> registrations() {
        return new ArrayList<>(REGISTRATIONS);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (path.equals("/veg_nonveg/add_banner/get_banner.php")) {
            send(exchange, 200, "application/json", Files.readAllBytes(Paths.get("stubs/backend/banners.json")));
        } else if (path.equals("/veg_nonveg/fcm/insert_token.php")) {
            REGISTRATIONS.add(body);
            send(exchange, 200, "application/json", "{\"status\":\"success\"}".getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/images/")) {
            send(exchange, 200, "image/png", Files.readAllBytes(Paths.get("stubs/backend/placeholder.png")));
        } else {
            send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

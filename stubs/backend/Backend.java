// Stands in for the app's servers: the app API (com.core.network.ApiHost), the core SDK's and the report hosts
// (app.sdk.basis.impl.network.ApiHosts) and the account-key server (com.ny.key.KeyInfro). One HTTP server on
// loopback, JDK only, run as a single-file program:  java stubs/backend/Backend.java [port] [dataDir]
// (port 0 = any free port; the first line printed names the address). Every answer comes from a data file that
// dataDir/routes.txt names for the request's path; every request is stored in dataDir/posts.jsonl and
// GET /posts[?path=end-of-path] lists the stored ones.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dir = Path.of(args.length > 1 ? args[1] : "stubs/backend/data");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> handle(exchange, dir));
        server.start();
        System.out.println("backend on http://127.0.0.1:" + server.getAddress().getPort() + "/ data " + dir.toAbsolutePath());
    }

    static void handle(HttpExchange exchange, Path dir) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            byte[] answer;
            int status = 200;
            try {
                if (path.equals("/posts")) {
                    answer = list(dir, fields(query, null).getOrDefault("path", "")).getBytes(UTF_8);
                } else {
                    String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
                    String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
                    Map<String, String> headers = new LinkedHashMap<>();
                    exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), String.join(",", v)));
                    store(dir, exchange.getRequestMethod(), path, fields(query, type.contains("form") ? body : null), headers,
                            type.contains("json") && !body.isBlank() ? body.trim() : quote(body));
                    answer = answer(dir, path).getBytes(UTF_8);
                }
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                answer = quote(String.valueOf(e)).getBytes(UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, answer.length);
            exchange.getResponseBody().write(answer);
        } finally {
            exchange.close();
        }
    }

    // routes.txt, read on every request: "<end of path> <data file> [b64]"; "*" answers any other path
    static String answer(Path dir, String path) throws IOException {
        for (String line : Files.readAllLines(dir.resolve("routes.txt"))) {
            String[] route = line.trim().split("\\s+");
            if (route.length < 2 || route[0].startsWith("#")) continue;
            if (!route[0].equals("*") && !path.endsWith("/" + route[0])) continue;
            String text = Files.readString(dir.resolve(route[1])).trim();
            if (route.length < 3) return text;
            // b64: the file's last key, "data", goes out as the base64 of its JSON text (the way the app decodes it)
            int from = text.indexOf(':', text.indexOf("\"data\"")) + 1;
            String data = text.substring(from, text.lastIndexOf('}')).trim();
            return text.substring(0, from) + quote(Base64.getEncoder().encodeToString(data.getBytes(UTF_8))) + "}";
        }
        throw new IOException("no route for " + path);
    }

    static void store(Path dir, String method, String path, Map<String, String> fields, Map<String, String> headers,
                      String body) throws IOException {
        String record = "{\"path\":" + quote(path) + ",\"method\":" + quote(method) + ",\"fields\":" + object(fields)
                + ",\"headers\":" + object(headers) + ",\"body\":" + body + "}\n";
        Files.writeString(dir.resolve("posts.jsonl"), record, UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    static String object(Map<String, String> map) {
        StringBuilder out = new StringBuilder("{");
        map.forEach((k, v) -> out.append(out.length() > 1 ? "," : "").append(quote(k)).append(':').append(quote(v)));
        return out.append('}').toString();
    }

    static String list(Path dir, String pathEnd) throws IOException {
        Path posts = dir.resolve("posts.jsonl");
        List<String> found = new ArrayList<>();
        for (String line : Files.exists(posts) ? Files.readAllLines(posts) : List.<String>of()) {
            String path = line.substring(9, line.indexOf('"', 9));
            if (path.endsWith(pathEnd)) found.add(line);
        }
        return "[" + String.join(",\n", found) + "]";
    }

    // query string and url-encoded form fields, the later of two equal names kept
    static Map<String, String> fields(String query, String form) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String part : ((query == null ? "" : query) + "&" + (form == null ? "" : form)).split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            fields.put(URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), UTF_8));
        }
        return fields;
    }

    static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < ' ') out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        return out.append('"').toString();
    }
}

package promo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the maker's promo server that AppListJSONParser and CategoryJSONParser ask. Serves
 * the lists of a JSON data file (default stubs/promo-server/data.json):
 * GET .../{apps|category}/NAME[/APP_ID] answers the list under key NAME;
 * POST with form field category_type answers the list under that key of "category_apps".
 * Answer: {"status":true,"data":[...],"privacy_link":...,"ac_link":...}, or {"status":false}
 * when there is no such list. A GET whose path names a file in the data file's folder
 * (/icon/NAME.png, /banner/NAME.png: plain one-colour placeholder images) answers that file as image/png.
 * Run from the project root: java stubs/promo-server/promo/PromoServer.java [port] [data file]
 */
public class PromoServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/promo-server/data.json");
        start(port, data);
        System.out.println("Promo server on http://localhost:" + port + "/ serving " + data);
    }

    /** Starts the server on localhost; port 0 takes a free port (see getAddress()). */
    public static HttpServer start(int port, final Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Path folder = data.toAbsolutePath().getParent();
                Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
                if ("GET".equals(exchange.getRequestMethod()) && file.startsWith(folder) && Files.isRegularFile(file)) {
                    send(exchange, "image/png", Files.readAllBytes(file));
                    return;
                }
                String json = new String(Files.readAllBytes(data), StandardCharsets.UTF_8);
                String[] path = exchange.getRequestURI().getPath().split("/");
                String list;
                if ("POST".equals(exchange.getRequestMethod())) {
                    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    String type = "";
                    for (String field : body.split("&")) {
                        if (field.startsWith("category_type=")) {
                            type = URLDecoder.decode(field.substring(14), StandardCharsets.UTF_8);
                        }
                    }
                    String categories = member(json, "category_apps");
                    list = categories == null ? null : member(categories, type);
                } else {
                    list = path.length > 2 ? member(json, path[2]) : null;
                }
                String answer = list != null && list.startsWith("[")
                        ? "{\"status\":true,\"data\":" + list + ",\"privacy_link\":" + member(json, "privacy_link")
                        + ",\"ac_link\":" + member(json, "ac_link") + "}"
                        : "{\"status\":false}";
                send(exchange, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The raw JSON text of the value under key in the JSON object text, or null. */
    static String member(String object, String key) {
        int i = object.indexOf('{') + 1;
        while (true) {
            i = space(object, i);
            if (object.charAt(i) == '}') {
                return null;
            }
            int end = skip(object, i);
            String name = object.substring(i + 1, end - 1);
            i = space(object, space(object, end) + 1);
            end = skip(object, i);
            if (name.equals(key)) {
                return object.substring(i, end);
            }
            i = space(object, end);
            if (object.charAt(i) == ',') {
                i++;
            }
        }
    }

    /** The index just past the JSON value that starts at i. */
    private static int skip(String s, int i) {
        char c = s.charAt(i);
        if (c == '"') {
            for (i++; s.charAt(i) != '"'; i++) {
                if (s.charAt(i) == '\\') {
                    i++;
                }
            }
            return i + 1;
        }
        if (c == '{' || c == '[') {
            int depth = 0;
            do {
                c = s.charAt(i);
                if (c == '"') {
                    i = skip(s, i);
                    continue;
                }
                if (c == '{' || c == '[') {
                    depth++;
                } else if (c == '}' || c == ']') {
                    depth--;
                }
                i++;
            } while (depth > 0);
            return i;
        }
        while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
            i++;
        }
        return i;
    }

    private static int space(String s, int i) {
        while (Character.isWhitespace(s.charAt(i))) {
            i++;
        }
        return i;
    }
}

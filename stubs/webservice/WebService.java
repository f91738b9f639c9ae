// Stand-in for the app's web service, which can't be had here. It answers the sthothira list and
// detail paths from sthothirams.tsv beside it and serves images/ under the path that the app's
// img_base_url names, on 127.0.0.1:8765, where wservice_base_url points.
// Run it from the project's root: java stubs/webservice/WebService.java
// Tests start it in-process with WebService.start.
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebService {
    public static final int PORT = 8765;
    public static final Path FOLDER = Paths.get("stubs", "webservice");

    // columns of sthothirams.tsv
    private static final int TYPE = 0, ID = 1, TITLE = 2, EXPERT = 3, IMG_URL = 4, CONTENT = 5;

    public static void main(String[] args) throws IOException {
        start(PORT);
        System.out.println("Web service on http://127.0.0.1:" + PORT + "/");
    }

    public static HttpServer start(int port) throws IOException {
        final List<String[]> sthothirams = new ArrayList<>();
        for (String line : Files.readAllLines(FOLDER.resolve("sthothirams.tsv"), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                sthothirams.add(line.split("\t"));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/sthothiram/list", exchange -> answer(exchange, sthothirams, false));
        server.createContext("/sthothiram/detail", exchange -> answer(exchange, sthothirams, true));
        server.createContext("/images/", WebService::image);
        server.start();
        return server;
    }

    /**
     * The sthothirams of the strType asked, or with detail the one of that strType and id, with
     * its content: {"success":"1","songs":[...]}, or "success":"0" with a message when none match.
     */
    private static void answer(HttpExchange exchange, List<String[]> sthothirams, boolean detail) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        StringBuilder songs = new StringBuilder();
        for (String[] row : sthothirams) {
            if (!row[TYPE].equals(query.get("strType")) || (detail && !row[ID].equals(query.get("id")))) {
                continue;
            }
            songs.append(songs.length() == 0 ? "{" : ",{")
                    .append("\"ID\":").append(quote(row[ID]))
                    .append(",\"title\":").append(quote(row[TITLE]))
                    .append(",\"expert\":").append(quote(row[EXPERT]))
                    .append(",\"imgURL\":").append(quote(row[IMG_URL]));
            if (detail) {
                songs.append(",\"content\":").append(quote(row[CONTENT]));
            }
            songs.append("}");
        }
        String json = songs.length() > 0
                ? "{\"success\":\"1\",\"songs\":[" + songs + "]}"
                : "{\"success\":\"0\",\"message\":" + quote(detail ? "No such sthothiram." : "No sthothirams of this type.") + "}";
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/images/".length());
        Path file = FOLDER.resolve("images").resolve(name);
        if (Files.isRegularFile(file)) {
            send(exchange, 200, "image/png", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                            URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                quoted.append('\\').append(c);
            } else if (c < 0x20) {
                quoted.append(String.format("\\u%04x", (int) c));
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').toString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

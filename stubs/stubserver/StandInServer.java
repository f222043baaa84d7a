// Stand-in for the server-list host and the batch geo-lookup service: a small JDK HTTP server on 127.0.0.1.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {
    /** Data files, relative to the working directory (the project root). */
    static final Path LIST = Paths.get("stubs", "stubserver", "vpnlist.txt");
    static final Path GEO = Paths.get("stubs", "stubserver", "geo.csv");
    private static final Pattern QUERY = Pattern.compile("\"query\"\\s*:\\s*\"([^\"]*)\"");

    private StandInServer() {
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port); read the port from getAddress(). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/vpnlistpaid.txt", StandInServer::serveList);
        server.createContext("/batch", StandInServer::serveBatch);
        server.start();
        return server;
    }

    /** Runs the server until the process ends: {@code java stubserver.StandInServer [port]} (default 8080). */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static void serveList(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/api/vpnlistpaid.txt")) {
            send(exchange, 404, "text/plain", "not found\n");
        } else if (!exchange.getRequestMethod().equals("GET")) {
            send(exchange, 405, "text/plain", "GET only\n");
        } else {
            send(exchange, 200, "text/plain; charset=utf-8", Files.readString(LIST));
        }
    }

    /** Answers a JSON array of {"query": ip} with one object per ip, from geo.csv. */
    private static void serveBatch(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/batch")) {
            send(exchange, 404, "text/plain", "not found\n");
            return;
        }
        if (!exchange.getRequestMethod().equals("POST")) {
            send(exchange, 405, "text/plain", "POST only\n");
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (!body.startsWith("[")) {
            send(exchange, 400, "application/json", "{\"message\":\"expected a JSON array\"}");
            return;
        }
        Map<String, String[]> table = readGeo();
        StringBuilder out = new StringBuilder("[");
        Matcher matcher = QUERY.matcher(body);
        while (matcher.find()) {
            String ip = matcher.group(1);
            String[] row = table.get(ip);
            if (out.length() > 1) {
                out.append(',');
            }
            if (row == null) {
                out.append("{\"query\":").append(quote(ip)).append(",\"status\":\"fail\"}");
            } else {
                out.append("{\"status\":\"success\",\"query\":").append(quote(ip))
                        .append(",\"city\":").append(quote(row[1]))
                        .append(",\"regionName\":").append(quote(row[2]))
                        .append(",\"lat\":").append(Double.parseDouble(row[3]))
                        .append(",\"lon\":").append(Double.parseDouble(row[4])).append('}');
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", out.append(']').toString());
    }

    /** geo.csv rows (ip,city,regionName,lat,lon) by ip; the header line is skipped. */
    private static Map<String, String[]> readGeo() throws IOException {
        Map<String, String[]> table = new HashMap<>();
        List<String> lines = Files.readAllLines(GEO, StandardCharsets.UTF_8);
        for (String line : lines) {
            String[] row = line.trim().split(",");
            if (row.length == 5 && !row[0].equals("ip")) {
                table.put(row[0], row);
            }
        }
        return table;
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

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
    private static final Path LIST = Paths.get("stubs", "stubserver", "vpnlist.txt");
    private static final Path GEO = Paths.get("stubs", "stubserver", "geo.csv");
    private static final Pattern QUERY = Pattern.compile("\"query\"\\s*:\\s*\"([^\"]*)\"");

    /** Starts the server on 127.0.0.1:port (0 = any free port); read the port from getAddress(). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/vpnlistpaid.txt", exchange -> send(exchange, Files.readString(LIST)));
        server.createContext("/batch", StandInServer::serveBatch);
        server.start();
        return server;
    }

    /** Runs the server until the process ends: {@code java stubserver.StandInServer [port]} (default 8080). */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Answers a JSON array of {"query": ip} with one object per ip, from geo.csv (ip,city,regionName,lat,lon). */
    private static void serveBatch(HttpExchange exchange) throws IOException {
        Map<String, String[]> table = new HashMap<>();
        List<String> lines = Files.readAllLines(GEO);
        for (String line : lines.subList(1, lines.size())) {
            String[] row = line.split(",");
            table.put(row[0], row);
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder("[");
        Matcher matcher = QUERY.matcher(body);
        while (matcher.find()) {
            String ip = matcher.group(1);
            String[] row = table.get(ip);
            if (out.length() > 1) {
                out.append(',');
            }
            if (row == null) {
                out.append("{\"query\":\"").append(ip).append("\",\"status\":\"fail\"}");
            } else {
                out.append("{\"status\":\"success\",\"query\":\"").append(ip)
                        .append("\",\"city\":\"").append(row[1])
                        .append("\",\"regionName\":\"").append(row[2])
                        .append("\",\"lat\":").append(row[3])
                        .append(",\"lon\":").append(row[4]).append('}');
            }
        }
        send(exchange, out.append(']').toString());
    }

    private static void send(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

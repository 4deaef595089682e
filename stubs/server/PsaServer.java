/*
 * Stand-in for the company's project-services server, for running the app on this machine.
 * One JDK-only file:
 *
 *   java stubs/server/PsaServer.java PORT DATA_DIR
 *
 * Every request is answered with the file of its path under DATA_DIR: a path without an
 * extension gets ".json" (/app/sys/login -> DATA_DIR/app/sys/login.json), any other file is sent
 * as it is (/core/images/logo/logo_en.png). Where there is no such file the answer is 404. Each
 * request (method, path, query, form fields) is written to standard output and appended to
 * DATA_DIR/requests.log.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.util.concurrent.Executors;

public class PsaServer {

    private static Path dataDir;
    private static Path logFile;

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java stubs/server/PsaServer.java PORT DATA_DIR");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        dataDir = Paths.get(args[1]).toAbsolutePath().normalize();
        if (!Files.isDirectory(dataDir)) {
            System.err.println("no such folder: " + dataDir);
            System.exit(2);
        }
        logFile = dataDir.resolve("requests.log");
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", PsaServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("PsaServer on port " + port + ", data " + dataDir);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            StringBuilder line = new StringBuilder();
            line.append(LocalDateTime.now()).append(' ').append(method).append(' ').append(path);
            if (query != null) {
                line.append(" query: ").append(decodePairs(query));
            }
            if (body.length > 0) {
                if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                    line.append(" form: ").append(decodePairs(new String(body, StandardCharsets.UTF_8)));
                } else {
                    line.append(" body: ").append(body.length).append(" bytes")
                            .append(contentType == null ? "" : " (" + contentType + ")");
                }
            }
            log(line.toString());

            Path file = resolve(path);
            if (file == null || !Files.isRegularFile(file)) {
                send(exchange, 404, "text/plain; charset=utf-8", ("no reply for " + path + "\n").getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, typeOf(file), Files.readAllBytes(file));
        } catch (RuntimeException e) {
            log("error: " + e);
            send(exchange, 500, "text/plain; charset=utf-8", (e + "\n").getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The reply file of a path, or null when the path leaves DATA_DIR. */
    private static Path resolve(String rawPath) {
        String path = URLDecoder.decode(rawPath, StandardCharsets.UTF_8);
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        if (path.isEmpty()) {
            path = "index.html";
        }
        String last = path.substring(path.lastIndexOf('/') + 1);
        if (!last.contains(".")) {
            path = path + ".json";
        }
        Path file = dataDir.resolve(path).normalize();
        return file.startsWith(dataDir) ? file : null;
    }

    private static String typeOf(Path file) {
        String name = file.getFileName().toString().toLowerCase();
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".js")) return "application/javascript; charset=utf-8";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".txt")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }

    private static String decodePairs(String text) {
        StringBuilder sb = new StringBuilder();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(URLDecoder.decode(key, StandardCharsets.UTF_8)).append('=')
                    .append(URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return sb.toString();
    }

    private static synchronized void log(String line) {
        System.out.println(line);
        try {
            Files.write(logFile, (line + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            System.err.println("cannot write " + logFile + ": " + e);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }
}

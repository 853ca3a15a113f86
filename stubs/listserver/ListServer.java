/*
 * Stand-in for the blocklist servers that SoltaZa reads (Emerging Threats, DShield,
 * the Sigma project list and iBlocklist), which can't be reached from here.
 * It serves the files of one folder over HTTP on this machine:
 *   java stubs/listserver/ListServer.java <folder> <port>
 * The "list" query parameter names the file where there is one, otherwise the last
 * segment of the path does. A request with a query gets the file gzip-compressed, with
 * a Content-Disposition filename; one without gets it as it is; a missing file gets 404.
 */
package listserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

public class ListServer {

    public static HttpServer start(final File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> serve(folder, exchange));
        server.start();
        return server;
    }

    private static void serve(File folder, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("list=")) {
                    name = pair.substring(5);
                }
            }
        }
        File file = new File(folder, name);
        if (name.isEmpty() || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        if (query != null) {
            exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=" + name + ".gz");
        }
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = query != null ? new GZIPOutputStream(exchange.getResponseBody()) : exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " on http://localhost:" + args[1]);
    }
}

/*
 * Stand-in for the web pages the app's web views show (a component's web_link and the like),
 * served under /web/ by StandInServer. Not app code. It answers a GET for a page with the file of
 * that name under data/web/ (as HTML), and 404 for a page it doesn't have.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public final class WebHandler implements HttpHandler {
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/web/".length());
        File file = new File(new File(StandInServer.dataDir(), "web"), name);
        if (!"GET".equals(exchange.getRequestMethod()) || name.contains("..") || !file.isFile()) {
            StandInServer.send(exchange, 404, "{\"message\":\"No page: " + name + "\"}");
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

/*
 * Stand-in for the universal-URL metadata API (GET {universalUrlHost}/api/universal_urls/{key}),
 * served under /uurl/ by StandInServer. Not app code. It answers a short link's key with its
 * metadata (the app link to open and the web fallback) from data/uurl/<key>.json, and 404 for
 * a key it doesn't know.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class UniversalUrlHandler implements HttpHandler {
    private static final String PATH = "/uurl/api/universal_urls/";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String key = path.startsWith(PATH) ? path.substring(PATH.length()) : "";
        File file = new File(new File(StandInServer.dataDir(), "uurl"), key + ".json");
        if (!"GET".equals(exchange.getRequestMethod()) || key.isEmpty() || key.contains("/")
                || key.contains("..") || !file.isFile()) {
            StandInServer.send(exchange, 404, "{\"message\":\"No universal URL: " + key + "\"}");
            return;
        }
        StandInServer.send(exchange, 200, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}

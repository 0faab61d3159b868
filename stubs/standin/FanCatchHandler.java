/*
 * Stand-in for the FanCatch link service, served under /fancatch/ by StandInServer. Not app code.
 * A link's JSON form (GET /fancatch/<token>.json?os=android&…) answers with the app deep link and
 * the tracking for that token, from data/fancatch/<token>.json; the link's own query parameters
 * are handed on to the app deep link, as the service does. Unknown tokens, and requests not
 * asking for JSON or not naming the OS, get the service's error body.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FanCatchHandler implements HttpHandler {
    private static final String PATH = "/fancatch/";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String token = path.substring(PATH.length());
        if (!token.endsWith(".json") || query == null || !("&" + query).contains("&os=")) {
            StandInServer.send(exchange, 400, "{\"message\":\"Ask for <link>.json?os=<os>\"}");
            return;
        }
        token = token.substring(0, token.length() - ".json".length());
        File file = new File(new File(StandInServer.dataDir(), "fancatch"), token + ".json");
        if (token.isEmpty() || token.contains("/") || token.contains("..") || !file.isFile()) {
            StandInServer.send(exchange, 404, "{\"message\":\"No link for " + token + "\"}");
            return;
        }
        JsonObject link = JsonParser.parseString(
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        StringBuilder params = new StringBuilder();
        for (String pair : query.split("&")) {
            if (!pair.startsWith("os=")) params.append(params.length() == 0 ? "" : "&").append(pair);
        }
        if (params.length() > 0 && link.has("appDeeplinkUrl")) {
            String deepLink = link.get("appDeeplinkUrl").getAsString();
            link.addProperty("appDeeplinkUrl", deepLink + (deepLink.contains("?") ? "&" : "?") + params);
        }
        StandInServer.send(exchange, 200, link.toString());
    }
}

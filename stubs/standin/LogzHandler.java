/*
 * Stand-in for the Logz.io log listener, under /logz/ on the local stand-in server. Not app code.
 *   POST /logz/?token=<token>&type=<type>  body: one JSON log entry a line (gzip when the request
 *                                          says so); answers how many entries it took. No token:
 *                                          401, as the listener; a line that is not JSON: 400.
 */
package standin;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class LogzHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String token = query.get("token");
        if (token == null || token.isEmpty()) {
            StandInServer.send(exchange, 401, "{\"message\":\"Missing token\"}");
            return;
        }
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        String body;
        try (InputStream stream = in) {
            body = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
        int entries = 0;
        for (String line : body.split("\n")) {
            if (line.isBlank()) continue;
            try {
                JsonParser.parseString(line).getAsJsonObject();
                entries++;
            } catch (RuntimeException e) {
                StandInServer.send(exchange, 400, "{\"message\":\"Not a JSON line\"}");
                return;
            }
        }
        StandInServer.send(exchange, 200, "{\"received\":" + entries + "}");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}

/*
 * Stand-in for the Logz.io log listener, under /logz/ on the local stand-in server. Not app code.
 *   POST /logz/?token=<token>&type=<type>  body: one JSON log entry a line (gzip when the request
 *                                          says so); each entry is recorded with the token and
 *                                          type it came with. No token: 401, as the listener.
 *   GET  /logz/?<field>=<value>...         the recorded entries whose fields match all the given
 *                                          values, as a JSON array (how a test reads what was sent).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class LogzHandler implements HttpHandler {

    private static final List<JsonObject> RECEIVED = new ArrayList<>();

    /** The entries received so far, in order of arrival. */
    private static synchronized List<JsonObject> received() {
        return new ArrayList<>(RECEIVED);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if ("GET".equals(exchange.getRequestMethod())) {
            JsonArray matching = new JsonArray();
            for (JsonObject entry : received()) {
                boolean matches = true;
                for (Map.Entry<String, String> q : query.entrySet()) {
                    JsonElement value = entry.get(q.getKey());
                    matches &= value != null && value.isJsonPrimitive() && value.getAsString().equals(q.getValue());
                }
                if (matches) matching.add(entry);
            }
            StandInServer.send(exchange, 200, matching.toString());
            return;
        }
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
        List<JsonObject> entries = new ArrayList<>();
        for (String line : body.split("\n")) {
            if (line.isBlank()) continue;
            try {
                JsonObject entry = JsonParser.parseString(line).getAsJsonObject();
                entry.addProperty("token", token);
                entry.addProperty("type", query.get("type"));
                entries.add(entry);
            } catch (RuntimeException e) {
                StandInServer.send(exchange, 400, "{\"message\":\"Not a JSON line\"}");
                return;
            }
        }
        synchronized (LogzHandler.class) {
            RECEIVED.addAll(entries);
        }
        StandInServer.send(exchange, 200, "{\"received\":" + entries.size() + "}");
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

/*
 * Stand-in for the JS back end's marketing endpoint (the venue pages JSBackDataLoader reads, e.g.
 * the ticketing "My Tickets" tiles). Not app code. GET /jsback/venue/<persona>/<page>?event_id=..
 * answers data/jsback/venue/<persona>/<page>.json; page children that name "event_ids" are kept
 * only for the event asked for. No such page gives a 404.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class JSBackHandler implements HttpHandler {
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/jsback/".length());
        File file = new File(new File(StandInServer.dataDir(), "jsback"), path + ".json");
        if (path.contains("..") || !file.isFile()) {
            StandInServer.send(exchange, 404, "{\"message\":\"Not Found\"}");
            return;
        }
        String eventId = null;
        String query = exchange.getRequestURI().getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("event_id=")) eventId = pair.substring("event_id=".length());
            }
        }
        JsonObject page = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject props = page.getAsJsonObject("element").getAsJsonObject("props");
        JsonArray kept = new JsonArray();
        for (JsonElement child : props.getAsJsonArray("children")) {
            JsonElement events = child.getAsJsonObject().remove("event_ids");
            if (events == null || (eventId != null && events.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(eventId)))) {
                kept.add(child);
            }
        }
        props.add("children", kept);
        StandInServer.send(exchange, 200, new Gson().toJson(page));
    }
}

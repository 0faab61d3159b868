/*
 * Stand-in for the HiveMind API (audience tags and in-venue checks), at the root of the local
 * stand-in server, where the app's paths land. Not app code. It answers from what each request
 * sends and from its data in data/hivemind:
 *   POST /getTags              body: the app user; answers {"success":true,"tags":[...]}
 *                              with every tag of tag_rules.json whose conditions hold.
 *   POST /isInVenue/<persona>  body: {"latitude","longitude"}; answers {"userProperties":
 *                              {in_venue, city, state, country}} from venues.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

public final class HiveMindHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (!"POST".equals(exchange.getRequestMethod())) {
            StandInServer.send(exchange, 405, "{\"message\":\"POST only\"}");
            return;
        }
        JsonElement body;
        try (InputStream in = exchange.getRequestBody()) {
            body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            StandInServer.send(exchange, 400, "{\"message\":\"Body is not JSON\"}");
            return;
        }
        if (!body.isJsonObject()) {
            StandInServer.send(exchange, 400, "{\"message\":\"Body is not a JSON object\"}");
        } else if (path.equals("getTags")) {
            StandInServer.send(exchange, 200, tags(body.getAsJsonObject()).toString());
        } else if (path.startsWith("isInVenue/")) {
            JsonObject venue = data("venues.json").getAsJsonObject().getAsJsonObject(path.substring("isInVenue/".length()));
            if (venue == null) {
                StandInServer.send(exchange, 404, "{\"message\":\"No venue for persona " + path.substring(10) + "\"}");
            } else {
                StandInServer.send(exchange, 200, inVenue(venue, body.getAsJsonObject()).toString());
            }
        } else {
            StandInServer.send(exchange, 404, "{\"message\":\"No such method: " + path + "\"}");
        }
    }

    /** Each rule: {"tag": name, "when": {path: expected}}; expected "*" means any non-null value. */
    private static JsonObject tags(JsonObject user) throws IOException {
        JsonArray tags = new JsonArray();
        for (JsonElement rule : data("tag_rules.json").getAsJsonArray()) {
            boolean holds = true;
            for (Map.Entry<String, JsonElement> cond : rule.getAsJsonObject().getAsJsonObject("when").entrySet()) {
                JsonElement value = lookup(user, cond.getKey());
                JsonElement expected = cond.getValue();
                boolean any = expected.isJsonPrimitive() && "*".equals(expected.getAsString());
                holds &= any ? !value.isJsonNull() && !value.getAsString().isEmpty() : expected.equals(value);
            }
            if (holds) tags.add(rule.getAsJsonObject().get("tag"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("tags", tags);
        return answer;
    }

    private static JsonElement lookup(JsonObject object, String path) {
        JsonElement current = object;
        for (String key : path.split("\\.")) {
            if (!current.isJsonObject() || !current.getAsJsonObject().has(key)) return JsonNull.INSTANCE;
            current = current.getAsJsonObject().get(key);
        }
        return current;
    }

    /** In venue when the location lies within the venue's radius (metres) of its centre. */
    private static JsonObject inVenue(JsonObject venue, JsonObject request) {
        JsonElement lat = request.get("latitude"), lng = request.get("longitude");
        boolean in = false;
        if (lat != null && !lat.isJsonNull() && lng != null && !lng.isJsonNull()) {
            double dLat = Math.toRadians(lat.getAsDouble() - venue.get("latitude").getAsDouble());
            double dLng = Math.toRadians(lng.getAsDouble() - venue.get("longitude").getAsDouble());
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat.getAsDouble()))
                    * Math.cos(Math.toRadians(venue.get("latitude").getAsDouble())) * Math.pow(Math.sin(dLng / 2), 2);
            in = 2 * 6371000 * Math.asin(Math.sqrt(a)) <= venue.get("radius_m").getAsDouble();
        }
        JsonObject props = new JsonObject();
        props.addProperty("in_venue", in);
        for (String key : new String[] {"city", "state", "country"}) {
            props.add(key, in ? venue.get(key) : JsonNull.INSTANCE);
        }
        JsonObject answer = new JsonObject();
        answer.add("userProperties", props);
        return answer;
    }

    private static JsonElement data(String name) throws IOException {
        File file = new File(new File(StandInServer.dataDir(), "hivemind"), name);
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}

/*
 * Stand-in for the content GraphQL server (the AppSync-style API the app reaches through
 * NetworkClientFactory.getContentApolloClient()). Not app code. It takes the Apollo POST
 * {operationName, variables, query}, finds the root field the query asks for and answers
 * {"data":{root: ...}} from the JSON lists under data/content, keeping the items that match the
 * variables given (codes, types, lookup keys, the searchable filter tree, limits). Every object in
 * the data carries its __typename. An unknown root field gives a GraphQL error. GET
 * /content/files/<name> serves the media files the items point at (data/content/files).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ContentHandler implements HttpHandler {
    private static final Pattern ROOT = Pattern.compile("\\{\\s*(?:(\\w+)\\s*:\\s*)?(\\w+)\\s*\\(");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestMethod().equals("GET")) {
            files(exchange);
            return;
        }
        JsonObject request = JsonParser.parseReader(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        String query = request.has("query") ? request.get("query").getAsString() : "";
        JsonObject vars = request.has("variables") && request.get("variables").isJsonObject()
                ? request.getAsJsonObject("variables") : new JsonObject();
        Matcher m = ROOT.matcher(query.substring(Math.max(0, query.indexOf(')'))));
        if (!m.find()) {
            error(exchange, "No root field in the query");
            return;
        }
        String alias = m.group(1) != null ? m.group(1) : m.group(2);
        JsonElement result;
        switch (m.group(2)) {
            case "searchMedia":
            case "listAllMedia":
                result = list(take(filter(load("media"), vars, "leagueCode", "teamCode", "language:languageCode", "languageCode", "type:mediaType", "filterByTag:tags"),
                        vars.has("filter") ? vars.get("filter") : null, vars.has("rows") ? vars.get("rows") : vars.get("limit")));
                break;
            case "getMedia":
                result = first(filter(load("media"), vars, "mediaType", "leagueCode", "teamCode", "lookupKey:id"));
                break;
            case "listMarketingCardGroups":
                result = list(filter(load("marketing_card_groups"), vars, "personaLookupKey", "componentLookupKey", "language", "tags:?tags"));
                break;
            case "getGame":
                result = first(filter(load("games"), vars, "leagueCode", "id"));
                break;
            case "listGames":
                result = list(filter(load("games"), vars, "leagueCode", "teamCode:teamOneCode|teamTwoCode"));
                break;
            case "getEvent":
                result = first(filter(load("events"), vars, "entityId", "id"));
                break;
            case "getPerson":
                result = first(filter(load("persons"), vars, "leagueCode", "teamCode", "lookupKey:id", "personType"));
                break;
            case "listPersons":
                result = list(filter(load("persons"), vars, "leagueCode", "teamCode", "personType"));
                break;
            case "getPlayer":
                result = first(filter(load("players"), vars, "leagueCode", "teamCode", "lookupKey:id"));
                break;
            default:
                error(exchange, "Unknown field " + m.group(2) + " on type Query");
                return;
        }
        decorate(result, vars.has("withDecorations") && vars.get("withDecorations").getAsBoolean()
                ? vars.get("decorationsForPersonaLookupKey") : null);
        JsonObject data = new JsonObject();
        data.add(alias, result);
        JsonObject body = new JsonObject();
        body.add("data", data);
        StandInServer.send(exchange, 200, new Gson().toJson(body));
    }

    /**
     * Games carry decorations(personaLookupKey: {eq: $decorationsForPersonaLookupKey}) only when
     * the query includes them: kept for that persona, dropped otherwise.
     */
    private static void decorate(JsonElement result, JsonElement persona) {
        if (!(result instanceof JsonObject)) return;
        JsonObject object = (JsonObject) result;
        if (object.has("items")) {
            for (JsonElement item : object.getAsJsonArray("items")) decorate(item, persona);
        } else if (object.has("decorations")) {
            if (persona == null) {
                object.remove("decorations");
            } else {
                JsonObject decorations = object.getAsJsonObject("decorations");
                JsonObject byPersona = new JsonObject();
                byPersona.addProperty("personaLookupKey", persona.getAsString());
                decorations.add("items", filter(decorations.getAsJsonArray("items"), byPersona, "personaLookupKey"));
            }
        }
    }

    private static JsonArray load(String name) throws IOException {
        File file = new File(new File(StandInServer.dataDir(), "content"), name + ".json");
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
    }

    /**
     * Keeps the items whose fields equal the variables named in keys ("variable" or
     * "variable:field|otherField"); a variable that is absent or null doesn't filter. A list field
     * (tags) matches when it holds the value, or any of the values when the variable is a list.
     * A field written "?field" also lets through the items that don't have it (groups for everyone).
     */
    private static JsonArray filter(JsonArray items, JsonObject vars, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonElement item : items) {
            boolean keep = true;
            for (String key : keys) {
                String[] parts = key.split(":");
                JsonElement want = vars.get(parts[0]);
                if (want == null || want.isJsonNull()) continue;
                boolean any = false;
                for (String field : (parts.length > 1 ? parts[1] : parts[0]).split("\\|")) {
                    JsonElement have = item.getAsJsonObject().get(field.replace("?", ""));
                    any |= matches(have, want) || (field.startsWith("?") && (have == null || have.isJsonNull()));
                }
                keep &= any;
            }
            if (keep) out.add(item);
        }
        return out;
    }

    private static boolean matches(JsonElement have, JsonElement want) {
        if (have == null || have.isJsonNull()) return false;
        if (want.isJsonArray()) {
            for (JsonElement w : want.getAsJsonArray()) if (matches(have, w)) return true;
            return false;
        }
        if (have.isJsonArray()) {
            for (JsonElement h : have.getAsJsonArray()) if (matches(h, want)) return true;
            return false;
        }
        return have.getAsString().equalsIgnoreCase(want.getAsString());
    }

    /** The searchable filter tree (and/or/not of per-field conditions), then the row limit. */
    private static JsonArray take(JsonArray items, JsonElement filter, JsonElement limit) {
        JsonArray out = new JsonArray();
        int max = limit == null || limit.isJsonNull() ? Integer.MAX_VALUE : limit.getAsInt();
        for (JsonElement item : items) {
            if (out.size() < max && (filter == null || filter.isJsonNull() || test(item.getAsJsonObject(), filter.getAsJsonObject()))) {
                out.add(item);
            }
        }
        return out;
    }

    private static boolean test(JsonObject item, JsonObject filter) {
        for (Map.Entry<String, JsonElement> e : filter.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonNull()) continue;
            switch (e.getKey()) {
                case "and":
                    for (JsonElement f : v.getAsJsonArray()) if (f.isJsonObject() && !test(item, f.getAsJsonObject())) return false;
                    break;
                case "or":
                    boolean any = false;
                    for (JsonElement f : v.getAsJsonArray()) any |= f.isJsonObject() && test(item, f.getAsJsonObject());
                    if (!any) return false;
                    break;
                case "not":
                    if (test(item, v.getAsJsonObject())) return false;
                    break;
                default:
                    String field = e.getKey().equals("tag") ? "tags" : e.getKey();
                    if (!condition(item.get(field), v.getAsJsonObject())) return false;
            }
        }
        return true;
    }

    private static boolean condition(JsonElement have, JsonObject cond) {
        for (Map.Entry<String, JsonElement> c : cond.entrySet()) {
            JsonElement want = c.getValue();
            if (want.isJsonNull()) continue;
            boolean present = have != null && !have.isJsonNull();
            switch (c.getKey()) {
                case "eq": case "match": case "matchPhrase":
                    if (!present || !matches(have, want)) return false;
                    break;
                case "ne":
                    if (present && matches(have, want)) return false;
                    break;
                case "exists":
                    if (present != want.getAsBoolean()) return false;
                    break;
                case "matchPhrasePrefix":
                    if (!present || !have.getAsString().startsWith(want.getAsString())) return false;
                    break;
                case "gt": case "gte": case "lt": case "lte":
                    if (!present) return false;
                    int cmp = have.getAsString().compareTo(want.getAsString());
                    String op = c.getKey();
                    if ((op.equals("gt") && cmp <= 0) || (op.equals("gte") && cmp < 0)
                            || (op.equals("lt") && cmp >= 0) || (op.equals("lte") && cmp > 0)) return false;
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    private static JsonElement list(JsonArray items) {
        JsonObject connection = new JsonObject();
        connection.add("items", items);
        return connection;
    }

    private static JsonElement first(JsonArray items) {
        return items.size() == 0 ? JsonNull.INSTANCE : items.get(0).deepCopy();
    }

    /** GET /content/files/<name>: the media files (images, audio, video, playlists) under data/content/files. */
    private static void files(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/content/files/".length());
        File file = new File(new File(new File(StandInServer.dataDir(), "content"), "files"), name);
        if (name.contains("..") || !file.isFile()) {
            StandInServer.send(exchange, 404, "{\"message\":\"Not Found\"}");
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        String type = Files.probeContentType(file.toPath());
        exchange.getResponseHeaders().add("Content-Type", type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (java.io.OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void error(HttpExchange exchange, String message) throws IOException {
        JsonObject err = new JsonObject();
        err.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(err);
        JsonObject body = new JsonObject();
        body.add("data", JsonNull.INSTANCE);
        body.add("errors", errors);
        StandInServer.send(exchange, 200, new Gson().toJson(body));
    }
}

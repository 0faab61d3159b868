/*
 * Stand-in for the app's servers, run on this machine (http://localhost:18080) by the start
 * command and the tests. Not app code: it replaces servers that can't be had here.
 *   /api/...  the admin configuration server: the JSON files under data/admin, by the path the
 *             app asks for; the manifest's publish stamps come from the current publish. A data
 *             variant (e.g. "onboarding", "forced", "animated") serves name.variant.json where one exists;
 *             the variant "down" answers every admin path with a server error.
 *   /getTags, /isInVenue/... the HiveMind API (HiveMindHandler)
 *   /logz/... the Logz.io log listener (LogzHandler)
 *   /uurl/... the universal-URL metadata API (UniversalUrlHandler)
 *   /fancatch/... the FanCatch link service (FanCatchHandler)
 *   /content/... the content GraphQL server and its media files (ContentHandler)
 *   /jsback/... the JS back end's marketing venue pages (JSBackHandler)
 *   /web/... the web pages the web views show (WebHandler)
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class StandInServer {
    public static final int PORT = 18080;

    private static HttpServer server;
    private static volatile long publishedAtEpoch = 1700000000L;
    private static volatile String variant;

    private StandInServer() {}

    /** Data folder: the system property standin.data, else stubs/standin/data under the working dir. */
    public static File dataDir() {
        return new File(System.getProperty("standin.data", "stubs/standin/data"));
    }

    public static synchronized void start() throws IOException {
        if (server != null) return;
        // Test classes in other Robolectric sandboxes load their own copy of this class in the
        // same JVM: the one serving hands the port over (through a JVM-wide property).
        Object previous = System.getProperties().get("standin.stop");
        if (previous instanceof Runnable) ((Runnable) previous).run();
        server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/api/", StandInServer::admin);
        server.createContext("/getTags", new HiveMindHandler());
        server.createContext("/isInVenue/", new HiveMindHandler());
        server.createContext("/logz/", new LogzHandler());
        server.createContext("/uurl/", new UniversalUrlHandler());
        server.createContext("/fancatch/", new FanCatchHandler());
        server.createContext("/content/", new ContentHandler());
        server.createContext("/jsback/", new JSBackHandler());
        server.createContext("/web/", new WebHandler());
        server.start();
        System.getProperties().put("standin.stop", (Runnable) StandInServer::stop);
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** A new publish of the release: the manifest shows the new stamp from now on. */
    public static void publish(long epochSeconds) {
        publishedAtEpoch = epochSeconds;
    }

    /** Serves the files of a data variant (name.variant.json) in place of their plain ones; null: plain data. */
    public static void variant(String name) {
        variant = name;
    }

    private static void admin(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if ("down".equals(variant)) {
            send(exchange, 503, "{\"code\":503,\"message\":\"Service unavailable\"}");
            return;
        }
        File file = new File(new File(dataDir(), "admin"), path);
        File variantFile = new File(file.getParentFile(), file.getName().replaceFirst("\\.json$", "." + variant + ".json"));
        if (variant != null && variantFile.isFile()) file = variantFile;
        if (path.contains("..") || !file.isFile()) {
            send(exchange, 404, "{\"code\":404,\"message\":\"No such file: /" + path + "\"}");
            return;
        }
        String body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        if (file.getName().startsWith("manifest.")) {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            body = body.replace("\"{{published_at_epoch}}\"", Long.toString(publishedAtEpoch))
                    .replace("{{published_at}}", iso.format(new Date(publishedAtEpoch * 1000)));
        }
        send(exchange, 200, body);
    }

    static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

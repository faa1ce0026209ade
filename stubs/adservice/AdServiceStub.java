/*
 * Routes each request by the path after the base prefix: icon paths return the file's PNG bytes,
 * or a 404 with an empty body when the file is absent. The listing endpoints reread apps.json on
 * every call, skip the asking package and cap results at 12 or not at all, while the count
 * endpoint appends the decoded form fields. Unknown names answer success 0, start binds once and
 * clears earlier reports, and reports() copies the list under the class lock.
 */
package adservice;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's ad service (http://adservice.example/prank_adservice/), which can't be
 * had here. A small HTTP server on 127.0.0.1:80; stubs/hosts points adservice.example at it
 * through -Djdk.net.hosts.file. It lists the apps in stubs/adservice/apps.json, serves their
 * placeholder icons from stubs/adservice/icons, and records each download report it gets.
 */
public final class AdServiceStub {

    private static final String BASE = "/prank_adservice/";
    private static final File DIR = new File("stubs/adservice");
    private static HttpServer server;
    private static final List<Map<String, String>> reports = new ArrayList<>();

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        reports.clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext(BASE, AdServiceStub::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The download reports received so far, each with its form fields. */
    public static synchronized List<Map<String, String>> reports() {
        return new ArrayList<>(reports);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(BASE.length());
        Map<String, String> form = readForm(exchange);
        if (name.startsWith("icons/")) {
            File icon = new File(DIR, name);
            if (!icon.isFile()) {
                send(exchange, 404, "image/png", new byte[0]);
            } else {
                send(exchange, 200, "image/png", Files.readAllBytes(icon.toPath()));
            }
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        switch (name) {
            case "touchstart12adsnew.php":
                answer.put("success", 1);
                answer.put("data", apps(form.get("packagename"), 12));
                break;
            case "touchgetalladsnew.php":
            case "getalladsnew.php":
                answer.put("success", 1);
                answer.put("data", apps(form.get("packagename"), Integer.MAX_VALUE));
                break;
            case "updatedownloadcount.php":
                synchronized (AdServiceStub.class) {
                    reports.add(form);
                }
                answer.put("success", 1);
                break;
            default:
                answer.put("success", 0);
        }
        send(exchange, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** The listed apps other than the asking one, at most limit of them. */
    private static List<Map<String, String>> apps(String askingPackage, int limit) throws IOException {
        String json = new String(Files.readAllBytes(new File(DIR, "apps.json").toPath()), StandardCharsets.UTF_8);
        List<Map<String, String>> all = new Gson().fromJson(json, new TypeToken<List<Map<String, String>>>() {}.getType());
        List<Map<String, String>> result = new ArrayList<>();
        for (Map<String, String> app : all) {
            if (result.size() < limit && !app.get("package_name").equals(askingPackage)) {
                result.add(app);
            }
        }
        return result;
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

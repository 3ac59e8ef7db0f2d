// Stand-in for the app's REST API (Activity/ApiCalls), whose server can't be had here: a small
// HTTP server on this machine's loopback that keeps its groups and ad ids in memory, starting from
// a JSON data file (stubs/api-data.json). Point the app at url() with the system property api.url.
package groupsapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {
    static final int PAGE = 10;
    private final JsonObject ads;
    /** Oldest first; pages are served newest first. */
    private final List<JsonObject> groups = new ArrayList<>();
    private final HttpServer server;

    public ApiServer(Path dataFile, int port) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(dataFile)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        ads = data.getAsJsonObject("ads");
        for (JsonElement group : data.getAsJsonArray("groups")) {
            groups.add(group.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/Api/get_groupsplus_two", exchange -> answer(exchange, getGroups(form(exchange))));
        server.createContext("/Api/adsplus_two", exchange -> answer(exchange, ads));
        server.createContext("/Api/add_groupplus_two", exchange -> answer(exchange, addGroup(form(exchange))));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/Api/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The page after the first limit groups (of group_category, where given), newest first; its
     * totalCount is how many have been delivered up to and including this page.
     */
    private synchronized JsonObject getGroups(Map<String, String> form) {
        String limit = form.getOrDefault("limit", "");
        int delivered = limit.isEmpty() ? 0 : Integer.parseInt(limit);
        String category = form.get("group_category");
        JsonArray page = new JsonArray();
        int matched = 0;
        for (int i = groups.size() - 1; i >= 0 && page.size() < PAGE; i--) {
            if (category == null || category.equals(groups.get(i).get("category").getAsString())) {
                if (matched++ >= delivered) {
                    page.add(groups.get(i));
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalCount", delivered + page.size());
        answer.add("value", page);
        return answer;
    }

    private synchronized JsonObject addGroup(Map<String, String> form) {
        JsonObject group = new JsonObject();
        group.addProperty("name", form.get("group_name"));
        group.addProperty("link", form.get("group_link"));
        group.addProperty("category", form.get("group_category"));
        groups.add(group);
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "Group Added Successfully");
        return answer;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                String[] field = pair.split("=", 2);
                form.put(URLDecoder.decode(field[0], "UTF-8"), field.length > 1 ? URLDecoder.decode(field[1], "UTF-8") : "");
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, JsonObject answer) throws IOException {
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

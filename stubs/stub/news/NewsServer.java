// Stand-in for the app's news API (newsfeed.example, api.example, feed-server.example) and the plain
// http pages and images it fetches (media-host.example, about.example, policy.example), which cannot
// be had here. It answers proxy-form requests, so the app's URLs stay as they are and the JVM's
// http.proxyHost/http.proxyPort point them at it. Every answer is computed from news-data.json.
package stub.news;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NewsServer {

    private static final Pattern OTHER = Pattern.compile("/api/public/getother/([1-4])/([12])");
    private static final Pattern NEWS_ITEM = Pattern.compile("/api/public/getnews/(\\d+)");
    private static final Pattern ANALYTICS = Pattern.compile("/api/public/addanalytics/([^/]+)/([^/]+)/([^/]+)");
    private static final Pattern ARTICLE = Pattern.compile("/article/(\\d+)");
    private static final String[] LISTS = {null, "authors", "categories", "countries", "sources"};
    private final JsonObject data;
    /** image.png beside the data file: the placeholder for every image the app asks for. */
    private final byte[] image;
    private final List<String> analytics = Collections.synchronizedList(new ArrayList<>());
    private final List<JsonObject> feedback = Collections.synchronizedList(new ArrayList<>());
    private final Gson gson = new Gson();
    private HttpServer server;

    public NewsServer(String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, JsonObject.class);
        }
        image = Files.readAllBytes(Paths.get(dataFile).resolveSibling("image.png"));
    }

    /** Starts on this machine's loopback address; port 0 takes a free port. */
    public NewsServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The analytics posts received, each as "id/analyticType/type". */
    public List<String> analytics() {
        return new ArrayList<>(analytics);
    }

    /** The contact messages received. */
    public List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestURI().getHost();
            if (host == null) host = exchange.getRequestHeaders().getFirst("Host");
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            Matcher m;
            if ("POST".equals(exchange.getRequestMethod()) && (m = ANALYTICS.matcher(path)).matches()) {
                analytics.add(m.group(1) + "/" + m.group(2) + "/" + m.group(3));
                JsonObject ok = new JsonObject();
                ok.addProperty("status", "ok");
                send(exchange, 200, "application/json", ok.toString());
            } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/api/public/addfeedback")) {
                try (Reader body = new java.io.InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                    feedback.add(gson.fromJson(body, JsonObject.class));
                }
                send(exchange, 200, "application/json", "{\"status\":\"ok\"}");
            } else if (path.equals("/api/public/feedback")) {
                send(exchange, 200, "application/json", gson.toJson(feedback()));
            } else if (path.equals("/api/public/analytics")) {
                send(exchange, 200, "application/json", gson.toJson(analytics()));
            } else if ((m = OTHER.matcher(path)).matches()) {
                send(exchange, 200, "application/json", other(Integer.parseInt(m.group(1)), m.group(2).equals("1"), query).toString());
            } else if (path.equals("/api/public/getnews")) {
                JsonArray page = news(query);
                if (page == null) send(exchange, 404, "text/plain", "unknown country, category, source or author");
                else send(exchange, 200, "application/json", page.toString());
            } else if ((m = NEWS_ITEM.matcher(path)).matches() || (m = ARTICLE.matcher(path)).matches()) {
                JsonObject item = newsItem(Integer.parseInt(m.group(1)));
                if (item == null) send(exchange, 404, "text/plain", "no news item " + m.group(1));
                else if (path.startsWith("/api/")) send(exchange, 200, "application/json", item.toString());
                else send(exchange, 200, "text/html", page(item.get("title").getAsString(), item.get("description").getAsString()));
            } else if (path.matches(".*\\.(png|jpg|jpeg)")) {
                send(exchange, 200, "image/png", image);
            } else if (data.getAsJsonObject("pages").has(host + path)) {
                JsonObject page = data.getAsJsonObject("pages").getAsJsonObject(host + path);
                send(exchange, 200, "text/html", page(page.get("title").getAsString(), page.get("description").getAsString()));
            } else {
                send(exchange, 404, "text/plain", "not found: " + host + path);
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", "bad request: " + e.getMessage());
        }
    }

    /** getother/{kind}/{1 = by rank, 2 = by name}, filtered by type where the items have one, then paged. */
    private JsonArray other(int kind, boolean byRank, Map<String, String> query) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(LISTS[kind])) {
            JsonObject item = e.getAsJsonObject();
            if (query.containsKey("type") && item.has("type")
                    && item.get("type").getAsInt() != Integer.parseInt(query.get("type"))) continue;
            items.add(item);
        }
        items.sort(byRank ? Comparator.comparingInt((JsonObject o) -> -o.get("rank").getAsInt())
                : Comparator.comparing((JsonObject o) -> o.get("name").getAsString()));
        return page(items, query, items.size());
    }

    /** getnews: sort 1 trending, 2 most read, 3 recent, 4 keyword; filters by country, category, source, author. */
    private JsonArray news(Map<String, String> query) {
        if (!known("countries", "countryId", query.get("country")) || !known("categories", "categoryId", query.get("category"))
                || !known("sources", "sourceId", query.get("source")) || !known("authors", "name", query.get("author"))) {
            return null;
        }
        String keyword = query.getOrDefault("keyword", "").toLowerCase(Locale.ROOT);
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            if (matches(query.get("country"), n, "countryId") && matches(query.get("source"), n, "sourceId")
                    && matches(query.get("author"), n, "author")
                    && (query.get("category") == null || n.get("category").getAsString().equalsIgnoreCase(query.get("category")))
                    && (keyword.isEmpty() || (n.get("title").getAsString() + " " + n.get("description").getAsString()).toLowerCase(Locale.ROOT).contains(keyword))) {
                items.add(n);
            }
        }
        Comparator<JsonObject> recent = Comparator.comparing((JsonObject o) -> o.get("publishTime").getAsString()).reversed();
        switch (query.getOrDefault("sort", "3")) {
            case "1": items.sort(Comparator.comparingInt((JsonObject o) -> -o.get("trend").getAsInt()).thenComparing(recent)); break;
            case "2": items.sort(Comparator.comparingInt((JsonObject o) -> -o.get("views").getAsInt()).thenComparing(recent)); break;
            default: items.sort(recent);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : items) out.add(toNewsModel(n));
        return page(out, query, 20);
    }

    private boolean known(String list, String key, String value) {
        if (value == null) return true;
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equalsIgnoreCase(value)) return true;
        }
        return false;
    }

    private static boolean matches(String wanted, JsonObject item, String key) {
        return wanted == null || item.get(key).getAsString().equalsIgnoreCase(wanted);
    }

    private JsonObject newsItem(int id) {
        for (JsonElement e : data.getAsJsonArray("news")) {
            if (e.getAsJsonObject().get("newsId").getAsInt() == id) return toNewsModel(e.getAsJsonObject());
        }
        return null;
    }

    /** The fields the app's NewsModel reads; it keeps the source id and country id in translatedTitle and translatedContent. */
    private static JsonObject toNewsModel(JsonObject n) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"newsId", "title", "description", "source", "country", "category", "author", "image", "publishTime", "url"}) {
            out.add(key, n.get(key));
        }
        out.addProperty("shortlist", false);
        out.add("translatedTitle", n.get("sourceId"));
        out.add("translatedContent", n.get("countryId"));
        return out;
    }

    private static JsonArray page(List<JsonObject> items, Map<String, String> query, int defaultCount) {
        int count = Integer.parseInt(query.getOrDefault("count", String.valueOf(defaultCount)));
        int from = Integer.parseInt(query.getOrDefault("page", "0")) * count;
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(items.size(), from + count); i++) out.add(items.get(i));
        return out;
    }

    private static String page(String title, String description) {
        return "<html><head><title>" + title + "</title><meta property=\"og:title\" content=\"" + title
                + "\"><meta property=\"og:description\" content=\"" + description
                + "\"><meta name=\"description\" content=\"" + description + "\"></head><body><h1>" + title
                + "</h1><p>" + description + "</p></body></html>";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.put(key, value);
        }
        return out;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** java -cp ... stub.news.NewsServer [port] [data file]: serves until stopped. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String file = args.length > 1 ? args[1] : "stubs/stub/news/news-data.json";
        NewsServer server = new NewsServer(file).start(port);
        System.out.println("News stub server on 127.0.0.1:" + server.port() + " (use it as the http proxy)");
    }
}

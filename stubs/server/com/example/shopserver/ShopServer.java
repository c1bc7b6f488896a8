// Stand-in for the shop's back end (the zwx-* services, not to be had): a loopback HTTP server whose
// in-memory data is merged from seed resources; each area is a Module listed in MODULES.
// Picture/file URLs in data are stored as "{base}/img/x.png"; every JSON answer replaces {base} with the request's base URL.
package com.example.shopserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShopServer {
    /** Areas of the back end, one line each. */
    static final Module[] MODULES = {
            new AuthModule(),
            new SystemModule(),
            new CatalogModule(),
            new HomeModule(),
            new ConfirmOrderModule(),
            new CartModule(),
            new PayModule(),
            new StoreCardModule(),
            new MeModule(),
            new OrdersModule(),
            new DetailModule(),
            new MessageModule(),
    };

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public interface Handler { Object handle(Req r) throws Exception; }

    /** A refusal: thrown by handlers, answered as {code, success:false, msg}. */
    public static class ApiError extends RuntimeException {
        final int code; final boolean http;
        ApiError(int code, String msg, boolean http) { super(msg); this.code = code; this.http = http; }
    }

    /** Refusal with HTTP status = code. */
    public static ApiError error(int status, String msg) { return new ApiError(status, msg, true); }

    /** Refusal with HTTP 200 and code/success false in the body. */
    public static ApiError refuse(int code, String msg) { return new ApiError(code, msg, false); }

    /** A handler's answer sent as is (no envelope): body is a JsonElement or byte[]. */
    public static class Reply {
        final int status; final String type; final Object body;
        public Reply(int status, String type, Object body) { this.status = status; this.type = type; this.body = body; }
    }

    public static Reply json(int status, JsonElement body) { return new Reply(status, "application/json;charset=UTF-8", body); }

    public static JsonObject body(int code, boolean success, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code); o.addProperty("success", success); o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    public static JsonObject page(List<?> list, int current, int size) {
        int total = list.size(), from = Math.min(total, Math.max(0, (current - 1) * size));
        JsonObject p = new JsonObject();
        p.add("records", GSON.toJsonTree(list.subList(from, Math.min(total, from + size))));
        p.addProperty("total", total); p.addProperty("size", size); p.addProperty("current", current);
        p.addProperty("pages", (total + size - 1) / size);
        return p;
    }

    final HttpServer http;
    final ExecutorService pool = Executors.newCachedThreadPool();
    final Map<String, Handler> routes = new HashMap<>();      // "GET /path"; a path ending in "/" takes an id tail
    final Set<String> open = new HashSet<>();                 // paths answered without a token
    final List<String> seeds = new ArrayList<>();
    final Map<String, String> tokens = new ConcurrentHashMap<>(); // token -> store id
    final Map<String, byte[]> files = new ConcurrentHashMap<>();  // served under /files/<name>
    final List<String> sms = Collections.synchronizedList(new ArrayList<>());
    long ids;
    JsonObject db;

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
    }

    public static ShopServer start(int port) throws IOException {
        ShopServer s = new ShopServer(port);
        for (Module m : MODULES) m.register(s);
        s.reset();
        s.http.start();
        return s;
    }

    public static void main(String[] a) throws Exception {
        System.out.println(start(a.length > 0 ? Integer.parseInt(a[0]) : 18080).url());
        Thread.currentThread().join();
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); pool.shutdown(); }

    /** The current time as the data holds it, "yyyy-MM-dd HH:mm:ss". */
    public static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    /** Reloads all seed files ("{now}" in them becomes the current time) and forgets tokens, files and the SMS log. */
    public synchronized void reset() {
        db = new JsonObject();
        for (String name : seeds)
            merge(db, JsonParser.parseString(new Scanner(ShopServer.class.getResourceAsStream(name), "UTF-8").useDelimiter("\\A").next().replace("{now}", now())).getAsJsonObject());
        tokens.clear(); files.clear(); sms.clear();
        ids = 100000;
    }

    /** Objects merge key by key (a later seed may add fields to a record), arrays are appended. */
    static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement old = into.get(e.getKey()), v = e.getValue();
            if (old != null && old.isJsonObject() && v.isJsonObject()) merge(old.getAsJsonObject(), v.getAsJsonObject());
            else if (old != null && old.isJsonArray() && v.isJsonArray()) old.getAsJsonArray().addAll(v.getAsJsonArray());
            else into.add(e.getKey(), v);
        }
    }

    public JsonObject db() { return db; }

    public List<String> smsLog() { return sms; }

    /** Records of a collection: the values of a keyed object, or the elements of an array. */
    public List<JsonObject> all(String key) {
        List<JsonObject> l = new ArrayList<>();
        JsonElement c = db.get(key);
        if (c != null && c.isJsonArray()) for (JsonElement e : c.getAsJsonArray()) l.add(e.getAsJsonObject());
        else if (c != null) for (Map.Entry<String, JsonElement> e : c.getAsJsonObject().entrySet()) l.add(e.getValue().getAsJsonObject());
        return l;
    }

    public JsonObject find(String key, String field, String value) {
        for (JsonObject o : all(key)) if (o.has(field) && o.get(field).getAsString().equals(value)) return o;
        return null;
    }

    /** A fresh id for records made at run time (seed ids stay below 100000). */
    public synchronized String nextId() { return String.valueOf(++ids); }

    /** Issues a valid token for a store account, without its password. */
    public synchronized String tokenFor(String account) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, find("stores", "account", account).get("id").getAsString());
        return t;
    }

    public String tenant() { return db.getAsJsonObject("tenant").get("code").getAsString(); }

    public void get(String path, Handler h) { routes.put("GET " + path, h); }

    public void post(String path, Handler h) { routes.put("POST " + path, h); }

    public void delete(String path, Handler h) { routes.put("DELETE " + path, h); }

    public void open(String... paths) { open.addAll(Arrays.asList(paths)); }

    public void seed(String resource) { seeds.add(resource); }

    void serve(HttpExchange x) throws IOException {
        Reply out;
        byte[] b;
        String base = "http://" + Optional.ofNullable(x.getRequestHeaders().getFirst("Host")).orElse(url().substring(7));
        synchronized (this) {
            try {
                Req r = new Req(x, base);
                String mp = r.method() + " " + r.path(), k = routes.containsKey(mp) ? mp : null;
                if (k == null) for (String c : routes.keySet())
                    if (c.endsWith("/") && mp.startsWith(c) && (k == null || c.length() > k.length())) k = c;
                if (k == null) throw error(404, "接口不存在: " + r.path());
                r.tail = mp.substring(k.length());
                if (!open.contains(k.substring(k.indexOf(' ') + 1))) {
                    String id = tokens.get(String.valueOf(r.header("Zafix-Auth")));
                    if (id == null) throw error(401, "请求未授权");
                    if (!tenant().equals(r.header("Tenant-Code"))) throw error(400, "租户编码错误");
                    r.user = db.getAsJsonObject("stores").getAsJsonObject(id);
                }
                Object d = routes.get(k).handle(r);
                out = d instanceof Reply ? (Reply) d : json(200, body(200, true, "操作成功", GSON.toJsonTree(d)));
            } catch (ApiError e) {
                out = json(e.http ? e.code : 200, body(e.code, false, e.getMessage(), null));
            } catch (Exception e) {
                e.printStackTrace();
                out = json(500, body(500, false, String.valueOf(e), null));
            }
            b = out.body instanceof byte[] ? (byte[]) out.body
                    : GSON.toJson((JsonElement) out.body).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", out.type);
        x.sendResponseHeaders(out.status, b.length == 0 ? -1 : b.length);
        try (OutputStream o = x.getResponseBody()) { o.write(b); }
    }
}

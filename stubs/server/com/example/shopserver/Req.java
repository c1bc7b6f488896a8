// Stand-in part of the shop's back end: one HTTP request as a route handler sees it.
package com.example.shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Req {
    final HttpExchange x;
    final String base;
    final byte[] body;
    final Map<String, String> query, form;
    final JsonObject json;
    String tail;
    JsonObject user;

    Req(HttpExchange x, String base) throws IOException {
        this.x = x;
        this.base = base;
        query = parse(x.getRequestURI().getRawQuery());
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        InputStream in = x.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        body = o.toByteArray();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        form = String.valueOf(header("Content-Type")).contains("form-urlencoded") ? parse(text) : new HashMap<>();
        json = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
    }

    static Map<String, String> parse(String s) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (s != null && !s.isEmpty()) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    public String method() { return x.getRequestMethod(); }

    public String path() { return x.getRequestURI().getPath(); }

    /** What follows a route registered with a trailing "/", e.g. the id. */
    public String tail() { return tail; }

    public String query(String name) { return query.get(name); }

    public String form(String name) { return form.get(name); }

    /** The JSON object body (postJson), empty if none. */
    public JsonObject json() { return json; }

    public byte[] body() { return body; }

    public String header(String name) { return x.getRequestHeaders().getFirst(name); }

    /** The logged-in store's record (db "stores"), null on open routes. */
    public JsonObject user() { return user; }

    /** "http://host:port" as the client addressed this server. */
    public String base() { return base; }

    /** A field from the query, the form or the JSON body (non-strings as JSON text). */
    public String param(String name) {
        if (query.containsKey(name)) return query.get(name);
        if (form.containsKey(name)) return form.get(name);
        JsonElement e = json.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public int intParam(String name, int def) {
        String v = param(name);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v);
    }
}

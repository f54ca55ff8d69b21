/*
 * Wraps one HttpExchange for a route. The constructor parses the raw query string and the request
 * body once; query() and body() then read those parsed results. A form-encoded body becomes string
 * properties. Any other non-empty body is parsed as JSON, and a JSON value that is not an object
 * gives an empty object. user() finds the caller by scanning the users table for an exact
 * X-Access-Token match.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** One request to the backend replacement server, as a route sees it. */
public final class Call {
    private final HttpExchange exchange;
    private final Db db;
    private final Map<String, String> pathParams;
    private final Map<String, String> query;
    private final JsonObject body;

    Call(HttpExchange exchange, Db db, Map<String, String> pathParams) throws IOException {
        this.exchange = exchange;
        this.db = db;
        this.pathParams = pathParams;
        this.query = parseForm(exchange.getRequestURI().getRawQuery());
        this.body = parseBody(exchange);
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    public String path(String name) {
        return pathParams.get(name);
    }

    public String query(String name) {
        return query.get(name);
    }

    public int queryInt(String name, int def) {
        String v = query.get(name);
        if (v == null || v.isEmpty()) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "bad number: " + name);
        }
    }

    public JsonObject body() {
        return body;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The user named by the X-Access-Token header; ApiError 1006 when missing or unknown. */
    public JsonObject user() {
        JsonObject u = userOrNull();
        if (u == null) throw new ApiError(BackendServer.BAD_TOKEN, "token invalid, please log in again");
        return u;
    }

    public JsonObject userOrNull() {
        String token = header("X-Access-Token");
        if (token == null || token.isEmpty()) return null;
        for (JsonObject u : db.table("users")) {
            if (u.has("token") && token.equals(u.get("token").getAsString())) return u;
        }
        return null;
    }

    private static JsonObject parseBody(HttpExchange ex) throws IOException {
        byte[] bytes;
        try (InputStream in = ex.getRequestBody()) {
            bytes = in.readAllBytes();
        }
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        JsonObject o = new JsonObject();
        if (text.isEmpty()) return o;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("x-www-form-urlencoded")) {
            parseForm(text).forEach(o::addProperty);
            return o;
        }
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : o;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(decode(k), decode(v));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

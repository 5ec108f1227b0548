// Part of the stand-in for the app's own backend, which can't be had (see BackendServer).
package com.ixrivex.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request as a route sees it: method, path (no leading "/"), query, body and the bearer token.
 */
public class Req {

    /** Thrown by user() when the bearer token is missing or unknown: the server answers 401. */
    public static class Unauthorized extends Exception {
    }

    public final String method;
    public final String path;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final String body;
    public final String authorization;
    public final State state;
    /** The server's own root as the client reached it ("http://host:port/"). */
    public final String root;
    /** The part of the path after a "prefix/*" route's prefix ("" for exact routes). */
    public String tail = "";
    /** The body as sent (for uploads) and its Content-Type header. */
    public byte[] raw;
    public String contentType;
    private JsonObject json;

    Req(String method, String path, String rawQuery, String body, String authorization, String host, State state) {
        this.method = method;
        this.path = path;
        this.body = body;
        this.authorization = authorization;
        this.state = state;
        this.root = "http://" + host + "/";
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /** The body as a JSON object; an empty or non-object body gives an empty object. */
    public JsonObject json() {
        if (json == null) {
            try {
                json = JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                json = new JsonObject();
            }
        }
        return json;
    }

    /** A string field of the JSON body, or "" when absent. */
    public String str(String key) {
        JsonObject o = json();
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The bearer token sent, or null. */
    public String token() {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        String token = authorization.substring("Bearer ".length()).trim();
        return token.isEmpty() ? null : token;
    }

    /** The signed-in user of this request's bearer token. */
    public State.User user() throws Unauthorized {
        State.User user = state.userForToken(token());
        if (user == null) throw new Unauthorized();
        return user;
    }
}

// Part of the stand-in for the app's own backend, which can't be had (see BackendServer).
package com.ixrivex.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An HTTP status and a JSON body, in the envelope its caller parses:
 * {status, message, data} (status "0" = ok) for WbgResponse callers, and
 * {code, message, data} (code 0 = ok) for the repository callers.
 */
public class Reply {

    static final Gson GSON = new Gson();
    /** The message of every ok answer; screens show it (e.g. as a toast), so it is Chinese like the errors. */
    static final String OK_MESSAGE = "操作成功";

    final int httpStatus;
    final JsonObject body;
    /** A file answer's bytes and type (body is then null). */
    final byte[] raw;
    final String contentType;
    /** Extra response headers. */
    final Map<String, String> headers = new LinkedHashMap<>();

    Reply(int httpStatus, JsonObject body) {
        this.httpStatus = httpStatus;
        this.body = body;
        this.raw = null;
        this.contentType = null;
    }

    private Reply(byte[] raw, String contentType) {
        this.httpStatus = 200;
        this.body = null;
        this.raw = raw;
        this.contentType = contentType;
    }

    /** Adds a response header. */
    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** A file (a contract PDF, a signature image) as it is stored. */
    public static Reply file(byte[] bytes, String contentType) {
        return new Reply(bytes, contentType);
    }

    private static JsonObject envelope(String key, JsonElement value, String message, Object data) {
        JsonObject body = new JsonObject();
        body.add(key, value);
        body.addProperty("message", message);
        if (data != null) body.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return body;
    }

    /** WbgResponse success: status "0". */
    public static Reply ok(Object data) {
        return new Reply(200, envelope("status", GSON.toJsonTree("0"), OK_MESSAGE, data));
    }

    /** WbgResponse failure with the status and message the screen shows. */
    public static Reply error(String status, String message) {
        return new Reply(200, envelope("status", GSON.toJsonTree(status), message, null));
    }

    /** Repository success: code 0. */
    public static Reply code(Object data) {
        return new Reply(200, envelope("code", GSON.toJsonTree(0), OK_MESSAGE, data));
    }

    /** Repository failure: a non-zero code. */
    public static Reply codeError(int code, String message) {
        return new Reply(200, envelope("code", GSON.toJsonTree(code), message, null));
    }

    /** An answer both parsers read as a failure with this message (used for 401, 404, -1). */
    static Reply both(int httpStatus, String status, String message) {
        JsonObject body = envelope("status", GSON.toJsonTree(status), message, null);
        body.addProperty("code", Integer.parseInt(status));
        return new Reply(httpStatus, body);
    }
}

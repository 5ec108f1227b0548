// Part of the stand-in for the app's own backend, which can't be had (see BackendServer).
package com.ixrivex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The mine tab (UserFragment, CompanyListActivity, SearchActivity, ConfirmCompanyActivity): profile
 * update, the upload token and the Qiniu upload stand-in, uploaded files, the companies (from the
 * seed's "companies") and each user's bound companies.
 *
 * Uploads: api/qiniu/token/simple gives a Qiniu-style token (accessKey:sign:policy, the policy
 * naming the bucket and a deadline, signed with this server's secret); qiniu/upload takes the
 * multipart form Qiniu's SDK sends (token, optional key, file), checks the token, stores the file
 * (State.files) and answers {key, hash} as Qiniu does (key = hash when none was given). The file is
 * then served at files/{key}, with the seed's own files (BackendServer).
 */
public class MineRoutes implements Route.Group {

    static final String BOUND_COMPANIES = "boundCompanies";
    private static final String ACCESS_KEY = "oa-backend";
    private static final String BUCKET = "oa";
    /**
     * The signing key is made afresh for each MineRoutes instance, so a token stops verifying once
     * a new instance replaces it. Qiniu signs with the account's fixed secret key and accepts a
     * token until its deadline.
     */
    private final byte[] secret = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);

    @Override
    public void register(BackendServer server) {
        server.route("POST", "api/user/update/info", this::updateInfo);
        server.route("GET", "api/qiniu/token/simple", this::uploadToken);
        server.route("POST", "qiniu/upload", this::upload);
        server.route("GET", "files/*", this::file);
        server.route("POST", "api/user/tenant/list", this::searchCompanies);
        server.route("POST", "api/user/tenant/bound", this::boundCompanies);
        server.route("POST", "api/user/tenant/toBind", this::bindCompany);
    }

    /** Changes the signed-in user's avatar (logoUrl); id and mobile must be the user's own. */
    private Reply updateInfo(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        if (!String.valueOf(user.id).equals(req.str("id"))) return Reply.error("1", "用户信息不匹配");
        if (req.json().has("logoUrl")) user.extra.put("logoUrl", req.str("logoUrl"));
        return Reply.ok(user.toJson());
    }

    private Reply uploadToken(Req req) throws Req.Unauthorized {
        req.user();
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encodedPolicy = base64(policy.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject data = new JsonObject();
        data.addProperty("token", ACCESS_KEY + ":" + sign(encodedPolicy) + ":" + encodedPolicy);
        data.addProperty("fileUrl", req.root + "files/");
        return Reply.ok(data);
    }

    private Reply upload(Req req) throws Exception {
        Map<String, byte[]> form = multipart(req);
        String token = form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : "";
        if (!validToken(token)) {
            return qiniuError(401, "bad token");
        }
        byte[] file = form.get("file");
        if (file == null) return qiniuError(400, "file is empty");
        // The hash here is the URL-safe Base64 of the file's plain SHA-1. Qiniu's etag differs: it
        // puts a marker byte before the SHA-1 and hashes files over 4 MB block by block, so a
        // client that compares hashes will not match Qiniu's.
        String hash = base64(MessageDigest.getInstance("SHA-1").digest(file));
        String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : hash;
        req.state.files.put(key, file);
        JsonObject body = new JsonObject();
        body.addProperty("key", key);
        body.addProperty("hash", hash);
        return Reply.file(body.toString().getBytes(StandardCharsets.UTF_8), "application/json")
                .header("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
    }

    /** The file of key; "key-style" (Qiniu's image style suffix, e.g. "-small2webp") serves the key's file. */
    private Reply file(Req req) {
        // With a style suffix, Qiniu serves the image after the style's processing (resized or
        // re-encoded). This stub cuts the suffix at the last '-' and returns the stored bytes
        // unchanged, with a content type guessed only from the key.
        String key = req.state.files.containsKey(req.tail) || req.tail.lastIndexOf('-') < 0 ? req.tail
                : req.tail.substring(0, req.tail.lastIndexOf('-'));
        byte[] bytes = req.state.files.get(key);
        if (bytes == null) return Reply.both(404, "404", "not found");
        String type = java.net.URLConnection.guessContentTypeFromName(key);
        return Reply.file(bytes, type == null ? "application/octet-stream" : type);
    }

    /** Companies whose name holds the searched text (tenantName). */
    private Reply searchCompanies(Req req) throws Req.Unauthorized {
        req.user();
        String name = req.str("tenantName").trim();
        JsonArray items = new JsonArray();
        if (!name.isEmpty()) {
            for (JsonElement e : companies(req.state)) {
                if (e.getAsJsonObject().get("name").getAsString().contains(name)) items.add(e);
            }
        }
        return Reply.ok(page(items));
    }

    private Reply boundCompanies(Req req) throws Req.Unauthorized {
        JsonArray items = new JsonArray();
        for (String id : bound(req.user())) {
            JsonElement company = company(req.state, id);
            if (company != null) items.add(company);
        }
        return Reply.ok(page(items));
    }

    private Reply bindCompany(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        String id = req.str("tenantId");
        if (company(req.state, id) == null) return Reply.error("1", "企业不存在");
        List<String> bound = bound(user);
        if (bound.contains(id)) return Reply.error("1", "您已关联该企业");
        bound.add(id);
        return Reply.ok(new JsonObject());
    }

    @SuppressWarnings("unchecked")
    static synchronized List<String> bound(State.User user) {
        List<String> bound = (List<String>) user.extra.get(BOUND_COMPANIES);
        if (bound == null) {
            bound = new ArrayList<>();
            user.extra.put(BOUND_COMPANIES, bound);
        }
        return bound;
    }

    private static JsonArray companies(State state) {
        return state.seed.has("companies") ? state.seed.getAsJsonArray("companies") : new JsonArray();
    }

    static JsonElement company(State state, String id) {
        for (JsonElement e : companies(state)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e;
        }
        return null;
    }

    private static JsonObject page(JsonArray items) {
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.addProperty("total", items.size());
        return data;
    }

    private boolean validToken(String token) {
        String[] parts = token.split(":");
        if (parts.length != 3 || !ACCESS_KEY.equals(parts[0]) || !sign(parts[2]).equals(parts[1])) return false;
        try {
            JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[2]),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            return BUCKET.equals(policy.get("scope").getAsString())
                    && policy.get("deadline").getAsLong() > System.currentTimeMillis() / 1000;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private String sign(String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return base64(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    /** Qiniu's own error answer: the HTTP status and {error}. */
    private static Reply qiniuError(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return new Reply(status, body).header("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
    }

    /** The parts of a multipart/form-data body by field name. */
    private static Map<String, byte[]> multipart(Req req) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = req.contentType == null ? "" : req.contentType;
        int at = type.indexOf("boundary=");
        if (at < 0 || req.raw == null) return parts;
        String boundaryValue = type.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        byte[] body = req.raw;
        byte[] boundary = ("--" + boundaryValue).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, headersEnd);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                ByteArrayOutputStream value = new ByteArrayOutputStream();
                value.write(body, headersEnd + 4, next - 2 - (headersEnd + 4));
                parts.put(name, value.toByteArray());
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}

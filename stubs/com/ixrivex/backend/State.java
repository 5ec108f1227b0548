// Part of the stand-in for the app's own backend, which can't be had (see BackendServer).
package com.ixrivex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The server's memory: users, bearer tokens, SMS codes and WeChat bindings, plus the seed data
 * (what only the server side creates: notices, the app config...). Everything is lost on stop.
 */
public class State {

    /** A user account. Route classes keep their per-user data in extra (e.g. "cards"). */
    public static class User {
        public final int id;
        public String mobile;
        public String password;
        public String openId;
        public String name;
        public int miniAppMarked;
        /** Verified through the Alibaba face service (else the web verify page). */
        public boolean aliVersion = true;
        public JsonArray aicInfo = new JsonArray();
        public JsonArray aicCancelInfo = new JsonArray();
        public final Map<String, Object> extra = new HashMap<>();

        User(int id, String mobile) {
            this.id = id;
            this.mobile = mobile;
        }

        /** The user as UserModel reads it. */
        public JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("mobile", mobile);
            if (name != null) o.addProperty("name", name);
            o.addProperty("miniAppMarked", miniAppMarked);
            o.addProperty("aliVersion", aliVersion);
            if (openId != null) o.addProperty("openId", openId);
            o.addProperty("bindWeChat", openId != null);
            // Profile fields kept in extra: the avatar and the ID card images.
            for (String key : new String[]{"logoUrl", "idFileFrontUrl", "idFileBackUrl"}) {
                if (extra.get(key) instanceof String) o.addProperty(key, (String) extra.get(key));
            }
            RegisterRoutes.describe(this, o);
            return o;
        }
    }

    /** An SMS code sent to a mobile, named by its uuid. */
    public static class SmsCode {
        public final String mobile;
        public final String code;

        SmsCode(String mobile, String code) {
            this.mobile = mobile;
            this.code = code;
        }
    }

    public final JsonObject seed;
    /**
     * When set, every request but the version check (api/config/take/android, which offers the new build) is
     * answered with status "-1" (the client version is no longer supported).
     */
    public volatile boolean unsupportedVersion;
    public final Map<String, User> users = new LinkedHashMap<>();
    /** Uploaded files by key (the Qiniu stand-in's bucket). */
    public final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<String, String> lastCodeByMobile = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1;

    State(JsonObject seed) {
        this.seed = seed;
    }

    public synchronized User user(String mobile) {
        return users.get(mobile);
    }

    public synchronized User createUser(String mobile) {
        User user = new User(nextUserId++, mobile);
        users.put(mobile, user);
        return user;
    }

    /** Moves the user to a new mobile; false when another user has it. */
    public synchronized boolean changeMobile(User user, String mobile) {
        if (users.containsKey(mobile)) return false;
        users.remove(user.mobile);
        user.mobile = mobile;
        users.put(mobile, user);
        return true;
    }

    public synchronized User userByOpenId(String openId) {
        for (User user : users.values()) {
            if (openId.equals(user.openId)) return user;
        }
        return null;
    }

    public synchronized String issueToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    public synchronized void revokeToken(String token) {
        tokens.remove(token);
    }

    public synchronized User userForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /**
     * Makes a random 6-digit code for the mobile, prints it (the SMS goes nowhere else) and returns
     * the uuid that names it.
     */
    public synchronized String sendSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        String uuid = UUID.randomUUID().toString().replace("-", "");
        smsCodes.put(uuid, new SmsCode(mobile, code));
        lastCodeByMobile.put(mobile, code);
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
        return uuid;
    }

    /** The last code sent to the mobile (what the user reads on the phone), or null. */
    public synchronized String lastSmsCode(String mobile) {
        return lastCodeByMobile.get(mobile);
    }

    /**
     * True when uuid names a code sent to this mobile with this value; a matching code is used up.
     */
    public synchronized boolean checkSmsCode(String uuid, String mobile, String code) {
        SmsCode sms = smsCodes.get(uuid);
        if (sms == null || !sms.mobile.equals(mobile) || !sms.code.equals(code)) return false;
        smsCodes.remove(uuid);
        return true;
    }

    /** The openId the WeChat service would give for an auth code: the same code, the same openId. */
    public static String openIdFor(String weChatCode) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(weChatCode.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder("o");
            for (int i = 0; i < 12; i++) sb.append(String.format("%02x", hash[i]));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

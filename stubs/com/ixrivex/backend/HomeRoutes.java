// Part of the stand-in for the app's own backend, which can't be had (see BackendServer).
package com.ixrivex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvinix.securecore.utils.Util;

import org.bouncycastle.crypto.digests.SM3Digest;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

/**
 * The home tab (MainV2Fragment, MainSSBFragment) and business registration pages: banners,
 * customers and FAQ from the seed ("home"); real-name verification (a ticket for the face
 * service, then its verdict); the registration documents to sign (seed "aicSignFiles"), whose
 * SM3 hash is the docIds the app signs, and their confirmation with the signature and
 * certificate (checked against that hash); the tax mini-program mark; the PuHua/QKK sign logs;
 * the confirmed registration data and the hand signature.
 */
public class HomeRoutes implements Route.Group {

    static final String TICKET = "acsTicket";
    /** The face service's token of the open ticket, and the verdict of the check it took. */
    static final String FACE_TOKEN = "acsToken";
    static final String FACE_VERDICT = "acsVerdict";
    static final String DOC_IDS = "aicDocIds";
    /** The confirmation the server holds: {sign, certificate, docIds}. */
    public static final String AIC_CONFIRM = "aicConfirm";
    /** The registration data the user confirmed (BusinessRegisterTwoActivity). */
    public static final String AIC_INFO_CONFIRM = "aicInfoConfirm";
    static final String SIGN_LOGS = "puhuaLogs";

    @Override
    public void register(BackendServer server) {
        server.route("POST", "api/user/ad/list", req -> Reply.ok(home(req)));
        server.route("GET", "h5/help/*", this::helpPage);
        server.route("GET", "api/acs/verify/token", this::verifyToken);
        server.route("GET", "api/acs/identification/verify/*", this::verifyResult);
        server.route("POST", "acs/check", this::faceCheck);
        server.route("POST", "api/econtract/getPersonVerifyUrl", this::personVerifyUrl);
        server.route("GET", "h5/personVerify", req -> Reply.file(
                "<html><body>实人认证</body></html>".getBytes(StandardCharsets.UTF_8), "text/html;charset=utf-8"));
        server.route("GET", "api/aic/aicSign", this::aicSign);
        server.route("GET", "api/ssb/aic/aicSign/file", req -> {
            req.user();
            // The documents' addresses (relative in the seed) on this server.
            JsonArray items = signFiles(req.state).deepCopy();
            for (JsonElement file : items) {
                file.getAsJsonObject().addProperty("url", req.root + file.getAsJsonObject().get("url").getAsString());
            }
            JsonObject data = new JsonObject();
            data.add("items", items);
            return Reply.ok(data);
        });
        server.route("POST", "api/aic/confirm", this::confirm);
        server.route("POST", "api/ssb/aic/confirm", this::confirm);
        server.route("POST", "api/user/mark/miniApp/status", req -> {
            req.user().miniAppMarked = 1;
            return Reply.ok(null);
        });
        server.route("POST", "api/config/savePuhuaLog", this::saveLog);
        server.route("POST", "api/aic/info/confirm", req -> {
            req.user().extra.put(AIC_INFO_CONFIRM, req.json());
            return Reply.ok(true);
        });
        server.route("POST", "api/aic/handSign", this::handSign);
    }

    /** The seed's home page lists, their page and image addresses (relative in the seed) on this server. */
    private static JsonObject home(Req req) {
        JsonObject home = req.state.seed.getAsJsonObject("home").deepCopy();
        for (String list : home.keySet()) {
            for (JsonElement e : home.getAsJsonArray(list)) {
                JsonObject item = e.getAsJsonObject();
                for (String key : new String[]{"url", "imageUrl"}) {
                    if (item.has(key)) item.addProperty(key, req.root + item.get(key).getAsString());
                }
            }
        }
        return home;
    }

    /** The help page that a home page item (banner, customer, FAQ) links to: the item's name as its title. */
    private Reply helpPage(Req req) {
        JsonObject home = req.state.seed.getAsJsonObject("home");
        for (String list : home.keySet()) {
            for (JsonElement e : home.getAsJsonArray(list)) {
                JsonObject item = e.getAsJsonObject();
                if (item.has("url") && item.get("url").getAsString().equals("h5/help/" + req.tail)) {
                    String name = item.get("name").getAsString();
                    return Reply.file(("<html><head><title>" + name + "</title></head><body><h1>" + name
                            + "</h1></body></html>").getBytes(StandardCharsets.UTF_8), "text/html;charset=utf-8");
                }
            }
        }
        return Reply.both(404, "404", "not found");
    }

    private Reply verifyToken(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        String ticketId = UUID.randomUUID().toString().replace("-", "");
        String token = UUID.randomUUID().toString().replace("-", "");
        user.extra.put(TICKET, ticketId);
        user.extra.put(FACE_TOKEN, token);
        user.extra.remove(FACE_VERDICT);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("ticketId", ticketId);
        return Reply.ok(data);
    }

    /**
     * The face service (RPSDK's stand-in reports what its check gave, with the ticket's token): the
     * one place that decides the check's verdict, kept for the ticket and answered to the SDK. Only
     * a check that passed (AUDIT_PASS) passes; an abandoned one (AUDIT_NOT) stays abandoned.
     */
    private Reply faceCheck(Req req) {
        String audit = req.str("audit");
        String verdict = "AUDIT_PASS".equals(audit) || "AUDIT_NOT".equals(audit) ? audit : "AUDIT_FAIL";
        synchronized (req.state) {
            for (State.User user : req.state.users.values()) {
                if (req.str("token").equals(user.extra.get(FACE_TOKEN))) {
                    user.extra.put(FACE_VERDICT, verdict);
                    return Reply.ok(verdict);
                }
            }
        }
        return Reply.error("1", "认证信息已失效，请重新认证");
    }

    /** The verdict of the user's open ticket's check: "success" (a passed check) verifies the user. */
    private Reply verifyResult(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        if (req.tail.isEmpty() || !req.tail.equals(user.extra.get(TICKET))) {
            return Reply.error("1", "认证信息已失效，请重新认证");
        }
        Object verdict = user.extra.get(FACE_VERDICT);
        if (verdict == null || "AUDIT_NOT".equals(verdict)) return Reply.error("1", "人脸认证未完成，请重新认证");
        user.extra.remove(TICKET);
        if (!"AUDIT_PASS".equals(verdict)) return Reply.error("1", "人脸比对未通过，请重新认证");
        TencentAuthRoutes.ssb(user).addProperty("authenticationStatus", 1);
        return Reply.ok("success");
    }

    private Reply personVerifyUrl(Req req) throws Req.Unauthorized {
        req.user();
        JsonObject data = new JsonObject();
        data.addProperty("verifyUrl", req.root + "h5/personVerify");
        return Reply.ok(data);
    }

    private static JsonArray signFiles(State state) {
        return state.seed.has("aicSignFiles") ? state.seed.getAsJsonArray("aicSignFiles") : new JsonArray();
    }

    /** docIds: the SM3 hash (hex) of the registration documents, which the app signs. */
    private Reply aicSign(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        SM3Digest sm3 = new SM3Digest();
        for (JsonElement file : signFiles(req.state)) {
            byte[] doc = file.toString().getBytes(StandardCharsets.UTF_8);
            sm3.update(doc, 0, doc.length);
        }
        byte[] hash = new byte[sm3.getDigestSize()];
        sm3.doFinal(hash, 0);
        String docIds = Util.bytesToHex(hash);
        user.extra.put(DOC_IDS, docIds);
        JsonObject data = new JsonObject();
        data.addProperty("docIds", docIds);
        return Reply.ok(data);
    }

    /**
     * Keeps the signature and certificate when the signature verifies over the documents' hash;
     * the registration then waits for the platform's signature (aicStatus 5).
     */
    private Reply confirm(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        String docIds = (String) user.extra.get(DOC_IDS);
        String sign = req.str("sign");
        String certificate = req.str("certificate");
        if (docIds == null || !CaRoutes.verify(certificate, docIds, sign)) {
            return Reply.error("1", "签名验证失败，请重新签名");
        }
        JsonObject confirm = new JsonObject();
        confirm.addProperty("sign", sign);
        confirm.addProperty("certificate", certificate);
        confirm.addProperty("docIds", docIds);
        user.extra.put(AIC_CONFIRM, confirm);
        if (user.aicInfo.size() > 0) {
            user.aicInfo.get(0).getAsJsonObject().addProperty("aicStatus", 5);
        }
        return Reply.ok(true);
    }

    @SuppressWarnings("unchecked")
    private Reply saveLog(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        synchronized (user.extra) {
            List<JsonObject> logs = (List<JsonObject>) user.extra.get(SIGN_LOGS);
            if (logs == null) user.extra.put(SIGN_LOGS, logs = new ArrayList<>());
            logs.add(req.json());
        }
        return Reply.ok(null);
    }

    private Reply handSign(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        byte[] png;
        try {
            png = Base64.getDecoder().decode(req.str("image"));
        } catch (IllegalArgumentException e) {
            png = new byte[0];
        }
        if (png.length == 0) return Reply.error("1", "签名图片为空");
        ContractRoutes.setHandSign(user, png);
        return Reply.ok(true);
    }
}

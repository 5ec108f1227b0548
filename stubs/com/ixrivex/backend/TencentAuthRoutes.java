// Part of the stand-in for the app's own backend, which can't be had (see BackendServer).
package com.ixrivex.backend;

import com.google.gson.JsonObject;

/**
 * Channel two's real-name verification (TencentAuthManager): the card the OCR read, then the face
 * check's result. The user's state (SSBModel) is kept under "ssb": authenticationStatus 6 once the
 * card is in (face next), 1 once the face matched.
 */
public class TencentAuthRoutes implements Route.Group {

    static final String SSB = "ssb";

    @Override
    public void register(BackendServer server) {
        server.route("POST", "api/ssb/user/authentication/ocr", this::ocr);
        server.route("POST", "api/ssb/user/authentication/face", this::face);
    }

    /** The user's verification state as SSBModel reads it. */
    public static synchronized JsonObject ssb(State.User user) {
        JsonObject ssb = (JsonObject) user.extra.get(SSB);
        if (ssb == null) {
            ssb = new JsonObject();
            ssb.addProperty("id", String.valueOf(user.id));
            ssb.addProperty("authenticationStatus", 0);
            user.extra.put(SSB, ssb);
        }
        return ssb;
    }

    private Reply ocr(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        if (req.str("name").isEmpty() || req.str("idNo").isEmpty()) return Reply.error("1", "身份证识别失败");
        JsonObject ssb = ssb(user);
        ssb.addProperty("userName", req.str("name"));
        ssb.addProperty("idNo", req.str("idNo"));
        ssb.addProperty("sex", req.str("sex"));
        ssb.addProperty("nation", req.str("nation"));
        ssb.addProperty("address", req.str("address"));
        ssb.addProperty("authenticationStatus", 6);
        user.name = req.str("name");
        return Reply.ok(ssb);
    }

    private Reply face(Req req) throws Req.Unauthorized {
        JsonObject ssb = ssb(req.user());
        if (!ssb.has("idNo")) return Reply.error("1", "请先完成身份证识别");
        boolean passed = req.json().has("passed") && req.json().get("passed").getAsBoolean();
        if (passed) {
            ssb.addProperty("authenticationStatus", 1);
            ssb.remove("authenticationFailReason");
        } else {
            ssb.addProperty("authenticationFailReason", "人脸与身份证不是同一人");
        }
        return Reply.ok(ssb);
    }
}

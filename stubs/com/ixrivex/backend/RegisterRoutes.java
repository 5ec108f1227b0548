// Part of the stand-in for the app's own backend, which can't be had (see BackendServer).
package com.ixrivex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Channel two's registration (RegisterActivity and its steps): the user detail carries the
 * registration state that LejiehuoSdk.refreshRegisterStatus turns into a step: verified
 * (TencentAuthRoutes' state), hand-signed (confirming name, ID number and sex makes the hand
 * signature), contracts signed (the registration and other contracts of ContractRoutes), the
 * consent video and the audit (the user's aicInfo record: auditStatus 0 to record, 1 in review,
 * 2 passed, 3 rejected with auditReason 1 personal data, 2 video; aicStatus 2 once passed).
 *
 * The audit is decided by the seed ("audits": a mobile's result, applied when its video comes in)
 * or by the control endpoint POST control/audit {mobile, result: "pass" | "reject", reason}.
 */
public class RegisterRoutes implements Route.Group {

    /** contractType of the registration contracts; the others are the "other" contracts. */
    static final String REGISTER_CONTRACT_TYPE = "1";

    @Override
    public void register(BackendServer server) {
        server.route("GET", "api/ssb/userContract/queryRegisterContracts", req -> contracts(req, true));
        server.route("GET", "api/ssb/userContract/queryOtherContracts", req -> contracts(req, false));
        server.route("POST", "api/ssb/userContract/createHandSign", this::createHandSign);
        server.route("POST", "api/ssb/aic/submitAic", this::submitVideo);
        server.route("POST", "api/aic/submit", this::submitVideo);
        server.route("POST", "api/ssb/aic/updatePsnInfo", this::updatePersonalData);
        server.route("POST", "control/audit", this::audit);
    }

    /** Adds the registration state to the user as UserModel reads it (State.User.toJson). */
    static void describe(State.User user, JsonObject o) {
        JsonObject ssb = TencentAuthRoutes.ssb(user);
        o.addProperty("authenticationStatus", ssb.get("authenticationStatus").getAsInt());
        if (ssb.has("idNo")) o.addProperty("idNo", ssb.get("idNo").getAsString());
        if (ssb.has("sex")) o.addProperty("sex", "女".equals(ssb.get("sex").getAsString()) ? 1 : 0);
        boolean signed = contractsSigned(user);
        o.addProperty("contractSignStatus", signed ? 1 : 0);
        if (signed) record(user);
    }

    /** True once the user has contracts and every one is signed. */
    static boolean contractsSigned(State.User user) {
        Object list = user.extra.get("contracts");
        if (!(list instanceof java.util.List) || ((java.util.List<?>) list).isEmpty()) return false;
        for (Object c : (java.util.List<?>) list) {
            if (!"1".equals(((ContractRoutes.Contract) c).signStatus)) return false;
        }
        return true;
    }

    /** The user's registration record (aicInfo[0]), made from the verified card on first use. */
    static synchronized JsonObject record(State.User user) {
        if (user.aicInfo.size() == 0) {
            JsonObject ssb = TencentAuthRoutes.ssb(user);
            JsonObject r = new JsonObject();
            r.addProperty("id", String.valueOf(user.id));
            r.addProperty("aicStatus", 0);
            r.addProperty("auditStatus", 0);
            r.addProperty("auditReason", 0);
            r.addProperty("psnName", user.name);
            r.addProperty("psnMobile", user.mobile);
            if (ssb.has("idNo")) r.addProperty("psnCertNo", ssb.get("idNo").getAsString());
            if (ssb.has("sex")) r.addProperty("psnSex", ssb.get("sex").getAsString());
            if (ssb.has("nation")) r.addProperty("psnNation", ssb.get("nation").getAsString() + "族");
            if (ssb.has("address")) r.addProperty("psnPlace", ssb.get("address").getAsString());
            user.aicInfo.add(r);
        }
        return user.aicInfo.get(0).getAsJsonObject();
    }

    /** The unsigned registration (register true) or other contracts, as ContractListBean reads them. */
    private Reply contracts(Req req, boolean register) throws Req.Unauthorized {
        State.User user = req.user();
        JsonArray items = new JsonArray();
        for (ContractRoutes.Contract c : ContractRoutes.contracts(req.state, user)) {
            if ("1".equals(c.signStatus) || register != REGISTER_CONTRACT_TYPE.equals(c.contractType)) continue;
            items.add(ContractRoutes.item(c));
        }
        JsonObject data = new JsonObject();
        data.add("data", items);
        return Reply.ok(data);
    }

    /** The verified user confirms name, ID number and sex; the hand signature is made from the name. */
    private Reply createHandSign(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        JsonObject ssb = TencentAuthRoutes.ssb(user);
        if (ssb.get("authenticationStatus").getAsInt() != 1) return Reply.error("1", "请先完成实名认证");
        if (!req.str("idNo").equals(ssb.get("idNo").getAsString())) return Reply.error("1", "身份信息不一致");
        ContractRoutes.setHandSign(user, signatureImage(user.name));
        return Reply.ok(true);
    }

    private static byte[] signatureImage(String name) {
        BufferedImage image = new BufferedImage(240, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SERIF, Font.ITALIC, 40));
        g.drawString(name == null ? "" : name, 16, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The consent video (AICParam.video) goes to review; a seed audit for the mobile decides it at once. */
    private Reply submitVideo(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        if (!contractsSigned(user)) return Reply.error("1", "请先签署注册协议");
        JsonObject body = req.json();
        if (!body.has("video") || !body.get("video").isJsonObject()) return Reply.error("1", "请上传视频");
        JsonObject r = record(user);
        r.add("video", body.get("video"));
        if (body.has("signature")) r.add("signature", body.get("signature"));
        r.addProperty("auditStatus", 1);
        r.addProperty("auditReason", 0);
        if (req.state.seed.has("audits")) {
            for (JsonElement e : req.state.seed.getAsJsonArray("audits")) {
                JsonObject a = e.getAsJsonObject();
                if (user.mobile.equals(a.get("mobile").getAsString())) {
                    decide(r, a.get("result").getAsString(), a.has("reason") ? a.get("reason").getAsInt() : 0);
                }
            }
        }
        return Reply.ok(true);
    }

    /** Personal data fixed after a rejection (reason 1) goes back to review. */
    private Reply updatePersonalData(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        JsonObject r = record(user);
        JsonObject body = req.json();
        for (String key : new String[]{"psnSex", "psnNation", "psnPoliticalFace", "psnEducation", "psnOccupation",
                "psnPlace", "psnEmail"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) r.add(key, body.get(key));
        }
        if (r.get("auditStatus").getAsInt() == 3 && r.get("auditReason").getAsInt() == 1) {
            r.addProperty("auditStatus", 1);
            r.addProperty("auditReason", 0);
        }
        return Reply.ok(true);
    }

    /** Control endpoint for tests and tries: passes or rejects (with a reason) a submitted registration. */
    private Reply audit(Req req) {
        State.User user = req.state.user(req.str("mobile"));
        if (user == null) return Reply.error("1", "用户不存在");
        JsonObject r = record(user);
        if (r.get("auditStatus").getAsInt() != 1) return Reply.error("1", "没有待审核的注册");
        String reason = req.str("reason");
        decide(r, req.str("result"), reason.isEmpty() ? 0 : Integer.parseInt(reason));
        return Reply.ok(r);
    }

    private static void decide(JsonObject r, String result, int reason) {
        if ("pass".equals(result)) {
            r.addProperty("aicStatus", 2);
            r.addProperty("auditStatus", 2);
            r.addProperty("auditReason", 0);
        } else if ("reject".equals(result)) {
            r.addProperty("auditStatus", 3);
            r.addProperty("auditReason", reason);
        }
    }
}

// Part of the stand-in for the app's own backend, which can't be had (see BackendServer).
package com.ixrivex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Contracts and hand signatures. Channel two (UserContractManager, api/ssb/userContract/...):
 * lists by sign state, viewing, recreating, signing, re-signing and the PDFs; channel one
 * (ContractListActivity, api/userContract/...): the signed contracts with their red points (set
 * when a contract is signed, cleared when the user opens it). Every user gets the seed's
 * "contracts" unsigned; a PDF is the seed's file, and a signed one has the signer appended. The
 * cooperation agreement with a company (SignAgreementActivity): its text and its signing by SMS code,
 * and the user's agreements (one per bound company) that the home tab offers to sign.
 */
public class ContractRoutes implements Route.Group {

    /** signStatus: "-1" not signed yet, "1" signed, "2" to be recreated and signed again. */
    public static class Contract {
        public final String contractId = UUID.randomUUID().toString().replace("-", "");
        public String fileId = UUID.randomUUID().toString().replace("-", "");
        public final String fileName;
        public final String contractType;
        public final byte[] pdf;
        public String signStatus = "-1";
        /** 1 while the user has not opened the signed contract. */
        public int redPoint;
        /** How often the server made the file again. */
        public int version;

        Contract(String fileName, String contractType, byte[] pdf) {
            this.fileName = fileName;
            this.contractType = contractType;
            this.pdf = pdf;
        }
    }

    private static final String CONTRACTS = "contracts";
    private static final String HAND_SIGN = "handSign";
    /** The ids of the companies whose cooperation agreement the user signed. */
    public static final String AGREEMENTS = "tenantAgreements";

    @Override
    public void register(BackendServer server) {
        server.route("GET", "api/ssb/userContract/getHandSign", this::handSign);
        server.route("GET", "api/ssb/userContract/getHandSignInfo", this::handSign);
        server.route("GET", "api/ssb/aic/getHandSign", this::handSign);
        server.route("GET", "api/ssb/userContract/handSign/*", this::handSignImage);
        server.route("GET", "api/ssb/userContract/queryContractList", req -> list(req, null));
        server.route("GET", "api/ssb/userContract/queryNotSignContracts", req -> list(req, false));
        server.route("GET", "api/ssb/userContract/querySignContracts", req -> list(req, true));
        server.route("POST", "api/ssb/userContract/recreateContract", this::recreate);
        server.route("POST", "api/ssb/userContract/signContract", this::sign);
        server.route("POST", "api/ssb/userContract/resignContract", this::resign);
        server.route("GET", "api/ssb/userContract/viewNotSignContract", req -> view(req, false));
        server.route("GET", "api/ssb/userContract/viewSignedContract", req -> view(req, true));
        server.route("GET", "api/ssb/userContract/file/*", this::file);
        server.route("GET", "api/userContract/querySignedContracts", this::signedForChannelOne);
        server.route("GET", "api/userContract/signContractUrl/*", this::openSigned);
        server.route("GET", "api/user/readRedPoints", this::redPoints);
        server.route("GET", "api/contract/text/*", this::agreementText);
        server.route("POST", "api/contract/sign", this::signAgreement);
        server.route("POST", "api/contract/my", this::myAgreements);
    }

    /** An agreement's text by its type (seed "contractTexts"; 3: the cooperation agreement with a company). */
    private Reply agreementText(Req req) throws Req.Unauthorized {
        req.user();
        JsonObject texts = req.state.seed.has("contractTexts") ? req.state.seed.getAsJsonObject("contractTexts") : new JsonObject();
        if (!texts.has(req.tail)) return Reply.error("1", "协议不存在");
        return Reply.ok(texts.get(req.tail).getAsString());
    }

    /** Signs the cooperation agreement with a company (the seed's companies) once the SMS code checks. */
    @SuppressWarnings("unchecked")
    private Reply signAgreement(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        if (!req.state.checkSmsCode(req.str("uuid"), user.mobile, req.str("code"))) return Reply.error("1", "验证码错误");
        if (MineRoutes.company(req.state, req.str("tenantId")) == null) return Reply.error("1", "企业不存在");
        synchronized (user.extra) {
            List<String> signed = (List<String>) user.extra.computeIfAbsent(AGREEMENTS, k -> new ArrayList<String>());
            if (signed.contains(req.str("tenantId"))) return Reply.error("1", "协议已签署");
            signed.add(req.str("tenantId"));
        }
        return Reply.ok(null);
    }

    /** One page (offset, limit) of the user's agreements with the bound companies: contractStatus 1 until signed, then 2. */
    @SuppressWarnings("unchecked")
    private Reply myAgreements(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        JsonObject body = req.json();
        int offset = body.has("offset") ? body.get("offset").getAsInt() : 0;
        int limit = body.has("limit") ? body.get("limit").getAsInt() : 20;
        List<String> bound = new ArrayList<>(MineRoutes.bound(user));
        JsonArray items = new JsonArray();
        synchronized (user.extra) {
            List<String> signed = (List<String>) user.extra.getOrDefault(AGREEMENTS, new ArrayList<String>());
            for (String id : bound.subList(Math.min(offset, bound.size()), Math.min(offset + limit, bound.size()))) {
                JsonObject company = MineRoutes.company(req.state, id).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("tenantId", Integer.parseInt(id));
                item.addProperty("tenantName", company.get("name").getAsString());
                item.addProperty("cropName", company.get("cropName").getAsString());
                item.addProperty("contractName", "个体工商户合作协议");
                item.addProperty("contractStatus", signed.contains(id) ? 2 : 1);
                items.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.addProperty("total", bound.size());
        return Reply.ok(data);
    }

    /** The user's contracts, made from the seed on first use. */
    @SuppressWarnings("unchecked")
    public static synchronized List<Contract> contracts(State state, State.User user) {
        List<Contract> list = (List<Contract>) user.extra.get(CONTRACTS);
        if (list == null) {
            list = new ArrayList<>();
            JsonArray seed = state.seed.has(CONTRACTS) ? state.seed.getAsJsonArray(CONTRACTS) : new JsonArray();
            for (JsonElement e : seed) {
                JsonObject o = e.getAsJsonObject();
                list.add(new Contract(o.get("fileName").getAsString(), o.get("contractType").getAsString(),
                        o.get("pdf").getAsString().getBytes(StandardCharsets.ISO_8859_1)));
            }
            user.extra.put(CONTRACTS, list);
        }
        return list;
    }

    /** Keeps the user's hand-signature image (PNG); the registration pages save it. */
    public static void setHandSign(State.User user, byte[] png) {
        user.extra.put(HAND_SIGN, png);
    }

    private static Contract byId(State state, State.User user, String contractId) {
        for (Contract c : contracts(state, user)) {
            if (c.contractId.equals(contractId)) return c;
        }
        return null;
    }

    private static Contract byFileId(State state, State.User user, String fileId) {
        for (Contract c : contracts(state, user)) {
            if (c.fileId.equals(fileId)) return c;
        }
        return null;
    }

    private static Object[] findFile(State state, String fileId) {
        synchronized (state) {
            for (State.User user : state.users.values()) {
                Contract c = byFileId(state, user, fileId);
                if (c != null) return new Object[]{user, c};
            }
        }
        return null;
    }

    private static String fileUrl(Req req, Contract c) {
        return req.root + "api/ssb/userContract/file/" + c.fileId + ".pdf";
    }

    private Reply handSign(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        if (!(user.extra.get(HAND_SIGN) instanceof byte[])) return Reply.error("1", "您还没有手写签名");
        JsonObject data = new JsonObject();
        data.addProperty("url", req.root + "api/ssb/userContract/handSign/" + user.id + ".png");
        return Reply.ok(data);
    }

    private Reply handSignImage(Req req) {
        String id = req.tail.replace(".png", "");
        synchronized (req.state) {
            for (State.User user : req.state.users.values()) {
                if (String.valueOf(user.id).equals(id) && user.extra.get(HAND_SIGN) instanceof byte[]) {
                    return Reply.file((byte[]) user.extra.get(HAND_SIGN), "image/png");
                }
            }
        }
        return Reply.both(404, "404", "not found");
    }

    /** signed: null all, true the signed ones, false the ones still to sign. */
    private Reply list(Req req, Boolean signed) throws Req.Unauthorized {
        State.User user = req.user();
        JsonArray items = new JsonArray();
        for (Contract c : contracts(req.state, user)) {
            if (signed != null && signed != "1".equals(c.signStatus)) continue;
            items.add(item(c));
        }
        JsonObject data = new JsonObject();
        data.add("data", items);
        return Reply.ok(data);
    }

    /** A contract as ContractListBean.ContractBean reads it. */
    static JsonObject item(Contract c) {
        JsonObject o = new JsonObject();
        o.addProperty("contractId", c.contractId);
        o.addProperty("fileId", c.fileId);
        o.addProperty("fileName", c.fileName);
        o.addProperty("contractType", c.contractType);
        o.addProperty("signStatus", c.signStatus);
        return o;
    }

    private Reply recreate(Req req) throws Req.Unauthorized {
        Contract c = byId(req.state, req.user(), req.str("contractId"));
        if (c == null) return Reply.error("1", "合同不存在");
        if (!"2".equals(c.signStatus)) return Reply.error("1", "合同无需重新生成");
        c.version++;
        return Reply.ok(null);
    }

    private Reply sign(Req req) throws Req.Unauthorized {
        Contract c = byId(req.state, req.user(), req.str("contractId"));
        if (c == null) return Reply.error("1", "合同不存在");
        if (!"-1".equals(c.signStatus)) return Reply.error("1", "合同已签署");
        c.signStatus = "1";
        c.redPoint = 1;
        return Reply.ok(null);
    }

    private Reply resign(Req req) throws Req.Unauthorized {
        Contract c = byId(req.state, req.user(), req.str("contractId"));
        if (c == null) return Reply.error("1", "合同不存在");
        if ("-1".equals(c.signStatus)) return Reply.error("1", "合同尚未签署");
        c.signStatus = "1";
        c.redPoint = 1;
        return Reply.ok(null);
    }

    private Reply view(Req req, boolean signed) throws Req.Unauthorized {
        Contract c = byFileId(req.state, req.user(), req.query.getOrDefault("fileId", ""));
        if (c == null) return Reply.error("1", "合同不存在");
        if (signed != "1".equals(c.signStatus)) return Reply.error("1", signed ? "合同尚未签署" : "合同已签署");
        return Reply.ok(fileUrl(req, c));
    }

    /** The PDF; a signed one ends with a line naming the signer. */
    private Reply file(Req req) {
        Object[] found = findFile(req.state, req.tail.replace(".pdf", ""));
        if (found == null) return Reply.both(404, "404", "not found");
        State.User user = (State.User) found[0];
        Contract c = (Contract) found[1];
        byte[] pdf = c.pdf;
        if ("1".equals(c.signStatus)) {
            byte[] line = ("% signed by user " + user.id + " (" + user.mobile + ")\n").getBytes(StandardCharsets.ISO_8859_1);
            byte[] signed = new byte[pdf.length + line.length];
            System.arraycopy(pdf, 0, signed, 0, pdf.length);
            System.arraycopy(line, 0, signed, pdf.length, line.length);
            pdf = signed;
        }
        return Reply.file(pdf, "application/pdf");
    }

    private Reply signedForChannelOne(Req req) throws Req.Unauthorized {
        JsonArray items = new JsonArray();
        for (Contract c : contracts(req.state, req.user())) {
            if (!"1".equals(c.signStatus)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", c.contractId);
            o.addProperty("contractTitle", c.fileName);
            o.addProperty("contractUrl", fileUrl(req, c));
            o.addProperty("isViewRedPoint", c.redPoint);
            items.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return Reply.ok(data);
    }

    /** Opening a signed contract clears its red point. */
    private Reply openSigned(Req req) throws Req.Unauthorized {
        Contract c = byId(req.state, req.user(), req.tail);
        if (c == null || !"1".equals(c.signStatus)) return Reply.error("1", "合同不存在");
        c.redPoint = 0;
        JsonObject data = new JsonObject();
        data.addProperty("signUrl", fileUrl(req, c));
        return Reply.ok(data);
    }

    private Reply redPoints(Req req) throws Req.Unauthorized {
        int contract = 0;
        for (Contract c : contracts(req.state, req.user())) {
            if (c.redPoint == 1) contract = 1;
        }
        JsonObject data = new JsonObject();
        data.addProperty("contractRedPointStatus", contract);
        Object bank = req.user().extra.get("bankRedPoint");
        data.addProperty("bankNoRedPointStatus", bank instanceof Integer ? (Integer) bank : 0);
        return Reply.ok(data);
    }
}

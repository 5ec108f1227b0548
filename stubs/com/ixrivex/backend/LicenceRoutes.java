// Part of the stand-in for the app's own backend, which can't be had (see BackendServer).
package com.ixrivex.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The business licence of a registered sole proprietor and its cancellation (BusinessAICActivity,
 * BusinessCancellationActivity). A user whose first registration record (aicInfo) is approved
 * (aicStatus 2, auditStatus 2) has a licence: the seed's "licence" PDF, served per user under its
 * own file id. The cancellation record (aicCancelInfo, read by AICCancelInfo.getAicCancelStatus)
 * goes: requested (9,10) -> the operator's review (review): documents to sign (13,11) or refused
 * (9,12) -> signed by the user (14,11). The documents to sign are the seed's "cancelDocuments",
 * one id each; the user signs their joined ids ("docIds") through the certificate-signing
 * service (CaRoutes), and the server keeps the signature only when it verifies against the
 * certificate sent with it (CaRoutes.verify).
 */
public class LicenceRoutes implements Route.Group {

    /** The documents of a cancellation and, once signed, their signature and certificate. */
    public static class CancelDocuments {
        public final List<String> names = new ArrayList<>();
        public final List<String> ids = new ArrayList<>();
        public String sign;
        public String certificate;

        public String docIds() {
            return String.join(",", ids);
        }
    }

    private static final String LICENCE_FILE = "licenceFileId";
    private static final String CANCEL_DOCUMENTS = "cancelDocuments";

    @Override
    public void register(BackendServer server) {
        server.route("GET", "api/aic/aicCert", this::certificate);
        server.route("GET", "api/aic/aicCert/file/*", this::file);
        server.route("GET", "api/aic/cancel/aicSign", this::documents);
        server.route("POST", "api/aic/cancel/confirm", this::confirm);
        server.route("GET", "api/aic/cancel/*", this::cancel);
    }

    /**
     * The user's approved registration record, or null. The authority's registration number
     * (aicId, the licence's refId) is given to it here when it has none yet.
     */
    static synchronized JsonObject licensed(State.User user) {
        if (user.aicInfo.size() == 0) return null;
        JsonObject aic = user.aicInfo.get(0).getAsJsonObject();
        if (aic.get("aicStatus").getAsInt() != 2 || aic.get("auditStatus").getAsInt() != 2) return null;
        if (!aic.has("aicId")) aic.addProperty("aicId", UUID.randomUUID().toString().replace("-", ""));
        return aic;
    }

    /** The user's cancellation record, or null. */
    static JsonObject cancellation(State.User user) {
        return user.aicCancelInfo.size() == 0 ? null : user.aicCancelInfo.get(0).getAsJsonObject();
    }

    private static boolean isCancel(JsonObject cancel, int aicStatus, int auditStatus) {
        return cancel != null && cancel.get("aicStatus").getAsInt() == aicStatus
                && cancel.get("auditStatus").getAsInt() == auditStatus;
    }

    private static void setCancel(JsonObject cancel, int aicStatus, int auditStatus) {
        cancel.addProperty("aicStatus", aicStatus);
        cancel.addProperty("auditStatus", auditStatus);
        cancel.addProperty("updatedAt", System.currentTimeMillis());
    }

    /**
     * The operator's review of a requested cancellation: passed, the cancellation documents are
     * made and wait for the user's signature; refused, the user may request it again. False when no
     * cancellation waits for review.
     */
    public static synchronized boolean review(State state, State.User user, boolean pass) {
        JsonObject cancel = cancellation(user);
        if (!isCancel(cancel, 9, 10)) return false;
        if (pass) {
            CancelDocuments documents = new CancelDocuments();
            for (JsonElement name : state.seed.getAsJsonObject("licence").getAsJsonArray("cancelDocuments")) {
                documents.names.add(name.getAsString());
                documents.ids.add(UUID.randomUUID().toString().replace("-", ""));
            }
            user.extra.put(CANCEL_DOCUMENTS, documents);
            setCancel(cancel, 13, 11);
        } else {
            setCancel(cancel, 9, 12);
        }
        return true;
    }

    /** The user's cancellation documents (signed or not), or null before the review passed. */
    public static CancelDocuments cancelDocuments(State.User user) {
        return (CancelDocuments) user.extra.get(CANCEL_DOCUMENTS);
    }

    private Reply certificate(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        JsonObject aic = licensed(user);
        if (aic == null) return Reply.error("1", "营业执照尚未办理");
        String fileId;
        synchronized (LicenceRoutes.class) {
            fileId = (String) user.extra.get(LICENCE_FILE);
            if (fileId == null) {
                fileId = UUID.randomUUID().toString().replace("-", "");
                user.extra.put(LICENCE_FILE, fileId);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("fileId", fileId);
        data.addProperty("name", req.state.seed.getAsJsonObject("licence").get("fileName").getAsString() + ".pdf");
        data.addProperty("mimeType", "application/pdf");
        data.addProperty("url", req.root + "api/aic/aicCert/file/" + fileId + ".pdf");
        data.addProperty("refId", aic.get("aicId").getAsString());
        return Reply.ok(data);
    }

    /** The licence PDF (its address is the user's own file id); it ends with a line naming the business. */
    private Reply file(Req req) {
        String fileId = req.tail.replace(".pdf", "");
        synchronized (req.state) {
            for (State.User user : req.state.users.values()) {
                if (!fileId.equals(user.extra.get(LICENCE_FILE)) || licensed(user) == null) continue;
                byte[] pdf = req.state.seed.getAsJsonObject("licence").get("pdf").getAsString()
                        .getBytes(StandardCharsets.ISO_8859_1);
                byte[] line = ("% " + licensed(user).get("aicId").getAsString() + "\n").getBytes(StandardCharsets.UTF_8);
                byte[] file = new byte[pdf.length + line.length];
                System.arraycopy(pdf, 0, file, 0, pdf.length);
                System.arraycopy(line, 0, file, pdf.length, line.length);
                return Reply.file(file, "application/pdf");
            }
        }
        return Reply.both(404, "404", "not found");
    }

    /** Requests the cancellation of the licence named by the path (its aicId); again after a refusal. */
    private Reply cancel(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        JsonObject aic = licensed(user);
        if (aic == null || !aic.get("aicId").getAsString().equals(req.tail)) return Reply.error("1", "工商信息不存在");
        synchronized (LicenceRoutes.class) {
            JsonObject cancel = cancellation(user);
            if (cancel != null && !isCancel(cancel, 9, 12)) return Reply.error("1", "注销申请已提交，请勿重复提交");
            if (cancel == null) {
                cancel = new JsonObject();
                cancel.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
                cancel.addProperty("aicId", req.tail);
                cancel.addProperty("createdAt", System.currentTimeMillis());
                user.aicCancelInfo.add(cancel);
            }
            setCancel(cancel, 9, 10);
        }
        return Reply.ok(true);
    }

    /** The ids of the documents to sign, once the review has passed. */
    private Reply documents(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        CancelDocuments documents = cancelDocuments(user);
        if (!isCancel(cancellation(user), 13, 11) || documents == null) return Reply.error("1", "注销文书尚未生成");
        JsonObject data = new JsonObject();
        data.addProperty("docIds", documents.docIds());
        return Reply.ok(data);
    }

    /** The user's signature of the documents: kept, and the cancellation goes on, when it verifies. */
    private Reply confirm(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        CancelDocuments documents = cancelDocuments(user);
        if (!isCancel(cancellation(user), 13, 11) || documents == null) return Reply.error("1", "当前状态不能签署");
        String sign = req.str("sign");
        String certificate = req.str("certificate");
        if (!CaRoutes.verify(certificate, documents.docIds(), sign)) return Reply.error("1", "签名验证失败");
        synchronized (LicenceRoutes.class) {
            documents.sign = sign;
            documents.certificate = certificate;
            setCancel(cancellation(user), 14, 11);
        }
        return Reply.ok(null);
    }
}

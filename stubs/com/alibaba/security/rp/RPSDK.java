// Stand-in for com.alibaba.security.rp.RPSDK, Alibaba Cloud's real-person verification SDK (a
// per-account download, not served; it films the face and checks it with Alibaba's service).
// start reports audit, what the person in front of the camera gives (by default a live face that
// passes; AUDIT_NOT: the user gave up), with the token to the face service (the backend
// replacement's acs/check, reached through the app's client), which decides the check's verdict
// and keeps it for the ticket; the listener gets that verdict on the main thread. The app then
// asks its server for the same verdict (api/acs/identification/verify/{ticketId}).
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;

public class RPSDK {

    public enum AUDIT {
        AUDIT_PASS, AUDIT_FAIL, AUDIT_NOT, AUDIT_EXCEPTION
    }

    public interface RPCompletedListener {
        /** The newer SDK's callback (MainV2Fragment). */
        default void onAuditResult(AUDIT audit, String code) {
        }

        /** The older SDK's callback (MainFragment). */
        default void onAuditResult(AUDIT audit, String code, String msg) {
        }
    }

    /** What the face check gives. */
    public static AUDIT audit = AUDIT.AUDIT_PASS;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void start(String token, Context context, final RPCompletedListener listener) {
        if (token == null || token.isEmpty()) {
            MAIN.post(() -> answer(listener, AUDIT.AUDIT_EXCEPTION));
            return;
        }
        JsonObject check = new JsonObject();
        check.addProperty("token", token);
        check.addProperty("audit", audit.name());
        PelvaraRestClient.post("acs/check").jsonBody(check.toString())
                .execute(new WbgResponseCallback<WbgResponse<String>>() {
                    @Override
                    public void onError(String status, String msg) {
                        MAIN.post(() -> answer(listener, AUDIT.AUDIT_EXCEPTION));
                    }

                    @Override
                    public void onSuccess(WbgResponse<String> response) {
                        MAIN.post(() -> answer(listener, AUDIT.valueOf(response.data)));
                    }
                });
    }

    private static void answer(RPCompletedListener listener, AUDIT result) {
        String code = result == AUDIT.AUDIT_PASS ? "1" : "-1";
        listener.onAuditResult(result, code);
        listener.onAuditResult(result, code, result.name());
    }
}

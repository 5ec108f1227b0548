// Stand-in for com.alibaba.security.rp.RPSDK, Alibaba Cloud's real-person verification SDK (a
// per-account download, not served; it films the face and checks it with Alibaba's service).
// start answers at once on the main thread with audit, what the person in front of the camera
// gives (by default a live face that passes; AUDIT_NOT: the user gave up). The verdict itself is
// asked of the app's server afterwards (api/acs/identification/verify/{ticketId}).
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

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
        final AUDIT result = token == null || token.isEmpty() ? AUDIT.AUDIT_EXCEPTION : audit;
        final String code = result == AUDIT.AUDIT_PASS ? "1" : "-1";
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onAuditResult(result, code);
                listener.onAuditResult(result, code, result.name());
            }
        });
    }
}

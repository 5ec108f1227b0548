// Stand-in for app.sign.SignRequest of the hand-signature SDK (outside code, not served):
// QkkUtils.initHand creates it for a ScrollWebView. Only the constructor is called.
package app.sign;

import android.content.Context;

import com.mm.qkksign.http.FailResult;
import com.mm.qkksign.widget.ScrollWebView;

public class SignRequest {

    private final String signaturePath;

    public SignRequest(Context context, String signaturePath, FailResult failResult, ScrollWebView webView) {
        this.signaturePath = signaturePath;
    }
}

// Stand-in for ph.a.SafeBridge of the PuHua signing SDK (outside code, not in the tree, not
// served). The real one joins a page in the BridgeWebView to the device's secure core (the soft
// certificate). Here the signing service's replacement keeps the certificate and answers in the
// page's result line (see BridgeWebView), so r (a shrunk name) only keeps the listener.
package ph.a;

import android.content.Context;

import melvinix.com.github.lzyzsd.jsbridge.BridgeWebView;
import ph.b.SafeCoreListen;

public class SafeBridge {

    /** Request code of the image pick that a bridged page starts (ph.a.webActivity). */
    public static int imageRequestCode = 0x5AFE;

    private static SafeCoreListen listener;

    public static void r(Context context, BridgeWebView webView, SafeCoreListen coreListen) {
        listener = coreListen;
    }
}

// Stand-in for ph.core.SafeCoreListen of the PuHua signing SDK (outside code, not in the tree, not
// served): the listener of a bridged page (WebViewManager). onMessage gets each message of the
// page; onResult takes a result of the app for the page, which no page script receives here.
package ph.core;

public abstract class SafeCoreListen {

    public void onResult(String result) {
    }

    public abstract void onMessage(String message);
}

// Stand-in for app.securecore.WebViewManager of the PuHua signing SDK (outside code, not in the
// tree, not served): it joins a page in a BridgeWebView to the app. The secure core behind it
// (certificate, signing) is not part of it here. init wires the web view: the page's messages
// (what the page writes out, which the BridgeWebView stand-in hands to the console) go to the
// listener's onMessage, the rest to the given WebChromeClient; loadUrlWithData opens the page
// with the app's data as its appData parameter.
package app.securecore;

import android.app.Activity;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import melvinix.com.github.lzyzsd.jsbridge.BridgeWebView;
import ph.core.SafeCoreListen;

public class WebViewManager {

    private BridgeWebView webView;

    public boolean init(Activity activity, final WebChromeClient chromeClient, String mode,
                        final SafeCoreListen listener, BridgeWebView webView) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                chromeClient.onProgressChanged(view, progress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                chromeClient.onReceivedTitle(view, title);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                listener.onMessage(message.message());
                return true;
            }
        });
        return true;
    }

    public void loadUrlWithData(String url, String appData) {
        try {
            webView.loadUrl(url + (url.contains("?") ? "&" : "?") + "appData=" + URLEncoder.encode(appData, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

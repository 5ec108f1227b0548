// Stand-in for melvinix.com.github.lzyzsd.jsbridge.BridgeWebView, the JsBridge web view ported to
// X5 (not served). A web view renders and runs no page here, so for http(s) addresses this one
// fetches the page itself (loadUrl: GET, postUrl: POST of the given form body) off the main
// thread, and hands each line of the answer to the page's console, that is to the
// WebChromeClient's onConsoleMessage on the main thread, where the code's own handler
// (PuHuaManager) reads the signing service's result line. Other addresses go to the X5 view.
package melvinix.com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class BridgeWebView extends WebView {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private WebChromeClient chromeClient;
    private BridgeHandler defaultHandler;

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The handler is only stored. The library's BridgeWebView passes it the page's messages that
     * name no handler, but nothing here ever calls it.
     */
    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        super.setWebChromeClient(client);
        this.chromeClient = client;
    }

    @Override
    public void loadUrl(String url) {
        if (isHttp(url)) {
            fetch(url, null);
        } else {
            super.loadUrl(url);
        }
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        if (isHttp(url)) {
            fetch(url, postData);
        } else {
            super.postUrl(url, postData);
        }
    }

    private static boolean isHttp(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    private void fetch(final String url, final byte[] body) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String page;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    if (body != null) {
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(body);
                        }
                    }
                    int code = connection.getResponseCode();
                    // A status of 400 or above still delivers its body as console lines. A failed
                    // connection ends with an empty page, so the chrome client gets no call at
                    // all.
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    page = in == null ? "" : read(in);
                } catch (Exception e) {
                    page = "";
                }
                final String[] lines = page.split("\n");
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        for (String line : lines) {
                            if (!line.isEmpty()) console(line, url);
                        }
                    }
                });
            }
        }, "BridgeWebView").start();
    }

    private void console(final String message, final String sourceId) {
        if (chromeClient == null) return;
        chromeClient.onConsoleMessage(new ConsoleMessage() {
            @Override
            public MessageLevel messageLevel() {
                return MessageLevel.LOG;
            }

            @Override
            public String message() {
                return message;
            }

            @Override
            public String sourceId() {
                return sourceId;
            }

            @Override
            public int lineNumber() {
                return 0;
            }
        });
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}

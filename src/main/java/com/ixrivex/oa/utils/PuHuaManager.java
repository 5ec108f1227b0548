package com.ixrivex.oa.utils;

import android.content.Context;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import melvinix.com.github.lzyzsd.jsbridge.BridgeHandler;
import melvinix.com.github.lzyzsd.jsbridge.BridgeWebView;
import melvinix.com.github.lzyzsd.jsbridge.CallBackFunction;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import com.ixrivex.oa.R;
import com.ixrivex.oa.contants.NetConstants;

import java.io.File;
import java.net.URLDecoder;

import ph.a.SafeBridge;
import ph.b.SafeCoreListen;

public class PuHuaManager {
    // The signing service's root is the setting puhua_ca_url (res/values/home.xml); a relative
    // value is resolved against the API root. The URLs are set from it by each new PuHuaManager.
    private static String baseUrl;
    public static String initUrl;
    public static String selectCertUrl;
    public static String downCertUrl;
    public static String certSignUrl;
    public static String defaultPassword = "123456";
    public static String appName = "示例工作台";
    public static String appTitle = "示例工作台";

    BridgeWebView webView;
    Context context;
    public PuHuaManager(Context context, final BridgeWebView webView){
        this.webView = webView;
        this.context = context;
        String url = context.getString(R.string.puhua_ca_url);
        baseUrl = url.startsWith("http://") || url.startsWith("https://") ? url : NetConstants.getBaseUrl() + url;
        initUrl = baseUrl + "/Lis/init";
        selectCertUrl = baseUrl + "/Lis/cert/SelectCert";
        downCertUrl = baseUrl + "/Lis/cert/downCert";
        certSignUrl = baseUrl + "/Lis/cert/certSign";
        // The permit-all policy covers the calling thread, so from here on StrictMode no longer
        // flags disk or network access made on that thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Page scripts can reach the passed Context object under the global name "android".
        webView.addJavascriptInterface(context, "android");

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCachePath(this.context.getFilesDir().getAbsolutePath() + File.separator + "phappcache.txt");
        webSettings.setAppCacheEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String s, String s1, JsResult jsresult) {
                return super.onJsBeforeUnload(view, s, s1, jsresult);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The title is lowercased before the check, so "Error" and "ERROR" both match, and
                // the toast shows the lowercased text: "Page Error" appears as "page error".
                if (!TextUtils.isEmpty(title)&&(title.toLowerCase().contains("error") || title.toLowerCase().contains("无法打开"))) {
                    Toast.makeText(context, title.toLowerCase(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                String message = consoleMessage.message();
                if (message.indexOf("ph://bumu")!=-1&&message.indexOf("&")!=-1){
                    try {
                        if (requestCallback != null) {
                            requestCallback.onResult(URLDecoder.decode(message, "utf-8"));
                        } else {
                            Log.w("PuHuaManager", "result received without callback");
                        }
                    } catch (Exception e) {
                        Log.e("PuHuaManager", "result handling failed", e);
                    }
                }else if (message.indexOf("errors://")!=-1&&message.indexOf("&")!=-1) {
                    try {
                        if (requestCallback != null) {
                            requestCallback.onResult(URLDecoder.decode(message, "utf-8"));
                        } else {
                            Log.w("PuHuaManager", "result received without callback");
                        }
                    } catch (Exception e) {
                        Log.e("PuHuaManager", "result handling failed", e);
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });
        webView.setDefaultHandler(new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // A bridge message with no named handler gets an empty-string reply, so the page's
                // callback still runs.
                function.onCallBack("");
            }
        });
        SafeBridge.r(context, webView, new SafeCoreListen() {
            @Override
            public void f(String s) {

            }
        });
    }

    /**
     * This call leaves any earlier callback registered, so a result that this page logs still
     * reaches that callback.
     */
    public void loadUrl(String url){
        webView.loadUrl(url);
    }

    /**
     * Only one callback is held at a time, and a later registering call replaces it before its
     * page loads.
     */
    RequestPuHua requestCallback;
    public void loadUrlWithCallback(String url,final RequestPuHua requestPuHua){
        this.requestCallback = requestPuHua;
        webView.loadUrl(url);
    }

    public void postUrlWithCallback(String url,String params,final RequestPuHua requestPuHua){
        this.requestCallback = requestPuHua;
        // The params string is sent as the request body in the platform default charset.
        webView.postUrl(url, params.getBytes());
    }
    public interface RequestPuHua{
        void onResult(String data);
    }
}

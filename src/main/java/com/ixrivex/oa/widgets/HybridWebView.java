/*
 * A WebView subclass from the smtt SDK for embedded H5 pages. Each constructor chains down to the
 * five-argument one. By default that passes null options and privateBrowsing false, then applies a
 * fixed set of settings in initWebView. The settings turn on JavaScript, DOM storage and multiple
 * windows, bypass the cache, turn off zoom and saved form data, and stop file URLs from reaching
 * other files or origins.
 */
package com.ixrivex.oa.widgets;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * Description 内嵌H5
 */
public class HybridWebView extends WebView {

    public HybridWebView(Context context) {
        // The chaining means initWebView runs exactly once per instance, from the last
        // constructor, whichever entry point is used.
        this(context, null);
    }

    public HybridWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HybridWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, false);
    }

    public HybridWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        this(context, attrs, defStyleAttr, null, privateBrowsing);
    }

    public HybridWebView(Context context, AttributeSet attrs, int defStyleAttr, Map<String, Object> options, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, options, privateBrowsing);
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = getSettings();

        // A scale of 0 leaves the initial zoom to the view. Together with the wide viewport and
        // overview mode below, this fits the page to the screen width.
        setInitialScale(0);
        webSettings.setBuiltInZoomControls(false);
        // 设置支持缩放
        webSettings.setSupportZoom(false);
        // 打开网页时不放大页面,自适应手机屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network instead of reading cached responses.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabaseEnabled(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setDisplayZoomControls(false);

        // 禁止 file:// 页面访问其他文件及任意来源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        // Below this platform level the autoplay setting is skipped, so media keeps its default
        // user-gesture requirement.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // 自动播放音视频
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
    }
}

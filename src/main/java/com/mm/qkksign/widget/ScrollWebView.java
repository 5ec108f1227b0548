/*
 * WebView set up for scripted pages, with optional pull-to-refresh through an attached
 * SwipeRefreshLayout. The constructor turns on JavaScript and disables caching, exposes an
 * ActivityFinisher to page scripts, keeps link clicks inside this view and passes http(s)
 * downloads to an external viewer. onScrollChanged enables the refresh layout only while the page
 * is at the top, and only after setCanRefresh(true). setSwipeRefreshLayout must be called before
 * that flag is set, because the layout field is read without a null check.
 */
package com.mm.qkksign.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.sign.ActivityFinisher;

public class ScrollWebView extends WebView {
    /**
     * Must be an Activity, because the constructor casts it when it registers the JavaScript
     * bridge.
     */
    public Context context;

    public WebSettings settings;

    /**
     * Controls whether scroll changes toggle the refresh layout; the constructor sets it to false.
     */
    public boolean canRefresh = true;

    public SwipeRefreshLayout swipeRefreshLayout;

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        settings = getSettings();

        requestFocus();
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);//设置加载进来的页面自适应手机屏幕
        settings.setLoadsImagesAutomatically(true);
        // No cache is used, so each load fetches the page from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);//如果访问的页面中有Javascript，则webview必须设置支持Javascript
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        this.setVerticalScrollBarEnabled(false);
        // Page scripts can call ActivityFinisher under the name "android"; a non-Activity context
        // makes this cast throw ClassCastException.
        this.addJavascriptInterface(new ActivityFinisher((Activity) context), "android");

        setCanRefresh(false);

        WebViewClient wvc = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {


            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // After a load error, wide viewport and overview mode are set again on that view.
                view.getSettings().setUseWideViewPort(true);
                view.getSettings().setLoadWithOverviewMode(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);// 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
                return true;
            }
        };

        this.setWebViewClient(wvc);

        // 判断链接类型，如果是http开头，它调用系统内置浏览器进行浏览
        DownloadListener wdl = new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimettype,
                                        long contentLength) {

                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }

        };
        setDownloadListener(wdl);

        WebChromeClient wvcc = new WebChromeClient() {
            /**
             * 标题
             */
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }
        };

        setWebChromeClient(wvcc);

    }

    /**
     * 按下时若已在顶部，则向下滚动一个像素
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction can carry pointer-index bits, so only a plain ACTION_DOWN matches the case
        // below.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // With refresh tracking on, the move to y=1 produces a scroll change with scrollY
                // 1, so onScrollChanged disables the refresh layout.
                if (getScrollY() <= 0) {
                    scrollTo(0, 1);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With the flag on, scrollY 0 enables the refresh layout and any other offset disables it;
        // a null swipeRefreshLayout throws here.
        if (canRefresh) {
            if (getScrollY() == 0)
                swipeRefreshLayout.setEnabled(true);
            else
                swipeRefreshLayout.setEnabled(false);

        }
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    /**
     * 处理下拉刷新
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout1) {
        swipeRefreshLayout = swipeRefreshLayout1;
        // A pull reloads the current page; the layout stays disabled until onScrollChanged sees
        // scrollY 0 with canRefresh true.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        swipeRefreshLayout.setEnabled(false);
    }
}

/*
 * Opens one page under a title bar and loads the URL passed to toWeb. Links load inside the same
 * WebView, and back walks the WebView's history before it leaves the activity.
 */
package com.ixrivex.oa.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pelvara.design.app.BaseActivity;
import com.ixrivex.oa.R;
import com.ixrivex.oa.databinding.ActivityWebBinding;

/**
 * Shows one web page (a contract, a signing or verification page) under a title bar with a back
 * button; links open in the same view, and back goes through the page history first.
 */
public class WebActivity extends BaseActivity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    private ActivityWebBinding binding;

    /**
     * Entry point: the title and the URL travel as the extras that onCreate reads back.
     */
    public static void toWeb(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ((TextView) binding.appBar.findViewById(R.id.textView_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        // The bar's back button goes through onBackPressed, so it also steps back through the page
        // history first.
        binding.appBar.findViewById(R.id.btn_left).setOnClickListener(v -> onBackPressed());
        WebSettings settings = binding.webView.getSettings();
        // JavaScript and DOM storage are on for pages that script themselves; wide viewport with
        // overview mode fits a page laid out wider than the screen.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself instead of handing it to
                // another app.
                return false;
            }
        });
        binding.webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        // Example: after following two links, back goes back twice before the activity closes.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

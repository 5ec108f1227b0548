package com.ixrivex.oa.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.pelvara.design.app.BaseActivity;
import com.ixrivex.oa.databinding.FileWebviewBinding;

/**
 * Shows the document file whose URL is the extra "Url" through the bundled viewer page
 * (file:///android_asset/index.html?url), with the page's loading progress on top.
 */
public class FileWebActivity extends BaseActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileWebviewBinding binding = FileWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The WebView is made in code and fills mViewParent.
        WebView webView = new WebView(this);
        binding.mViewParent.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        // The viewer page needs JavaScript; pinch zoom is on, but the on-screen zoom buttons are
        // hidden.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        binding.progressBar1.setMax(100);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progressBar1.setProgress(newProgress);
                // The bar hides only at 100 and shows again for any lower value, so it comes back
                // if the view starts loading again.
                binding.progressBar1.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        // The extra is appended as is, without encoding; if the extra is missing, the text null is
        // appended.
        webView.loadUrl("file:///android_asset/index.html?" + getIntent().getStringExtra("Url"));
    }
}

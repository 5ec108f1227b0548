/*
 * Shows a file described by a FileBean that arrives as JSON in the "data" extra. onCreate sets the
 * layout, then initView looks up the container and the progress bar before initData parses the
 * bean, so both exist when initWebView uses them. Image extensions only empty the container; any
 * other file gets an X5WebView that loads the file URL and drives the progress bar. A download
 * from the page looks for the file, named by id plus extension, in the app's external download
 * folder and opens it in a TbsReaderView, or shows an info card with icon, name and size. The
 * container, webView, readerView and fileBean are shared by these steps.
 */
package com.ixrivex.oa.x5;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.TbsLog;
import com.ixrivex.oa.R;
import com.ixrivex.oa.x5.utils.X5WebView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class BrowserActivity extends AppCompatActivity implements TbsReaderView.ReaderCallback {
    private static final String TAG = "SdkDemo";
    /**
     * Entries carry the leading dot and are lower case; initData lowercases getFileExt before the
     * lookup, so ".PNG" matches ".png".
     */
    public static final String[] Pics = {".jpg", ".jpeg", ".png", ".webp"};

    private X5WebView webView;

    private ProgressBar progressBar;

    private ViewGroup container;

    private ValueCallback<Uri> uploadCallback;

    /**
     * Starts empty and is set from the bean's file URL in initData before initWebView loads it.
     */
    private String url = "";

    private TbsReaderView readerView;

    private FileBean fileBean;

    private File downloadedFile;

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o2) {

    }

    /**
     * Serialises the bean with Gson into the "data" extra that initData reads back; a null context
     * returns without starting anything.
     */
    public static void goBrowser(Context c, FileBean fileBean) {
        Bundle bundle = new Bundle();
        bundle.putString("data", GsonUtils.toJson(fileBean));
        if (c == null)
            return;
        Intent intent = new Intent(c, BrowserActivity.class);

        intent.putExtra("data", GsonUtils.toJson(fileBean));
        c.startActivity(intent);
    }

    private void loadUrl(String url) {
        webView.loadUrl(url);
        webView.requestFocus();
    }

    /**
     * Builds the web view in code and puts it in the same container that openFile and
     * showOtherFile later empty and refill.
     */
    private void initWebView() {
        webView = new X5WebView(this, (AttributeSet) null);
        container.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // Runs before the chrome client can report progress, since it sets the bar's maximum to
        // the 0 to 100 range those callbacks use.
        initProgressBar();

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false keeps every link inside this web view instead of passing it to
                // another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            View customView;
            IX5WebChromeClient.CustomViewCallback customViewCallback;
            View originalView;

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            }

            @Override
            public void onHideCustomView() {

                // Notifies the engine, then clears the callback so a second hide does not notify
                // again.
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
                // Puts originalView back into the parent that held the full-screen view.
                if (null != customView) {
                    ViewGroup viewGroup = (ViewGroup) customView.getParent();
                    viewGroup.removeView(customView);
                    viewGroup.addView(originalView);
                }
            }

            @Override
            public boolean onJsAlert(WebView arg0, String arg1, String arg2, JsResult arg3) {
                return super.onJsAlert(null, arg1, arg2, arg3);
            }

            @Override
            public boolean onJsConfirm(WebView arg0, String arg1, String arg2, JsResult arg3) {
                return super.onJsConfirm(arg0, arg1, arg2, arg3);
            }

            @Override
            public void onProgressChanged(WebView view, int i) {
                super.onProgressChanged(view, i);
                LogUtils.d("----------- " + i);
                // At 100 the bar hides; a lower value such as 40 makes it visible again if hidden
                // and sets it to 40.
                if (i == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE)
                        progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(i);
                }
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                // The download's URL, type and length are not used; the file is looked up locally
                // by the bean's id and extension.
                downloadFile();
            }
        });

        // Turns on JavaScript, DOM storage, file access and zoom; the cache, database and
        // geolocation paths come from getDir with mode 0, which is MODE_PRIVATE.
        com.tencent.smtt.sdk.WebSettings webSetting = webView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(this.getDir("databases", 0)
                .getPath());
        webSetting
                .setGeolocationDatabasePath(this.getDir("geolocation", 0)
                        .getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // 100 makes the page start at 100 percent scale.
        webView.setInitialScale(100);
        // Loads only after all settings are applied, so the first page uses them.
        loadUrl(url);

        // createInstance must come before getInstance, so these two calls keep this order.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    private void initProgressBar() {

        progressBar.setMax(100);
        progressBar.setProgressDrawable(this.getResources().getDrawable(
                R.drawable.color_progressbar));
        progressBar.setProgress(0);
    }

    /**
     * Replaces whatever the container holds with a TbsReaderView. preOpen checks, by extension,
     * whether the reader can show this type. Only then is the file opened with its path and a temp
     * folder on external storage; otherwise showOtherFile draws the info card.
     */
    private void openFile(String path) {
        readerView = new TbsReaderView(this, this);
        container.removeAllViews();
        container.addView(readerView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        Bundle localBundle = new Bundle();
        localBundle.putString("filePath", path);
        localBundle.putString("tempPath",
                Environment.getExternalStorageDirectory().getPath());
        boolean result = readerView.preOpen(
                getFileExtension(path),
                false);
        if (result) {
            readerView.openFile(localBundle);
        } else {
            showOtherFile(path);
        }

    }

    private void showOtherFile(String path) {
        container.removeAllViews();
        // Inflated without attaching, then added with explicit full-size params so the card fills
        // the container.
        View root = LayoutInflater.from(this).inflate(R.layout.layout_browser_other_file, container, false);

        container.addView(root, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        ImageView imageView = root.findViewById(R.id.icon);

        // A non-empty icon URL wins; otherwise Glide loads the bean's icon resource id.
        if (fileBean.getIconUrl() != null && !fileBean.getIconUrl().equals("")) {
            Glide.with(this).load(fileBean.getIconUrl()).into(imageView);
        } else {
            Glide.with(this).load(fileBean.getIconId()).into(imageView);
        }

        TextView name = root.findViewById(R.id.tv_title);
        name.setText(fileBean.getName());

        TextView size = root.findViewById(R.id.tv_size);
        // FileUtils.getSize gives a readable size string, shown after the label for file size.
        size.setText(String.format("文件大小：%s", FileUtils.getSize(path)));

        root.findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    private void clearContainer() {
        container.removeAllViews();
    }

    private String getFileExtension(String path) {
        // Takes the text after the last dot, so "/d/report.pdf" gives "pdf"; with no dot
        // lastIndexOf returns -1, the start becomes 0 and the whole path comes back.
        return path.substring(path.lastIndexOf(".") + 1);
    }

    private void downloadFile() {
        String path = PathUtils.getExternalAppDownloadPath();
        // The name is id plus extension, so id "42" with ".pdf" gives "42.pdf"; nothing happens
        // unless that file already exists.
        downloadedFile = new File(path, fileBean.getId() + fileBean.getFileExt());
        if (FileUtils.isFileExists(downloadedFile)) {
            openFile(downloadedFile.getAbsolutePath());
        }
    }


    public void initData() {
        Intent intent = getIntent();
        // Without the "data" extra nothing is set up: url stays empty and no web view is created.
        if (intent.hasExtra("data")) {
            fileBean = GsonUtils.fromJson(intent.getStringExtra("data")
                    , new TypeToken<FileBean>() {
                    }.getType());
            url = fileBean.getFileUrl();

            String fileExt = fileBean.getFileExt();
            List<String> list = Arrays.asList(Pics);
            // getFileExt must not return null here, because toLowerCase is called on it.
            if (list.contains(fileExt.toLowerCase())) {
                clearContainer();
            } else {
                initWebView();
            }
        }
    }

    public void initView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        try {
            // Build.VERSION.SDK is a string; it is parsed to compare the API level with 11, and
            // any exception is swallowed so setup goes on without the flag.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow()
                        .setFlags(
                                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }

        // Both views must be found before initData, which may build the web view and use them.
        container = findViewById(R.id.webView1);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        initData();
        initListeners();
        initToolbar();
    }

    private void initListeners() {

    }

    private void initToolbar() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        TbsLog.d(TAG, "onActivityResult, requestCode:" + requestCode
                + ",resultCode:" + resultCode);
        // Passes the picked Uri to uploadCallback for request 0, or null on cancel, then clears
        // the callback so it fires only once.
        if (RESULT_OK == resultCode) {
            if (requestCode == 0) {
                if (null != uploadCallback) {
                    Uri result = intent == null || resultCode != RESULT_OK ? null
                            : intent.getData();
                    uploadCallback.onReceiveValue(result);
                    uploadCallback = null;
                }
            }
        } else if (RESULT_CANCELED == resultCode) {
            if (null != uploadCallback) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            }
        }

    }

    @Override
    protected void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbs_main);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Stops the reader and destroys the web view before teardown, each only if it was created.
        if (readerView != null) {
            readerView.onStop();
        }
        if (webView != null)
            webView.destroy();

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back steps through the web page's history first and leaves the activity only when there
        // is none.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent's data Uri is loaded into the existing web view; the intent is ignored if
        // it, the web view or the Uri is null.
        if (null == intent || null == webView || null == intent.getData()) {
            return;
        }

        webView.loadUrl(intent.getData().toString());
    }


}

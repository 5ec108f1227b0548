/*
 * Shows a WebView page whose URL comes from the launching Intent and links it to native features.
 * onCreate reads the Intent, requests camera and storage permissions and sets up the WebView. The
 * WebViewClient tracks the current URL and shows a bundled error page on failure. The
 * WebChromeClient drives the progress bar, pull-to-refresh and file choosing; a chooser request
 * parks a ValueCallback, opens a photo dialog and is answered in onActivityResult. Page visibility
 * reaches the page's JavaScript through invokeJs, and Back walks history before closing with
 * result 9876.
 */
package com.ixrivex.oa.widgets.web;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.design.utils.BarUtil;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;
import com.ixrivex.oa.R;
import com.ixrivex.oa.utils.PhotoPickHelperUtil;
import com.ixrivex.oa.utils.StringUtil;
import com.ixrivex.oa.utils.permission.MyPermissionUtils;
import com.ixrivex.oa.widgets.dialog.SelectPhotoDialog;
import com.ixrivex.oa.widgets.web.bean.JsDateBean;
import com.ixrivex.oa.widgets.web.listener.ScreenListener;

import java.io.File;

public class JsWebSiteActivity extends BaseActivity {

    /**
     * Applied at setup and again before each goBack, so pages reached through history are fetched
     * again rather than read from cache.
     */
    private static final int cacheMode = WebSettings.LOAD_NO_CACHE;
    public static final int INTENT_REQUEST_PAY_CODE = 1010;

    private View contentView;

    private String defaultTitle = "示例应用";
    private boolean hasTitleExtra = false;
    /**
     * The URL last started in the WebView; the bundled error page never overwrites it, so reloads
     * retry the page that failed.
     */
    private String wapUrl;
    private String extraUrl;
    private String title;
    private String shareFlag;
    private ProgressBar progressBar;
    private String httpMethod = "GET";
    private SwipeRefreshLayout swipeLayout;
    private WebView4Scroll webView;
    private JsDateBean dateBean;
    /**
     * Set by pull-to-refresh; cleared with a "success" toast when progress passes 95 or with a
     * "failed" toast on a load error.
     */
    private boolean refreshing = false;
    /**
     * Set when a load fails and cleared when a non-error page starts; while set, Back closes the
     * screen instead of going back in history.
     */
    private boolean loadError = false;
    private String pageTitle = "演示平台";
    private boolean updateTitle = true;
    private String emptyString1 = "";
    private String emptyString2 = "";

    /**
     * 文件上传
     */
    public static final int REQUEST_SELECT_FILE = 100;
    /**
     * Pending chooser answer for the single-Uri path; at most one of these two callbacks is
     * expected to be pending at a time.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Pending chooser answer for onShowFileChooser; answering with null tells the page the choice
     * was cancelled.
     */
    public ValueCallback<Uri[]> uploadMessage;
    private PhotoPickHelperUtil photoPickHelper;
    /**
     * Set in onPause so onResume can send pageIsShow only when returning from the background, not
     * on the first resume.
     */
    private boolean paused = false;
    private final String pageHideEvent = "pageIsHide";
    private final String pageShowEvent = "pageIsShow";
    private final String saveFlagKey = "save_flag";
    private Activity activity;
    private ScreenListener screenListener;
    private SelectPhotoDialog photoDialog = null;
    /**
     * Request codes used to route picker and camera results in onActivityResult.
     */
    private int pickPhotoRequest = 2001;
    private int takePhotoRequest = 2002;
    private String initialUrl = "";
    private boolean refreshEnabled = true;
    private boolean returnDirectly = false;// 返回的时候直接退出界面不要再关闭返回给h5退出状态

    /**
     * The order matters: returnDirectly wins, then history is used only when the last load did not
     * fail; otherwise the screen closes with result 9876.
     */
    private void handleBack() {
        if (returnDirectly) {
            finishWithResult();
            return;
        }

        if (!loadError && webView != null && webView.canGoBack()) {
            webView.getSettings().setCacheMode(cacheMode);
            webView.goBack();
        } else {
            finishWithResult();
        }
    }

    /**
     * Returns true only when all three permissions are already held; otherwise it starts the
     * request and returns false without waiting. onCreate ignores the result.
     */
    protected boolean checkPermissions() {
        MyPermissionUtils permissionUtils = MyPermissionUtils.getInstance(this);
        boolean noPerm = !permissionUtils.hasPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (noPerm) {
            permissionUtils.requestPermissions(permissionCallback, Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            return false;
        }
        return true;
    }

    /**
     * Only a denial has a visible effect (a toast); a grant needs no follow-up here.
     */
    MyPermissionUtils.PermissionCallback permissionCallback = new MyPermissionUtils.PermissionCallback() {
        @Override
        public void onGranted() {
        }

        @Override
        public void onDenied() {
            showToast("拒绝权限将导致某些功能不能使用");
        }
    };

    /**
     * Needs mounted external storage; the helper launches the camera with takePhotoRequest, and
     * the shot is read back via getPhotoFile in onActivityResult.
     */
    private void takePhoto() {
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {  // 检测sd是否可用
            showToast("未检测到SD卡，无法进行拍照！！");
            return;
        }
        photoPickHelper.takePhoto(takePhotoRequest);
    }

    /**
     * Answers null to whichever callback is still pending; because of the else, only fileCallback
     * is cleared when both are set. After a successful delivery both are already null, so this
     * only cancels leftovers.
     */
    private void resetFileCallbacks() {
        if (null != fileCallback) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        } else if (null != uploadMessage) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    private void pickPhoto() {
        /*
         *选择图片返回数据
         */
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {  // 检测sd是否可用
            showToast("未检测到SD卡，无法读取照片！！");
            return;
        }
        // The gallery picker returns the chosen image's content Uri in the result Intent's data.
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        i.setType("image/*");
        startActivityForResult(i, pickPhotoRequest);
    }

    /**
     * Hands the file to the system DownloadManager: Wi-Fi only, saved in the public Downloads
     * folder and announced by a notification when done. For example, ".../report.pdf" with no
     * Content-Disposition header is saved as "report.pdf".
     */
    private void downloadFile(String mUrl,
                              String contentDisposition, String mimeType) {

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mUrl));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);//Notify client once download is completed!
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            request.setAllowedOverMetered(false);
        }
        request.setVisibleInDownloadsUi(false);
        request.setAllowedOverRoaming(true);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        String fileName = URLUtil.guessFileName(mUrl, contentDisposition, mimeType);// 获取文件名
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        dm.enqueue(request);
    }

    /**
     * Calls a global JavaScript function by loading a javascript: URL. An empty method does
     * nothing; with ("pageIsShow", "") it loads "javascript:pageIsShow()", and with ("fn", "x") it
     * loads "javascript:fn('x')".
     */
    private void invokeJs(String method, String params) {
        if (TextUtils.isEmpty(method)) {
            return;
        }
        String callBackJs = "";
        if (StringUtil.isBlank(params)) {
            callBackJs = String.format("javascript:%s()", method);
        } else {
            callBackJs = String.format("javascript:%s('%s')", method, params);
        }
        webView.loadUrl(callBackJs);
    }

    /**
     * Must run before initView, which loads wapUrl, and before any chooser use, since it creates
     * photoPickHelper. A "title" extra marks the title as supplied; otherwise the app name is
     * used. An empty URL closes the screen.
     */
    private void readIntentArgs() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            wapUrl = bundle.getString("param_wap_url");
            extraUrl = bundle.getString("");
            refreshEnabled = bundle.getBoolean("param_wap_refresh_flag");
            returnDirectly = bundle.getBoolean("param_wap_isreturn_directly");
            if (bundle.containsKey("title")) {
                title = getIntent().getStringExtra("title");
                hasTitleExtra = true;
            } else {
                title = getString(R.string.app_name);
            }
            shareFlag = bundle.getString("param_wap_is_share");
        }
        if (StringUtil.isEmpty(wapUrl)) {
            finish();
        }
        photoPickHelper = new PhotoPickHelperUtil(this);
    }

    private void setupRefresh() {
        swipeLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        reloadPage();
                    }
                });
    }

    /**
     * Reloads wapUrl, the last non-error page, so pulling to refresh on the error page retries the
     * failed URL. The refreshing flag lets the progress and error callbacks pick the right toast.
     */
    private void reloadPage() {
        if (null != webView) {
            refreshing = true;
            webView.loadUrl(wapUrl);
        }
    }

    /**
     * Screen on and off are forwarded to the page as pageIsShow and pageIsHide; other screen
     * events are ignored.
     */
    protected void initData() {
        screenListener = new ScreenListener(this);
        screenListener.registerListener(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                invokeJs(pageShowEvent, "");
            }

            @Override
            public void onScreenOff() {
                invokeJs(pageHideEvent, "");
            }

            @Override
            public void onScreenOther() {

            }
        });
    }

    private void finishWithResult() {
        // The caller receives result code 9876 whether the screen closes through Back or
        // returnDirectly.
        setResult(9876);
        finish();
    }

    /**
     * Needs wapUrl from readIntentArgs. The page starts loading before swipeLayout is looked up,
     * which is why onProgressChanged checks swipeLayout for null.
     */
    public void initView() {
        contentView = findViewById(R.id.website_contenter);
        progressBar = (ProgressBar) findViewById(R.id.website_progressBar);
        webView = (WebView4Scroll) findViewById(R.id.website_webView);
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setCacheMode(cacheMode);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);

        String ua = webSettings.getUserAgentString();
        // The suffix is appended to the default user agent, so pages can tell they run inside this
        // app.
        webSettings.setUserAgentString(ua + ";arya_android;arya_a_v3");

        WebViewClient mWebViewClient2 = new WebViewClient() {
            // Shows the page's own title when it has a non-blank one; otherwise the last title
            // (initially "演示平台") stays.
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //取消进度条
                progressBar.setVisibility(View.GONE);
                if (updateTitle) {
                    if (!StringUtil.isBlank(view.getTitle())) {
                        pageTitle = view.getTitle();
                    }
                    setTitle(pageTitle);
                }
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, wapUrl, favicon);
                //显示进度条
                progressBar.setVisibility(View.VISIBLE);
                if (!url.contains("android_asset/error.html")) {
                    //error包起来的url不拦截
                    wapUrl = url;
                    loadError = false;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadError = true;
                //显示默认错误页面
                webView.loadUrl("file:///android_asset/error.html");
                progressBar.setVisibility(View.GONE);
                if (refreshing) {
                    showToast("刷新失败");
                    refreshing = false;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
        webView.setWebViewClient(mWebViewClient2);
        webView.requestFocus();
        webView.setWebChromeClient(webChromeClient);
        webView.loadUrl(wapUrl);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        swipeLayout.setColorSchemeColors(Color.rgb(39, 119, 206));
        swipeLayout.setRefreshing(false);
        setupRefresh();
        webView.setSwipeRefreshLayout(swipeLayout);
        initialUrl = wapUrl;
        webView.setDownloadListener(downloadListener);
        swipeLayout.setEnabled(refreshEnabled);
    }

    WebChromeClient webChromeClient = new WebChromeClient() {
        // Both helpers route a single-Uri callback into the same photo dialog as
        // onShowFileChooser.
        protected void openFileChooserWithType(ValueCallback uploadMsgs, String acceptType) {
            openPhotoChooser(uploadMsgs);
        }

        @SuppressWarnings("unused")
        protected void openFileChooserWithCapture(ValueCallback<Uri> uploadMsgs, String acceptType, String capture) {
            openPhotoChooser(uploadMsgs);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            uploadMessage = filePathCallback;
            if (photoDialog == null) {
                photoDialog = new SelectPhotoDialog(activity, photoOptionListener, dismissListener);
            }
            photoDialog.show();
            return true;
        }

        //请求定位时，默认允许
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants location to every origin; false for retain means the grant is not remembered,
            // so the prompt recurs.
            callback.invoke(origin, true, false);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress > 95) {
                if (refreshing) {
                    showToast("刷新成功");
                    refreshing = false;
                }
                if (null != swipeLayout) {
                    swipeLayout.setRefreshing(false);
                }
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {// 接收Web页面的 title
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }
    };

    DownloadListener downloadListener = new DownloadListener() {
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            // Every download the page starts is queued through downloadFile with the page-supplied
            // disposition and MIME type.
            downloadFile(url, contentDisposition, mimetype);
        }
    };


    /**
     * 弹出图片选择对话框
     */
    private void openPhotoChooser(ValueCallback<Uri> cameraListener) {
        fileCallback = cameraListener;
        if (photoDialog == null) {
            photoDialog = new SelectPhotoDialog(activity, photoOptionListener, dismissListener);
        }
        photoDialog.show();
    }

    /**
     * Starts the camera or the gallery for the tapped option; the dialog stays open here and is
     * dismissed in onActivityResult.
     */
    private View.OnClickListener photoOptionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.selectpop_take_photo) {
                takePhoto();
                photoDialog.setMode(1);
            } else if (id == R.id.selectpop_pick_photo) {
                pickPhoto();
                photoDialog.setMode(1);
            }
        }
    };

    SelectPhotoDialog.DissMissInterface dismissListener = new SelectPhotoDialog.DissMissInterface() {
        @Override
        public void onDismiss(boolean mustDismiss) {
            // When mustDismiss is true, both pending callbacks are answered null so the page is
            // not left waiting.
            if (mustDismiss) {
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;
                }
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (11 == resultCode
                || 10 == requestCode) {
            //重新加载当前页面
            try {
                webView.loadUrl(wapUrl);
            } catch (Exception e) {

            }
        }
        if (photoDialog != null) {
            photoDialog.dismiss();
        }
        if (requestCode == pickPhotoRequest) {//从相册选择
            // A gallery result without an Intent delivers nothing here; the callbacks are
            // cancelled by resetFileCallbacks below.
            if (intent != null) {
                Uri uri = intent.getData();
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(uri);
                    fileCallback = null;
                }
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(new Uri[]{uri});
                    uploadMessage = null;
                }
            }
        } else if (requestCode == takePhotoRequest && resultCode == Activity.RESULT_OK) {
            try {
                File file = photoPickHelper.getPhotoFile();
                Uri uri = Uri.fromFile(file);
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(new Uri[]{uri});
                    uploadMessage = null;
                }
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(uri);
                    fileCallback = null;
                }
            } catch (Exception e) {
                showToast("拍照异常, 请选择相册上传");
            }

        }
        resetFileCallbacks();

    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_white_website);
        BarUtil.setStatusBarColor2(this, ContextCompat.getColor(this,R.color.white),false);
        StatusBarUtils.setLightMode(getWindow());
        initToolbar();
        //隐藏软键盘，弹出时调整页面大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        activity = this;
        initData();
        readIntentArgs();
        checkPermissions();
        initView();
    }

    @Override
    protected void onDestroy() {
        if (screenListener != null) {
            screenListener.unregisterListener();
        }
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView itself resumes on every resume; the page is told it is visible only after a
        // pause.
        webView.onResume();
        if (paused) {
            invokeJs(pageShowEvent, "");
            paused = false;
        }
    }

}

/*
 * Hosts a bridged web page: onCreate reads the appData, url, acceptActivity and title extras and
 * validates them. It then checks camera, storage and phone-state permissions before initWebView
 * gives the view to WebViewManager and loads the url. grantedCount is shared by checkPermissions
 * and onRequestPermissionsResult, and the page loads only once it reaches three. Page messages
 * arrive in BridgeListener.onMessage, which updates the header and rank or forwards the JSON to
 * acceptActivity. Picked images come back through onActivityResult as a base64 JSON result.
 */
package ph.a;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import app.support.ImageBase64Encoder;
import app.securecore.WebViewManager;

import melvinix.com.github.lzyzsd.jsbridge.BridgeWebView;

import com.quavovia.businessmodule.R;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import ph.core.SafeCoreListen;

public class webActivity extends Activity {
    public BridgeWebView webView;
    /**
     * Must match the literal 101 checked in onRequestPermissionsResult.
     */
    public final int requestCode = 101;
    /**
     * Running total of granted permissions, raised at startup and again per grant in the
     * permission callback and never reset, so three means CAMERA, WRITE_EXTERNAL_STORAGE and
     * READ_PHONE_STATE are all granted.
     */
    public int grantedCount = 0;
    public WebViewManager bridge = new WebViewManager();
    public String acceptActivity;
    public String title = null;
    public TextView titleView;
    /**
     * Set only by a 201 message from the page and read by handleBack.
     */
    public String rank = null;
    public String url;
    public String appData;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void setTranslucentStatus(Activity act, int color) {
        // Makes the status bar transparent and translucent, lets the content's first child fit
        // system windows, then adds a view of the status bar's height in the given color to the
        // decor view so the color shows behind the bar.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 19) {
            act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            act.getWindow().setStatusBarColor(0);
            ViewGroup mContentView = (ViewGroup) act.getWindow().getDecorView();
            ViewGroup mContentChild = (ViewGroup) mContentView.findViewById(android.R.id.content);
            mContentChild.getChildAt(0).setFitsSystemWindows(true);
            View mTopView = new View(act);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(act.getResources(), "status_bar_height"));
            lp.gravity = Gravity.TOP;
            mTopView.setLayoutParams(lp);
            mTopView.setBackgroundColor(color);
            mContentView.addView(mTopView);
        }
    }

    //获取状态栏高度
    public static int getStatusBarHeight(Resources res, String key) {
        // An identifier of 0 means the platform dimen was not found, so the height falls back to
        // 0.
        int statusBarHeightId = res.getIdentifier(key, "dimen", "android");
        if (statusBarHeightId > 0) return res.getDimensionPixelSize(statusBarHeightId);
        return 0;
    }

    private void initWebView() {
        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setTextZoom(100);
        // init wires the chrome client, a BridgeListener and the view into the manager; its
        // boolean decides whether the page is loaded at all.
        boolean secure = bridge.init(this, new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                if (!TextUtils.isEmpty(s)) {
                    // A title containing "error" in any case, or "无法打开", is shown as a long toast
                    // in lower case.
                    if (s.toLowerCase().contains("error") || s.toLowerCase().contains("无法打开")) {
                        Toast.makeText(webActivity.this, s.toLowerCase(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }, "1", new BridgeListener(), webView);
        if (secure) {
            // Both url and appData come from the intent read in onCreate.
            bridge.loadUrlWithData(url, appData);
        } else {
            Toast.makeText(this, "初始化失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void checkPermissions() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
            // Mutable copy so granted entries can be removed, leaving only those still to request.
            ArrayList arrayList = new ArrayList(Arrays.asList(PERMISSIONS));
            //遍历列表，如果对应索引的元素是允许权限，则移除
            for (int i = 0; i < PERMISSIONS.length; i++) {
                if (checkSelfPermission(PERMISSIONS[i]) == PackageManager.PERMISSION_GRANTED) {
                    arrayList.remove(PERMISSIONS[i]);
                    grantedCount++;
                }
            }
            //类型转换，因为请求权限时，传递的参数是个String类型数组
            String[] grantedPermissions = (String[]) arrayList.toArray(new String[arrayList.size()]);
            // Above 2 means all three were granted; for example, with camera and storage granted
            // the count is 2, only READ_PHONE_STATE is requested, and a grant in the callback
            // raises it to 3.
            if (grantedCount > 2) {//权限全开了
                try {
                    initWebView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
                requestPermissions(grantedPermissions, requestCode);//请求权限方法
        } else {
            // Before Android M permissions are granted at install, so the page loads directly.
            try {
                initWebView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        //处理图片结果
        if (requestCode == SafeBridge.imageRequestCode && resultCode == RESULT_OK && intent != null) {
            // Encodes the image picked through the returned intent as base64.
            String img = ImageBase64Encoder.getInstance().getImageBase64(this, intent);
            // The result goes through a new BridgeListener as a businesstype 203 object with
            // errorCode 0.
            BridgeListener bridgeListener = new BridgeListener();
            JSONObject obj = new JSONObject();
            try {
                obj.put("businesstype", "203");
                obj.put("errorCode", "0");
                obj.put("errorInfo", "获取图片成功");
                obj.put("imgBase64", img);
                String stringResult = obj.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
            bridgeListener.onResult(obj.toString());

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The signing module's own page layout: the app's activity_web, which the flattened modules share by name, holds
        // a plain WebView for WebActivity.
        setContentView(com.mm.qkksign.R.layout.qkksign_activity_web);
        getWindow().setStatusBarColor(getResources().getColor(R.color.BarsColor));

        ImageView backBtn = findViewById(R.id.btn_left);
        titleView = findViewById(R.id.textView_title);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBack();
            }
        });
        // With no extras the bundle is null and the exception is caught, leaving every field null
        // so the appData check below reports it.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        try {
            appData = bundle.getString("appData");
            url = bundle.getString("url");
            acceptActivity = bundle.getString("acceptActivity");
            try {
                title = bundle.getString("title");
            } catch (Exception e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleView.setText(title);
        // Checked in the order appData, url, acceptActivity; the first empty one shows its toast
        // and the page is never loaded.
        if (appData == null || appData.equals("")) {
            Toast.makeText(this, "APP数据为空", Toast.LENGTH_SHORT).show();
        } else if (url == null || url.equals("")) {
            Toast.makeText(this, "URL为空", Toast.LENGTH_SHORT).show();
        } else if (!(acceptActivity != null && !acceptActivity.equals(""))) {
            Toast.makeText(this, "回调页面为空", Toast.LENGTH_SHORT).show();
        } else {
            checkPermissions();//检查并申请权限
        }
    }

    //添加按键监听，按键时返回上一页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        handleBack();
        //返回true，不再把事件传递给别的view
        return true;
    }

    public void handleBack() {
        // Without a rank, or with rank "1", back closes the activity; otherwise it steps back
        // through web history and finishes only when none is left.
        if (rank != null && !rank.equals("1")) {
            if (webView.canGoBack())
                webView.goBack();
            else
                finish();
        } else {
            finish();
        }
    }

    //判断权限逻辑
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 101) {
            for (int i = 0; i < permissions.length; i++) {
                //如果单个允许了就算一个
                if (grantResults.length > 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedCount++;
                } else {
                    Toast.makeText(this, "请打开相关权限" + requestCode, Toast.LENGTH_SHORT).show();
                }
            }
            // Each denial already toasted above; a total under three adds one more toast and the
            // page stays unloaded.
            if (grantedCount < 3) {//没有全部允许就提示
                Toast.makeText(this, "请打开相关权限" + requestCode, Toast.LENGTH_SHORT).show();
            } else
                try {
                    initWebView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    public class BridgeListener extends SafeCoreListen {
        @Override
        public void onResult(String s) {
            super.onResult(s);
        }

        @Override
        public void onMessage(String s) {
            // A missing businesstype, rank or title key throws JSONException and shows 参数错误.
            JSONTokener jsonTokener = new JSONTokener(s);
            try {
                JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
                String businesstype = null;
                businesstype = jsonObject.getString("businesstype");
                // 201 updates the rank and the header title.
                if (businesstype.equals("201")) {
                    rank = jsonObject.getString("rank");
                    title = jsonObject.getString("title");
                    titleView.setText(title);
                } else if (businesstype.equals("1121") || businesstype.equals("1124")) {
                    //无需处理
                } else if (businesstype.equals("101")) {
                    //无需处理
                } else {
                    // Any other type starts acceptActivity by class name, passing the unparsed
                    // message as the acceptData extra.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("acceptData", s);
                    intent.putExtras(bundle);
                    intent.setClassName(webActivity.this, acceptActivity);
                    startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(webActivity.this, "参数错误", Toast.LENGTH_SHORT).show();
            }
        }

    }
}

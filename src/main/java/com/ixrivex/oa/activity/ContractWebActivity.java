/*
 * Shows one contract document and lets the user confirm it by signing. onCreate binds the views
 * and reads the contract id, file id, sign status and type from the launching Intent. It then asks
 * LjhContractSdk to prepare a local file, and the SDK's ContractCall either opens that file in a
 * TbsReaderView or falls back to a WebView page built from the SDK's PDF URL. When the isNoSign
 * extra is true, a ten-second countdown starts from the reader callback or from the web fallback.
 * The sign button acts only once the checkbox is ticked and that countdown has ended. Signing goes
 * through UserContractManager and, on success, either finishes at once or first re-queries
 * unsigned contracts.
 */
package com.ixrivex.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvara.design.app.BaseActivity;
import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.TbsReaderView;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;
import com.ixrivex.oa.R;
import com.ixrivex.oa.channel2.UserContractManager;
import com.ixrivex.oa.event.SSBEvent;
import com.ixrivex.oa.model.contract.ContractListBean;
import com.ixrivex.oa.sdk.LjhContractSdk;
import com.ixrivex.oa.sdk.X5Sdk;
import com.ixrivex.oa.widgets.dialog.SignHintDialog;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * Implements TbsReaderView.ReaderCallback so that the reader created in onCreate reports its
 * actions to onCallBackAction.
 */
public class ContractWebActivity extends BaseActivity implements TbsReaderView.ReaderCallback {


    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.sign_btn_view)
    TextView mSignBtn;
    @BindView(R.id.mainDesc)
    TextView mainDesc;
    @BindView(R.id.tvEmptyDesc)
    TextView tvEmptyDesc;
    @BindView(R.id.layout_empty)
    LinearLayout mEmptyLayoutView;

    @BindView(R.id.mViewParent)
    FrameLayout mViewParent;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.btnsure_bg)
    ImageView btnsure_bg;

    @BindView(R.id.webview_constract)
    WebView webView;

    /**
     * Subscription of the running countdown. A null or disposed value means no countdown is in
     * progress, and the checkbox listener uses that to choose the confirm image.
     */
    private Disposable countdownDisposable;
    /** Set when the confirm countdown has run out; signing waits for it. */
    private boolean countdownDone;
    private TbsReaderView tbsReaderView;
    /**
     * Taken from the isNoSign extra. When it is true, the checkbox, confirm image and sign button
     * are shown and the countdown runs.
     */
    private boolean noSign;
    /**
     * Raw signStatus extra. Only a comparison with STATUS_UNSIGNED is made, and it chooses
     * signContract over submitSignature.
     */
    private String signStatus;
    private String contractId;
    private String fileId;
    private String contractType;

    /**
     * Matched against signStatus in onViewClicked.
     */
    private static final String STATUS_UNSIGNED = "-1";
    private static final String STATUS_NONE = "0";
    private static final String STATUS_SIGNED = "1";

    /**
     * Handles a successful unsigned-contract query. A ContractListBean yields its data list, and
     * any other result leaves the list null. A null or empty list posts an SSBEvent on the default
     * EventBus, and the activity finishes in every case.
     */
    private void onContractListLoaded(Object result) {

        PelvaraLog.errorWithCaller("请求有没有合同  有合同返回 ");

        List<ContractListBean.ContractBean> contractList = null;
        if (result instanceof ContractListBean) {
            PelvaraLog.errorWithCaller("请求有没有合同  1 ");
            contractList = ((ContractListBean) result).getData();

        }
        if (CollectionUtils.isEmptyList(contractList)) {
            PelvaraLog.errorWithCaller("请求有没有合同  2 ");
            EventBus.getDefault().post(new SSBEvent());
        }
        PelvaraLog.errorWithCaller("请求有没有合同  3 ");
        finish();
    }

    @Override
    public void onCallBackAction(Integer actionType, Object o, Object o1) {
        // Action 12 from the reader closes the loading dialog and, when noSign is set, starts the
        // confirm countdown.
        if (actionType == 12) {
            dismissDialog();
            if (noSign) {
                startCountdown();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_webview);
        ButterKnife.bind(this);
        StatusBarUtils.transparentStatusBar(getWindow());
        StatusBarUtils.setLightMode(getWindow());
        // Created before initData, whose SDK callback can reach openContractFile, which adds this
        // view to mViewParent.
        tbsReaderView = new TbsReaderView(this, this);
        initView();
        // Must follow initView, because initData overrides the sign button visibility that
        // initView reset and sets the checkbox and image visibility.
        initData();
        setupClickListeners();
        syncCookies();
    }

    /**
     * 同步 Cookie
     */
    private void syncCookies() {
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 设置点击监听器
     */
    private void setupClickListeners() {
        img_back.setOnClickListener(v -> finish());
        findViewById(R.id.img_info).setOnClickListener(v -> new SignHintDialog(this).show());
    }

    /**
     * 打开合同文件
     */
    private void openContractFile(String filePath) {
        // Both values go to tbsReaderView.openFile below; tempPath is the external storage root.
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());

        // The extension is the text after the last dot, so "a/b.pdf" gives "pdf". With no dot,
        // lastIndexOf returns -1 and the whole path becomes the extension.
        String ext = filePath.substring(filePath.lastIndexOf(".") + 1);
        boolean isSupportedType = tbsReaderView.preOpen(ext, false);
        // If the X5 engine did not initialize, the web page is used whatever preOpen returned.
        if (!X5Sdk.INSTANCE.isInitSuccess()) {
            loadWebFallback();
        } else {
            if (isSupportedType) {
                // Clearing the container first keeps repeated calls from stacking reader views.
                mViewParent.removeAllViews();
                mViewParent.addView(tbsReaderView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                tbsReaderView.openFile(bundle);

                webView.setVisibility(View.GONE);
            } else {
                loadWebFallback();
            }
        }
        // Runs on both branches. The success callback in initData then sets the layout to GONE
        // after this method returns.
        mEmptyLayoutView.setVisibility(View.INVISIBLE);

        // Only the sign button is set here; the checkbox and image keep the visibility that
        // initData chose.
        if (noSign) {

            mSignBtn.setVisibility(View.VISIBLE);
        } else {
            mSignBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 加载 Web 页面作为备用方案
     */
    private void loadWebFallback() {
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);  // 启用JavaScript
        webSettings.setAllowFileAccess(true);// 允许访问文件系统
        webSettings.setBuiltInZoomControls(true);// 启用内置缩放控件
        webSettings.setSupportZoom(true);// 允许缩放
        webSettings.setDisplayZoomControls(false);// 不显示缩放控件
        // Loads the bundled asset page with the SDK's PDF URL appended unchanged as its query
        // string.
        webView.loadUrl("file:///android_asset/index.html?" + LjhContractSdk.INSTANCE.getPdfUrl());
        // The countdown starts as soon as the load is requested, not when the page has finished.
        if (noSign) {
            startCountdown();
        }
    }

    /**
     * 查询未签署的合同
     */
    private void queryUnsignedContract() {

        // On success, the result goes to onContractListLoaded, which finishes the activity. On
        // failure, only a toast is shown and the screen stays open.
        final UserContractManager.NetCallback callback = new UserContractManager.NetCallback() {
            @Override
            public void onResult(Object result, boolean isSuccess, String errorMessage) {
                PelvaraLog.errorWithCaller("请求有没有合同 又返回了 ");
                dismissDialog();
                if (isSuccess) {
                    PelvaraLog.errorWithCaller("请求有没有合同 成功了 ");
                    onContractListLoaded(result);
                } else {
                    PelvaraLog.errorWithCaller("请求有没有合同 失败了 ");
                    showToast("获取未签署合同失败");
                }
            }
        };
        // The dialog is shown before the request and closed first thing in the callback, whichever
        // way the request ends.
        showDialog();
        UserContractManager.getInstance().queryNotSignContracts(this, callback);
    }

    /**
     * 提交签名
     */
    private void submitSignature() {
        // Without a contract id, no request is made and no dialog is shown.
        if (TextUtils.isEmpty(contractId)) return;

        showDialog();
        // Hidden while the request is pending so it cannot be tapped twice. It is shown again after
        // a failure.
        mSignBtn.setVisibility(View.INVISIBLE);

        // Used whenever signStatus is not STATUS_UNSIGNED. Success finishes directly, without the
        // unsigned-contract query that signContract runs.
        UserContractManager.getInstance().resignContract(this, contractId, new UserContractManager.NetCallback() {
            @Override
            public void onResult(Object result, boolean isSuccess, String errorMessage) {

                dismissDialog();

                if (isSuccess) {

                    mSignBtn.setVisibility(View.INVISIBLE);
                    finish();

                } else {
                    // Failure brings the button back for a retry and shows two toasts, the
                    // server's message first.
                    mSignBtn.setVisibility(View.VISIBLE);
                    showToast("请求失败了  " + errorMessage);
                    showToast("合同签署失败，请重新尝试！");
                }
            }
        });
    }

    /**
     * 签署合同
     */
    private void signContract() {
        // Same guard as submitSignature: an empty contract id makes this a no-op.
        if (TextUtils.isEmpty(contractId)) return;

        showDialog();
        mSignBtn.setVisibility(View.INVISIBLE);

        // Success calls queryUnsignedContract, so the screen closes only after that second request
        // also succeeds. Failure shows the button again.
        UserContractManager.getInstance().signContract(this, contractId, (result, isSuccess, errorMessage) -> {
            dismissDialog();
            if (isSuccess) {
                mSignBtn.setVisibility(View.INVISIBLE);
                queryUnsignedContract();
                PelvaraLog.errorWithCaller("开始请求有没有合同");
            } else {
                mSignBtn.setVisibility(View.VISIBLE);
                showToast("合同签署失败，请重新尝试！");
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            // Missing extras leave noSign false and the strings null. A null contractId later
            // makes both signing methods return early.
            noSign = intent.getBooleanExtra("isNoSign", false);
            signStatus = intent.getStringExtra("signStatus");
            contractType = intent.getStringExtra("contractType");
            contractId = intent.getStringExtra("contractId");
            fileId = intent.getStringExtra("fileId");
            // The dialog stays up until the SDK reports through the ContractCall set below.
            showDialog();
            mSignBtn.setVisibility(View.INVISIBLE);
            // The SDK prepares the contract file and answers through ContractCall; onDestroy
            // clears that callback and disposes the SDK subscription.
            LjhContractSdk.INSTANCE.getPdfLocalPathLists(fileId, signStatus, contractId, this);
            LjhContractSdk.INSTANCE.setContractCall(new LjhContractSdk.ContractCall() {
                @Override
                public void call(boolean success, @NotNull String msg) {
                    dismissDialog();
                    // On success, msg is the local file path. On failure, the web page is used if
                    // the SDK holds a PDF URL, and otherwise the empty layout is shown.
                    if (success) {
                        openContractFile(msg);
                        mEmptyLayoutView.setVisibility(View.GONE);
                    } else {
                        if (!StringUtils.isEmpty(LjhContractSdk.INSTANCE.getPdfUrl())) {
                            loadWebFallback();
                        } else {
                            mEmptyLayoutView.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void progress(@NotNull String msg) {
                    showDialog(msg);
                    // Each progress message replaces the dialog text. This one exact message also
                    // schedules the dialog to close 500 ms later.
                    if (msg.equals("合同生成...80%")) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                            }
                        }, 500);
                    }

                }
            });
        }
        // Also runs when the Intent is null; noSign is then false, so these views are GONE.
        if (noSign) {
            checkBox.setVisibility(View.VISIBLE);
            btnsure_bg.setVisibility(View.VISIBLE);
            mSignBtn.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
            btnsure_bg.setVisibility(View.GONE);
            mSignBtn.setVisibility(View.GONE);
        }
    }

    private void initView() {
        setTitle("合同内容");
        mSignBtn.setText("合同签署");
        mSignBtn.setVisibility(View.INVISIBLE);
        mainDesc.setText("数据异常,请稍后重试或联系管理员");
        tvEmptyDesc.setText("");
        mEmptyLayoutView.setVisibility(View.INVISIBLE);
        // A checked box shows the active confirm image only while no countdown is running.
        // Unchecking, or checking during the countdown, shows the inactive image. The countdown's
        // last tick then re-applies the image from the checkbox state.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (countdownDisposable == null || countdownDisposable.isDisposed()) {
                    btnsure_bg.setImageDrawable(getResources().getDrawable(R.drawable.ic_go_shiren));
                    return;
                }

            }
            btnsure_bg.setImageDrawable(getResources().getDrawable(R.drawable.ic_go_shiren_un));
        });
    }

    /**
     * 确认按钮倒计时，每秒刷新一次按钮文字
     */
    void startCountdown() {
        // Emits 0 through 9, one value per second, starting at once. Ticks 0 to 8 show the
        // remaining time, so tick 3 shows 10 - 3 = 7 seconds. Tick 9 sets the final label and
        // countdownDone.
        countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(10L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long integer) throws Exception {
                        // Ticks delivered after the field has been cleared are ignored.
                        if (countdownDisposable == null)
                            return;
                        if (integer == 9) {
                            mSignBtn.setText("我确认");
                            countdownDone = true;

                            // Disposing and nulling the field here lets the checkbox listener see
                            // that no countdown is running, so it can show the active image from
                            // now on.
                            if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                                countdownDisposable.dispose();
                                countdownDisposable = null;
                                if (checkBox.isChecked()) {
                                    btnsure_bg.setImageDrawable(getResources().getDrawable(R.drawable.ic_go_shiren));
                                } else {
                                    btnsure_bg.setImageDrawable(getResources().getDrawable(R.drawable.ic_go_shiren_un));
                                }
                            }
                        } else {
                            mSignBtn.setText("我确认(" + (10 - integer) + "s)");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the reader, the countdown and any SDK subscription. It also clears the SDK
        // callback so that it no longer refers to this activity.
        if (tbsReaderView != null) {
            tbsReaderView.onStop();
        }
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        if (LjhContractSdk.INSTANCE.getSubscribe() != null && !LjhContractSdk.INSTANCE.getSubscribe().isDisposed()) {
            LjhContractSdk.INSTANCE.getSubscribe().dispose();
            LjhContractSdk.INSTANCE.setSubscribe(null);
        }
        LjhContractSdk.INSTANCE.setContractCall(null);
        super.onDestroy();
    }

    /**
     * Wired by ContractWebActivity_ViewBinding through a debouncing click listener.
     */
    @OnClick(R.id.sign_btn_view)
    public void onViewClicked(View view) {
        // Signing needs both a ticked box and a finished countdown, so a tap before the countdown
        // has started is refused too. Each check stops with its own toast.
        if (!checkBox.isChecked()) {
            ToastUtils.showShort("请勾选《我已完整阅读并确认次份协议》");
            return;
        }
        if (!countdownDone) {
            ToastUtils.showShort("请在倒计时结束后再确认");
            return;
        }

        // Only the exact STATUS_UNSIGNED value leads to signContract. Any other value, including
        // null, leads to submitSignature.
        if (STATUS_UNSIGNED.equals(signStatus)) {
            signContract();
        } else {
            submitSignature();
        }
    }
}

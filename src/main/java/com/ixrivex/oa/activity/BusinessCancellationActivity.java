/*
 * Drives the cancellation of a business registration. onCreate sets the titles, builds an
 * off-layout BridgeWebView for PuHuaManager and loads the certificate as BusinessAICActivity does,
 * also keeping refId. It draws the step label from cached cancellation info, then refreshes user
 * detail, which redraws the label. A tap on the label branches on the first AICCancelInfo status.
 * With no entry or status 2, a confirm dialog leads to submitCancel; with status 3, signing
 * documents are requested, signed through PuHuaManager, and the signature is posted to
 * api/aic/cancel/confirm. Each success updates the label locally and posts a RefreshEvent on
 * EventBus.
 */
package com.ixrivex.oa.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import melvinix.com.github.lzyzsd.jsbridge.BridgeWebView;

import com.google.gson.JsonObject;
import com.pelvara.design.app.BaseActivity;
import com.pelvara.lib.sdk.convert.Convert;
import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.pelvara.lib.sdk.utils.FileUtils;
import com.umeng.analytics.MobclickAgent;
import com.lanritor.file.model.FileSource;
import com.ixrivex.oa.R;
import com.ixrivex.oa.event.PuHuaSignSuccessEvent;
import com.ixrivex.oa.event.RefreshEvent;
import com.ixrivex.oa.model.AICCancelInfo;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.model.FileModel;
import com.ixrivex.oa.model.PuHuaModel;
import com.ixrivex.oa.model.UserAllInfoModel;
import com.ixrivex.oa.model.UserModel;
import com.ixrivex.oa.utils.CommentDialog;
import com.ixrivex.oa.utils.PuHuaManager;
import com.ixrivex.oa.utils.SPUtils;
import com.ixrivex.oa.widgets.RadiusImageView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class BusinessCancellationActivity extends BaseActivity {

    /**
     * refId comes from the certificate response and becomes the path segment of the cancel request
     * in submitCancel.
     */
    String certUrl = "", refId = "";

    @BindView(R.id.custom_title)
    TextView customTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.image)
    RadiusImageView image;
    @BindView(R.id.tvStepStatus)
    TextView tvStepStatus;

    Bitmap scaledBitmap = null;
    Uri previewUri;
    /**
     * Created in code and never added to the layout here; it exists only to be handed to
     * PuHuaManager.
     */
    BridgeWebView bridgeWebView;

    @OnClick({R.id.right_title, R.id.image, R.id.tvStepStatus})
    void imageOnClick(View view) {
        switch (view.getId()) {
            case R.id.right_title:
                readyGo(BusinessDetailActivity.class);
                break;
            case R.id.image:
                if (previewUri == null) return;
                ScanImagesActivity.ActionForPreviewHideOperateBtn(this, previewUri.toString(), FileSource.OUTSIDE);
                break;
            case R.id.tvStepStatus:
                onStepStatusClick();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cancellation);
        ButterKnife.bind(this);
        initToolbar();

        customTitle.setText("个体工商户注销");
        rightTitle.setText("详情");
        bridgeWebView = new BridgeWebView(this);
        // puHuaManager has to exist before any signing tap, because getPuHuaSign calls it
        // directly.
        puHuaManager = new PuHuaManager(this, bridgeWebView);
        loadCertificate();
        // The first render uses the Account cache; getUserDetail renders again once fresh data
        // arrive.
        updateStepStatus();
        getUserDetail();
    }

    private void loadCertificate() {
        showDialog();
        PelvaraRestClient.get("api/aic/aicCert").execute(new WbgResponseCallback<WbgResponse<FileModel>>() {
            @Override
            public void onError(String errCode, String errMsg) {
                dismissDialog();
            }

            @Override
            public void onSuccess(WbgResponse<FileModel> response) {
                // Logs the name of the thread that delivers the callback.
                PelvaraLog.errorWithCaller(Thread.currentThread().getName());
                if (response.data != null) {
                    certUrl = response.data.getUrl();
                    refId = response.data.getRefId();
                    dismissDialog();
                    new MyAsyncTask().execute(certUrl, null, null);
                } else {
                    dismissDialog();
                }
            }
        });
    }

    private Bitmap scaleBitmap(Bitmap sourceBitmap) {
        Matrix matrix = new Matrix();
        // 设置缩放因子，例如0.5表示缩小为原来的一半
        float scaleFactor = 0.5f;
        matrix.setScale(scaleFactor, scaleFactor);

        return Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
    }

    /**
     * The right button submits the cancellation; the left one, like any dismissal, writes false to
     * the authencation_dialog preference.
     */
    private void confirmCancel() {
        if (refId == null) {
            showToast("获取工商信息失败");
            return;
        }
        CommentDialog.showTwoButtonDialog(this, null, "确认注销", "个体工商户将被注销", "取消", "注销", new CommentDialog.Dialog2Listener() {
            @Override
            public void onLeftClick() {
                dismiss();
            }

            @Override
            public void onRightClick() {
                submitCancel();
            }

            @Override
            public void dismiss() {
                SPUtils.getDefault().putValue("authencation_dialog", Boolean.FALSE);
            }
        });
    }


    /**
     * Only the cases that updateStepStatus leaves enabled act here: no entry and status 2 open the
     * confirm dialog, status 3 starts signing, and other statuses do nothing.
     */
    private void onStepStatusClick() {
        List<AICCancelInfo> aicCancelInfoList = Account.getInstance().getAICCancelInfo();
        // An empty list or a null first entry means no cancellation has been started yet.
        if (aicCancelInfoList.isEmpty() || aicCancelInfoList.get(0) == null) {
            confirmCancel();
        } else {
            AICCancelInfo aicCancelInfo = aicCancelInfoList.get(0);
            switch (aicCancelInfo.getAicCancelStatus()) {
                case 2:
                    confirmCancel();
                    break;
                case 3:
                    requestCancelSign();
                    break;
            }
        }

    }

    /**
     * Fetches the ids of the generated signing documents; an error is shown as a toast, and empty
     * ids show a toast saying generation failed.
     */
    private void requestCancelSign() {
        showDialog();
        PelvaraRestClient.get("api/aic/cancel/aicSign").execute(new WbgResponseCallback<WbgResponse<FileModel>>() {
            @Override
            public void onError(String errCode, String errMsg) {
                dismissDialog();
                showToast(errMsg);
            }

            @Override
            public void onSuccess(WbgResponse<FileModel> response) {
                PelvaraLog.infoWithCaller("data==" + Convert.toJson2(response.data));
                dismissDialog();
                // With null data, the dialog is closed and nothing else follows.
                if (response.data != null) {
                    showToast("工商注销文书生成中，请稍后...");
                    String docIds = response.data.getDocIds();
                    if (!TextUtils.isEmpty(docIds)) {
                        showSignDialog(docIds);
                    } else {
                        showToast("工商注销文书生成失败，请重试...");
                    }
                }
            }
        });
    }

    /**
     * On confirm, a progress dialog with a long-wait message opens and the current user's name, ID
     * number and mobile go to getPuHuaSign; that dialog stays open until the signing or confirm
     * callback closes it.
     */
    private void showSignDialog(String docIds) {
        CommentDialog.showOneButtonDialog(this, getResources().getDrawable(R.mipmap.icon_resiger_sign), "", "工商注销文书已生成\n请点击以进行签名确认", "确认签名", new CommentDialog.Dialog1Listener() {
            @Override
            public void onConfirmClick() {
                if (!TextUtils.isEmpty(docIds)) {
                    showDialog("签署过程耗时较长,请耐心等待");
                    UserModel userModel = Account.getInstance().getUser();
                    if (userModel == null) return;
                    getPuHuaSign(userModel.getName(),
                            userModel.getIdNo(),
                            userModel.getMobile(),
                            "证书签名",
                            docIds,
                            PuHuaManager.defaultPassword,
                            PuHuaManager.appTitle,
                            PuHuaManager.appName);
                }
                dismiss();
            }

            @Override
            public void dismiss() {
                // Every close of this dialog sets the account's sign-update flag to false.
                Account.getInstance().isShowSignUpdata(false);
            }
        });
    }

    /**
     * The progress dialog is closed in onFinish, not in onError or onSuccess.
     */
    private void submitCancel() {
        showDialog();
        PelvaraRestClient.get("api/aic/cancel/" + refId).execute(new WbgResponseCallback<WbgResponse<Boolean>>() {
            @Override
            public void onError(String errCode, String errMsg) {
                showToast(errMsg);
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }

            @Override
            public void onSuccess(WbgResponse<Boolean> response) {
                // Only true moves the step on; false or no data leaves it unchanged.
                if (Boolean.TRUE.equals(response.data)) {
                    setStepText("待运营审核", 2);
                    setStepEnabled(false, R.drawable.shape_radius_12_45fffff);
                    EventBus.getDefault().post(new RefreshEvent());
                }
            }
        });
    }

    /**
     * Maps the first cancellation status to a label: none shows confirm, 0 pending operations
     * review, 1 platform review, 2 restart, 3 confirm signing, 4 pending platform signing, 5
     * registry processing, and 6 or 8 completed.
     */
    private void updateStepStatus() {
        List<AICCancelInfo> aicCancelInfoList = Account.getInstance().getAICCancelInfo();
        if (aicCancelInfoList.isEmpty() || aicCancelInfoList.get(0) == null) {
            setStepText("确认注销", 1);
            setStepEnabled(true, R.drawable.shape_radius_11_45fffff);
        } else {
            AICCancelInfo aicCancelInfo = aicCancelInfoList.get(0);
            // Disabling first means only statuses 2 and 3 re-enable the label; an unlisted status
            // such as 7 keeps the current text but becomes disabled.
            setStepEnabled(false, R.drawable.shape_rect_stroke_3599f42);
            switch (aicCancelInfo.getAicCancelStatus()) {
                case 0:
                    setStepText("待运营审核", 2);
                    break;
                case 1:
                    setStepText("平台审核中", 2);
                    break;
                case 2:
                    setStepText("重新发起注销", 1);
                    setStepEnabled(true, R.drawable.shape_radius_11_45fffff);
                    break;
                case 3:
                    setStepText("确认签署", 3);
                    setStepEnabled(true, R.drawable.shape_radius_11_45fffff);
                    break;
                case 4:
                    setStepText("待平台签署", 3);
                    break;
                case 5:
                    setStepText("工商办理中", 4);
                    break;
                case 6:
                case 8:
                    setStepText("已完成", 4);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only the text reaches tvStepStatus.
     */
    private void setStepText(String text, int step) {
        tvStepStatus.setText(text);
    }

    private void setStepEnabled(boolean b, int p) {
        tvStepStatus.setEnabled(b);
        tvStepStatus.setBackgroundResource(p);
    }

    /**
     * Shows the confirm request's error message in a single-button dialog whose dismiss does
     * nothing.
     */
    private void showErrorDialog(String errorInfo) {
        CommentDialog.showOneButtonDialog(this, getResources().getDrawable(R.mipmap.icon_login_wrong), "提醒", errorInfo, "知道了", new CommentDialog.Dialog1Listener() {
            @Override
            public void onConfirmClick() {
                dismiss();
            }

            @Override
            public void dismiss() {

            }
        });
    }

    private void showSignSuccessDialog() {
        CommentDialog.showOneButtonDialog(this, null, "签名成功", "签名成功，请等待审核结果~", "知道了", null);
    }

    /**
     * The response is written to Account before the null check, so even null data replace the
     * cached info; the label is redrawn only when a user is present, and errors are ignored.
     */
    private void getUserDetail() {
        PelvaraRestClient.get("api/user/detail").execute(new WbgResponseCallback<WbgResponse<UserAllInfoModel>>() {
            @Override
            public void onError(String errCode, String errMsg) {

            }

            @Override
            public void onSuccess(WbgResponse<UserAllInfoModel> response) {
                UserAllInfoModel userModel = response.data;
                Account.getInstance().update(userModel);
                if (userModel == null || userModel.getUser() == null) return;
                updateStepStatus();
            }
        });
    }

    /**
     * Posts a JSON body with sign and certificate; success moves the label to pending platform
     * signing, disables it, posts a RefreshEvent and shows the success dialog.
     */
    public void cancelConfirm(String sign, String certificate) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("sign", sign);
        jsonObject.addProperty("certificate", certificate);
        PelvaraRestClient.post("api/aic/cancel/confirm")
                .jsonBody(jsonObject.toString())
                .execute(new WbgResponseCallback<WbgResponse>() {
                    @Override
                    public void onError(String errCode, String errMsg) {
                        dismissDialog();
                        showErrorDialog(errMsg);
                    }

                    @Override
                    public void onSuccess(WbgResponse response) {
                        dismissDialog();
                        setStepText("待平台签署", 3);
                        setStepEnabled(false, R.drawable.shape_radius_12_45fffff);
                        EventBus.getDefault().post(new RefreshEvent());
                        showSignSuccessDialog();
                    }
                });
    }

    PuHuaManager puHuaManager;

    /**
     * Builds the form body by plain concatenation: the docId argument is sent as hashtex and the
     * hashtex argument as content, with pin passed as given.
     */
    public void getPuHuaSign(String userName, String ou, String mobile, String businessType, String docId, String pin, String hashtex, String appName) {
        puHuaManager.postUrlWithCallback(PuHuaManager.certSignUrl, "strCN=" + userName
                        + "&strOU=" + ou
                        + "&phoneNum=" + mobile
                        + "&businessType=" + businessType
                        + "&hashtex=" + docId
                        + "&pin=" + pin
                        + "&content=" + hashtex
                        + "&appName=" + appName
                        + "&appAuth=" + "YOUR_APP_AUTH",
                new PuHuaManager.RequestPuHua() {
                    @Override
                    public void onResult(String result) {
                        // Only the span from the first '{' to the last '}' is parsed, so text
                        // around the JSON is ignored. A result with no JSON fails the signing.
                        if (result.indexOf("{") < 0) {
                            dismissDialog();
                            showToast(result);
                            return;
                        }
                        PuHuaModel puHuaModel = Convert.fromString(result.substring(result.indexOf("{"), result.lastIndexOf("}") + 1), PuHuaModel.class);
                        // An event carries the returned code and message before the outcome is
                        // checked.
                        EventBus.getDefault().post(new PuHuaSignSuccessEvent(puHuaModel.getErrorCode(), puHuaModel.getErrorInfo()));
                        // Code 0 means signed: the signature value and certificate go to
                        // cancelConfirm, whose callback closes the progress dialog.
                        if (puHuaModel.getErrorCode() == 0) {
                            EventBus.getDefault().post(new PuHuaSignSuccessEvent(0, puHuaModel.getErrorInfo()));
                            cancelConfirm(puHuaModel.getSignValue(), puHuaModel.getCert());
                            MobclickAgent.onEvent(getApplicationContext(), "Puhua", "Puhua_Success");
                        } else {
                            dismissDialog();
                            showToast(puHuaModel.getErrorInfo());
                            EventBus.getDefault().post(new PuHuaSignSuccessEvent(1, puHuaModel.getErrorInfo()));
                            MobclickAgent.onEvent(getApplicationContext(), "Puhua", "Puhua_Faile");
                            // The failure event name carries the code, so code 12 is recorded as
                            // Puhua_Faile_12.
                            MobclickAgent.onEvent(getApplicationContext(), "Puhua", String.format("Puhua_Faile_%1$d", puHuaModel.getErrorCode()));
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scaledBitmap != null) {
            scaledBitmap = null;

        }
    }

    /**
     * Same flow as in BusinessAICActivity, but it writes its own cache file name, so the two
     * screens keep separate preview files.
     */
    private class MyAsyncTask extends AsyncTask<String, Void, File> {
        @Override
        protected File doInBackground(String... params) {
            String url = params[0];
            return FileUtils.downloadFile(url);

        }

        @Override
        protected void onPostExecute(File file) {
            dismissDialog();
            if (file != null) {
                // Every page is rendered, but only the first is scaled, shown and cached for
                // preview.
                ArrayList<Bitmap> bitmaps = FileUtils.renderPdfToBitmaps(BusinessCancellationActivity.this, file);
                if (!CollectionUtils.isEmptyList(bitmaps)) {
                    try {
                        scaledBitmap = scaleBitmap(bitmaps.get(0));
                        image.setImageBitmap(scaledBitmap);
                        // The scaled bitmap is written to one private cache file, overwritten on
                        // each visit. A failed write is caught below, and previewUri stays null.
                        File previewFile = new File(getCacheDir(), "aic_cancel_preview.jpg");
                        try (FileOutputStream out = new FileOutputStream(previewFile)) {
                            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        }
                        previewUri = Uri.fromFile(previewFile);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }
}

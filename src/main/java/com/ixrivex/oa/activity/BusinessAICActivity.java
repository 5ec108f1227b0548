/*
 * Shows the business registration certificate for the signed-in account and lets the user start a
 * cancellation. onCreate binds the views and calls loadCertificate, which asks api/aic/aicCert for
 * a file URL. MyAsyncTask then downloads that file off the main thread and renders it as PDF
 * pages. It shows the first page at half size and saves it to a cache JPEG whose Uri turns on the
 * full-screen preview. The cancellation button checks the business info cached in Account before
 * offering a dialog that leads to BusinessCancellationActivity.
 */
package com.ixrivex.oa.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.design.utils.BarUtil;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.pelvara.lib.sdk.utils.FileUtils;
import com.lanritor.file.model.FileSource;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;
import com.ixrivex.oa.R;
import com.ixrivex.oa.model.AICInfo;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.model.FileModel;
import com.ixrivex.oa.model.UserModel;
import com.ixrivex.oa.utils.CommentDialog;
import com.ixrivex.oa.widgets.RadiusImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class BusinessAICActivity extends BaseActivity {

    /**
     * URL returned by the certificate request; it stays empty until loadCertificate succeeds.
     */
    String certUrl = "";

    @BindView(R.id.image)
    RadiusImageView image;
    @BindView(R.id.btCancellation)
    Button btCancellation;

    /**
     * Set in onPostExecute to the half-size first page; it is both displayed and compressed into
     * the preview file.
     */
    Bitmap scaledBitmap = null;
    Uri previewUri;

    /**
     * One handler serves three views; the binding class forwards clicks from each of them here,
     * and the switch picks the action by view id.
     */
    @OnClick({R.id.right_title, R.id.image, R.id.btCancellation})
    void imageOnClick(View view) {
        switch (view.getId()) {
            case R.id.right_title:
                readyGo(BusinessDetailActivity.class);
                break;
            case R.id.image:
                // previewUri is set only after the certificate has rendered and been written to
                // the app cache, so a tap before that does nothing.
                if (previewUri == null) return;
                ScanImagesActivity.ActionForPreviewHideOperateBtn(this, previewUri.toString(), FileSource.OUTSIDE);
                break;
            case R.id.btCancellation:
                startCancellation();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_business_aic_pic);

        // The status bar is painted white, then switched to light mode so it matches the white
        // background.
        BarUtil.setStatusBarColor2(this, ContextCompat.getColor(this, R.color.white), false);
        StatusBarUtils.setLightMode(getWindow());
        // Binding must follow setContentView so the views exist, and must come before
        // loadCertificate, whose task later writes into image.
        ButterKnife.bind(this);
        initToolbar();

        loadCertificate();
    }

    private void loadCertificate() {
        showDialog();
        // The progress dialog is closed on every path; an error or empty data leaves the image
        // blank and previewUri null.
        PelvaraRestClient.get("api/aic/aicCert").execute(new WbgResponseCallback<WbgResponse<FileModel>>() {
            @Override
            public void onError(String errCode, String errMsg) {
                dismissDialog();
            }

            @Override
            public void onSuccess(WbgResponse<FileModel> response) {
                if (response.data != null) {
                    certUrl = response.data.getUrl();
                    dismissDialog();
                    // Only params[0] is read by doInBackground; the two trailing nulls are
                    // ignored.
                    new MyAsyncTask().execute(certUrl, null, null);
                } else {
                    dismissDialog();
                }
            }
        });
    }

    /**
     * Halves both sides through a Matrix, so a 1240x1754 page becomes 620x877; the filter flag
     * smooths the downscale, and the result is a new bitmap.
     */
    private Bitmap scaleBitmap(Bitmap sourceBitmap) {
        Matrix matrix = new Matrix();
        // 设置缩放因子，例如0.5表示缩小为原来的一半
        float scaleFactor = 0.5f;
        matrix.setScale(scaleFactor, scaleFactor);

        return Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
    }


    /**
     * Only the first AICInfo entry counts: an empty list shows a toast saying the business info is
     * empty, and any status other than 2 shows a toast saying review has not passed.
     */
    private void startCancellation() {
        List<AICInfo> aicInfoList = Account.getInstance().getAICInfo();
        if (CollectionUtils.isEmptyList(aicInfoList)) {
            showToast("工商信息为空，不能发起注销");
            return;
        }
        AICInfo aicInfo = aicInfoList.get(0);
        if (aicInfo.getAicStatus() != 2) {
            showToast("工商审核尚未通过，不能发起注销");
            return;
        }

        UserModel userModel = Account.getInstance().getUser();
        // The dialog lists name, sex (0 shows as male, any other value as female) and ID number;
        // the right button opens the cancellation screen, and the left one calls the empty
        // dismiss.
        CommentDialog.showCancellationDialog(this, "姓名： " + userModel.getName(), "性别： " + (userModel.getSex() == 0 ? "男" : "女"), "身份证： " + userModel.getIdNo(), new CommentDialog.Dialog2Listener() {
            @Override
            public void onLeftClick() {
                dismiss();
            }

            @Override
            public void onRightClick() {
                readyGo(BusinessCancellationActivity.class);
            }

            @Override
            public void dismiss() {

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

    private class MyAsyncTask extends AsyncTask<String, Void, File> {
        @Override
        protected File doInBackground(String... params) {
            String url = params[0];
            // Returns the downloaded file, or null, in which case onPostExecute shows nothing.
            return FileUtils.downloadFile(url);

        }

        @Override
        protected void onPostExecute(File file) {
            dismissDialog();
            if (file != null) {
                // Every page is rendered, but only the first is scaled and shown.
                ArrayList<Bitmap> bitmaps = FileUtils.renderPdfToBitmaps(BusinessAICActivity.this, file);
                if (!CollectionUtils.isEmptyList(bitmaps)) {
                    try {
                        scaledBitmap = scaleBitmap(bitmaps.get(0));
                        image.setImageBitmap(scaledBitmap);

                        // The scaled bitmap is written to one private cache file, overwritten on
                        // each visit. A failed write is caught below, and previewUri stays null.
                        File previewFile = new File(getCacheDir(), "aic_cert_preview.jpg");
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

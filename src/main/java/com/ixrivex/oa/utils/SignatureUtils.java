/*
 * Uploads a signature image through UploadMangerUtils and reports the outcome to the caller and as
 * timing logs sent through CollectLog. A completion counts as success only when the returned file
 * has a non-empty hash. In that case the start log gets its end time and the file key and is sent
 * before onSuccess. onError shows a toast, calls onFailure and then sends the failure log, while a
 * completion with no file or an empty hash calls onFailure without sending either log.
 */
package com.ixrivex.oa.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.lib.sdk.utils.App;
import com.ixrivex.oa.R;
import com.ixrivex.oa.model.PuHuaLog;
import com.ixrivex.oa.model.QiniuFile;

public class SignatureUtils {
    public static void uploadSignature(final BaseActivity context, String path, final UploadCallback callback) {
        final PuHuaLog startLog = new PuHuaLog();
        startLog.setPuhuaStatus("qiniuSignStart");
        startLog.setStartT(System.currentTimeMillis());

        final PuHuaLog failLog = new PuHuaLog();
        failLog.setPuhuaStatus("qiniuSignFaile");
        failLog.setStartT(System.currentTimeMillis());

        UploadMangerUtils.uploadFile(path, new UploadMangerUtils.CompleteCallback() {
            @Override
            public void onComplete(@Nullable QiniuFile file) {
                if (null != file && !TextUtils.isEmpty(file.hash)) {
                    startLog.setEndT(System.currentTimeMillis());
                    startLog.setRemark("key:"+file.key);
                    CollectLog.uploadLog(context, startLog);
                    callback.onSuccess(file);
                } else {
                    App.showShortToast("上传失败");
                    callback.onFailure();
                }
            }

            @Override
            public void onError(String key) {
                App.showShortToast(context.getString(R.string.text_upload_pic_fail));
                callback.onFailure();
                failLog.setFailT(System.currentTimeMillis());
                failLog.setRemark("错误信息："+key);
                CollectLog.uploadLog(context, failLog);
            }
        });
    }

    public static interface UploadCallback {
        void onSuccess(QiniuFile file);

        void onFailure();
    }
}

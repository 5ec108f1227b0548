/*
 * Checks the server for a newer app build, downloads its APK and hands it to the system package
 * installer. A caller gets an instance from create, registers both callbacks with setCallbacks,
 * then calls requestConfig, which compares the server's build number with the installed
 * versionCode and reports through IVersionCallback. downloadApk streams the file over OkHttp to a
 * fixed path in the app's external files directory, reports progress through IProgressCallback,
 * and then calls installApk. That method launches an install intent built for the same fixed path.
 * The SSL context is a static shared by all instances and rebuilt on every download.
 */
package com.ixrivex.oa.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.pelvara.lib.sdk.utils.App;
import com.ixrivex.oa.model.UpdateAppModel;
import com.ixrivex.oa.upgrade.callback.IProgressCallback;
import com.ixrivex.oa.upgrade.callback.IVersionCallback;
import com.ixrivex.oa.utils.FileTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ConfigController {

    private final String logTag = ConfigController.class.getSimpleName();

    /**
     * Evaluated once when the class loads, so App.application must already be set by then.
     */
    public static String downloadDir = App.application.getExternalFilesDir(null) + "/";
    public static String apkFileName = "lejiehuo.apk";
    public static String patchDirName = "patch";
    private static SSLContext sslContext = null; //设置ssl证书
    public static final int REQUEST_CODE = 1009;
    /**
     * Holds 1, the same bit as Intent.FLAG_GRANT_READ_URI_PERMISSION, and is added to install
     * intents so the installer can read the content URI.
     */
    public static final int FLAG_GRANT_READ = 1;
    //版本信息回调
    private IVersionCallback versionCallback;
    //下载进度回调
    private IProgressCallback progressCallback;
    //下载状态
    private boolean isDownloading = false;

    private Activity activity;

    /**
     * Instances come only from create; the activity supplies the FileProvider context and starts
     * the installer.
     */
    private ConfigController(Activity activity) {
        this.activity = activity;
    }

    private Intent createInstallIntent(String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        if (Build.VERSION.SDK_INT >= 24) {
            File file = new File(filePath);
            Uri uri = FileProvider.getUriForFile(activity, "com.ixrivex.oa.fileProvider", file);
            intent.addFlags(FLAG_GRANT_READ);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
        }
        return intent;
    }

    public static ConfigController create(Activity activity) {
        return new ConfigController(activity);
    }

    /**
     * Replaces the shared static context on each call; any exception is swallowed and leaves the
     * field as it was.
     */
    private void initSslContext() {
        try {
            sslContext = SSLContext.getInstance("SSL");
            // 使用系统默认的证书校验
            sslContext.init(null, null, new SecureRandom());
        } catch (Exception e) {
        }
    }

    /**
     * 获取更新APK文件
     */
    public File getApkFile() {
        return new File(downloadDir, apkFileName);
    }

    /**
     * 下载App
     */
    public void downloadApk(final UpdateAppModel model) {
        initSslContext();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The socket factory comes from the context just built, so initSslContext must run first.
        builder.sslSocketFactory(sslContext.getSocketFactory());

        OkHttpClient httpClient = builder.build();
        final Request request = new Request.Builder().url(model.getDownloadUrl()).build();
        // enqueue runs both callbacks on an OkHttp worker thread, so progress reports and
        // installApk run off the main thread.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                PelvaraLog.errorWithCaller("onFailure   :   " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing the unsuccessful response releases its connection; no progress callback
                // fires in this case.
                if (!response.isSuccessful()) {
                    PelvaraLog.errorWithCaller("onResponse  :   " + response.code());
                    response.close();
                    return;
                }
                InputStream is = null;
                // A 1 MiB buffer; each successful read is followed by exactly one progress report.
                byte[] buf = new byte[1048576];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    File file = getApkFile();
                    is = response.body().byteStream();
                    // OkHttp returns -1 when the server sends no length.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while (len != -1) {
                        len = is.read(buf);
                        if (len == -1)
                            break;
                        fos.write(buf, 0, len);
                        sum += len;
                        // Example: 512 KB of 2048 KB gives 0.25 * 100 = 25. With a length of -1
                        // the value is negative, and with 0 it casts to Integer.MAX_VALUE, so
                        // neither ever reaches 100.
                        int progress = (int) (sum * 1.0f / total * 100);
                        if (progress == 100) {
                            progressCallback.onProgress("下载完成", true, model.isForceUpdate());
                        } else {
                            progressCallback.onProgress(String.format("当前下载进度  %s/%s",
                                    FileTools.formatFileSize(sum), FileTools.formatFileSize(total)),
                                    false, model.isForceUpdate());
                        }
                    }
                    fos.flush();
                    // Covers the unknown-length cases above, where the loop never reported
                    // completion.
                    if (total <= 0) {
                        progressCallback.onProgress("下载完成", true, model.isForceUpdate());
                    }
                    // Runs only after the whole body is written and flushed.
                    installApk(file);
                } catch (Exception e) {
                    e.printStackTrace();
                    PelvaraLog.errorWithCaller("catch  :   " + e.getMessage());
                } finally {
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * 获取应用图标
     */
    public Drawable getAppIcon(Context context) {
        PackageManager pm = context.getPackageManager();
        Drawable icon = null;
        try {
            icon = pm.getApplicationIcon(context.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Null when the package name cannot be resolved.
        return icon;
    }

    /**
     * 获取安装Intent
     */
    public Intent getInstallIntent() {
        // Always points at the fixed download path. getUriForFile throws IllegalArgumentException
        // if the authority matches no declared provider, and installApk catches that.
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.addFlags(FLAG_GRANT_READ);
        File file = new File(downloadDir, apkFileName);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(activity,
                    "com.ixrivex.oa.fileprovider", file);
        }else {
            uri = Uri.fromFile(file);
        }
        installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        return installIntent;
    }

    /**
     * 安装APK
     */
    public boolean installApk(File file) {
        // Only a non-null file that is missing stops the install; a null file goes on, and the
        // intent ignores the argument and uses the fixed path.
        if (null != file && !file.exists()) {
            PelvaraLog.errorTag(logTag, "apk file does NOT exist");
            return false;
        }
        try {
            Intent intent = this.getInstallIntent();
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            // Catches failures from building the intent and from startActivity, such as no
            // installer activity being found.
            PelvaraLog.errorTagWithThrowable(logTag, "invalid apk file", e);
            return false;
        }
    }

    /**
     * 删除APK
     */
    public boolean deleteApk(UpdateAppModel model) {
        // The model argument is not used; the method returns false when there is no file to
        // delete.
        File file = getApkFile();
        if (null != file && file.exists()) {
            return file.delete();
        }
        return false;
    }

    private int getInstalledVersionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The fixed fallback stands in for the installed code in the comparison in
            // requestConfig.
            return 39;
        }
    }

    /**
     * 请求版本信息
     */
    public void requestConfig() {
        PelvaraRestClient.post("api/config/take/android")
                .execute(new WbgResponseCallback<WbgResponse<UpdateAppModel>>() {
                    @Override
                    public void onError(String code, String message) {
                        super.onError(code, message);
                        PelvaraLog.errorTag(logTag, "ERROR request config");
                    }

                    @Override
                    public void onSuccess(WbgResponse<UpdateAppModel> response) {
                        super.onSuccess(response);
                        UpdateAppModel model = response.data;
                        if (null == model) {
                            PelvaraLog.errorTag(logTag, "config is null!");
                            return;
                        }
                        if (versionCallback != null){
                            // 与当前版本号比较
                            if (model.getBuildNumber() > getInstalledVersionCode()){
                                versionCallback.onVersionAvailable(model);
                            } else {
                                versionCallback.onVersionLatest();
                            }
                        }
                    }
                });
    }

    /**
     * 设置回调接口
     */
    public ConfigController setCallbacks(IVersionCallback versionCallback, IProgressCallback progressCallback) {
        this.versionCallback = versionCallback;
        // Must be non-null before downloadApk, which calls it without a check.
        this.progressCallback = progressCallback;
        return this;
    }

}

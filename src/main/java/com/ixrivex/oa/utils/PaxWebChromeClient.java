/*
 * Serves a WebView's file inputs by capturing a photo or video, and confirms page permission
 * requests with a dialog. onShowFileChooser stores the Uri[] callback and the chooser params, then
 * either asks for camera permission or launches capture straight away; the hosting activity must
 * forward onRequestPermissionsResult and onActivityResult here for the flow to continue. The
 * openFileChooser overloads store a single-Uri callback instead. Each delivery clears the callback
 * it answered.
 */
package com.ixrivex.oa.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.pelvara.lib.sdk.utils.App;

import java.io.File;

public class PaxWebChromeClient extends WebChromeClient {
    private static final String TAG = "PaxWebChromeClient";
    /**
     * These request codes tell onActivityResult which capture finished; REQUEST_CAMERA_PERMISSION
     * does the same for the permission result.
     */
    private static final int REQUEST_VIDEO_CAPTURE = 0x11;
    private static final int REQUEST_IMAGE_CAPTURE = 0x22;
    public static final int REQUEST_CAMERA_PERMISSION = 1502;
    /**
     * Single-Uri callback from openFileChooser; uploadMessageAboveL holds the Uri[] callback from
     * onShowFileChooser. Either may be null.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private Activity activity;
    /**
     * Content URI given to the camera as its output target; used as the result when the camera
     * returns no data.
     */
    private Uri cameraImageUri;
    WebChromeClient.FileChooserParams fileChooserParams;


    public PaxWebChromeClient(@NonNull Activity activity) {
        this.activity = activity;
    }

    /*
     * delivers the capture result to the file chooser callback (android 5.0+)
     * */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void dispatchFileChooserResult(int requestCode, int resultCode, Intent data) {
        Uri[] uris = null;
        // Only the image request with a Uri[] callback set is handled; otherwise no callback is
        // touched, and a non-OK result sends null.
        if (requestCode == REQUEST_IMAGE_CAPTURE && uploadMessageAboveL != null) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    //这里只考虑了拍照
                    uris = new Uri[]{cameraImageUri};
                } else {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    // Precedence: clip items first, then a data string replaces them with one URI,
                    // and cameraImageUri is the fallback when neither is present.
                    if (clipData != null) {
                        uris = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            uris[i] = item.getUri();
                        }
                    }
                    if (dataString != null) {
                        uris = new Uri[]{Uri.parse(dataString)};
                    }
                    if (uris == null) {
                        uris = new Uri[]{cameraImageUri};
                    }
                }
            }
            uploadMessageAboveL.onReceiveValue(uris);
            uploadMessageAboveL = null;
        }
    }

    /*
     * launches photo or video capture according to the mime type
     * */
    private void launchCaptureIntent(String mimeType) {
        Intent i;
        // A mime type with neither "image" nor "video" starts no activity, and no callback is
        // answered here.
        if (mimeType.contains("image")) {
            // The image file is named by the current time in milliseconds, under the app's
            // external Pictures directory.
            String dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A file:// URI would throw FileUriExposedException (targetSdk 24+): the camera app
            // gets a content:// URI of the app's FileProvider with write access instead.
            cameraImageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(dir));
            i.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(i, REQUEST_IMAGE_CAPTURE);
        }else if (mimeType.contains("video")) {
            i = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            i.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0.5);  //0~1 值越小质量越低文件越小
            i.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 5);   // 限制视频录制时长
            activity.startActivityForResult(i, REQUEST_VIDEO_CAPTURE);
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void launchCaptureFromAcceptTypes() {
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        for (int i = 0; i < acceptTypes.length; i++) {
            if (acceptTypes[i].contains("image") || acceptTypes[i].contains("video")) {
                launchCaptureIntent(acceptTypes[i]);
                return;
            }
        }
        // With no usable type the Uri[] callback gets null, so the page receives an empty result.
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK and RESULT_CANCELED are handled; any other result code leaves both
        // callbacks as they are.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_VIDEO_CAPTURE:
                    if (uploadMessage != null) {
                        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                        uploadMessage.onReceiveValue(result);
                        uploadMessage = null;
                    }

                    // The Uri[] callback gets a one-element array even when the intent carries no
                    // data, in which case the element is null.
                    if (uploadMessageAboveL != null) {
                        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                        uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                        uploadMessageAboveL = null;
                    }
                    break;
                case REQUEST_IMAGE_CAPTURE:
                    // With a Uri[] callback the result goes through dispatchFileChooserResult, so
                    // the camera output URI can stand in for missing data; the single-Uri callback
                    // only gets the intent's data.
                    if (uploadMessage == null && uploadMessageAboveL == null) return;
                    Uri result = null;
                    if (intent != null && resultCode == Activity.RESULT_OK) {
                        result = intent.getData();
                    }
                    if (uploadMessageAboveL != null) {
                        dispatchFileChooserResult(requestCode, resultCode, intent);
                    } else if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(result);
                        uploadMessage = null;
                    }
                    break;
            }
        }
        else if(resultCode == Activity.RESULT_CANCELED){
            // Cancellation answers both callbacks with null whatever the request code was.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        }
    }
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                boolean cameraGranted = false;
                // Only the CAMERA grant decides; the storage permission asked for with it is not
                // checked. The loop stops at the shorter array, so empty arrays count as denied.
                for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                    if (Manifest.permission.CAMERA.equals(permissions[i]) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        cameraGranted = true;
                    }
                }
                if(cameraGranted){
                    App.showShortToast("拿到权限，开始拍照");
                    launchCaptureFromAcceptTypes();
                }else{
                    App.showShortToast("拍照功能需要相机和读写文件权限");
                    // Denial answers only the Uri[] callback.
                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(null);
                        uploadMessageAboveL = null;
                    }
                }
                break;

        }
    }

    /**
     * 网页请求的权限经用户确认后授予
     * */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onPermissionRequest(final PermissionRequest request) {
        // The dialog cannot be dismissed by back or outside taps, so the user must choose: OK
        // grants every resource the page asked for, Cancel denies them all.
        new AlertDialog.Builder(activity)
                .setMessage(request.getOrigin() + " 请求访问设备权限")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.grant(request.getResources());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.deny();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Both are stored before the permission check because the permission path resumes later in
        // onRequestPermissionsResult, which reads them.
        uploadMessageAboveL = filePathCallback;
        this.fileChooserParams = fileChooserParams;
        if(ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
            App.showShortToast("没有相机权限，开始请求");
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA},REQUEST_CAMERA_PERMISSION);
        }else{
            App.showShortToast("有相机权限，正常运行");
            launchCaptureFromAcceptTypes();
        }
        // Returning true tells WebView this client will answer filePathCallback itself.
        return true;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        uploadMessage = uploadMsg;
        launchCaptureIntent(acceptType);
    }

    /**
     * Stores the callback only; this overload starts no capture.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        uploadMessage = uploadMsg;
    }

    /**
     * The capture argument is not used; this behaves like the two-argument form.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        uploadMessage = uploadMsg;
        launchCaptureIntent(acceptType);
    }

}

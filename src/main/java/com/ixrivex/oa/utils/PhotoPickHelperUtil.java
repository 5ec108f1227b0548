package com.ixrivex.oa.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;

public class PhotoPickHelperUtil {
    private static final String IMAGE_THUMBS_DIR = "aray/cache/image_thumbs";
    public static final int REQUEST_GALLERY = 1011;
    public static final int REQUEST_CAMERA = 1010;
    public static final int REQUEST_CROP = 1012;
    /**
     * Public camera folder on external storage, resolved once when the class loads.
     */
    private static final File CAMERA_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    private File photoFile;
    private File cropFile;

    private int requestCode = -1;
    private Context context;

    public PhotoPickHelperUtil(Context c) {
        context = c;
        // 用新的空 VM 策略替换默认策略，以便使用 file:// Uri
        if (Build.VERSION.SDK_INT >= 18) {
            StrictMode.VmPolicy.Builder builder = null;
            builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    private String createImageFileName() {
        Date date = new Date(System.currentTimeMillis());
        // Names follow IMG_yyyyMMdd_HHmmss.jpg with second precision, so two calls within one
        // second return the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    public void viewImage(Uri uri) {
        if (uri != null) {
            Intent newIntent = new Intent();
            newIntent.setAction(Intent.ACTION_VIEW);
            newIntent.setDataAndType(uri, "image/*");
            context.startActivity(newIntent);
        }
    }

    public void cropPhoto(int requestId) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File imageTemp = new File(Environment.getExternalStorageDirectory(), IMAGE_THUMBS_DIR);
            if (!imageTemp.exists()) {
                imageTemp.mkdirs();
            }
            // buildCropIntent below replaces this cropFile with a freshly named one.
            cropFile = new File(imageTemp, createImageFileName());
            // With storage mounted but no photoFile, nothing happens and no toast is shown.
            if (photoFile != null) {
                // Catches failures such as a context that is not an Activity or no app handling
                // the crop action, and reports them with a toast.
                try {
                    Intent intent = buildCropIntent(Uri.fromFile(photoFile));
                    ((Activity) context).startActivityForResult(intent, requestId);
                } catch (Exception e) {
                    Toast.makeText(context, "失败", Toast.LENGTH_LONG).show();
                }
            }
        }else{
            Toast.makeText(context, "没有sd卡", Toast.LENGTH_LONG).show();
        }
    }

    public File getCropFile() {
        return cropFile;
    }

    public Intent buildCropIntent(Uri uri) {
        // Mode 0 ignores the -1 size arguments and asks for a 350×350 square.
        return buildCropIntentWithSize(uri, 0, -1, -1);
    }

    public Intent buildCropIntentWithSize(Uri uri, int mode, int width, int height) {
        // Output goes to the external thumbnail folder when storage is mounted, otherwise to the
        // same path under the app's internal files directory; cropFile is reassigned either way.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File imageTemp = new File(Environment.getExternalStorageDirectory(), IMAGE_THUMBS_DIR);
            if (!imageTemp.exists()) {
                imageTemp.mkdirs();
            }
            cropFile = new File(imageTemp, createImageFileName());
        } else {
            File imageTemp = new File(context.getFilesDir(), IMAGE_THUMBS_DIR);
            if (!imageTemp.exists()) {
                imageTemp.mkdirs();
            }
            cropFile = new File(imageTemp, createImageFileName());
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        //350x350 正方形
        if (0 == mode) {
            intent.putExtra("outputX", 350);
            intent.putExtra("outputY", 350);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        //任意大小
        else if (1 == mode) {
            intent.putExtra("outputX", width);
            intent.putExtra("outputY", height);
            intent.putExtra("aspectX", width);
            intent.putExtra("aspectY", height);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);
        }
        intent.putExtra("noFaceDetection", true);
        // return-data false with an output URI asks the crop activity to write the image to
        // cropFile rather than return a bitmap.
        intent.putExtra("return-data", false);
        intent.putExtra("output", Uri.fromFile(cropFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public File getPhotoFile() {
        return photoFile;
    }

    public void takePhoto(int requestId) {
        /**
         *有一些权限被厂商给禁用了，如果打开相机并照相可能会崩溃
         * 用此方式来检测有没有开启相机权限
         */
        boolean canUse = true;
        Camera mCamera = null;
        // Any exception from open or release, including a device with no camera at index 0, counts
        // as unusable.
        try {
            if (Build.VERSION.SDK_INT >= 9) {
                //缺省为后置摄像头
                mCamera = Camera.open(0);
            } else {
                mCamera = Camera.open();
            }
            mCamera.release();
        } catch (Exception e) {
            //用户拒绝此权限
            canUse = false;
        }
        if (!canUse) {
            // For a non-Activity context the method returns without a toast.
            if (context instanceof Activity)
                Toast.makeText(context, "相机启动失败，权限可能被禁止", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            if (!CAMERA_DIR.exists()) {
                CAMERA_DIR.mkdirs();
            }
            photoFile = new File(CAMERA_DIR, createImageFileName());
        } else {
            // Without mounted storage photoFile still gets an internal path, but no capture
            // starts.
            File imageTemp = new File(context.getFilesDir(), IMAGE_THUMBS_DIR);
            if (!imageTemp.exists()) {
                imageTemp.mkdirs();
            }
            photoFile = new File(imageTemp, createImageFileName());
            Toast.makeText(context, "没有sd卡", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri tempUri = Uri.fromFile(photoFile);
        Log.i("gp", tempUri.toString());
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        ((Activity) context).startActivityForResult(intent, requestId);

    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}

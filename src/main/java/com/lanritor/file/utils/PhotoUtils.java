/*
 * Handles photos for Android screens: it starts the system camera, a custom camera, an album
 * picker and a crop screen, and it decodes, shrinks, rotates and saves images as JPEG. Results
 * come back through onActivityResult under the REQUEST_* codes. Large images are read twice: once
 * for their bounds only, then decoded with a power-of-two sample size from computeSampleSize and
 * rotated with getExifRotation before being written out. saveUriToAlbum copies an image from
 * Fresco's disk cache when it can; otherwise ImageDownloader fetches it with OkHttp on a new
 * thread and reports back through toasts on the UI thread. takePhoto stores its target path in the
 * static lastCapturePath, so the result handler can find the captured file.
 */
package com.lanritor.file.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.RequiresPermission;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imageformat.ImageFormatChecker;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.pelvara.lib.camera.CameraActivity;
import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.utils.App;
import com.pelvara.lib.sdk.utils.Utils;
import com.lanritor.file.activity.ImageFactoryActivity;
import com.lanritor.file.activity.PhotoAlbumActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * All members are static. The only mutable state is lastCapturePath. The four request codes are
 * passed to startActivityForResult, so the calling screen's onActivityResult tells the flows apart
 * by requestCode.
 */
public class PhotoUtils {
    // 相机拍照
    public static final int REQUEST_CAPTURE = 1;
    // 修剪头像
    public static final int REQUEST_CROP = 2;
    // 打开相册
    public static final int REQUEST_ALBUM = 3;
    //打开自定义拍照
    public static final int REQUEST_CAMERA = 4;

    /**
     * Rounds each dimension's ratio to its limit and takes the smaller one, so the dimension that
     * exceeds its limit less decides the sample. The loop then rounds up to the next power of two.
     * Example: 4000x3000 with limits 1500x1125 gives round(2.67)=3 for both ratios, and the loop
     * checks 1, 2 and 4 and returns 4. An image within limits gives 1 and returns at once. A ratio
     * that rounds to 0 also returns 1.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        int inSampleSize;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height <= maxHeight && width <= maxWidth) {
            inSampleSize = 1;
        } else {
            int heightRatio = Math.round((float) height / (float) maxHeight);
            int widthRatio = Math.round((float) width / (float) maxWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        int n = 0;
        while (true) {
            // The loop value is simply 2^n, tried from n = 0 upward until it is at least
            // inSampleSize.
            int totalPixels = (int) Math.pow(2, n);
            if (inSampleSize <= totalPixels) {
                return totalPixels;
            }
            n++;
        }
    }

    /**
     * The sample size is the truncated minimum of the two ratios, so 3000x2000 with limits
     * 1000x1000 gives min(3.0, 2.0) = 2. The decoded bitmap is written to file as JPEG at quality
     * 100 and also returned.
     */
    public static Bitmap scaleToFile(String fileName, int maxWidth, int maxHeight, File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels are
        // allocated.
        BitmapFactory.decodeFile(fileName, options); // Get bounds
        // Set the scale
        options.inSampleSize = (int) Math.min((float) options.outWidth / maxWidth, (float) options.outHeight / maxHeight);
        options.inJustDecodeBounds = false; // Do the decode for real this time
        Bitmap ret = BitmapFactory.decodeFile(fileName, options);
        // try-with-resources closes the stream. A write error is swallowed and the decoded bitmap
        // is still returned.
        try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            ret.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
        }
        return ret;
    }

    // 压缩图片并返回压缩后的文件
    public static File getCompressedFile(String filePath) {
        // Needs WRITE_EXTERNAL_STORAGE. compressImagePath returns the GIF path unchanged or a new
        // JPEG in the photo directory, and an empty path becomes null here.
        if (Utils.hasPermission(App.application, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String targetPath = compressImagePath(filePath);
            if (!TextUtils.isEmpty(targetPath)) {
                return new File(targetPath);
            }
        } else {
            App.showShortToast("没有权限");
        }
        return null;
    }

    /*
     * 是否大图片
     */
    public static boolean isOversized(int width, int height) {
        // The limit is 1500 pixels on either side: 1600x900 counts as oversized, 1500x1500 does
        // not.
        return width > 1500 || height > 1500;
    }

    /**
     * 压缩大图并写入压缩目录，未超出限制的图片直接返回原文件
     *
     * @param path 图片路径
     * @return 返回压缩后的文件
     */
    public static File compressPhotoFile(String path) {
        // Returns null when permission is missing, the path is empty or missing, the image is a
        // GIF, or any step throws. A picture within 1500x1500 is returned as the original file,
        // not a copy.
        if (!Utils.hasPermission(App.application, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            App.showShortToast("没有权限");
            return null;
        }
        try {
            if (TextUtils.isEmpty(path)) {
                return null;
            }

            // The format is read from the file's header bytes, so a GIF is caught even when its
            // name ends in .jpg.
            String ext = getImageExtension(path);
            if (TextUtils.equals(ext, "gif")) {
                return null;
            }

            File file = new File(path);
            if (!file.exists()) {
                return null;
            }
            Bitmap bmp = null;
            int withRequired = 1500, heightRequired = 1500;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);

            if (isOversized(opts.outWidth, opts.outHeight)) {
                int width = opts.outWidth;
                int height = opts.outHeight;

                // A landscape image gets width 1500 and a proportional height: 4000x3000 gives
                // 1500x1125. Otherwise height is 1500 and width is 1500*1500/outHeight: 3000x4000
                // gives 562x1500, then ratios round(2.67)=3 and round(5.34)=5, min 3, sample 4.
                if (width > height) {
                    width = withRequired;
                    height = opts.outHeight * withRequired / opts.outWidth;
                } else {
                    width = 2250000 / opts.outHeight;
                    height = heightRequired;
                }
                opts.inSampleSize = PhotoUtils.computeSampleSize(opts, width, height);

                opts.inJustDecodeBounds = false;
                opts.inInputShareable = true;
                // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, which halves decode
                // memory and drops alpha.
                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                opts.inPurgeable = true;

                // The decoded size is the original divided by the sample, not exactly the target:
                // 4000x3000 with sample 4 decodes to 1000x750.
                bmp = BitmapFactory.decodeFile(path, opts);
                // Bitmap.compress writes no EXIF, so the camera orientation must be built into the
                // pixels before saving.
                int rotation = getExifRotation(path);
                if (rotation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    Bitmap correctBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
                            bmp.getHeight(), matrix, true);
                    bmp = correctBitmap;
                }
            } else {
                return file;
            }
            if (bmp != null && !bmp.isRecycled()) {
                // Output goes to external storage. Without an SD card nothing is written and null
                // is returned.
                if (!com.pelvara.lib.sdk.utils.FileUtils.isSdCardAvailable()) {
                    return null;
                }

                com.pelvara.lib.sdk.utils.FileUtils.createDir(SDCardUtils.compressDir);//文件夹不存在则创建

                // The output keeps the source file name inside compressDir, so compressing another
                // image with the same name replaces this output.
                String saveFile = SDCardUtils.compressDir + file.getName();
                File saveFile1 = com.pelvara.lib.sdk.utils.FileUtils.createFile(saveFile);
                if (saveFile1 == null) {
                    return null;
                }
                try (FileOutputStream pf = new FileOutputStream(saveFile)) {
                    // Quality 60 keeps the file small. The stream is flushed before
                    // try-with-resources closes it.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 60, pf);
                    pf.flush();
                }
                // The bitmap is recycled once written, because callers only receive the File.
                if (!bmp.isRecycled()) {
                    bmp.recycle();
                }
                return saveFile1;
            }
        } catch (Exception e) {
            // Any failure, including a null bitmap from a failed decode, is logged and ends in a
            // null return.
            PelvaraLog.error(PhotoUtils.class, e.getMessage());
        }
        return null;
    }

    /**
     * context builds the intent and activity receives the result under REQUEST_CROP. A null or
     * empty path returns before anything is launched.
     */
    public static void startImageCrop(Context context, Activity activity, String path) {
        Intent editIntent = new Intent(context, ImageFactoryActivity.class);
        if (path == null || TextUtils.isEmpty(path)) {
            return;
        }
        editIntent.putExtra("path", path);
        editIntent.putExtra("type", "crop");
        activity.startActivityForResult(editIntent, REQUEST_CROP);
    }

    /**
     * 使系统立即更新图库
     *
     * @param fileName 完整的文件路径
     */
    public static void notifyMediaScanner(String fileName) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(fileName);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        App.application.sendBroadcast(mediaScanIntent);
    }

    /**
     * 用于减小内存开销，大图按比例缩小解码，并按EXIF方向旋转
     */
    public static Bitmap decodeScaledBitmap(String path) {
        // Uses the same 1500-pixel sizing as compressPhotoFile, but returns a bitmap instead of
        // writing a file. Small images are decoded at full size with default options. EXIF
        // rotation applies in both cases. Any exception gives null.
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            if (isOversized(opts.outWidth, opts.outHeight)) {
                int width = opts.outWidth;
                int height = opts.outHeight;


                if (width > height) {
                    width = 1500;
                    height = opts.outHeight * 1500 / opts.outWidth;
                } else {
                    width = 2250000 / opts.outHeight;
                    height = 1500;
                }
                opts.inSampleSize = computeSampleSize(opts, width, height);
                opts.inJustDecodeBounds = false;
                opts.inInputShareable = true;
                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                opts.inPurgeable = true;
            } else {
                //如果本来就是很小的图片，bitmap就不用设置option了
                opts = null;
            }
            // A null options object picks the plain decode, which gives full resolution and the
            // default ARGB_8888 config.
            bitmap = opts == null ? BitmapFactory.decodeFile(path) : BitmapFactory.decodeFile(path, opts);
            int rotation = getExifRotation(path);

            if (rotation == 0) {
                return bitmap;
            }

            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap correctBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            return correctBitmap;

        } catch (Exception e) {
            PelvaraLog.printException(e);
            return null;
        }
    }

    public static File getFrescoCachedFile(Uri uri) {
        if (uri == null) {
            return null;
        }

        File file = null;
        final CacheKey cacheKey = DefaultCacheKeyFactory.getInstance()
                .getEncodedCacheKey(ImageRequest.fromUri(uri), null);
        if (ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey)) {
            BinaryResource resource = ImagePipelineFactory.getInstance()
                    .getMainFileCache().getResource(cacheKey);
            if (resource != null) {
                // The resource is cast to FileBinaryResource to reach the backing File on disk.
                file = ((FileBinaryResource) resource).getFile();
            }
        } else if (ImagePipelineFactory.getInstance().getSmallImageFileCache().hasKey(cacheKey)) {
            BinaryResource resource = ImagePipelineFactory.getInstance()
                    .getSmallImageFileCache().getResource(cacheKey);
            if (resource != null) {
                file = ((FileBinaryResource) resource).getFile();
            }
        } else if ("file".equals(uri.getScheme())) {
            file = new File(uri.getPath());
        }

        return file;
    }

    /**
     * Returns the extension of the format detected from the content, or null for an empty or
     * missing path or a read error.
     */
    private static String getImageExtension(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }

        String ext = null;
        try (InputStream is = new FileInputStream(file)) {
            ImageFormat imageFormat = ImageFormatChecker.getImageFormat(is);
            ext = imageFormat.getFileExtension();
        } catch (IOException e) {
            PelvaraLog.printException(e);
        }
        return ext;
    }

    /**
     * EXIF DateTime uses colons in the date part. The string is parsed in the device's default
     * time zone into epoch milliseconds. An empty or null value returns 0 without parsing.
     */
    public static long parseExifDate(String value) throws ParseException {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").parse(value).getTime();
    }

    /**
     * Returns 0 when the tag is missing, the file can't be read, or the text doesn't parse. Errors
     * are logged, not thrown.
     */
    public static long getExifTimestamp(String filePath) {
        long timestamp = 0;
        try {
            String timeTag = new ExifInterface(filePath).getAttribute(ExifInterface.TAG_DATETIME);
            timestamp = parseExifDate(timeTag);
        } catch (IOException | ParseException e) {
            PelvaraLog.printException(e);
        }
        return timestamp;
    }

    /**
     * Only the three pure rotation tags map to degrees. Normal, mirrored, unknown or unreadable
     * orientations all give 0, so callers skip rotating.
     */
    public static int getExifRotation(String filePath) {
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            // 读取图片中相机方向信息
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            PelvaraLog.printException(e);
        }

        return degree;
    }

    /**
     * Saves to saveImageDir under a random UUID name at quality 60 and asks for a media scan. It
     * returns the path only after the stream closes without error, and an empty string otherwise.
     */
    public static String saveBitmap(Bitmap bitmap) {
        String path = "";
        if (bitmap == null) {
            return path;
        }

        if (!com.pelvara.lib.sdk.utils.FileUtils.isSdCardAvailable()) {
            return path;
        }

        FileOutputStream bos = null;
        String latestDir = SDCardUtils.saveImageDir;
        com.pelvara.lib.sdk.utils.FileUtils.createDir(latestDir);
        String orgFileName = UUID.randomUUID().toString() + ".jpg";
        String targetPath = latestDir + orgFileName;
        File latestImgFile = com.pelvara.lib.sdk.utils.FileUtils.createFile(targetPath);
        if (latestImgFile == null) {
            return path;
        }

        try {
            bos = new FileOutputStream(targetPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
            notifyMediaScanner(targetPath);
        } catch (FileNotFoundException e) {
        } finally {
            if (bos != null) {
                try {
                    bos.flush();
                    bos.close();
                    path = targetPath;
                } catch (IOException e) {
                }
            }
            // The bitmap is recycled on every path past the early returns, so the caller must not
            // draw it afterwards.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return path;
    }

    /**
     * Reports errors and success through toasts on context, so it must run on the UI thread. A
     * cached image is copied synchronously. An uncached one is handed to a background download.
     */
    public static void saveUriToAlbum(Uri uri, Context context) {
        if (uri == null) {
            Toast.makeText(context, "保存图片错误", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!com.pelvara.lib.sdk.utils.FileUtils.isSdCardAvailable()) {
            Toast.makeText(context, "SD卡不存在，保存失败", Toast.LENGTH_SHORT).show();
            return;
        }

        String latestDir = SDCardUtils.saveImageDir;
        com.pelvara.lib.sdk.utils.FileUtils.createDir(latestDir);
        String orgFileName = UUID.randomUUID().toString() + ".jpg";
        String targetPath = latestDir + orgFileName;
        // The target file is created before the cache lookup. On the download branch it is
        // deleted, because ImageDownloader creates its own file.
        File latestImgFile = com.pelvara.lib.sdk.utils.FileUtils.createFile(targetPath);
        if (latestImgFile == null) {
            Toast.makeText(context, "保存失败~", Toast.LENGTH_SHORT).show();
            return;
        }

        OutputStream out = null;
        InputStream is = null;

        try {
            File imgFile = getFrescoCachedFile(uri);
            if (imgFile == null) { //缓存中没有时从网络下载
                latestImgFile.delete();
                // The method continues at once. The download's toast and scans come later from its
                // own thread.
                new Thread(new ImageDownloader(uri)).start();
            } else {
                is = new FileInputStream(imgFile);
                out = new FileOutputStream(latestImgFile);

                // Copies in 1 KB chunks until read returns -1 at end of stream.
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = is.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }

                is.close();
                out.close();

                Toast.makeText(context, "图片已保存到" + latestDir, Toast.LENGTH_LONG).show();
            }
        } catch (FileNotFoundException ffe) {
            // A missing source or target file ends the method silently, skipping the toast and
            // media scans.
            return;
        } catch (IOException ie) {
            PelvaraLog.printException(ie);
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException ioe) {
                    PelvaraLog.printException(ioe);
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ioe) {
                    PelvaraLog.printException(ioe);
                }
            }
        }

        // These scans also run on the download branch, where the target was deleted. The
        // downloaded file gets its own scans in ImageDownloader.
        MediaScannerConnection.scanFile(App.application,
                new String[]{latestImgFile.getAbsolutePath()},
                null,
                null);

        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_DIR");//扫描整个文件夹
        final String latestImgFolder = latestDir;
        Uri d = Uri.parse(latestImgFolder); //目录的地址
        mediaScanIntent.setData(d);
        App.application.sendBroadcast(mediaScanIntent);

        Intent mediaScanIntent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        final String latestImgFilePath = targetPath;
        // The file Uri is built by prefixing the raw path with the file scheme.
        Uri contentUri = Uri.parse("file://" + latestImgFilePath); //文件地址
        mediaScanIntent2.setData(contentUri);
        App.application.sendBroadcast(mediaScanIntent2);
    }

    /**
     * Same as saveBitmap but writes into photoDir, sends no media scan, and rejects an already
     * recycled bitmap. The bitmap is recycled afterwards.
     */
    public static String saveBitmapToPhotoDir(Bitmap bitmap) {
        String path = "";
        if (bitmap == null || bitmap.isRecycled()) {
            return path;
        }

        if (!com.pelvara.lib.sdk.utils.FileUtils.isSdCardAvailable()) {
            return path;
        }

        FileOutputStream bos = null;
        com.pelvara.lib.sdk.utils.FileUtils.createDir(photoDir);
        String orgFileName = UUID.randomUUID().toString() + ".jpg";
        String targetPath = photoDir + orgFileName;
        File latestImgFile = com.pelvara.lib.sdk.utils.FileUtils.createFile(targetPath);
        if (latestImgFile == null) {
            return path;
        }

        try {
            bos = new FileOutputStream(targetPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
        } catch (FileNotFoundException e) {
        } finally {
            if (bos != null) {
                try {
                    bos.flush();
                    bos.close();
                    path = targetPath;
                } catch (IOException e) {
                }
            }
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return path;
    }

    /**
     * GIFs come back unchanged. Other images are decoded with decodeScaledBitmap and saved to
     * photoDir under a new name. If decoding fails, saveBitmapToPhotoDir receives null and "" is
     * returned.
     */
    public static String compressImagePath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        String ext = getImageExtension(filePath);
        if (TextUtils.equals(ext, "gif")) {
            return filePath;
        }
        Bitmap bitmap = PhotoUtils.decodeScaledBitmap(filePath);
        return saveBitmapToPhotoDir(bitmap);
    }

    /**
     * Opens the in-app album picker. The picked result arrives under REQUEST_ALBUM.
     */
    @TargetApi(16)
    @RequiresPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    public static void openAlbum(Activity activity) {
        Intent dataIntent = new Intent(activity, PhotoAlbumActivity.class);
        activity.startActivityForResult(dataIntent, PhotoUtils.REQUEST_ALBUM);
    }

    /**
     * Also passes selectNum to the picker as the "selectNum" extra.
     */
    @TargetApi(16)
    @RequiresPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    public static void openAlbumWithLimit(Activity activity, int selectNum) {
        Intent dataIntent = new Intent(activity, PhotoAlbumActivity.class);
        dataIntent.putExtra("selectNum", selectNum);
        activity.startActivityForResult(dataIntent, PhotoUtils.REQUEST_ALBUM);
    }

    /**
     * Passes selectNum and maxNum as the "selectNum" and "maxImageNum" extras.
     */
    @TargetApi(16)
    @RequiresPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    public static void openAlbumWithMaxNum(Activity activity, int selectNum, int maxNum) {
        Intent dataIntent = new Intent(activity, PhotoAlbumActivity.class);
        dataIntent.putExtra("selectNum", selectNum);
        dataIntent.putExtra("maxImageNum", maxNum);
        activity.startActivityForResult(dataIntent, PhotoUtils.REQUEST_ALBUM);
    }

    /**
     * Passes key as the "_key" extra along with selectNum.
     */
    @TargetApi(16)
    @RequiresPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    public static void openAlbumWithKey(Activity activity, int selectNum, String key) {
        Intent dataIntent = new Intent(activity, PhotoAlbumActivity.class);
        dataIntent.putExtra("_key", key);
        dataIntent.putExtra("selectNum", selectNum);
        activity.startActivityForResult(dataIntent, PhotoUtils.REQUEST_ALBUM);
    }

    /**
     * Starting from the fragment sends the result to the fragment's own onActivityResult rather
     * than the activity's.
     */
    @TargetApi(16)
    @RequiresPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    public static void openAlbumFromFragment(Fragment fragment, int selectNum) {
        Activity activity = fragment.getActivity();
        Intent dataIntent = new Intent(activity, PhotoAlbumActivity.class);
        dataIntent.putExtra("selectNum", selectNum);
        fragment.startActivityForResult(dataIntent, PhotoUtils.REQUEST_ALBUM);
    }

    /**
     * Opens the same picker with the boolean extra "isNetworkDisk" set to true.
     */
    @TargetApi(16)
    @RequiresPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    public static void openNetworkDisk(Activity activity) {
        Intent dataIntent = new Intent(activity, PhotoAlbumActivity.class);
        dataIntent.putExtra("isNetworkDisk", true);
        activity.startActivityForResult(dataIntent, PhotoUtils.REQUEST_ALBUM);
    }

    /**
     * Runs on its own thread, started from saveUriToAlbum. It makes a blocking OkHttp call through
     * the shared client and saves the body only on HTTP 200. Every outcome is reported by a toast
     * posted to the UI thread.
     */
    private static class ImageDownloader implements Runnable {
        String url;

        private ImageDownloader(Uri uri) {
            url = uri.toString();
        }

        @Override
        public void run() {
            Response response = null;
            OutputStream out = null;
            try {
                Request request = new Request.Builder().url(url).build();
                OkHttpClient client = PelvaraRestClient.getHttpClient();
                Call call = client.newCall(request);
                response = call.execute();
                if (response.code() == 200) {
                    // The body is streamed straight to disk, so the whole image is never held in
                    // memory.
                    InputStream is = response.body().byteStream();
                    String latestDir = SDCardUtils.saveImageDir;
                    com.pelvara.lib.sdk.utils.FileUtils.createDir(latestDir);
                    String orgFileName = UUID.randomUUID().toString() + ".jpg";
                    String targetPath = latestDir + "/" + orgFileName;
                    File latestImgFile = com.pelvara.lib.sdk.utils.FileUtils.createFile(targetPath);
                    if (latestImgFile == null) {
                        // run executes off the main thread, so toasts must be posted to the UI
                        // thread.
                        App.postOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                App.showShortToast("保存失败~");
                            }
                        });
                        return;
                    }
                    out = new FileOutputStream(latestImgFile);
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    while ((len = is.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                    is.close();
                    out.close();

                    App.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            App.showShortToast("图片已保存到" + SDCardUtils.saveImageDir);
                        }
                    });
                    // The same three scan requests as saveUriToAlbum, sent only after the file is
                    // written and closed.
                    MediaScannerConnection.scanFile(App.application,
                            new String[]{latestImgFile.getAbsolutePath()},
                            null,
                            null);
                    Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_DIR");//扫描整个文件夹
                    final String latestImgFolder = latestDir;
                    Uri d = Uri.parse(latestImgFolder); //目录的地址
                    mediaScanIntent.setData(d);
                    App.application.sendBroadcast(mediaScanIntent);

                    Intent mediaScanIntent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    final String latestImgFilePath = targetPath;
                    Uri contentUri = Uri.parse("file://" + latestImgFilePath); //文件地址
                    mediaScanIntent2.setData(contentUri);
                    App.application.sendBroadcast(mediaScanIntent2);
                } else {
                    App.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            App.showShortToast("保存失败~");
                        }
                    });
                }
            } catch (Exception e) {
                // Network, storage or HTTP failures all end in the same failure toast.
                App.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        App.showShortToast("保存失败~");
                    }
                });
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ioe) {
                        PelvaraLog.printException(ioe);
                    }
                }
                // The response is closed to release its connection back to the client even after
                // an error.
                if (response != null) {
                    response.close();
                }
            }
        }
    }

    /**
     * Written by takePhoto even when the camera could not be started, so it holds the last path
     * requested, not proof that a photo exists.
     */
    public static String lastCapturePath = "";
    private static final String photoDir = SDCardUtils.photoDir;

    /**
     * Creates the target file in photoDir under a random UUID name and asks the camera to write
     * there. It returns that path for the REQUEST_CAPTURE result handler. If the file can't be
     * created, the intent carries no EXTRA_OUTPUT and no file is written at the path.
     */
    @RequiresPermission(Manifest.permission.CAMERA)
    public static String takePhoto(Activity activity) {
        com.pelvara.lib.sdk.utils.FileUtils.createDir(photoDir);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String orgFileName = UUID.randomUUID().toString() + ".jpg";
        String fileName = photoDir + orgFileName;
        File file = com.pelvara.lib.sdk.utils.FileUtils.createFile(fileName);
        if (file != null) {
            // A file:// URI would throw FileUriExposedException (targetSdk 24+): the camera app
            // gets a content:// URI of the app's FileProvider with write access instead.
            Uri imgUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // Launch failures are logged and shown as a toast. The path is still returned and stored
        // afterwards.
        try {
            activity.startActivityForResult(intent, PhotoUtils.REQUEST_CAPTURE);
        } catch (ActivityNotFoundException exception) {
            PelvaraLog.errorTagWithThrowable("PhotoUtils", "ActivityNotFoundException", exception);
            App.showShortToast("您的手机上没有相机");
        } catch (RuntimeException e) {
            PelvaraLog.printException(e);
            App.showShortToast("相机打开失败，请检查相机是否可用");
        } catch (Exception e) {
            PelvaraLog.printException(e);
            App.showShortToast("未知错误，请检查系统相机是否可用");
        }
        lastCapturePath = fileName;
        return fileName;
    }

    /**
     * Opens the in-app CameraActivity instead of the system camera. The result arrives under
     * REQUEST_CAMERA.
     */
    @RequiresPermission(Manifest.permission.CAMERA)
    public static void openCamera(Activity activity) {
        Intent dataIntent = new Intent(activity, CameraActivity.class);
        activity.startActivityForResult(dataIntent, PhotoUtils.REQUEST_CAMERA);
    }

    /**
     * Starting from the fragment routes the REQUEST_CAMERA result to the fragment.
     */
    @RequiresPermission(Manifest.permission.CAMERA)
    public static void openCameraFromFragment(Fragment fragment) {
        Activity activity = fragment.getActivity();
        Intent dataIntent = new Intent(activity, CameraActivity.class);
        fragment.startActivityForResult(dataIntent, PhotoUtils.REQUEST_CAMERA);
    }
}

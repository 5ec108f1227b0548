/*
 * Static Android helpers: measuring and capturing views, screen metrics and unit conversion, soft
 * keyboard and audio focus, SMS, e-mail and dial intents that toast when no app handles them,
 * bitmap scaling and JPEG compression, permission checks, drawable factories, and path and
 * query-string parsing. The dp, sp and clipboard helpers read App.application instead of taking a
 * Context, so that field must be set before they run. The two drawing-cache capture methods crop
 * using getScreenWidth and getScreenHeight, and the status-bar variant also subtracts
 * getStatusBarHeight. No state is kept between calls.
 */
package com.pelvara.lib.sdk.utils;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.drawable.RoundedColorDrawable;
import com.pelvara.lib.sdk.log.PelvaraLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Utils {
    private static final String TAG = "Utils";

    public static void measureView(View view) {
        // Missing layout params are treated as MATCH_PARENT width and WRAP_CONTENT height.
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A parent spec of 0 is UNSPECIFIED with size 0, so a fixed width becomes EXACTLY that
        // width while MATCH_PARENT or WRAP_CONTENT leave the width unbounded.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // Only a positive fixed height is enforced; MATCH_PARENT and WRAP_CONTENT are negative
        // constants and fall to UNSPECIFIED, so the view reports its full content height.
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(childWidthSpec, childHeightSpec);
    }

    public static void setAudioFocus(Context context, boolean focused) {
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (focused) {
            // Transient focus on the music stream is requested with no listener, so focus changes
            // are not reported back; the other branch abandons with the same null listener.
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            audioManager.abandonAudioFocus(null);
        }
    }

    public static int pxToDp(float dp) {
        // Divides by density and rounds half up, e.g. 90 at density 3 gives 30.
        float scale = App.application.getResources().getDisplayMetrics().density;
        return (int) (dp / scale + 0.5f);
    }

    // 截取当前窗口（含状态栏）
    @Nullable
    public static Bitmap captureScreen(Activity activity) {
        int screenHeight = (int) getScreenHeight(activity);
        int screenWidth = (int) getScreenWidth(activity);
        View decorView = activity.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap drawingCache = decorView.getDrawingCache();
        // A null or zero-sized cache, as before the window is laid out, yields null; otherwise the
        // copy is cropped to the smaller of the cache and the screen metrics.
        if (drawingCache != null && drawingCache.getWidth() > 0 && drawingCache.getHeight() > 0) {
            Bitmap screenshot = Bitmap.createBitmap(drawingCache, 0, 0, Math.min(drawingCache.getWidth(), screenWidth),
                    Math.min(drawingCache.getHeight(), screenHeight));
            decorView.destroyDrawingCache();
            return screenshot;
        }
        return null;
    }

    // 截取当前窗口（不含状态栏）
    @Nullable
    public static Bitmap captureScreenWithoutStatusBar(Activity activity) {
        int screenHeight = (int) getScreenHeight(activity);
        int screenWidth = (int) getScreenWidth(activity);
        View decorView = activity.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap drawingCache = decorView.getDrawingCache();
        if (drawingCache != null && drawingCache.getWidth() > 0 && drawingCache.getHeight() > 0) {
            int statusBarHeight = getStatusBarHeight(activity);
            // The copy starts statusBarHeight rows down and its height is capped at screenHeight
            // minus that, e.g. a 1080x2400 cache with an 80 px bar gives a 1080x2320 bitmap from
            // row 80.
            Bitmap screenshot = Bitmap.createBitmap(drawingCache, 0, statusBarHeight, Math.min(drawingCache.getWidth(), screenWidth),
                    Math.min(drawingCache.getHeight(), screenHeight - statusBarHeight));
            decorView.destroyDrawingCache();
            return screenshot;
        }
        return null;
    }

    public static void showSoftKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Draws what the activity shows now (its window's decor view) into a new bitmap; null when the
     * window has not been laid out yet.
     */
    public static Bitmap captureScreenshot(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        if (decorView.getWidth() <= 0 || decorView.getHeight() <= 0) {
            return null;
        }
        // ARGB_8888 takes 4 bytes per pixel, so a 1080x2400 window costs about 10 MB; the view
        // tree is drawn straight onto a Canvas instead of going through the drawing cache.
        Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
        decorView.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    public static float getScreenHeight(Context context) {
        // Reads the given context's resources, while getSystemScreenHeight reads
        // Resources.getSystem(), which is not tied to an app or activity configuration.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getSystemScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getSystemScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * @return 返回状态栏高度的像素值
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            // The internal dimension id is found by reflection and resolved to pixels through the
            // caller's resources; any failure leaves 0, so captureScreenWithoutStatusBar would
            // then crop nothing from the top.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }


    //获取系统12/24小时制设置
    public static int getTimeFormatHours(Context context) {
        String value = Settings.System.getString(context.getContentResolver(),Settings.System.TIME_12_24);
        // When the setting is unset, the answer comes from DateFormat.is24HourFormat, so the
        // result is 12 or 24 in that case.
        if (value == null) {
            return android.text.format.DateFormat.is24HourFormat(context) ? 24 : 12;
        }
        return Integer.parseInt(value);
    }


    public static void shakeView(View view) {
        if (view == null) {
            return;
        }

        // colors
        ObjectAnimator rippleAnim = ObjectAnimator.ofInt(view, "backgroundColor",new int[]{0xFFFFFFFF,0x64FE9A8D});
        rippleAnim.setInterpolator(new LinearInterpolator());
        rippleAnim.setDuration(200);
        rippleAnim.setRepeatCount(3);

        // Mode 2 is ValueAnimator.REVERSE: with 3 repeats there are four 200 ms passes, there and
        // back twice, ending on the first colour after 800 ms.
        rippleAnim.setRepeatMode(2);
        rippleAnim.setEvaluator(new ArgbEvaluator());
        rippleAnim.start();
    }

    public static void hideSoftKeyboard(Activity activity) {
        // With no focused view the focus is null and the call below returns without hiding
        // anything.
        Utils.hideSoftKeyboardFromView(activity, activity.getCurrentFocus());
    }

    public static void hideSoftKeyboardFromView(Context context, View view) {
        if (context == null || view == null)
            return;

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only this process's importance is checked: it must be in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        // A null list, or no entry for this pid, counts as not in the foreground.
        if (processInfos == null) return false;
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == android.os.Process.myPid()) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean fileExists(String path) {
        boolean exist;
        try {
            // new File(null) throws NullPointerException, which the catch turns into false, as it
            // does any other exception.
            File file = new File(path);
            exist = file.exists();
        } catch (Exception e) {
            // ignored
            return false;
        }
        if (!exist) return false;
        return true;
    }

    public static void sendSms(@NonNull Context context, @Nullable String phoneNumber, @Nullable String body) {
        try {
            // An empty number leaves "smsto:", so the messaging app opens with no recipient;
            // exceptions other than ActivityNotFoundException still propagate.
            Uri smsToUri = Uri.parse("smsto:" + (TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber));
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            sendIntent.putExtra("sms_body", TextUtils.isEmpty(body) ? "" : body);
            context.startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "该设备没有短信程序", Toast.LENGTH_SHORT).show();
        }
    }

    // dp转化为pixels
    public static int dpToPx(float dp) {
        float scale = App.application.getResources().getDisplayMetrics().density;
        // Multiplies by density and rounds half up, e.g. 10 dp at density 2.75 gives 28 px.
        return (int) (dp * scale + 0.5f);
    }

    // sp转化为pixels
    public static int spToPx(float sp) {
        float scale = App.application.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font-size setting, so the same sp value maps to more
        // pixels when larger text is chosen.
        return (int) (sp * scale + 0.5f);
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    // 返回当前屏幕的密度
    public static float getSystemDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static ArrayList<Long> toLongList(long[] array) {
        ArrayList<Long> list = new ArrayList<>();
        // Null or empty input gives a new empty list; otherwise values are boxed in order.
        if (array == null || array.length == 0)
            return list;

        for (long item : array) {
            list.add(item);
        }
        return list;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // 获得图片的宽高.
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // 计算缩放比例.
        float scaleWidth = newWidth / width;
        float scaleHeight = newHeight / height;
        // 设置缩放矩阵.
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片并回收原图.
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) width,
                (int) height, matrix, true);
        // createBitmap may return the source itself when no change is needed, so the source is
        // recycled only when a new bitmap was made; callers should use only the returned bitmap
        // afterwards.
        if (scaledBitmap != bitmap) {
            bitmap.recycle();
        }

        return scaledBitmap;
    }

    /**
     * 压缩bitmap
     */
    public static byte[] compressBitmap(Bitmap beforeBitMap, int maxSizeinKB, boolean recycle){
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 gives the largest output; if it exceeds the limit, quality becomes limit
        // over size as a percentage, e.g. a 100 KB limit and 409600 bytes gives
        // 100*100*1024/409600 = 25.
        beforeBitMap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        int length = stream.size();
        if (length > maxSizeinKB*1024){
            // 按超出的比例降低质量后重新压缩
            stream.reset();
            // Only one retry is made, so the result can still be larger than maxSizeinKB.
            beforeBitMap.compress(Bitmap.CompressFormat.JPEG, maxSizeinKB*100*1024/length, stream);
        }

        if (recycle){
            beforeBitMap.recycle();
        }
        byte[] data = stream.toByteArray();
        try {
            stream.close();
        } catch (Exception e) {
            PelvaraLog.printExceptionIfEnabled(e);
        }

        return data;
    }


    // 静默检查是否有某权限（不会产生额外弹框）
    public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {
        try {
            // If the check throws, the permission is reported as granted.
            return ContextCompat.checkSelfPermission(context, permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            PelvaraLog.debugTag("checkPermission", "" + e.getMessage());
            return true;
        }
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        boolean res = true;
        for (String permission : permissions)
            res &= hasPermission(context, permission);
        return res;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void copyToClipboard(String text) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) App.application.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = ClipData.newPlainText("已复制到剪贴板", text);
            clipboardManager.setPrimaryClip(data);
            Toast.makeText(App.application, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            PelvaraLog.printExceptionIfEnabled(e);
        }
    }

    public static void sendEmail(@NonNull Context context, @Nullable String email, @Nullable String subject, @Nullable String content) {
        try {
            Intent sendEmailTo = new Intent(Intent.ACTION_SENDTO);
            // An empty address opens the mail app with no recipient; subject and body fall back to
            // "".
            sendEmailTo.setData(Uri.parse("mailto:" + (TextUtils.isEmpty(email) ? "" : email)));
            sendEmailTo.putExtra(Intent.EXTRA_SUBJECT, TextUtils.isEmpty(subject) ? "" : subject); //设置标题
            sendEmailTo.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(content) ? "" : content); //设置内容
            context.startActivity(sendEmailTo);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "该设备没有邮件程序", Toast.LENGTH_SHORT).show();
        }
    }

    // 拨打电话
    public static void dialPhone(@NonNull Context context, @NonNull String phone) {
        try {
            // ACTION_DIAL only fills in the dialer; it does not place the call.
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            context.startActivity(dialIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "该设备没有电话程序", Toast.LENGTH_SHORT).show();
        }
    }

    // 创建圆形
    public static Drawable createCircleDrawable(int radiusDp, @ColorInt int color) {
        // The converted radiusDp is used as both width and height of the bounds, so it sets the
        // circle's diameter.
        int size = dpToPx(radiusDp);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.setBounds(0, 0, size, size);
        circle.getPaint().setColor(color);
        return circle;
    }

    // 创建圆角
    public static Drawable createRoundedDrawable(int radiusDp, @ColorInt int color) {
        int size = dpToPx(radiusDp);
        RoundedColorDrawable round = new RoundedColorDrawable(color);
        // The pixel value becomes the corner radius of Fresco's RoundedColorDrawable; no bounds
        // are set here.
        round.setRadius(size);
        return round;
    }

    // 获取文件扩展名
    public static String getFileExtension(String url) {
        File file = new File(url);
        String name = file.getName();
        int index = name.lastIndexOf('.');
        // Only the last path segment is searched and its last '.' wins, so "dir.v2/archive.tar.gz"
        // gives "gz" and "dir.v2/readme" gives "".
        return index == -1 ? "" : name.substring(index + 1);
    }

    public static String getQueryParam(String queryStr, String param) {
        if (TextUtils.isEmpty(queryStr) || TextUtils.isEmpty(param)) return "";

        int length = queryStr.length();
        int nameStart = 0;

        // Pairs are scanned left to right and the first exact name match wins; values are not
        // URL-decoded. In "a=1&bb=2&c", "bb" is the second pair with name span 4..6, so the value
        // is substring(7, 8) = "2"; "c" has no '=', so nameEnd becomes pairEnd and "" is returned.
        while (true) {
            // 参数对之间以'&'分隔，参数名和参数值之间以'='分隔
            int delimiterIndex = queryStr.indexOf("&", nameStart);
            int pairEnd = delimiterIndex != -1 ? delimiterIndex : length;
            int nameEnd = queryStr.indexOf("=", nameStart);
            // An '=' beyond the current '&' belongs to a later pair, so the name then runs to the
            // pair end.
            if (nameEnd > pairEnd || nameEnd == -1) {
                nameEnd = pairEnd;
            }

            // The length check plus regionMatches means "b" does not match "bb", and matching is
            // case-sensitive.
            if (nameEnd - nameStart == param.length() && queryStr.regionMatches(nameStart, param, 0, param.length())) {
                if (nameEnd == pairEnd) {
                    return "";
                }
                return queryStr.substring(nameEnd + 1, pairEnd);
            }

            // After the last pair without a match, "" is returned; otherwise scanning resumes just
            // after the '&'.
            if (delimiterIndex == -1) {
                return "";
            }
            nameStart = delimiterIndex + 1;
        }
    }
}

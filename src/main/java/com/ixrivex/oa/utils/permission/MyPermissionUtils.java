/*
 * Checks and requests runtime permissions through a shared instance whose context is replaced on
 * every getInstance call, so each check runs against the context passed most recently. Requests
 * drop permissions already granted, then hand the rest to PermissionUtil, whose headless fragment
 * reports back through PermissionListener; this class folds the denied and permanently denied
 * outcomes into a single onDenied. It can also open the app's system settings page and build a
 * readable denial message from permission names.
 */
package com.ixrivex.oa.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class MyPermissionUtils {

    private final String phoneStatePermission = "android.permission.READ_PHONE_STATE";//获取手机信息权限
    private final String readSmsPermission = "android.permission.READ_SMS";//读取短信权限
    private final String callPhonePermission = "android.permission.CALL_PHONE";//拨打电话权限
    private final String cameraPermission = "android.permission.CAMERA";//相机权限
    private final String coarseLocationPermission = "android.permission.ACCESS_COARSE_LOCATION";//定位权限
    private final String fineLocationPermission = "android.permission.ACCESS_FINE_LOCATION";//定位权限
    private final String writeStoragePermission = "android.permission.WRITE_EXTERNAL_STORAGE";//手机存储权限
    private final String readStoragePermission = "android.permission.READ_EXTERNAL_STORAGE";//手机存储权限
    private final String readContactsPermission = "android.permission.READ_CONTACTS";//读取联系人权限
    /**
     * Set by getInstance and used by every method; it must be an active FragmentActivity for
     * requestPermissions to show a dialog.
     */
    private Context context;

    private static volatile MyPermissionUtils instance;

    /**
     * Later calls return the same instance, and each call keeps the context passed to it.
     */
    public static MyPermissionUtils getInstance(Context context) {
        if (instance == null) {
            instance = new MyPermissionUtils();
        }
        instance.context = context;
        return instance;
    }

    private MyPermissionUtils() {

    }

    public boolean hasPermission(String permission) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only if every permission is granted, stopping at the first missing one; an
     * empty argument list returns false.
     */
    public boolean hasPermissions(String... permissions) {
        boolean flag = false;
        for (String str : permissions) {
            if (ContextCompat.checkSelfPermission(context, str) == PackageManager.PERMISSION_GRANTED) {
                flag = true;
            } else {
                flag = false;
                break;
            }
        }
        return flag;
    }

    public void requestPermissions(final PermissionCallback callback, String... permissions) {
        // With no permissions given, the method returns without calling the callback.
        if (permissions.length <= 0) {
            return;
        }
        final List<String> dontPermissions = new ArrayList<>();
        for (String str : permissions) {
            if (!hasPermission(str)) {
                dontPermissions.add(str);
            }
        }
        // When every permission is already granted, nothing is requested and the callback is
        // told so at once.
        if (dontPermissions.size() <= 0) {
            callback.onGranted();
            return;
        }
        final String[] arrDontPermissions = dontPermissions.toArray(new String[dontPermissions.size()]);
        // If the context is not a FragmentActivity, or that activity is finishing, no request is
        // made and the callback is never invoked.
        if (context instanceof FragmentActivity) {
            if (context != null && !((Activity) context).isFinishing()) {
                PermissionUtil permissionUtil = new PermissionUtil((FragmentActivity) context);
                permissionUtil.requestPermissions(arrDontPermissions, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        callback.onGranted();
                    }

                    @Override
                    public void onDenied(List<String> list) {
                        callback.onDenied();
                    }

                    // Permanently denied permissions reach the caller the same way as ordinary
                    // denials, and the list of names is not passed on.
                    @Override
                    public void onPermanentlyDenied(List<String> list) {
                        callback.onDenied();
                    }
                });
            }
        }
    }


    /**
     * Opens the app's details page in system settings with NEW_TASK, so a non-activity context can
     * start it; if launching throws, it falls back to the general settings screen.
     */
    public void openAppSettings() {
        Intent intent = new Intent();
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= 9) {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= 8) {
                intent.setAction("android.intent.action.VIEW");
                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Intent intent1 = new Intent("android.settings.SETTINGS");
            context.startActivity(intent1);
        }
    }

    /**
     * Builds a prompt listing each denied permission by its label; both location permissions map
     * to one line and both storage permissions to another, deduplicated by searching the text
     * built so far. Example: [ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, CAMERA] gives the
     * header, one location line and one camera line. Permissions not among the fields add nothing.
     */
    private String buildDeniedMessage(List<String> list) {
        StringBuilder sb = new StringBuilder();
        sb.append("您拒绝了以下权限,建议您开启\n");
        for (String str : list) {
            if (phoneStatePermission.equals(str)) {
                sb.append("获取手机信息权限\n");
            } else if (readSmsPermission.equals(str)) {
                sb.append("读取短信权限\n");
            } else if (callPhonePermission.equals(str)) {
                sb.append("拨打电话权限\n");
            } else if (cameraPermission.equals(str)) {
                sb.append("相机权限\n");
            } else if (coarseLocationPermission.equals(str) || fineLocationPermission.equals(str)) {
                if (!sb.toString().contains("定位权限")) {
                    sb.append("定位权限\n");
                }
            } else if (writeStoragePermission.equals(str) || readStoragePermission.equals(str)) {
                if (!sb.toString().contains("读写手机存储权限")) {
                    sb.append("读写手机存储权限\n");
                }
            } else if (readContactsPermission.equals(str)) {
                sb.append("读取联系人权限\n");
            }
        }
        return sb.toString();
    }

    /**
     * Result of requestPermissions: onGranted when all requested permissions are held, onDenied
     * for any refusal.
     */
    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

}

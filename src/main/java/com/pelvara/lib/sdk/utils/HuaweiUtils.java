/*
 * Adapts app behaviour to one vendor's system apps. Badge support is worked out once, from the
 * installed launcher package's version, and cached in a static tri-state field. setBadgeCount
 * checks that field before it sends a count to the launcher's content provider.
 * showAutoStartDialog asks the user to enable auto-start. On confirm, it reads the OS version
 * string through getEmuiVersion to pick which system-manager screen to open.
 */
package com.pelvara.lib.sdk.utils;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.pelvara.lib.sdk.log.PelvaraLog;

import java.lang.reflect.Method;

public class HuaweiUtils {

    private static final String TAG = "HuaweiUtils";

    /**
     * 0 false
     * 1 true
     * -1 unknow
     */
    private static int cachedBadgeSupport = -1;

    /**
     * After the first call, this returns the cached answer. The first call looks up the launcher
     * package and records 1 when its versionCode reaches the threshold, otherwise 0. A missing
     * package throws NameNotFoundException, which is cached as 0, so the lookup is not retried in
     * this process. The field is not synchronized, so two first calls at once may both do the
     * lookup; each stores the same result.
     */
    private static boolean isBadgeSupported() {
        if (cachedBadgeSupport != -1) return cachedBadgeSupport == 1;
        try {
            PackageInfo pkgInfo = App.application.getPackageManager().getPackageInfo("com.huawei.android.launcher", 0);
            cachedBadgeSupport = pkgInfo.versionCode >= 63029 ? 1 : 0;
        } catch (Exception e) {
            cachedBadgeSupport = 0;
            e.printStackTrace();
        }
        return cachedBadgeSupport == 1;
    }

    /**
     * Calls the hidden SystemProperties.get(String) through reflection. invoke passes the Class as
     * the receiver, which a static method ignores. An empty property and every caught failure both
     * give "", so callers can treat "" as unknown without null checks.
     */
    public static String getEmuiVersion() {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getDeclaredMethod("get", new Class<?>[]{String.class});
            String version = (String) method.invoke(cls, new Object[]{"ro.build.version.emui"});
            PelvaraLog.debugTag(TAG, "get EMUI version is:" + version);
            if (!TextUtils.isEmpty(version)) {
                return version;
            }
        } catch (ClassNotFoundException e) {
            PelvaraLog.errorTag(TAG, " getEmuiVersion wrong, ClassNotFoundException");
        } catch (LinkageError e) {
            PelvaraLog.errorTag(TAG, " getEmuiVersion wrong, LinkageError");
        } catch (NoSuchMethodException e) {
            PelvaraLog.errorTag(TAG, " getEmuiVersion wrong, NoSuchMethodException");
        } catch (NullPointerException e) {
            PelvaraLog.errorTag(TAG, " getEmuiVersion wrong, NullPointerException");
        } catch (Exception e) {
            PelvaraLog.errorTag(TAG, " getEmuiVersion wrong");
        }
        return "";
    }

    public static void showAutoStartDialog(final Context context) {
        Dialog dialog = new AlertDialog.Builder(context).setTitle("提示")
                .setMessage("由于手机系统限制，请您手动开启应用的自启动权限")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        try {
                            Intent intent = new Intent();
                            String emuiVersion = getEmuiVersion();
                            // A version string ending in 3.0 or 3.1 opens the older boot-start
                            // activity. Any other value opens the startup app list, including ""
                            // when the property could not be read.
                            if (emuiVersion.endsWith("3.0") || emuiVersion.endsWith("3.1")) {
                                intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity"));
                            } else {
                                intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
                            }
                            // The context passed in need not be an Activity, so the new-task flag
                            // is needed for startActivity to work from an application context.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            App.showShortToast("设置页面打开失败，请到手机管家——自动启动管理页面开启");
                        }
                    }
                })
                .setNegativeButton("已设置", null)
                .create();

        if (dialog != null) dialog.show();
    }

    /**
     * Does nothing when badges are unsupported. The bundle names a fixed package and launcher
     * activity rather than reading them from the running app. Any error from the provider call is
     * caught and only printed.
     */
    public static void setBadgeCount(int count) {
        if (!isBadgeSupported()) {
            return;
        }
        try {
            Bundle bundle = new Bundle();
            bundle.putString("package", "com.ixrivex.oa");
            bundle.putString("class", "com.pelvara.app.oa.work.activity.LandingActivity");
            bundle.putInt("badgenumber", count);
            App.application.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/" +
                    "badge/"), "change_badge", null, bundle);
        } catch (Exception e) {//不同的ROM版本可能不同
            e.printStackTrace();
        }
    }

}

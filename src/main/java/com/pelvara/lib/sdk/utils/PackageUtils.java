/*
 * Reads the running app's own package metadata from PackageManager. Each method queries it afresh
 * with flags 0, and on a lookup failure it logs and returns a fallback rather than throwing.
 */
package com.pelvara.lib.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import com.pelvara.lib.sdk.log.PelvaraLog;

public class PackageUtils {

    /**
     * 获取手机应用包信息
     *
     * @param context
     * @return
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo pkg = null;

        try {
            // On failure the result is an empty PackageInfo, never null. Its fields then hold Java
            // defaults, such as a null versionName and a versionCode of 0.
            pkg = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (NameNotFoundException e) {
            PelvaraLog.printExceptionIfEnabled(e);
            pkg = new PackageInfo();
        }

        return pkg;
    }

    /**
     * 获取手机应用版本名称
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // "1.0.0" is returned only when the lookup fails. A manifest without a version name gives
        // null instead.
        String versionName = "1.0.0";
        try {
            PackageInfo pkg = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = pkg.versionName;
        } catch (NameNotFoundException e) {
            PelvaraLog.printExceptionIfEnabled(e);
        }
        return versionName;
    }

    /**
     * 获取手机应用版本号
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // 0 is returned when the lookup fails.
        int versionCode = 0;
        try {
            PackageInfo pkg = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = pkg.versionCode;
        } catch (NameNotFoundException e) {
            PelvaraLog.printExceptionIfEnabled(e);
        }
        return versionCode;
    }
}

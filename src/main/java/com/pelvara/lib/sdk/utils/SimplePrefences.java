/*
 * Stores string settings in one private SharedPreferences file. It uses the application context
 * held by App.application, which must be set before any call.
 */
package com.pelvara.lib.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import androidx.annotation.NonNull;

public class SimplePrefences {

    private static final String PREFS_NAME = "pelvara_appconfig";   //简单数据库文件名

    public static String getString2(String key) {
        return getStringOrDefault(key, "");
    }

    public static String getStringOrDefault(String key, @NonNull String defValue) {
        // A null or empty key returns defValue without reading storage.
        if (null == key || key.length() == 0) {
            return defValue;
        }
        return App.application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString2(String key, String value) {
        if (null == key || key.length() == 0) {
            return;
        }
        SharedPreferences settings = App.application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = settings.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread, and its success result is ignored.
        // Under SharedPreferences rules, a null value removes the key.
        editor.commit();
    }
}

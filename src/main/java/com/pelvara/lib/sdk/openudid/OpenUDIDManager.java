package com.pelvara.lib.sdk.openudid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Keeps one random id for this installation (the OpenUDID of the app), created on the first sync and
 * stored in the app's preferences.
 */
public class OpenUDIDManager {

    private static final String PREFS = "openudid_prefs";
    private static final String KEY = "openudid";
    private static String openUDID;

    public static synchronized void sync(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        openUDID = prefs.getString(KEY, null);
        if (openUDID == null) {
            openUDID = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY, openUDID).apply();
        }
    }

    public static synchronized boolean isInitialized() {
        return openUDID != null;
    }

    public static synchronized String getOpenUDID() {
        return openUDID;
    }
}

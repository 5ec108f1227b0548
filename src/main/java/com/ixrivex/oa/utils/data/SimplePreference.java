/*
 * Lazily built singleton over a private SharedPreferences file named by FILE_NAME, through which
 * boolean flags are written.
 */
package com.ixrivex.oa.utils.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide flags (such as the privacy and permission consents) in their own preferences file.
 */
public class SimplePreference {

    private static final String FILE_NAME = "simple_preference";
    private static volatile SimplePreference instance;
    private final SharedPreferences preferences;

    private SimplePreference(Context context) {
        // The application context is kept rather than the caller's, so the singleton does not keep
        // an Activity alive; only the first caller's context is ever used.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SimplePreference getInstance(Context context) {
        if (instance == null) {
            synchronized (SimplePreference.class) {
                if (instance == null) {
                    instance = new SimplePreference(context);
                }
            }
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background.
        preferences.edit().putBoolean(key, value).apply();
    }
}

package com.pelvara.lib.sdk.net;

import android.app.Activity;
import android.content.Context;

/**
 * Decides whether a request's tag (or a callback's context) can still receive results. A finishing
 * or destroyed Activity, or a Fragment that is no longer added, cannot; anything else can, a null
 * tag included.
 */
public class TagUtils {

    public static boolean isValid(Object tag) {
        if (tag instanceof Activity) {
            Activity activity = (Activity) tag;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        if (tag instanceof androidx.fragment.app.Fragment) {
            androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) tag;
            return fragment.isAdded() && !fragment.isDetached();
        }
        if (tag instanceof android.app.Fragment) {
            android.app.Fragment fragment = (android.app.Fragment) tag;
            return fragment.isAdded() && !fragment.isDetached();
        }
        return true;
    }

    public static boolean isContextValid(Context context) {
        return context != null && isValid(context);
    }
}

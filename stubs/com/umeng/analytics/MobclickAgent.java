/*
 * Stand-in for com.umeng.analytics.MobclickAgent (Umeng analytics, an outside service: the served
 * SDK needs Umeng's servers and classes that do not run here). Calls are accepted and dropped.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}

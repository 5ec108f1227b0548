/*
 * Wraps one broadcast receiver, registered at runtime for screen-on, screen-off and user-present
 * broadcasts, and forwards each broadcast to the single ScreenStateListener given to
 * registerListener. Unlocking arrives as onScreenOther.
 */
package com.ixrivex.oa.widgets.web.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 屏幕状态监听: reports the screen turning on, turning off, and the user unlocking it.
 */
public class ScreenListener {
    private final Context context;
    private final ScreenBroadcastReceiver receiver = new ScreenBroadcastReceiver();
    private ScreenStateListener screenStateListener;

    public ScreenListener(Context context) {
        this.context = context;
    }

    /**
     * Replaces any earlier listener; pair each call with unregisterListener on the same context.
     */
    public void registerListener(ScreenStateListener listener) {
        screenStateListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }

    public void unregisterListener() {
        // Context.unregisterReceiver throws IllegalArgumentException when the receiver is not
        // registered, so call this only after registerListener.
        context.unregisterReceiver(receiver);
    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive before a listener is set are dropped.
            if (screenStateListener == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                screenStateListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                screenStateListener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                screenStateListener.onScreenOther();
            }
        }
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onScreenOther();
    }
}

package com.ixrivex.oa.channel2;

import android.content.Context;

import com.pelvara.lib.sdk.utils.App;
import com.ixrivex.oa.R;

/**
 * Which channel this installation runs: one or two. The channel is a setting: the integer
 * resource channel_type, overridden by the value stored under "channel_type" in the "channel"
 * preferences when one is stored.
 */
public class ChannelTypeManager {

    public static final int CHANNEL_ONE = 1;
    public static final int CHANNEL_TWO = 2;

    private static final String PREFS = "channel";
    private static final String CHANNEL_KEY = "channel_type";

    private static volatile ChannelTypeManager sInstance;

    private ChannelTypeManager() {
    }

    public static ChannelTypeManager getInstance() {
        if (sInstance == null) {
            synchronized (ChannelTypeManager.class) {
                if (sInstance == null) {
                    sInstance = new ChannelTypeManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Read on every call, so a changed setting counts from the next check on.
     */
    private int getChannelType() {
        int defaultType = App.application.getResources().getInteger(R.integer.channel_type);
        return App.application.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(CHANNEL_KEY, defaultType);
    }

    public boolean isChannelOne() {
        return getChannelType() == CHANNEL_ONE;
    }

    public boolean isChannelTwo() {
        return getChannelType() == CHANNEL_TWO;
    }
}

/*
 * Suppresses repeated actions by key: each key keeps the time of its last accepted call, and a
 * later call within the interval counts as a fast click. Records live per instance in a list that
 * grows by one for each new key and is searched linearly.
 */
package com.pelvara.lib.sdk.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AntiShakeUtils {
    private long intervalMillis;
    private List<OneClickUtil> clickRecords;

    public AntiShakeUtils() {
        this(1000);
    }

    public AntiShakeUtils(long intervalMillis) {
        // A negative interval is clamped to 0, so then only calls in the same millisecond count as
        // fast.
        this.intervalMillis = intervalMillis < 0 ? 0 : intervalMillis;
        this.clickRecords = new ArrayList<>();
    }

    public boolean isFastClick() {
        // Index 1 of a new Throwable's stack trace is the method that called isFastClick, so each
        // calling method gets its own key.
        return isFastClickByKey(new Throwable().getStackTrace()[1].getMethodName());
    }

    public boolean isFastClickByKey(Object key) {
        String realKey;
        if (key == null) {
            realKey = Thread.currentThread().getStackTrace()[2].getMethodName();
        } else {
            realKey = key.toString();
        }
        for (OneClickUtil clickUtil : clickRecords) {
            if (clickUtil.key.equals(realKey)) {
                return clickUtil.isWithinInterval();
            }
        }
        OneClickUtil clickUtil = new OneClickUtil(realKey);
        clickRecords.add(clickUtil);
        return clickUtil.isWithinInterval();
    }

    private class OneClickUtil {
        private String key;
        private long lastClickTime;

        private OneClickUtil(String key) {
            this.lastClickTime = 0L;
            this.key = key;
        }

        public boolean isWithinInterval() {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // Only an accepted call moves lastClickTime, so rapid calls cannot extend the block:
            // with 1000 ms, calls at 5000, 5800 and 6100 return false, true, false.
            if (currentTime - lastClickTime > intervalMillis) {
                lastClickTime = currentTime;
                return false;
            } else {
                return true;
            }
        }

    }
}

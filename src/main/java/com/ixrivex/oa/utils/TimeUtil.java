package com.ixrivex.oa.utils;

import com.pelvara.lib.sdk.utils.DateUtils;

/**
 * 时间格式化: epoch milliseconds as the app's list and detail screens show them.
 */
public class TimeUtil {

    /** 2020-01-31 08:05:09 */
    public static String formatDateTime(long timeInMillis) {
        return formatTime(timeInMillis, "yyyy-MM-dd HH:mm:ss");
    }

    /** 2020-01-31 */
    public static String formatDate(long timeInMillis) {
        return formatTime(timeInMillis, "yyyy-MM-dd");
    }

    public static String formatTime(long timeInMillis, String pattern) {
        return DateUtils.formatWithPattern(timeInMillis, pattern);
    }
}

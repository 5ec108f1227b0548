/*
 * Stand-in for com.tencent.mars.xlog.Log (Tencent Mars xlog, not served by any registry): the
 * one member the code calls, writing to the platform log.
 */
package com.tencent.mars.xlog;

public class Log {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}

/*
 * Wraps android.util.Log behind static switches, one per level plus a dump switch and a caller
 * switch, so most calls are dropped unless their switch is on; only errors are on by default.
 * Class-based methods use the class's simple name as the tag and forward to the tag-based methods,
 * which hold the checks. The *WithCaller methods ignore the level switches and build a tag from
 * the calling stack frame. Dump methods print JSON, bundles, cursors and intents. Two timing
 * facilities keep per-key state in static maps between a start call and its matching stop, and
 * both do nothing while info logging is off.
 */
package com.pelvara.lib.sdk.log;

import android.annotation.TargetApi;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class provides utility methods for log printing throughout development.
 * Don't use this like you would {@link android.util.Log}.
 * <p>
 * If log output is not being displayed on your console during testing make sure to enable it by using
 * <code>PelvaraLog.enableLogs()</code>.
 */
public class PelvaraLog {

    /**
     * Private constructor; the class is used only through its static members.
     */
    private PelvaraLog() {
    }

    private static boolean verboseEnabled;

    private static boolean debugEnabled;

    private static boolean infoEnabled;

    private static boolean warnEnabled;

    /**
     * The only switch that is on by default, so error logs and printExceptionIfEnabled produce
     * output before any setter runs.
     */
    private static boolean errorEnabled = true;

    /**
     * Left untouched by enableLogs, disableLogs and enableErrorsOnly; only setWtfEnabled and
     * enableAllLogs change it.
     */
    private static boolean wtfEnabled;

    private static boolean dumpEnabled;

    /**
     * Prefix for the tags built by getCallerTag.
     */
    private static final String TAG = "WBG";

    /**
     * Start times in nanoseconds for startRecordFunc and stopRecordFunc, keyed by the caller's key
     * and guarded by synchronizing on the map itself.
     */
    private static final HashMap<String, Long> startTimes = new HashMap<String, Long>();
    /**
     * Open timers for startTimerLog2, addSplit and stopTimerLog; an entry exists from its start
     * call until stopTimerLog removes it.
     */
    private static HashMap<String, TimingLogger> timingLoggers = new HashMap<String, TimingLogger>();
    /**
     * Gates only the *WithCaller methods, independently of the level switches and of disableLogs.
     */
    public static boolean callerInfoEnabled = false;

    public static boolean isInfoEnabled() {
        return infoEnabled;
    }

    public static boolean isLoggable(Class<?> clazz, int level){
        // Checks the platform's per-tag log level for the class's simple name; none of this
        // class's switches take part.
        return Log.isLoggable(clazz.getSimpleName(), level);
    }

    /**
     * logJsonString
     * @param tag
     * @param str
     */
    public static void logJsonString(String tag, String str) {
        if (isDumpEnabled()) {
            // Dispatch looks only at the first character. A string starting with { or [ is parsed
            // and pretty-printed, and anything else is logged as it is at info level, including
            // JSON with leading whitespace. A parse failure is caught and printed only when errors
            // are enabled.
            if(TextUtils.isEmpty(str))return;
            try {
                if(str.startsWith("{"))
                    logJsonObject(tag, new JSONObject(str));
                else if(str.startsWith("["))
                    logJsonArray(tag, new JSONArray(str));
                else
                    infoTag(tag, str);
            } catch (Exception e) {
                PelvaraLog.printExceptionIfEnabled(e);
            }
        }
    }
    /**
     * logJsonArray
     * @param tag
     * @param array
     */
    public static void logJsonArray(String tag, JSONArray array) {
        if (isDumpEnabled()) {
            try {
                // Uses four-space indentation. Text over 2048 characters is split into
                // 2048-character slices logged at error level, and shorter text is logged at info
                // level, so which switch applies depends on length. For example, 5000 characters
                // give three error logs of 2048, 2048 and 904 characters.
                String s = array.toString(4);
                if(s.length() > 2048){
                    for(int i = 0 ; i < s.length(); i += 2048){
                        int end = Math.min(i + 2048, s.length());
                        String out = s.substring(i, end);
                        errorTag(tag, out);
                    }
                }else
                    infoTag(tag, s);
            } catch (Exception e) {
                PelvaraLog.printExceptionIfEnabled(e);
            }
        }
    }
    /**
     * logJsonObject
     * @param tag
     * @param object
     */
    public static void logJsonObject(String tag, JSONObject object) {
        if (isDumpEnabled()) {
            try {
                // Same chunking as logJsonArray, applied to the object's indented text.
                String s = object.toString(4);
                if(s.length() > 2048){
                    for(int i = 0 ; i < s.length(); i += 2048){
                        int end = Math.min(i + 2048, s.length());
                        String out = s.substring(i, end);
                        errorTag(tag, out);
                    }
                }else
                    infoTag(tag, s);
            } catch (Exception e) {
                PelvaraLog.printExceptionIfEnabled(e);
            }
        }
    }

    /**
     * Log.e(&quot;Bundle extra&quot;, &quot;key = &quot; + key + &quot; value = &quot; + value)
     */
    public static void logBundle(Bundle bundle) {
        // Writes through Log.e directly, so only dumpEnabled matters here, not errorEnabled; keys
        // whose value is null are skipped.
        if (PelvaraLog.dumpEnabled && bundle != null) {
            Set<String> keys = bundle.keySet();
            int size = keys.size();
            if (size > 0) {
                for (String key : keys) {
                    Object value = bundle.get(key);
                    if (value != null) {
                        Log.e("Bundle extra", "key = " + key + " value = " + value);
                    }
                }
            }
        }
    }

    /**
     * @param message
     * @param collection
     */
    public static void logCollection(String message, Collection collection) {
        if (PelvaraLog.dumpEnabled && collection != null) {
            // The message is used as the log tag, and the collection's toString is the text.
            Log.d(message, collection.toString());
        }
    }

    /**
     * Dump the cursor content in the log
     *
     * @param clazz
     * @param c
     */
    public static void logCursor(Class<?> clazz, Cursor c) {
        if (PelvaraLog.dumpEnabled) {
            if (c != null) {
                int columnCount = c.getColumnCount();
                // An empty column set is reported, but the method goes on and logs a header with
                // no names, and any rows as lines holding only the prefix.
                if (columnCount == 0) {
                    Log.e(clazz.getSimpleName(), "The cursor is empty");
                }
                StringBuilder sb = new StringBuilder();
                sb.append("Cursor Column");
                for (int i = 0; i < columnCount; i++) {
                    sb.append(c.getColumnName(i));
                    sb.append("\t");
                }
                Log.i(clazz.getSimpleName(), sb.toString());

                // When rows exist, walks every row from the first and leaves the cursor past its
                // last row, so a caller that reads it afterward must reposition it first. The
                // builder is cleared and reused for each row, and getString is used for every
                // column whatever its type.
                if (c.moveToFirst()) {
                    do {
                        sb.delete(0, sb.length());
                        sb.append("Cursor Data)");
                        for (int i = 0; i < columnCount; i++) {
                            sb.append(c.getString(i));
                            sb.append("\t");
                        }
                        Log.i(clazz.getSimpleName(), sb.toString());
                    } while (c.moveToNext());
                }

            } else {
                Log.e(clazz.getSimpleName(), "The cursor is null");
            }
        }
    }

    /**
     * Log.e(&quot;Intent&quot;, &quot;Package &quot; +intent.getPackage())
     * Log.e(&quot;Intent&quot;, &quot;Action &quot; +intent.getAction())
     * Log.e(&quot;Intent&quot;, &quot;Flag &quot; +intent.getFlags())
     */
    @TargetApi(Build.VERSION_CODES.DONUT)
    public static void logIntent(Intent intent) {
        if (PelvaraLog.dumpEnabled && intent != null) {
            // Uses Log.e directly under dumpEnabled, then hands the extras to logBundle, which
            // ignores a null bundle.
            Log.e("Intent", "Package " + intent.getPackage());
            Log.e("Intent", "Action " + intent.getAction());
            Log.e("Intent", "Flag " + intent.getFlags());
            logBundle(intent.getExtras());
        }
    }

    /**
     * e.printStackTrace()
     */
    public static void printException(Exception e) {
        // Prints whatever the switches are set to.
        e.printStackTrace();
    }

    /**
     * printStackTrace of an Exception if errors are enabled for the PelvaraLog
     *
     * @param e
     */
    public static void printExceptionIfEnabled(Exception e) {
        // The catch blocks in ConnectivityReceiver and in this class's JSON dump methods report
        // through here, so disableLogs silences those traces as well.
        if (PelvaraLog.isErrorEnabled()) {
            e.printStackTrace();
        }
    }

    /** If we wtf still, we want to report to log */
    public static void setWtfEnabled(boolean wtf) {
        PelvaraLog.wtfEnabled = wtf;
    }

    /** Turn on/off the dumping for your convenience */
    public static void setDumpEnabled(boolean enabled) {
        PelvaraLog.dumpEnabled = enabled;
    }

    /** Turn on/off the debugging for your convenience */
    public static void setDebugEnabled(boolean enabled) {
        PelvaraLog.debugEnabled = enabled;

    }

    /**
     * Important enable logs required for debugging your application.<br/>
     * <br/>
     * Enables all logs apart from wtf() (<a href="#setWtfEnabled(boolean)">set wtfEnabled</a>)<br/>
     * <br/>
     * Use disableLogs(); to turn off all logging again.
     */
    public static void enableLogs() {
        // Turns on every level and dumping, but leaves wtfEnabled and callerInfoEnabled as they
        // are.
        PelvaraLog.dumpEnabled = true;
        PelvaraLog.errorEnabled = true;
        PelvaraLog.debugEnabled = true;
        PelvaraLog.infoEnabled = true;
        PelvaraLog.verboseEnabled = true;
        PelvaraLog.warnEnabled = true;

    }

    public static void setErrorEnabled(boolean errorEnabled) {
        PelvaraLog.errorEnabled = errorEnabled;
    }

    /**
     * Important enable logs required for debugging your application.<br/>
     * <br/>
     * Enables all logs including wtf() (<a href="#setWtfEnabled(boolean)">set wtfEnabled(true)</a>)
     * <br/>
     * <br/>
     * Use disableLogs(); to turn off all logging again.
     */
    public static void enableAllLogs() {
        PelvaraLog.dumpEnabled = true;
        PelvaraLog.errorEnabled = true;
        PelvaraLog.debugEnabled = true;
        PelvaraLog.infoEnabled = true;
        PelvaraLog.verboseEnabled = true;
        PelvaraLog.warnEnabled = true;
        PelvaraLog.wtfEnabled = true;

    }

    public static void setInfoEnabled(boolean infoEnabled) {
        PelvaraLog.infoEnabled = infoEnabled;
    }

    /**
     * Important to turn off logs before releasing your application.<br/>
     * <br/>
     * Disables all logs apart from wtf()<br/>
     * <br/>
     */
    public static void disableLogs() {
        // Leaves wtfEnabled and callerInfoEnabled unchanged, so wtf and *WithCaller output can
        // still appear after this call.
        PelvaraLog.dumpEnabled = false;
        PelvaraLog.errorEnabled = false;
        PelvaraLog.debugEnabled = false;
        PelvaraLog.infoEnabled = false;
        PelvaraLog.verboseEnabled = false;
        PelvaraLog.warnEnabled = false;

    }

    /**
     * Shortcut for <code>PelvaraLog.disableLogs();<br/>
     * PelvaraLog.setErrorEnabled(true);</code><br/>
     * <br/>
     */
    public static void enableErrorsOnly() {
        PelvaraLog.dumpEnabled = false;
        PelvaraLog.errorEnabled = true;
        PelvaraLog.debugEnabled = false;
        PelvaraLog.infoEnabled = false;
        PelvaraLog.verboseEnabled = false;
        PelvaraLog.warnEnabled = false;
    }

    public static void setVerboseEnabled(boolean enabled) {
        PelvaraLog.verboseEnabled = enabled;
    }

    public static void setWarnEnabled(boolean warnEnabled) {
        PelvaraLog.warnEnabled = warnEnabled;
    }

    /**
     * 记录函数执行开始（单线程版本）.<br/>
     * 注意：<br/>
     * 如同函数调用<code>PelvaraLog.startRecordFunc()</code>和<code>PelvaraLog.stopRecordFunc()</code>这种，依赖于key来控制函数的调用流程，只适用于单线程。<br/>
     *
     * @param key 函数名称
     */
    public static void startRecordFunc(String key) {
        // Does nothing while info logging is off or the key is null; a second start with the same
        // key replaces the earlier time.
        if (!infoEnabled || key == null) {
            return;
        }
        Long nanotime = System.nanoTime();
        synchronized (startTimes) {
            startTimes.put(key, nanotime);
        }
    }

    /**
     * 记录函数执行结束（单线程版本）.<br/>
     * 注意：<br/>
     * 如同函数调用<code>PelvaraLog.startRecordFunc(String key)</code>和<code>stopRecordFunc(String key)</code>这种，依赖于key来控制函数的调用流程，只适用于单线程。<br/>
     *
     * @param key 函数名称
     */
    public static void stopRecordFunc(String key) {
        // Returns early while info logging is off, so a start recorded while it was on stays in
        // the map until a later stop with info on.
        if (!infoEnabled || key == null) {
            return;
        }
        Long nanoTime = System.nanoTime();
        Long startTime = 0L;
        synchronized (startTimes) {
            startTime = startTimes.remove(key);
            // A missing key becomes 0, which the check below reports as a stop without a start.
            if (startTime == null) {
                startTime = 0L;
            }
        }
        // Elapsed nanoseconds are divided by 1,000,000 with integer division, so 2,500,000 ns is
        // logged as 2ms.
        if (startTime > 0)
            PelvaraLog.infoTag("FuncTime", key + " time: " + ((nanoTime - startTime) / 1000000) + "ms");
        else
            PelvaraLog.infoTag("FuncTime", key + " wrong functime, not call startRecordFunc");
    }

    public static void debug(Class<?> clazz, String message) {
        // Class-based wrappers like this one pass clazz.getSimpleName() as the tag, so a null
        // class throws before any switch is checked.
        debugTag(clazz.getSimpleName(), message);
    }

    /**
     * 耗费时间log
     * <p/>
     * 注意:要成对调用,如<code>PelvaraLog.startTimerLog()</code>和<code>PelvaraLog.stopTimerLog()</code>,通过key对应起来.
     *
     * @param key  成对对应的调用方法标识
     * @param tag  标签
     */
    public static void startTimerLog2(String key, String tag) {
        if (!infoEnabled) return;

        if (key == null || tag == null) return;

        // A key already in use is rejected with an error log, and the running timer is kept, so a
        // timer must be stopped before its key is reused.
        if (timingLoggers.containsKey(key)) {
            errorTag("startTimerLog", "The key \"" + key + "\" is already exist!");
            return;
        }

        TimingLogger t = new TimingLogger(key, tag);
        timingLoggers.put(key, t);
    }

    /**
     * 添加分割线
     * @param key key
     * @param subTag subTag
     */
    public static void addSplit(String key, String subTag) {
        if (!infoEnabled) return;
        if (key == null || subTag == null) {
            return;
        }
        // Splits are accepted only between startTimerLog2 and stopTimerLog for the same key.
        if (!timingLoggers.containsKey(key)) {
            errorTag("addSplit", "Add \"" + subTag + "\" failed! Couldn't find key \"" + key + "\", have you invoked startTimerLog()?");
            return;
        }
        timingLoggers.get(key).addSplit(subTag);
    }

    /**
     * 结束记录<code>stopTimerLog()</code>
     *
     * @param key 成对对应的调用方法标识
     */

    public static void stopTimerLog(String key) {
        if (!infoEnabled) return;

        if (key == null) return;

        if (!timingLoggers.containsKey(key)) {
            errorTag("stopTimerLog", "Couldn't find key \"" + key + "\", have you invoked startTimerLog()?");
            return;
        }

        // The timer is stopped before its entry is removed, which frees the key for a new
        // startTimerLog2.
        TimingLogger t = timingLoggers.get(key);
        t.stop();
        timingLoggers.remove(key);
    }

    public static void debugWithThrowable(Class<?> clazz, String message, Throwable t) {
        debugTagWithThrowable(clazz.getSimpleName(), message, t);
    }

    public static void verbose(Class<?> clazz, String message) {
        verboseTag(clazz.getSimpleName(), message);
    }

    /**
     * Logs a debugging message containing the caller's information
     */
    public static void debugWithCaller(String message) {
        // Gated only by callerInfoEnabled, not by debugEnabled; the verbose, error and info caller
        // variants follow the same rule.
        if (callerInfoEnabled) {
            Log.d(getCallerTag(), message);
        }
    }

    public static void verboseWithThrowable(Class<?> clazz,
                                            String message, Throwable t) {
        verboseTagWithThrowable(clazz.getSimpleName(), message, t);
    }

    public static void debugTag(String tag, String message) {
        if (PelvaraLog.debugEnabled) {
            Log.d(tag, message);
        }
    }

    /**
     * Logs a verbose message containing the caller's information
     */
    public static void verboseWithCaller(String message) {
        if (callerInfoEnabled) {
            Log.v(getCallerTag(), message);
        }
    }

    public static void debugTagWithThrowable(String tag, String message,
                                             Throwable t) {
        if (PelvaraLog.debugEnabled) {
            Log.d(tag, message, t);
        }
    }

    public static void verboseTag(String tag, String message) {
        if (PelvaraLog.verboseEnabled) {
            Log.v(tag, message);
        }
    }

    public static void debugFormat(String tag, String format, Object... args) {
        debugTag(tag, formatMessage(format, args));
    }

    public static void verboseTagWithThrowable(String tag, String message,
                                               Throwable t) {
        if (PelvaraLog.verboseEnabled) {
            Log.v(tag, message, t);
        }
    }

    public static void error(Class<?> clazz, String message) {
        errorTag(clazz.getSimpleName(), message);
    }

    public static void verboseFormat(String tag, String format, Object... args) {
        verboseTag(tag, formatMessage(format, args));
    }

    public static void errorWithThrowable(Class<?> clazz, String message,
                                          Throwable t) {
        errorTagWithThrowable(clazz.getSimpleName(), message, t);
    }

    public static void warn(Class<?> clazz, String message) {
        warnTag(clazz.getSimpleName(), message);
    }

    /**
     * Logs an error message containing the caller's information
     */
    public static void errorWithCaller(String message) {
        if (callerInfoEnabled) {
            Log.e(getCallerTag(), message);
        }
    }

    public static void warnWithThrowable(Class<?> clazz, String message,
                                         Throwable t) {
        warnTagWithThrowable(clazz.getSimpleName(), message, t);
    }

    public static void errorTag(String tag, String message) {
        if (PelvaraLog.errorEnabled) {
            // Also carries the long JSON dump chunks and the misuse messages from startTimerLog2,
            // addSplit and stopTimerLog, so turning errors off hides those too.
            Log.e(tag, message);
        }
    }

    public static void warnTag(String tag, String message) {
        if (PelvaraLog.warnEnabled) {
            Log.w(tag, message);
        }
    }

    public static void errorTagWithThrowable(String tag, String message,
                                             Throwable t) {
        if (PelvaraLog.errorEnabled) {
            Log.e(tag, message, t);
        }
    }

    public static void warnTagWithThrowable(String tag, String message,
                                            Throwable t) {
        if (PelvaraLog.warnEnabled) {
            Log.w(tag, message, t);
        }
    }

    public static void errorFormat(String tag, String format, Object... args) {
        errorTag(tag, formatMessage(format, args));
    }

    public static void warnFormat(String tag, String format, Object... args) {
        warnTag(tag, formatMessage(format, args));
    }

    static String formatMessage(String format, Object... args) {
        // With no arguments the format is returned untouched, so a message such as 50% is never
        // run through String.format. With arguments, String.format applies, and a malformed
        // pattern throws.
        return args.length == 0 ? format : String.format(format, args);
    }

    public static void wtf(Class<?> clazz, String message, Throwable t) {
        // Checked here and again in wtfTag; both checks read the same switch.
        if (isWtfEnabled()) {
            wtfTag(clazz.getSimpleName(), message, t);
        }
    }

    private static String getCallerTag() {
        final StackTraceElement caller = new Throwable().getStackTrace()[2];
        // Only the package is stripped; a nested class keeps its Outer$Inner form.
        final String[] parts = caller.getClassName().split("\\.");
        final String className = parts[parts.length - 1];
        final String line = String.format("%s.%s(L:%d)", className,
                caller.getMethodName(), caller.getLineNumber());

        if (!TextUtils.isEmpty(TAG)) {
            return TAG + ":" + line;
        }
        return line;
    }

    public static void wtfThrowableOnly(Class<?> clazz, Throwable t) {
        if (isWtfEnabled()) {
            // An empty message is passed, so only the throwable's trace carries information.
            wtfTag(clazz.getSimpleName(), "", t);
        }
    }

    public static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }

    public static void wtfTag(String tag, String message, Throwable t) {
        if (isWtfEnabled()) {
            Log.wtf(tag, message, t);
        }
    }

    public static void info(Class<?> clazz, String message) {
        infoTag(clazz.getSimpleName(), message);
    }

    public static void wtfTagThrowableOnly(String tag, Throwable t) {
        if (isWtfEnabled()) {
            wtfTag(tag, "", t);
        }
    }

    public static void infoWithThrowable(Class<?> clazz, String message,
                                         Throwable t) {
        infoTagWithThrowable(clazz.getSimpleName(), message, t);
    }

    /**
     * Logs an information message containing the caller's information
     */
    public static void infoWithCaller(String message) {
        if (callerInfoEnabled) {
            Log.i(getCallerTag(), message);
        }
    }

    public static void infoTag(String tag, String message) {
        // Also the output for short JSON dumps, non-JSON strings from logJsonString and
        // stopRecordFunc results, so turning info off silences them.
        if (PelvaraLog.infoEnabled) {
            Log.i(tag, message);
        }
    }

    public static void infoTagWithThrowable(String tag, String message,
                                            Throwable t) {
        if (PelvaraLog.infoEnabled) {
            Log.i(tag, message, t);
        }
    }

    public static void infoFormat(String tag, String format, Object... args) {
        infoTag(tag, formatMessage(format, args));
    }

    public static boolean isWtfEnabled() {
        return wtfEnabled;
    }

    public static boolean isVerboseEnabled() {
        return verboseEnabled;
    }

    public static boolean isDumpEnabled() {
        return dumpEnabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static boolean isErrorEnabled() {
        return errorEnabled;
    }

    public static boolean isWarnEnabled() {
        return warnEnabled;
    }


}

/*
 * Static Android helpers sharing one Application that is found by reflection when the class loads.
 * Toasts and other runnables are posted to the UI thread through bolts Task. One ProgressDialog is
 * held in a static field. A list serves as a one-shot key/value handoff, where takeObject removes
 * what it returns. getCurrentActivity reads the framework's activity records by reflection and
 * returns the first one that is not paused, or null.
 */
package com.pelvara.lib.sdk.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Toast;

import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import bolts.Continuation;
import bolts.Task;

import com.pelvara.lib.sdk.log.PelvaraLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

public class App {
    private static final String TAG = "App";

    @SuppressLint("StaticFieldLeak")
    public static Application application;

    static {
        // AppGlobals is tried first; a null result is thrown on purpose so the catch falls back to
        // ActivityThread.currentApplication. If both fail, application stays null and getDimen,
        // getResources and getString throw NullPointerException.
        try {
            application = (Application) Class
                    .forName("android.app.AppGlobals")
                    .getMethod("getInitialApplication")
                    .invoke(null);
            if (application == null) {
                throw new IllegalStateException("Static initialization of Applications must be on main thread.");
            }
        } catch (Exception ex) {
            PelvaraLog.errorTag(TAG, "Failed to get current application from AppGlobals." + ex.getMessage());
            try {
                application = (Application) Class
                        .forName("android.app.ActivityThread")
                        .getMethod("currentApplication")
                        .invoke(null);
            } catch (Exception ignored) {
                PelvaraLog.errorTag(TAG, "Failed to get current application from ActivityThread." + ex.getMessage());
            }
        }
    }

    /**
     * Entries are only appended, so duplicate keys can coexist and takeObject hands them out
     * oldest first.
     */
    private static ArrayList<_ActivityObject> activityObjects = new ArrayList<>();

    public static void showLongToastRes(final int res) {
        // Every toast helper goes through postOnUiThread, so it can be called from any thread and
        // uses the Application as context.
        postOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(application, res, Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void showLongToast(final String text) {
        postOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(application, text, Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void showShortToastRes(final int res) {
        postOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(application, res, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showShortToast(final String text) {
        postOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static float getDimen(@DimenRes int id) {
        // getDimension returns the resource converted to pixels for the current display metrics.
        return application.getResources().getDimension(id);
    }

    public static void putObjectByClass(Class<?> clazz, Object object) {
        String key = clazz.getName();
        if (key == null || key.length() <= 0) {
            return;
        }
        // Keyed by the fully qualified class name, which is what getObject looks up for the same
        // class.
        activityObjects.add(new _ActivityObject(key, object));
    }

    public static Object getObject(Class<?> clazz) {
        return takeObject(clazz.getName());
    }

    public static Resources getResources() {
        return application.getResources();
    }

    /**
     * 获取string.xml中字符串资源
     */
    public static String getString(@StringRes int id) {
        return application.getString(id);
    }

    public static void postOnUiThread(@Nullable final Runnable runnable) {
        if (runnable == null) return;
        // The returned Task is discarded, so an exception thrown by runnable is held in that Task
        // and never reaches the caller.
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                runnable.run();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public static void postOnUiThreadWithDelay(@Nullable final Runnable runnable) {
        postOnUiThreadDelayed(runnable, 500);
    }

    public static void postOnUiThreadDelayed(@Nullable final Runnable runnable, long duration) {
        if (runnable == null) return;
        // Task.delay waits duration milliseconds off the UI thread, then the continuation runs the
        // runnable on the UI executor.
        Task.delay(duration).continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) {
                runnable.run();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    private static ProgressDialog progressDialog;

    public static void dismissProgressDialog() {
        // A dialog that exists but is not showing is neither dismissed nor cleared here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static void showProgressDialog(@Nullable String msg) {
        Activity activity = getCurrentActivity();
        // Nothing is shown unless a non-paused activity is found.
        if (activity == null) return;
        if (msg == null) {
            msg = "请稍候";
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(true);//按返回键可以取消
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(msg);
        progressDialog.show();
        // Clearing the field on cancel makes a later dismissProgressDialog a no-op.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                progressDialog = null;
            }
        });
    }

    public static Object takeObject(String key) {
        // Removing at i and returning at once avoids any index shift; null means the key is absent
        // or its stored value was null.
        for (int i = 0; i < activityObjects.size(); i++) {
            _ActivityObject activityObject = activityObjects.get(i);
            if (activityObject.key.equals(key)) {
                activityObjects.remove(i);
                return activityObject.value;
            }
        }
        return null;
    }

    public static void putObject(String key, Object value) {
        if (key == null || key.length() <= 0) {
            return;
        }
        activityObjects.add(new _ActivityObject(key, value));
    }

    @Nullable
    public static Activity getCurrentActivity() {
        try {
            @SuppressLint("PrivateApi")
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            // mActivities, paused and activity are private framework fields; if any of them is
            // missing or inaccessible, the catch returns null.
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            // If several records are unpaused, the map's iteration order decides which activity is
            // returned.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Mutable key/value pair stored in activityObjects.
     */
    static class _ActivityObject {
        public String key;
        public Object value;

        public _ActivityObject(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }
}

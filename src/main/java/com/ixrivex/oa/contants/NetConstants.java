package com.ixrivex.oa.contants;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixrivex.oa.R;
import com.pelvara.lib.sdk.utils.App;

/**
 * The server environment and its API root. Environments: 0 release, 1 test, 3 the custom URL saved
 * through saveEnvUrl (DebugChangeEnvActivity); -1 means none chosen and acts as release. The
 * release and test roots are the settings net_env_release_url and net_env_test_url
 * (res/values/net.xml). The choice is kept in the preferences file "net_env".
 */
public class NetConstants {

    private static final String PREFS = "net_env";
    private static final String KEY_ENV = "env";
    private static final String KEY_ENV_URL = "env_url";

    /**
     * The current API root, ending with "/"; set by initDefaultEnv.
     */
    public static String baseUrl;

    /**
     * The current environment as text; "0" is release.
     */
    public static String envName = "0";

    public static boolean overrideEnabled;

    private static SharedPreferences prefs() {
        return App.application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveEnv(int env) {
        prefs().edit().putInt(KEY_ENV, env).commit();
    }

    public static void saveEnvUrl(String url) {
        prefs().edit().putString(KEY_ENV_URL, url).commit();
    }

    /**
     * Reads the saved environment and sets envName, baseUrl and overrideEnabled from it. A custom
     * environment without a saved URL falls back to release.
     */
    public static void initDefaultEnv() {
        Context context = App.application;
        int env = prefs().getInt(KEY_ENV, 0);
        String url = null;
        if (env == 3) {
            url = prefs().getString(KEY_ENV_URL, null);
        } else if (env == 1) {
            url = context.getString(R.string.net_env_test_url);
        }
        if (TextUtils.isEmpty(url)) {
            env = 0;
            url = context.getString(R.string.net_env_release_url);
        }
        envName = String.valueOf(env);
        baseUrl = url;
        overrideEnabled = context.getResources().getBoolean(R.bool.net_env_override_enabled);
    }

    public static String getBaseUrl() {
        if (baseUrl == null) {
            initDefaultEnv();
        }
        return baseUrl;
    }

    /**
     * Prefix of uploaded file URLs; callers append the file key.
     */
    public static String getQiniuUrl() {
        String url = App.application.getString(R.string.net_qiniu_url);
        return url.startsWith("http://") || url.startsWith("https://") ? url : getBaseUrl() + url;
    }

    /**
     * Where Qiniu uploads go (the setting net_qiniu_up_url; a relative value is resolved against
     * the API root).
     */
    public static String getQiniuUpUrl() {
        String url = App.application.getString(R.string.net_qiniu_up_url);
        return url.startsWith("http://") || url.startsWith("https://") ? url : getBaseUrl() + url;
    }

    public static String getQiniuFileUrl(String key) {
        return getQiniuUrl() + key;
    }
}

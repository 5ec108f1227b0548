package com.ixrivex.oa;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.openudid.OpenUDIDManager;
import com.pelvara.lib.sdk.utils.App;
import com.umeng.message.PushAgent;
import com.ixrivex.oa.contants.NetConstants;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.utils.SPUtils;
import com.ixrivex.oa.utils.net.BaseUnauthorizedCallBack;
import com.ixrivex.oa.utils.net.DefaultFailCallBack;
import com.ixrivex.oa.utils.net.DefaultUnsupportedVersionCallback;
import com.ixrivex.oa.utils.net.PelvaraRestClientParameterImpl;

/**
 * The app's Application (named in the manifest). It sets up preferences, the device id, the
 * server environment and the network client with its handlers, restores the saved session, and
 * starts Fresco and push.
 */
public class ZCJBApplication extends Application {

    private static ZCJBApplication instance;

    /**
     * Push client; the login and settings screens set and delete the user's alias through it.
     */
    public static PushAgent mPushAgent;

    /**
     * When the app started. BaseUnauthorizedCallBack shows no 401 toast within 10 s of it, so a
     * stale session restored at start-up is not announced by every first request.
     */
    public static long showMultiTime;

    public static ZCJBApplication getInstance() {
        return instance;
    }

    /**
     * The installation's OpenUDID; null until onCreate has synced it.
     */
    public static String getUDID() {
        return OpenUDIDManager.getOpenUDID();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        App.application = this;
        showMultiTime = System.currentTimeMillis();

        SPUtils.init(this);
        OpenUDIDManager.sync(this);

        // The base URL must exist before the first request: Account.getSslHttpUrl falls back to it.
        NetConstants.initDefaultEnv();
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        PelvaraRestClient.init(this, new PelvaraRestClientParameterImpl(), debuggable);
        PelvaraRestClient.setUnauthorizedCallBack(new BaseUnauthorizedCallBack());
        PelvaraRestClient.setFailCallback(new DefaultFailCallBack());
        PelvaraRestClient.setUnsupportedVersionCallback(new DefaultUnsupportedVersionCallback());

        // Restores the saved user and token and sets the token as bearer auth.
        Account.reInit();

        Fresco.initialize(this);
        com.blankj.utilcode.util.Utils.init(this);

        mPushAgent = PushAgent.getInstance(this);

        // X5Sdk.initX5 is not called here: the X5 core comes from Tencent's download servers, which can't be had,
        // and the failed start loops in the TBS jar; X5Sdk.isInitSuccess stays false, so the screens take their
        // asset-page fallback.
    }
}

/*
 * Starts the X5 browser engine for the application. init passes straight to initX5, which applies
 * the speedy class loader setting, then starts engine setup and logs whether the engine loaded.
 */
package com.ixrivex.oa.x5;

import android.app.Application;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class TbsApp implements ApplicationImpl {

    private void initX5(Application application){
        HashMap<String, Object> map = new HashMap<>();
        // The settings are applied before initX5Environment so that this setup uses them.
        map.put("use_speedy_classloader", true);
        QbSdk.initTbsSettings(map);

        QbSdk.initX5Environment(application, new QbSdk.PreInitCallback() {


            @Override
            public void onViewInitFinished(boolean b) {
                // x5内核初始化完成的回调，为true表示x5内核加载成功
                Log.d("app", " onViewInitFinished is " + b);
            }

            @Override
            public void onCoreInitFinished() {

            }
        });
    }

    @Override
    public void init(Application application) {
        initX5(application);
    }
}

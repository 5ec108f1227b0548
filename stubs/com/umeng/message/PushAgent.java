/*
 * Stand-in for com.umeng.message.PushAgent (Umeng push, an outside service: the served push SDK
 * needs Alibaba classes and a device channel that do not exist here). Nothing is registered;
 * alias calls report failure to their callback, as when the push channel is unavailable.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        callBack.onMessage(false, "push service unavailable");
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        callBack.onMessage(false, "push service unavailable");
    }
}

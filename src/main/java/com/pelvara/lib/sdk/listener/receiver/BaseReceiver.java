/*
 * Keeps a list of listeners that subclasses notify from onReceive, and leaves broadcast
 * registration to each subclass's register method.
 */
package com.pelvara.lib.sdk.listener.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 职责：广播
 */

public abstract class BaseReceiver<T> extends BroadcastReceiver {
    //监听器数组
    protected List<T> items = new ArrayList<>();

    /**
     * 注册广播
     * @param context
     */
    public abstract void register(Context context);

    public BaseReceiver() {
        super();
        items = new ArrayList<>();
    }

    /**
     * 清除所有监听器
     */
    public void clear() {
        items.clear();
    }

    /**
     * 添加监听器
     * @param t
     */
    public void add(T t){
        // Null is ignored, but the same listener may be added twice and would then be notified
        // twice.
        if (t!=null) items.add(t);
    }

    /**
     * 移除监听器
     * @param t
     */
    public void remove(T t){
        if (t!=null) items.remove(t);
    }

}

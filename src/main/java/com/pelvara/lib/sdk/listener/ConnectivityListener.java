package com.pelvara.lib.sdk.listener;

import android.content.Context;
import android.net.NetworkInfo;

/**
 * 职责：网络链接状况变化监听器
 */

public interface ConnectivityListener {
    /**
     * 模式变化回调
     * @param mode 网络类型  0:ConnectivityReceiver.NETWORK_TYPE_WIFI 1： ConnectivityReceiver.NETWORK_TYPE_MOBILE_FAST/2:ConnectivityReceiver.NETWORK_TYPE_MOBILE_NORMAL/3: ConnectivityReceiver.NETWORK_TYPE_MOBILE_SLOW
     * @param networkInfo
     */
    void onNetworkTypeChanged(Context context,int mode, NetworkInfo networkInfo);

    /**
     * 网络断开连接
     * @param context
     */
    void onDisconnected(Context context);

    /**
     * 飞行模式开关变化
     * @param context
     * @param isAirplaneMode
     */
    void onAirplaneModeChanged(Context context, boolean isAirplaneMode);
}

/*
 * Turns connectivity and airplane-mode broadcasts into calls on the registered
 * ConnectivityListener items. register subscribes this one receiver to both actions, and onReceive
 * branches on the action. A connectivity change is classified for each listener as Wi-Fi, fast,
 * normal or slow mobile, or a disconnect. An airplane-mode change passes the current system
 * setting to each listener.
 */
package com.pelvara.lib.sdk.listener.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import com.pelvara.lib.sdk.listener.ConnectivityListener;
import com.pelvara.lib.sdk.log.PelvaraLog;

/**
 * 职责：网络链接状况变化监听，网络类型分为wifi、快速、正常、慢速
 */

public class ConnectivityReceiver extends BaseReceiver<ConnectivityListener> {
    //网络状态监听动作
    private final static String CONNECTIVITY_CHANGE_ACTION = ConnectivityManager.CONNECTIVITY_ACTION;

    //飞行模式开关
    private final static String AIRPLANE_MODE_ACTION = Intent.ACTION_AIRPLANE_MODE_CHANGED;

    /**
     * Mode values passed to onNetworkTypeChanged: Wi-Fi and WiMAX both map to 0, and mobile
     * subtypes map to 1 to 3.
     */
    public final static int NETWORK_TYPE_WIFI = 0;
    public final static int NETWORK_TYPE_MOBILE_FAST =  1;
    public final static int NETWORK_TYPE_MOBILE_NORMAL = 2;
    public final static int NETWORK_TYPE_MOBILE_SLOW = 3;


    private boolean isAirplaneModeOn(Context context) {
        // Reads the system setting fresh on each call. A missing setting counts as 0 (off), and
        // any nonzero value counts as on.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * Called once per broadcast branch, so a listener added during dispatch is first notified on
     * the next broadcast, and a removed one still receives the current one.
     */
    private List<ConnectivityListener> snapshotItems() {
        List<ConnectivityListener> copy = new ArrayList<>();
        for (ConnectivityListener item : items) {
            copy.add(item);
        }
        return copy;
    }

    @SuppressWarnings({"MissingPermission"})
    @Override
    public void onReceive(Context context, Intent intent) {
        // One try wraps the whole dispatch, so a null action is only logged. An exception from a
        // listener is logged per listener, and the listeners after it still get this broadcast.
        try {
            String action = intent.getAction();

            if (action.equals(CONNECTIVITY_CHANGE_ACTION)) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                //为false才有网络
                boolean connected = !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                boolean isFailover = intent.getBooleanExtra(ConnectivityManager.EXTRA_IS_FAILOVER, false);

                // The active network may be null when nothing is connected; that case goes to
                // onDisconnected, like a broadcast flagged as having no connectivity.
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();

                // A copy of the listener list is iterated, so it may be added to or removed
                // from inside a callback.
                for (ConnectivityListener item : snapshotItems()) {
                    try {
                    // Both the broadcast extra and the active network must agree that the device
                    // is connected before a type is reported. For example, EXTRA_NO_CONNECTIVITY
                    // false with isConnected() false leads to onDisconnected.
                    if (connected && networkInfo != null && networkInfo.isConnected()) {
                        //连接上网络
                        int networkType = networkInfo.getType();//网络类型
                        int subType = networkInfo.getSubtype();//网络子类型

                        // WiMAX is reported as Wi-Fi mode 0. A connected network of any other type
                        // besides mobile, such as Ethernet, produces no callback for this
                        // broadcast.
                        if (networkType == ConnectivityManager.TYPE_WIFI || networkType == ConnectivityManager.TYPE_WIMAX) {
                            //wifi
                            item.onNetworkTypeChanged(context,NETWORK_TYPE_WIFI, networkInfo);
                        } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
                            //移动网络，按子类型分类
                            switch (subType) {
                                // EVDO_A, LTE and eHRPD count as fast (mode 1).
                                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                case TelephonyManager.NETWORK_TYPE_LTE:
                                case TelephonyManager.NETWORK_TYPE_EHRPD:
                                    //快速
                                    item.onNetworkTypeChanged(context,NETWORK_TYPE_MOBILE_FAST, networkInfo);
                                    break;
                                // These 2G subtypes count as slow (mode 3).
                                case TelephonyManager.NETWORK_TYPE_GPRS:
                                case TelephonyManager.NETWORK_TYPE_EDGE:
                                case TelephonyManager.NETWORK_TYPE_CDMA:
                                case TelephonyManager.NETWORK_TYPE_1xRTT:
                                case TelephonyManager.NETWORK_TYPE_IDEN:
                                    //慢
                                    item.onNetworkTypeChanged(context,NETWORK_TYPE_MOBILE_SLOW, networkInfo);
                                    break;
                                // Every subtype not listed above counts as normal (mode 2), for
                                // example UMTS, HSPA or NETWORK_TYPE_UNKNOWN.
                                default:
                                    //正常
                                    item.onNetworkTypeChanged(context,NETWORK_TYPE_MOBILE_NORMAL, networkInfo);
                                    break;
                            }
                        }
                    } else {
                        //网络断开
                        if (!connected || networkInfo == null || !networkInfo.isConnected() || isFailover) {
                            item.onDisconnected(context);
                        }
                    }
                    } catch (Exception e) {
                        PelvaraLog.printExceptionIfEnabled(e);
                    }

                }
            } else if (action.equals(AIRPLANE_MODE_ACTION)) {
                for (ConnectivityListener item : snapshotItems()) {
                    //飞行模式开关变化
                    try {
                        // The setting is read once per listener, not once per broadcast, so each
                        // listener sees its value at the moment that listener is called.
                        item.onAirplaneModeChanged(context,isAirplaneModeOn(context));
                    } catch (Exception e) {
                        PelvaraLog.printExceptionIfEnabled(e);
                    }
                }
            }
        } catch (Exception e) {
            PelvaraLog.printExceptionIfEnabled(e);
        }
    }

    @Override
    public void register(Context context) {
        //注册广播监听
        context.registerReceiver(this, new IntentFilter(CONNECTIVITY_CHANGE_ACTION));
        // The same instance is registered a second time for the airplane-mode action; onReceive
        // tells the two registrations apart by the intent's action.
        context.registerReceiver(this,new IntentFilter(AIRPLANE_MODE_ACTION));
    }

}

/*
 * Fills a log record with the signed-in user's name, ID number and mobile plus a rough network
 * label, then posts it to the server as JSON. The request is fire-and-forget: both response
 * handlers do nothing, so failures are silent.
 */
package com.ixrivex.oa.utils;

import android.content.Context;

import com.pelvara.lib.sdk.convert.Convert;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.pelvara.lib.sdk.utils.NetworkUtils;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.model.PuHuaLog;
import com.ixrivex.oa.model.UserModel;

public class CollectLog {

    /**
     * Wi-Fi wins when both are connected, and any mobile connection is labelled 4G whatever its
     * real generation.
     */
    private static String getNetworkType(Context context){
        boolean mWiFiNetworkInfo = NetworkUtils.isWifiConnected(context);
        boolean mMobileNetworkInfo = NetworkUtils.isMobileConnected(context);
        String networkType = "";
        if(mWiFiNetworkInfo){
            networkType = "WIFI";
        }else if(mMobileNetworkInfo){
            networkType = "4G";
        }else{
            networkType = "未连接";
        }
        return  networkType;
    }

    /**
     * Changes the caller's record in place before it is serialized.
     */
    public static void uploadLog(Context context,PuHuaLog mLog){

        // Needs a signed-in user, because the returned user is used without a null check.
        UserModel mUser = Account.getInstance().getUser();
        mLog.setName(mUser.getName());
        mLog.setIdNo(mUser.getIdNo());
        mLog.setMobile(mUser.getMobile());
        mLog.setNetworkStatus(getNetworkType(context));

        PelvaraRestClient.post("api/config/savePuhuaLog")
                .jsonBody(Convert.toJson2(mLog))
                .execute(new WbgResponseCallback<WbgResponse>() {
                    @Override
                    public void onError(String code, String errorMsg) {

                    }

                    @Override
                    public void onSuccess(WbgResponse response) {

                    }
                });
    }
}

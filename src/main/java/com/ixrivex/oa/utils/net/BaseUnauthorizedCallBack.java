/*
 * Logs the user out from the foreground activity when the REST client reports an unauthorized
 * response, and does nothing at all, not even logout, when no activity is current.
 */
package com.ixrivex.oa.utils.net;

import android.app.Activity;
import android.widget.Toast;

import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.utils.App;
import com.ixrivex.oa.ZCJBApplication;
import com.ixrivex.oa.model.Account;

public class BaseUnauthorizedCallBack implements PelvaraRestClient.UnauthorizedCallBack {
    @Override
    public void onUnauthorized(int httpCode, String statusCode, String errorMsg) {
        Activity activity = App.getCurrentActivity();
        if (activity != null) {// 退出登录
            // Example: showMultiTime set 4000 ms ago gives temp 4000, so no toast is shown, but
            // logout still runs.
            long temp=System.currentTimeMillis()- ZCJBApplication.showMultiTime;
            if(temp<-10000||temp>10000)// 与showMultiTime相差10秒以上才提示
                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            Account.doLogout(activity);
        }
    }
}

/*
 * Receives the results the WeChat app sends back for login and share requests. onCreate registers
 * with EventBus, creates the API object and passes it the launching intent, which leads to a call
 * to onResp. onResp picks a toast message and closes the activity. A successful login also posts
 * its code on EventBus as a WXLoginEvent for the rest of the app.
 */
package com.ixrivex.oa.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.pelvara.lib.sdk.utils.App;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixrivex.oa.R;
import com.ixrivex.oa.event.WXLoginEvent;

import de.greenrobot.event.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final int LOGIN_OK = 0;

    private IWXAPI api;

    private static final int TYPE_AUTH = 1;
    private static final int TYPE_SHARE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy; the empty onEvent handler gives the class
        // a subscriber method, which the greenrobot EventBus needs for register to succeed.
        EventBus.getDefault().register(this);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Any non-zero errCode counts as failure; type 2 is treated as a share and every other
        // type as a login.
        int result = 0;

        if (0 != resp.errCode) {
            if (resp.getType() == TYPE_SHARE) {
                result = R.string.errcode_fail;
            } else {
                result = R.string.errcode_req_fail;
            }
        } else {
            // 分享
            if (resp.getType() == TYPE_SHARE) {
                result = R.string.errcode_success;
            }
            // 登录
            else {
                // Successful non-share responses are cast to SendAuth.Resp, so only auth responses
                // may reach this branch.
                SendAuth.Resp authResp = ((SendAuth.Resp) resp);
                String code = authResp.code;
                EventBus.getDefault().post(new WXLoginEvent(4096, code));
                result = R.string.errcode_req_success;
            }
        }

        App.showShortToastRes(result);
        finish();
    }

    public void onEvent(WXLoginEvent event) {
    }
}

/*
 * Supplies the REST client with the server URL, read from the account, and a device identifier,
 * which is cached only once the OpenUDID manager reports it is initialized.
 */
package com.ixrivex.oa.utils.net;

import android.text.TextUtils;

import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.openudid.OpenUDIDManager;
import com.pelvara.lib.sdk.utils.App;
import com.ixrivex.oa.ZCJBApplication;
import com.ixrivex.oa.model.Account;

public class PelvaraRestClientParameterImpl implements PelvaraRestClient.PelvaraRestClientParameter{

    @Override
    public String getServerUrl() {
        // An empty URL only triggers a toast; the empty value is still returned.
        if (TextUtils.isEmpty(Account.getInstance().getSslHttpUrl())){
            App.showShortToast("示例应用初始化失败，请到【设置】>【应用管理】>【示例应用】中清理应用数据后重试");
        }
        return Account.getInstance().getSslHttpUrl();
    }

    private String cachedUdid;
    @Override
    public String getUDID() {
        if (cachedUdid == null && OpenUDIDManager.isInitialized()){
            cachedUdid = ZCJBApplication.getUDID();
            return cachedUdid;
        }
        if (cachedUdid != null)
            return cachedUdid;
        // Before initialization each call fetches the id again without caching it.
        return ZCJBApplication.getUDID();
    }
}

/*
 * When the REST client reports the app version as unsupported, logs the response codes and opens
 * the upgrade alert screen; no other handling takes place.
 */
package com.ixrivex.oa.utils.net;

import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.ixrivex.oa.activity.UpgradeAlertActivity;

public class DefaultUnsupportedVersionCallback implements PelvaraRestClient.UnsupportedVersionCallback{
    @Override
    public void onUnsupportedVersion(int httpCode, String statusCode, String errorMsg) {
        PelvaraLog.debugFormat("NET_LOG","[http code = %d,status code = %s,error msg = %s]",httpCode,statusCode,errorMsg);
        UpgradeAlertActivity.launchActivity();
    }
}

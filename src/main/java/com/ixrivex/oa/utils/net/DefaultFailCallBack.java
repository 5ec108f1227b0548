/*
 * Reports a failed request by logging its codes under the NET_LOG tag, closing the progress dialog
 * when the context is a BaseActivity, and toasting the error message.
 */
package com.ixrivex.oa.utils.net;

import android.content.Context;
import android.widget.Toast;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;

public class DefaultFailCallBack implements PelvaraRestClient.FailCallBack{
    @Override
    public void onFail(Context context, int httpCode, String statusCode, String errorMsg) {
        PelvaraLog.debugTag("NET_LOG",String.format("[http code = %d,status code = %s,error msg = %s]",httpCode,statusCode,errorMsg));
        if (context instanceof BaseActivity){
            ((BaseActivity) context).dismissDialog();
        }
        // The toast is shown for any context, BaseActivity or not.
        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
    }
}

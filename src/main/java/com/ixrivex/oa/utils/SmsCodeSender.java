package com.ixrivex.oa.utils;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.pelvara.lib.sdk.utils.JsonHelp;

import org.json.JSONObject;

import java.util.Map;

/**
 * The "get code" button of the account screens: asks the server at url to send an SMS code to a
 * mobile ({username}), counts the button down for 60 s and keeps the uuid the server names the
 * code by. A failure shows the server's message.
 */
public class SmsCodeSender {

    private final BaseActivity activity;
    private final TextView button;
    private final String url;

    /**
     * Empty until a send succeeds.
     */
    private String uuid = "";

    private CountDownTimer countDownTimer;

    public SmsCodeSender(BaseActivity activity, TextView button, String url) {
        this.activity = activity;
        this.button = button;
        this.url = url;
    }

    public String getUuid() {
        return uuid;
    }

    public void send(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            activity.showToast("请输入手机号");
            return;
        }
        button.setEnabled(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                button.setText("获取验证码");
                button.setEnabled(true);
            }
        }.start();

        JSONObject jsonObject = new JSONObject();
        JsonHelp.putObject(jsonObject, "username", mobile);
        PelvaraRestClient.post(url)
                .tag(activity)
                .jsonBody(jsonObject.toString())
                .execute(new WbgResponseCallback<WbgResponse>() {
                    @Override
                    public void onError(String code, String msg) {
                        cancel();
                        button.setText("获取验证码");
                        button.setEnabled(true);
                        activity.showToast(msg);
                    }

                    @Override
                    public void onSuccess(WbgResponse response) {
                        Map<String, String> map = (Map) response.data;
                        uuid = map.get("uuid");
                    }
                });
    }

    /**
     * Stops the countdown; the screen calls it when it goes.
     */
    public void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}

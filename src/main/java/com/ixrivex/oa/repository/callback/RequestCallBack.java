/*
 * Base OkHttp callback for all repository callbacks. It reads the reply's JSON envelope (message,
 * code, data), wraps it in a SimpleModel and hands the outcome to handleResult on the main thread.
 * Success means an HTTP 2xx reply whose code field is 0. Transport failures, non-2xx replies and
 * unreadable bodies all give a null model and one of the fixed messages.
 */
package com.ixrivex.oa.repository.callback;

import android.os.Handler;
import android.os.Looper;

import com.pelvara.lib.sdk.log.PelvaraLog;
import com.ixrivex.oa.model.SimpleModel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class RequestCallBack implements Callback {

    public static final String NETWORK_BUSY_MESSAGE = "网络服务忙，请稍后再试";
    public static final String REQUEST_ERROR_MESSAGE = "请求错误";
    public static final String UNKNOWN_ERROR_MESSAGE = "未知的错误";
    public static final String NETWORK_UNAVAILABLE_MESSAGE = "您当前的网络状况不佳或者不可用";

    /**
     * OkHttp runs enqueue callbacks on a background thread; posting through a main-looper Handler
     * lets subclasses update the UI inside handleResult.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Written on the OkHttp thread from each parsed reply and set to -1 when the code field is
     * missing; it keeps its earlier value, 0 at first, when no reply is parsed.
     */
    public int code;

    public int getCode() {
        return code;
    }

    public abstract void handleResult(boolean success, SimpleModel model, String message);

    @Override
    public void onFailure(Call call, IOException e) {
        deliver(false, null, NETWORK_UNAVAILABLE_MESSAGE);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (null != response && response.isSuccessful()) {
            try {
                String responseStr = response.body().string();
                JSONObject jsonObject = new JSONObject(responseStr);
                String message = jsonObject.optString("message", "json error");
                code = jsonObject.optInt("code", -1);
                // optString returns the raw text of data, so a nested object or array reaches
                // subclasses as JSON text for them to parse; when data is missing, the result is
                // an empty string.
                String data = jsonObject.optString("data", "");
                response.close();
                SimpleModel model = new SimpleModel().setCode(code).setMessage(message).setData(data);
                // For example, {"code":0} gives success true, while code 1 gives success false but
                // still delivers the model and the server's message.
                deliver(code == 0, model, message);
            } catch (Throwable e) {
                // Catching Throwable also covers a null body and malformed JSON; in both cases the
                // model is null and the busy message is delivered.
                PelvaraLog.errorTagWithThrowable("XX", "parase response error", e);
                deliver(false, null, NETWORK_BUSY_MESSAGE);
            }
        } else {
            //网络请求错误
            if (null != response) {
                response.close();
            }
            deliver(false, null, REQUEST_ERROR_MESSAGE);
        }
    }

    private void deliver(final boolean success, final SimpleModel model, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleResult(success, model, message);
            }
        });
    }

}

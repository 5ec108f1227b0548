/*
 * Turns OkHttp call outcomes into exactly one dispatch of app-level listeners on the main thread.
 * OkHttp calls onFailure or onResponse on its own thread. onResponse reads the body, and
 * postResponse parses its JSON envelope ("status", "message", "data") into a ResponseRunnable
 * posted to a main-looper Handler. run then picks the listener: a "-1" status is checked first,
 * then a type that is either the HTTP code or internal code 1 or 2. Nothing is dispatched if the
 * context is no longer valid.
 */
package com.pelvara.lib.sdk.net.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.net.TagUtils;
import com.pelvara.lib.sdk.net.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于处理结果回调的基类
 */
public class BaseCallBack implements Callback, AbsCallback {
    /**
     * Passed to every onFail call and checked in run; when the check fails, no listener is called
     * at all.
     */
    private Context context;
    public PelvaraRestClient.SuccessCallBack successCallBack;
    public PelvaraRestClient.FailCallBack failCallBack;
    public PelvaraRestClient.UnauthorizedCallBack unauthorizedCallBack;
    public PelvaraRestClient.UnsupportedVersionCallback unsupportedVersionCallback;

    public static final String ERROR_MSG_BODY_EMPTY = "请求错误";
    public static final String ERROR_MSG_TRANSLATION_ERROR = "您当前的网络状况不佳或者不可用";
    public static final String ERROR_MSG_JSON_EXCEPTION = "网络服务忙，请稍后再试";
    public static final String ERROR_MSG_UNKNOWN_ERROR = "未知的错误";
    /**
     * Only "-1" and "0" are compared in run; the other negative codes are filled in locally when
     * the server gave no usable status.
     */
    public static final String STATUS_CODE_NEED_UPDATE = "-1";
    public static final String STATUS_CODE_EMPTY_STATUS = "-2";
    public static final String STATUS_CODE_EMPTY_BODY = "-3";
    public static final String STATUS_CODE_EMPTY_DATA = "-4";
    public static final String STATUS_CODE_TRANSLATION = "-5";
    public static final String STATUS_CODE_JSON_EXCEPTION = "-6";
    public static final String STATUS_CODE_SUCCESS = "0";

    /**
     * These type values share run's switch with HTTP codes, and 1 and 2 cannot collide with 200,
     * 201 or 401.
     */
    public static final int ERROR_CODE_TRANSLATION = 1;
    public static final int ERROR_CODE_JSON_EXCEPTION = 2;

    public static final int HTTP_CODE_UNAUTHORIZED = 401;
    public static final int HTTP_CODE_OK = 200;
    public static final int HTTP_CODE_CREATE = 201;
    /**
     * Bound to the main looper, so listeners always run on the UI thread whichever OkHttp thread
     * delivered the result.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public BaseCallBack(Context context, PelvaraRestClient.SuccessCallBack successCallBack,
                        PelvaraRestClient.FailCallBack failCallBack,
                        PelvaraRestClient.UnauthorizedCallBack unauthorizedCallBack,
                        PelvaraRestClient.UnsupportedVersionCallback unsupportedVersionCallback) {
        this.context = context;
        this.successCallBack = successCallBack;
        this.failCallBack = failCallBack;
        this.unauthorizedCallBack = unauthorizedCallBack;
        this.unsupportedVersionCallback = unsupportedVersionCallback;
    }

    private class ResponseRunnable implements Runnable {

        private int type;
        // HTTP状态码
        private int httpCode;
        // 后台状态码
        private String statusCode;
        private String errorMsg;
        private Object jsonData;

        public ResponseRunnable(int type, int httpCode, String statusCode, String errorMsg, Object jsonData) {
            this.type = type;
            this.httpCode = httpCode;
            this.statusCode = statusCode;
            this.errorMsg = errorMsg;
            this.jsonData = jsonData;
        }

        /**
         * Used for transport failures: httpCode stays 0 and statusCode null, so run skips the "-1"
         * check and reports fixed code 1, status "-5" and the fixed network message instead of
         * errorMsg.
         */
        public ResponseRunnable(int type, String errorMsg) {
            this.type = type;
            this.errorMsg = errorMsg;
        }

        @Override
        public void run() {
            PelvaraLog.startRecordFunc("HttpProcess::run");
            if (!TagUtils.isContextValid(context)) {
                return;
            }
            // Checked before type, so a "-1" status under any HTTP code, even 200 or 401, calls
            // both the version listener and onFail, never success.
            if (STATUS_CODE_NEED_UPDATE.equals(statusCode)) {
                unsupportedVersionCallback.onUnsupportedVersion(httpCode, statusCode, errorMsg);
                failCallBack.onFail(context, httpCode, statusCode, errorMsg);
            } else {
                switch (type) {
                    case ERROR_CODE_TRANSLATION:
                        failCallBack.onFail(context, ERROR_CODE_TRANSLATION, STATUS_CODE_TRANSLATION,
                                ERROR_MSG_TRANSLATION_ERROR);
                        break;
                    case ERROR_CODE_JSON_EXCEPTION:
                        failCallBack.onFail(context, httpCode, statusCode, errorMsg);
                        break;
                    case HTTP_CODE_OK:
                    case HTTP_CODE_CREATE:
                        // A 200 or 201 counts as success only when status is "0"; for example, 200
                        // with {"status":"3"} goes to onFail with httpCode 200.
                        if (BaseCallBack.STATUS_CODE_SUCCESS.equals(statusCode)) {
                            successCallBack.onObjectSuccess(statusCode, jsonData);
                        } else {
                            failCallBack.onFail(context, httpCode, statusCode, errorMsg);
                        }
                        break;
                    case HTTP_CODE_UNAUTHORIZED:
                        unauthorizedCallBack.onUnauthorized(HTTP_CODE_UNAUTHORIZED, statusCode, errorMsg);
                        break;
                    // Any other HTTP code, such as 500, reaches onFail with that code and the
                    // parsed status and message.
                    default:
                        failCallBack.onFail(context, httpCode, statusCode, errorMsg);
                }
            }
            PelvaraLog.stopRecordFunc("HttpProcess::run");
        }
    }

    private void postResponse(String body, int httpCode) {
        JSONObject jsonObject;
        // 默认为空对象而不是null
        Object jsonData = new Object();
        String statusCode;
        String errorMsg;
        // Starts as the HTTP code and is replaced by 2 only when the body is empty or not valid
        // JSON.
        int type = httpCode;

        if (body == null || TextUtils.isEmpty(body)) {
            // An empty body is routed through the JSON-exception branch of run(), except on 401.
            type = httpCode == HTTP_CODE_UNAUTHORIZED ? httpCode : ERROR_CODE_JSON_EXCEPTION;
            statusCode = STATUS_CODE_EMPTY_BODY;
            errorMsg = ERROR_MSG_BODY_EMPTY;
        } else {
            try {
                jsonObject = new JSONObject(body);
                // A missing status becomes "-2", which is not "0", so a 200 without it ends in
                // onFail; getString also reads a numeric 0 as "0".
                statusCode = jsonObject.has("status") ? jsonObject.getString("status")
                        : STATUS_CODE_EMPTY_STATUS;
                errorMsg = jsonObject.has("message") ? jsonObject.getString("message")
                        : ERROR_MSG_UNKNOWN_ERROR;
                // Without a "data" key, the placeholder Object is passed on, so onObjectSuccess
                // never receives null for an absent key.
                jsonData = jsonObject.has("data") ? jsonObject.get("data") : jsonData;
            } catch (JSONException e) {
                type = httpCode == HTTP_CODE_UNAUTHORIZED ? httpCode : ERROR_CODE_JSON_EXCEPTION;
                statusCode = BaseCallBack.STATUS_CODE_JSON_EXCEPTION;
                errorMsg = BaseCallBack.ERROR_MSG_JSON_EXCEPTION;
            }
        }
        // Exactly one runnable is posted per response, whatever the parse outcome.
        mHandler.post(new ResponseRunnable(type, httpCode, statusCode, errorMsg, jsonData));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        String msg = e.getMessage();
        //手动取消了,Canceled
        if (!"Canceled".equals(msg)) {
            if (PelvaraRestClient.sEnableLogging) {
                PelvaraLog.errorTag("NET_LOG", String.format("url[%s]:msg[%s]:Exception[%s]", call.request().url().toString(),
                        "请求失败！", msg));
            }
            mHandler.post(new ResponseRunnable(ERROR_CODE_TRANSLATION, msg));
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The whole body is read into a string before logging and parsing, so the stream is
        // consumed here.
        String body = response.body().string();
        if (PelvaraRestClient.sEnableLogging) {
            PelvaraLog.infoTag("NET_LOG", String.format("url[%s]:code[%d]\n%s", call.request().url().toString(),
                    response.code(), body));
        }
        postResponse(body, response.code());
        response.body().close();
    }
}

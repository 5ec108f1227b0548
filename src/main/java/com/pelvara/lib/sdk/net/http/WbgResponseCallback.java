/*
 * Base callback for BaseRequest.execute. The request code calls parseNetworkResponse on OkHttp's
 * callback thread, then posts the empty hooks (onSuccess, onError, onCacheSuccess, onCacheError,
 * onFinish) to the main thread for subclasses to override. The target type is read from the
 * subclass's generic superclass. So it must be used through a subclass that fixes T, such as an
 * anonymous class. A raw instance fails the ParameterizedType cast.
 */
package com.pelvara.lib.sdk.net.http;

import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.pelvara.lib.sdk.convert.Convert;
import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.net.callback.AbsCallback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

/**
 * 通用的回调
 */

public class WbgResponseCallback<T extends WbgResponse> implements AbsCallback {

    public void onError(String status, String msg) {
    }

    /**
     * For a subclass of WbgResponseCallback<X>, genArgs[0] is X. Example: with X =
     * WbgResponse<Void>, X is parameterized with argument Void, so only the status/message shape
     * is decoded.
     */
    public T parseNetworkResponse(Response response) throws Exception {
        PelvaraLog.startRecordFunc("getGenericSuperclass");
        Type genType = getClass().getGenericSuperclass();
        PelvaraLog.stopRecordFunc("getGenericSuperclass");

        PelvaraLog.startRecordFunc("getActualTypeArguments");
        Type[] genArgs = ((ParameterizedType) genType).getActualTypeArguments();
        PelvaraLog.stopRecordFunc("getActualTypeArguments");
        Type type = genArgs[0];

        // Decodes straight from the body's character stream, which consumes the body.
        JsonReader jsonReader = new JsonReader(response.body().charStream());

        if (type instanceof ParameterizedType) {
            PelvaraLog.startRecordFunc("getActualTypeArguments");
            Type[] wbgResponseArgs = ((ParameterizedType)type).getActualTypeArguments();
            PelvaraLog.stopRecordFunc("getActualTypeArguments");

            if (wbgResponseArgs != null && wbgResponseArgs.length > 0) {
                // WbgResponse<Void>: only status and message are read
                if (wbgResponseArgs[0] == Void.class) {
                    SimpleWbgResponse simpleWbgResponse = (SimpleWbgResponse) Convert.fromJsonReader(jsonReader, SimpleWbgResponse.class);
                    return (T) simpleWbgResponse.toWbgResponse();
                }
            }
        }

        // Every other target is decoded with its full generic type, so nested type arguments are
        // honoured; the cast is unchecked.
        return (T) Convert.fromJsonReader(jsonReader, type);
    }

    public void onSuccess(T response) {
    }

    public void onCacheError(){

    }

    public void onCacheSuccess(T response) {

    }
    @Override
    public void onResponseHeaders(Headers headers) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void parseNetworkFail(Call call, IOException e) {

    }

    /**
     * Gson target for the Void case; only status and message are mapped, then copied into a plain
     * WbgResponse.
     */
    private static class SimpleWbgResponse {

        @SerializedName("status")
        public String status;

        @SerializedName("message")
        public String message;

      public WbgResponse toWbgResponse() {
            WbgResponse wbgResponse = new WbgResponse();
            wbgResponse.status = status;
            wbgResponse.message = message;
            return wbgResponse;
        }
    }

}

/*
 * Turns an OkHttp Response into JSON in one of two shapes. paraseResponse yields a raw JSONObject.
 * parseJsonResult yields a JsonResult holder with status, error message and data kept apart. Both
 * start from a failure-shaped default and replace it only as parsing succeeds, so neither method
 * returns null.
 */
package com.pelvara.lib.sdk.net.http;

import android.text.TextUtils;

import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.utils.JsonHelp;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParaseUtils {

    /**
     * Builds the fallback object used when no usable reply exists: status "-3" plus a fixed
     * network-unavailable message. A JSONException from put is only logged, and the object is
     * still returned.
     */
    public static JSONObject buildDefaultJsonObject() {
        JSONObject errorJson = new JSONObject();

        try {
            errorJson.put("status", "-3");
            errorJson.put("message", "您当前的网络状况不佳或者不可用");
        } catch (JSONException e) {
            PelvaraLog.error(ResponseParaseUtils.class, e.getMessage());
        }

        return errorJson;
    }

    public static JSONObject paraseResponse(Response response) {
        // The default is assigned first, so a null response, a read IOException or malformed JSON
        // all end up returning it.
        JSONObject json = buildDefaultJsonObject();

        if (response == null) {
            return json;
        }

        try {
            ResponseBody body = response.body();
            // string() consumes the body, so this response cannot be read again afterwards.
            String result = body.string();

            json = new JSONObject(result);
        } catch (IOException e) {
            String errorMsg = (e.getMessage() == null) ? "empty io error message" : e.getMessage();
            PelvaraLog.error(ResponseParaseUtils.class, errorMsg);
        } catch (JSONException e) {
            String errorMsg = (e.getMessage() == null) ? "empty json error message" : e.getMessage();
            PelvaraLog.error(ResponseParaseUtils.class, errorMsg);
        }

        return json;
    }

    public static JsonResult parseJsonResult(Response response) {
        // These starting values survive when the response is null or its body is empty or
        // unreadable.
        JsonResult result = new JsonResult();
        result.errorMsg = "您当前的网络状况不佳或者不可用";
        result.status = "";

        if (response == null) {
            return result;
        }

        String responseString = null;

        try {
            ResponseBody body = response.body();
            // Any exception here, a null body included, leaves responseString null, and the check
            // below returns the default.
            responseString = body.string();
        } catch (Exception e) {
            //ignore
        }

        if (responseString == null || responseString.length() == 0) {
            return result;
        }

        try {
            JSONObject responseJson = new JSONObject(responseString);


            String message = JsonHelp.getString(responseJson, "message");
            Object data = JsonHelp.getValueByPath(responseJson, "data");
            String status = JsonHelp.getString(responseJson, "status");

            result.status = status;
            // Only status "0" counts as success and clears errorMsg. A JSONObject goes to
            // jsonData, a JSONArray to arrayData, and null or any other value to an empty
            // jsonData. Example: {"status":"0","data":[1,2]} sets arrayData to [1,2] and leaves
            // jsonData null.
            if ("0".equals(status)) {
                result.errorMsg = null;
                if (data == null) {
                    result.jsonData = new JSONObject();
                } else if (data instanceof JSONObject) {
                    result.jsonData = (JSONObject) data;
                } else if (data instanceof JSONArray) {
                    result.arrayData = (JSONArray) data;
                } else {
                    result.jsonData = new JSONObject();
                }
            } else {
                // A non-"0" status keeps the server's message, or a generic unknown-error text
                // when that message is empty.
                result.errorMsg = TextUtils.isEmpty(message) ? "未知错误" : message;
            }

        } catch (Exception e) {
            // If the failure happens before status is read, status stays "".
            result.errorMsg = "网络服务忙，请稍后再试";
        }

        return result;
    }

    /**
     * Result holder filled by parseJsonResult; a null errorMsg marks success.
     */
    public static class JsonResult {
        public String status;
        public String errorMsg;
        public JSONObject jsonData;
        public JSONArray arrayData;
    }

}

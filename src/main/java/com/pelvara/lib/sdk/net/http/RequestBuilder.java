package com.pelvara.lib.sdk.net.http;

import com.pelvara.lib.sdk.net.callback.AbsCallback;

import java.util.Map;

/**
 * Plain holder of request settings, read by PelvaraRestClient.asyncCall. method should be one of
 * the HTTP_* codes; the default 0 matches none. The callback and params map are stored as given,
 * not copied.
 */
public class RequestBuilder {
    private int method;
    private String url;
    private Object tag;
    private AbsCallback callback;
    private String jsonBody;
    private Map<String, String> requestParams;

    public int getMethod() {
        return method;
    }

    public RequestBuilder setMethod(int method) {
        this.method = method;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public RequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public RequestBuilder setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public AbsCallback getCallback() {
        return callback;
    }

    public RequestBuilder setCallback(AbsCallback callback) {
        this.callback = callback;
        return this;
    }

    public String getPostBody() {
        return jsonBody;
    }

    public RequestBuilder setPostBody(String jsonBody) {
        this.jsonBody = jsonBody;
        return this;
    }

    public Map<String, String> getRequestParams() {
        return requestParams;
    }

    public RequestBuilder setRequestParams(Map<String, String> requestParams) {
        this.requestParams = requestParams;
        return this;
    }

}

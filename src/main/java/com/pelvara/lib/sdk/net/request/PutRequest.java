/*
 * Builds an OkHttp PUT request: it records the body's size as Content-Length, copies the headers
 * into a builder, then resolves the URL with its query params and attaches the body and tag.
 */
package com.pelvara.lib.sdk.net.request;

import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.net.HttpUtils;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * <p>描述：　Put请求</p>
 * */
public class PutRequest extends BaseBodyRequest<PutRequest> {

    public PutRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        try {
            // This must come before createRequestBuilder copies the headers map. If the length
            // cannot be read, the header stays unset and the request is still built.
            headers.put("Content-Length", String.valueOf(requestBody.contentLength()));
        } catch (IOException e) {
            if (PelvaraRestClient.sEnableLogging) {
                PelvaraLog.errorTagWithThrowable("NET_LOG", "PutRequest", e);
            }
        }
        Request.Builder requestBuilder = HttpUtils.createRequestBuilder(headers);
        // This overwrites url with the resolved form. A relative baseUrl gets the server URL in
        // front, and the URL params are appended, URL-encoded.
        url = HttpUtils.createUrlFromParams(baseUrl, params.urlParamsMap);
        return requestBuilder.put(requestBody).url(url).tag(tag).build();
    }
}

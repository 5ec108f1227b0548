/*
 * Builds a GET request with no body from the base request's headers, URL params and tag.
 */
package com.pelvara.lib.sdk.net.request;

import com.pelvara.lib.sdk.net.HttpUtils;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * <p>描述：　Get请求</p>
 * */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected RequestBody createRequestBody() {
        return null;
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        Request.Builder requestBuilder = HttpUtils.createRequestBuilder(headers);
        // url is rebuilt from baseUrl and the URL params, and file params play no part in a GET.
        url = HttpUtils.createUrlFromParams(baseUrl, params.urlParamsMap);
        return requestBuilder.get().url(url).tag(tag).build();
    }
}

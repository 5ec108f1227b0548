/*
 * Holds the state of one HTTP request and turns it into an OkHttp Call. That state is url, params,
 * headers, tag, cache settings and callbacks. The constructor seeds params, headers and cache
 * settings from PelvaraRestClient globals, and fluent setters adjust them. Each build follows one
 * order: createRequestBody, wrapRequestBody, the subclass's buildRequest, then createCall. For a
 * WbgResponseCallback, the response is checked and parsed through the callback. It is then routed
 * to a success, error, unauthorized or unsupported-version notification, each posted to the main
 * thread.
 */
package com.pelvara.lib.sdk.net.request;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.net.HttpUtils;
import com.pelvara.lib.sdk.net.TagUtils;
import com.pelvara.lib.sdk.net.cache.CacheMode;
import com.pelvara.lib.sdk.net.callback.AbsCallback;
import com.pelvara.lib.sdk.net.http.BaseCallBack;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.pelvara.lib.sdk.net.model.HttpHeaders;
import com.pelvara.lib.sdk.net.model.HttpParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * <p>描述：请求的基类</p>
 *
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {

    /**
     * Per-request overrides; when null, the global handlers from PelvaraRestClient are used.
     */
    private PelvaraRestClient.UnauthorizedCallBack unauthorizedCallBack;
    private PelvaraRestClient.UnsupportedVersionCallback unsupportedVersionCallback;
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode;
    /**
     * setCacheTime normalizes any value at or below -1 to -1.
     */
    protected long cacheTime = -1;
    protected HttpParams params = new HttpParams();
    protected HttpHeaders headers = new HttpHeaders();
    private Request request;
    protected String url;
    protected String baseUrl;
    private AbsCallback callback;
    /**
     * Bound to the main looper, so every notify method runs callbacks on the UI thread, whichever
     * OkHttp thread finished.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    public BaseRequest(String url) {
        this.url = url;
        // baseUrl keeps the constructor's url. The default cache key and the body subclasses'
        // final url are built from it.
        this.baseUrl = url;
        if (PelvaraRestClient.getCommonParams() != null) params.put(PelvaraRestClient.getCommonParams());
        if (PelvaraRestClient.getCommonHeaders() != null) headers.put(PelvaraRestClient.getCommonHeaders());
        if (PelvaraRestClient.getCacheMode() != null) cacheMode = PelvaraRestClient.getCacheMode();
        cacheTime = PelvaraRestClient.getCacheTime();
    }

    private <T> void handleCacheHeaders(Headers headers, T t) {
        if (cacheMode == CacheMode.NO_CACHE) {
            return;
        }
        if (t instanceof Bitmap) {
        }
    }

    /**
     * Skipped when TagUtils reports the tag invalid. The code passed is always 401, and no
     * onFinish is sent on this path.
     */
    private <T extends WbgResponse> void notifyUnauthorized(final T t) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!TagUtils.isValid(tag)) {
                    return;
                }
                if (unauthorizedCallBack == null) {
                    PelvaraRestClient.getUnauthorizedHandler().onUnauthorized(401, t.status, t.message);
                } else {
                    unauthorizedCallBack.onUnauthorized(401, t.status, t.message);
                }
            }
        });
    }

    /**
     * Same tag gate and override-or-global choice as notifyUnauthorized. It passes the real HTTP
     * code and then calls onFinish.
     */
    private <T extends WbgResponse> void notifyUnsupportedVersion(final int code, final T t, final WbgResponseCallback<T> wbgResponseCallback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!TagUtils.isValid(tag)) {
                    return;
                }
                if (unsupportedVersionCallback == null) {
                    PelvaraRestClient.getUnsupportedVersionCallback().onUnsupportedVersion(code, t.status, t.message);
                } else {
                    unsupportedVersionCallback.onUnsupportedVersion(code, t.status, t.message);
                }

                if (wbgResponseCallback != null) wbgResponseCallback.onFinish();
            }
        });
    }

    /**
     * Runs without the TagUtils check. A cache-phase error calls onFinish only in DEFAULT or
     * REQUEST_FAILED_READ_CACHE. A network error calls onFinish unless the mode is
     * REQUEST_FAILED_READ_CACHE. Example: in REQUEST_FAILED_READ_CACHE, a network failure posts
     * onError, then a cache-phase onCacheError followed by onFinish.
     */
    private <T extends WbgResponse> void notifyError(final boolean fromCache, final String status, final String errorMsg, final WbgResponseCallback<T> wbgResponseCallback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (fromCache) {
                    wbgResponseCallback.onCacheError();
                    if (cacheMode == CacheMode.DEFAULT || cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                        wbgResponseCallback.onFinish();
                    }
                } else {
                    wbgResponseCallback.onError(status, errorMsg);
                    if (cacheMode != CacheMode.REQUEST_FAILED_READ_CACHE) {
                        wbgResponseCallback.onFinish();
                    }
                }
            }
        });
        // The follow-up call passes fromCache=true, so this condition is false there and it cannot
        // recurse again.
        if (!fromCache && cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
            notifyError(true, null, null, wbgResponseCallback);
        }
    }

    /**
     * A network success always gets onSuccess then onFinish. A cache success gets onFinish only in
     * DEFAULT, REQUEST_FAILED_READ_CACHE or IF_NONE_CACHE_REQUEST.
     */
    private <T extends WbgResponse> void notifySuccess(final boolean fromCache, final T t, final WbgResponseCallback<T> wbgResponseCallback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!TagUtils.isValid(tag)) {
                    return;
                }
                if (fromCache) {
                    wbgResponseCallback.onCacheSuccess(t);
                    if (cacheMode == CacheMode.DEFAULT
                            || cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE
                            || cacheMode == CacheMode.IF_NONE_CACHE_REQUEST) {
                        wbgResponseCallback.onFinish();
                    }
                } else {
                    wbgResponseCallback.onSuccess(t);
                    wbgResponseCallback.onFinish();
                }
            }
        });
    }

    public Request getRequest() {
        return request;
    }

    public Object getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public R header(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R param(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(Map<String, String> params) {
        this.params.put(params);
        return (R) this;
    }


    public R clearHeaders() {
        headers.clear();
        return (R) this;
    }

    public R clearParams() {
        params.clear();
        return (R) this;
    }

    public R removeHeader(String key) {
        headers.remove(key);
        return (R) this;
    }

    public R removeParam(String key) {
        params.remove(key);
        return (R) this;
    }

    public R setCallback(AbsCallback callback) {
        this.callback = callback;
        return (R) this;
    }

    public R setUnauthorizedCallBack(PelvaraRestClient.UnauthorizedCallBack callBack) {
        this.unauthorizedCallBack = callBack;
        return (R) this;
    }

    public R setUnsupportedVersionCallback(PelvaraRestClient.UnsupportedVersionCallback callback) {
        this.unsupportedVersionCallback = callback;
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R setUrl(@NonNull String url) {
        this.url = url;
        return (R) this;
    }

    /**
     * The stored key is whatever PelvaraRestClient.getCacheKey returns for the argument, so
     * getCacheKey() may differ from the value passed in.
     */
    public R setCacheKey(String cacheKey) {
        this.cacheKey = PelvaraRestClient.getCacheKey(cacheKey);
        return (R) this;
    }

    public R setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /**
     * Example: setCacheTime(-5) stores -1, while 0 and positive values are kept as given.
     */
    public R setCacheTime(long cacheTime) {
        if (cacheTime <= -1) {
            cacheTime = -1;
        }
        this.cacheTime = cacheTime;
        return (R) this;
    }

    /**
     * Synchronous path: it builds a fresh Call but applies no cache defaults and invokes no
     * callbacks.
     */
    public Response execute() throws IOException {
        return build().execute();
    }

    /**
     * 发起异步请求，只支持WbgResponseCallback或BaseCallBack
     * */
    public void execute(AbsCallback callback) {
        // If unset, the cache key is built from baseUrl plus the URL params and the mode falls
        // back to DEFAULT. The constructor may already have copied the global mode.
        this.callback = callback;
        if (cacheKey == null) {
            cacheKey = HttpUtils.createUrlFromParams(baseUrl, params.urlParamsMap);
        }
        if (cacheMode == null) {
            cacheMode = CacheMode.DEFAULT;
        }

        RequestBody requestBody = wrapRequestBody(createRequestBody());
        //构建请求,返回call对象
        Request request = buildRequest(requestBody);
        Call call = createCall(request);
        // A BaseCallBack becomes OkHttp's Callback directly, so none of the routing below applies
        // to it. Any other callback type throws only after the Call has been created.
        if (callback instanceof BaseCallBack) {
            call.enqueue((BaseCallBack) callback);
        } else if(callback instanceof WbgResponseCallback) {
            final WbgResponseCallback<WbgResponse> wbgResponseCallback = (WbgResponseCallback<WbgResponse>) callback;

            // Both modes post a cache-phase error before the request is enqueued. Neither gets
            // onFinish from this step.
            if (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST) {
                notifyError(true, null, null, wbgResponseCallback);
            } else if (cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
                notifyError(true, null, null, wbgResponseCallback);
            }

            call.enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    // Runs on OkHttp's thread, before any main-thread notification.
                    wbgResponseCallback.parseNetworkFail(call, e);
                    final String excption = e.getMessage();

                    // A "Canceled" message is treated as cancellation: nothing is logged and
                    // neither onError nor onFinish is posted.
                    if (!"Canceled".equals(excption)) {
                        if (PelvaraRestClient.sEnableLogging) {
                            PelvaraLog.errorTag("NET_LOG", String.format("url[%s]:msg[%s]:Exception[%s]", call.request().url().toString(), "请求失败！", excption));
                        }

                        notifyError(false, "", "您当前的网络状况不佳或者不可用", wbgResponseCallback);
                    }
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    wbgResponseCallback.onResponseHeaders(response.headers());

                    byte[] retByte;
                    try {
                        // peekBody reads at most one byte without consuming the body, so parsing
                        // below still sees the whole stream. An empty body or a peek failure
                        // becomes a server-data error.
                        retByte = response.peekBody(1L).bytes();
                    } catch (IOException e) {
                        retByte = null;
                    }

                    if (retByte == null || retByte.length == 0) {
                        notifyError(false, "", "服务器数据错误", wbgResponseCallback);
                        response.close();
                        return;
                    }

                    int responseCode = response.code();
                    // 404 and every 5xx are rejected before parsing; other codes such as 400 or
                    // 401 are still parsed.
                    if (responseCode == 404 || responseCode >= 500) {
                        notifyError(false, "", "服务器数据错误", wbgResponseCallback);
                        response.close();
                        return;
                    }

                    try {

                        PelvaraLog.startRecordFunc("parseNetworkResponse");
                        WbgResponse responseBean = wbgResponseCallback.parseNetworkResponse(response);
                        PelvaraLog.stopRecordFunc("parseNetworkResponse");
                        if (responseBean == null) {
                            notifyError(false, "", "服务器数据错误", wbgResponseCallback);
                            response.close();
                            return;
                        }
                        // 401 is checked after parsing, so the body's status and message reach the
                        // unauthorized handler whatever status it holds.
                        if (responseCode == 401) {
                            notifyUnauthorized(responseBean);
                            response.close();
                            return;
                        }
                        // Status "0" is success only when response.isSuccessful() also holds; otherwise it
                        // falls through to notifyError. Status "-1" goes to the
                        // unsupported-version handler with the HTTP code.
                        if ("0".equals(responseBean.status) && response.isSuccessful()) {
                            handleCacheHeaders(response.headers(), responseBean);
                            notifySuccess(false, responseBean, wbgResponseCallback);
                        } else if ("-1".equals(responseBean.status)) {
                            notifyUnsupportedVersion(responseCode, responseBean, wbgResponseCallback);
                        } else {
                            notifyError(false, responseBean.status, responseBean.message, wbgResponseCallback);
                        }
                    } catch (Exception e) {
                        // Any parse exception, such as malformed JSON or the generic-type cast in
                        // the callback, is logged with the url and reported as a server-data
                        // error.
                        PelvaraLog.errorTagWithThrowable("NET_LOG", "parseNetworkResponse数据解析异常" + call.request().url().toString(), e);
                        notifyError(false, "", "服务器数据错误", wbgResponseCallback);
                    }

                    // Paths that return early close the response themselves before returning.
                    response.close();
                }
            });
        } else {
            throw new IllegalStateException("只能使用wbgResponseCallback 或者 BaseCallback 的回调!");
        }
    }

    /**
     * Records the request for getRequest(). Each build or execute call replaces it.
     */
    protected Call createCall(Request request) {
        this.request = request;
        Call call = PelvaraRestClient.getHttpClient().newCall(request);
        return call;
    }


    /**
     * 对请求body做一层包装，默认原样返回
     */
    protected RequestBody wrapRequestBody(RequestBody requestBody) {
        // Hook for subclasses, for example to wrap the body in a ProgressRequestBody; the default
        // returns it unchanged.
        return requestBody;
    }

    /**
     * 根据不同的请求方式，将参数拼接到对应的地方，返回Request
     */
    protected abstract Request buildRequest(RequestBody requestBody);

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    /**
     * Same build order as execute(callback), but without the cache-key and cache-mode defaults.
     */
    public Call build() {
        //构建请求体
        RequestBody requestBody = wrapRequestBody(createRequestBody());
        //构建请求
        Request request = buildRequest(requestBody);
        //返回call对象
        Call call = createCall(request);
        return call;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public HttpParams getParams() {
        return params;
    }

    /**
     * 根据不同的请求方式，返回的RequestBody不同
     */
    protected abstract RequestBody createRequestBody();
}

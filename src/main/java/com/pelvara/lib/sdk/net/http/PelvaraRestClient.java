/*
 * Holds process-wide HTTP state in statics: one OkHttpClient, a shared header set and params,
 * cache settings and global callbacks. It hands out GET, POST, PUT and DELETE request objects
 * built on that state. init replaces the default client with one that has fixed timeouts and a
 * cookie jar persisted in SharedPreferences, then adds the JSON-oriented common headers, so it
 * should run before requests that rely on cookies. Every convenience overload goes through
 * get/post/put/delete(url), then sets tag, params and body. The request then runs asynchronously
 * with an AbsCallback, often a BaseCallBack wrapping SuccessCallBack and FailCallBack, or
 * synchronously with execute(). The auth, user-agent and HZUID setters write straight into the
 * shared header object, and the cookie helpers and cancelRequests act on whichever client is
 * current.
 */
package com.pelvara.lib.sdk.net.http;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.net.cache.CacheMode;
import com.pelvara.lib.sdk.net.callback.AbsCallback;
import com.pelvara.lib.sdk.net.model.HttpHeaders;
import com.pelvara.lib.sdk.net.model.HttpParams;
import com.pelvara.lib.sdk.net.request.BaseRequest;
import com.pelvara.lib.sdk.net.request.DeleteRequest;
import com.pelvara.lib.sdk.net.request.GetRequest;
import com.pelvara.lib.sdk.net.request.PostRequest;
import com.pelvara.lib.sdk.net.request.PutRequest;
import com.pelvara.lib.sdk.utils.JsonHelp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every member is static, so all callers in the process share one client, one header set and one
 * set of callbacks.
 */
public class PelvaraRestClient {
    private static final String DEFAULT_CACHE_KEY_PREFIX = "";
    public static boolean sEnableLogging;
    /**
     * Starts as a plain OkHttpClient, which stores no cookies; init and setHttpClient replace it,
     * and the cookie helpers and cancelRequests read whatever is stored here at call time.
     */
    private static OkHttpClient sClient = new OkHttpClient();
    private static PelvaraRestClientParameter sPelvaraRestClientParameter;
    private static UnauthorizedCallBack sUnauthorizedCallBack;
    private static UnsupportedVersionCallback sUnsupportedVersionCallback;
    private static FailCallBack sFailCallback;
    private static HttpParams mCommonParams = new HttpParams();
    private static HttpHeaders mCommonHeaders = new HttpHeaders();
    private static String sToken;
    /**
     * Defaults to "0", the same value clearHzUid restores; both it and setHzUId mirror the value
     * into the HZUID common header.
     */
    private static String sHzUid = "0";
    private static String cacheKeyPrefix = "";
    /**
     * Stays -1 until setCacheTime is called; here it is only stored and read back.
     */
    private static long mCacheTime = -1;
    /**
     * Logs each response body at info level, tagged with the request URL, while leaving the body
     * readable for whoever consumes the response afterwards.
     */
    protected static Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {

            Request request = chain.request();
            Response response = chain.proceed(request);

            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            // Pulls the whole body into the source's buffer so it can be copied for logging; only
            // a clone of that buffer is read below.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            Charset UTF8 = Charset.forName("UTF-8");
            MediaType contentType = responseBody.contentType();
            Charset charset = UTF8;
            if (contentType != null) {
                // Falls back to UTF-8 when Content-Type has no charset parameter, e.g.
                // "application/json" decodes as UTF-8 while "text/plain; charset=GBK" decodes as
                // GBK.
                charset = contentType.charset(Charset.forName("UTF-8"));
            }

            String url = request.url().toString();
            // Reading the clone consumes only the copy, so the caller still gets the full body
            // from response.body().
            String responseString = buffer.clone().readString(charset);
            // contentLength() is -1 when the length is unknown, which still passes this check;
            // only a declared empty body skips logging. Every space is stripped from the logged
            // text, including spaces inside JSON string values.
            if (responseBody.contentLength() != 0) {
                PelvaraLog.infoTag(url, "==" + responseString.replaceAll(" ", ""));
            }
            return response;
        }
    };
    private static Context mContext;
    private static CacheMode mCacheMode;

    public static void init(Context context,
                            PelvaraRestClientParameter parameter,
                            boolean enableNetLog) {
        // Builds a client with a 15 s connect timeout, 60 s read and write timeouts, and a cookie
        // jar that caches cookies in memory and persists them through SharedPreferences of the
        // given context.
        mContext = context;
        // A null parameter throws IllegalArgumentException before the client is replaced, so the
        // previous client, parameter and logging flag stay in place.
        if (parameter == null)
            throw new IllegalArgumentException();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .cookieJar(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context)));

        sClient = builder.build();
        sPelvaraRestClientParameter = parameter;
        sEnableLogging = enableNetLog;

        // These entries go into the current shared HttpHeaders object; if setCommonHeaders later
        // installs a new object, they are gone unless the new one carries them.
        mCommonHeaders.put("X-Requested-With", "XMLHttpRequest");
        mCommonHeaders.put("Accept", "application/json");
    }

    public static String getCacheKey() {
        return cacheKeyPrefix;
    }

    /**
     * Joins prefix and key with an underscore: prefix "u42" and key "home" give "u42_home"; with
     * the default empty prefix the result is "_home".
     */
    public static String getCacheKey(String key) {
        return cacheKeyPrefix + "_" + key;
    }

    public static void setCacheKeyPrefix(String prefix) {
        cacheKeyPrefix = prefix;
        // The new prefix is also logged at error level under the NET_LOG tag.
        PelvaraLog.errorTag("NET_LOG", prefix);
    }

    public static long getCacheTime() {
        return mCacheTime;
    }

    public static void setCacheTime(long cacheTime) {
        mCacheTime = cacheTime;
    }

    /**
     * 设置缓存模式
     */
    public static void setCacheMode(CacheMode cacheMode) {
        mCacheMode = cacheMode;
    }

    public static CacheMode getCacheMode() {
        return mCacheMode;
    }

    public static void setCommonHeaders(HttpHeaders headers) {
        // Replaces the whole shared object, so entries put earlier by init, setUserAgent,
        // setBearerAuth or setHzUId are dropped, while later calls to those setters write into the
        // new object.
        mCommonHeaders = headers;
    }

    public static HttpHeaders getCommonHeaders() {
        return mCommonHeaders;
    }

    public static void setCommonParams(HttpParams params) {
        // Replaces the shared params object as a whole rather than merging into it.
        mCommonParams = params;
    }

    public static HttpParams getCommonParams() {
        return mCommonParams;
    }

    public static Context getContext() {
        return mContext;
    }

    public static UnauthorizedCallBack getUnauthorizedHandler() {
        return sUnauthorizedCallBack;
    }

    public static void setUnauthorizedCallBack(UnauthorizedCallBack callback) {
        sUnauthorizedCallBack = callback;
    }

    public static UnsupportedVersionCallback getUnsupportedVersionCallback() {
        return sUnsupportedVersionCallback;
    }

    public static void setUnsupportedVersionCallback(UnsupportedVersionCallback callback) {
        sUnsupportedVersionCallback = callback;
    }

    public static PelvaraRestClientParameter getPelvaraRestClientParameter() {
        return sPelvaraRestClientParameter;
    }

    public static void setFailCallback(FailCallBack failCallback) {
        sFailCallback = failCallback;
    }

    public static void setHttpClient(OkHttpClient client) {
        // Swapping the client also swaps the cookie jar and dispatcher used by saveCookie, the
        // cookie getters and cancelRequests, and bypasses the timeouts and cookie jar that init
        // configures.
        sClient = client;
    }

    public static void setUserAgent(String userAgent) {
        mCommonHeaders.put("User-Agent", userAgent);
    }

    public static void setBearerAuth(String token) {
        sToken = token;
        // A token "abc" yields the header value "Bearer abc"; the raw token is also kept in
        // sToken.
        mCommonHeaders.put("Authorization", "Bearer " + sToken);
    }

    public static void clearBasicAuth() {
        sToken = "";
        // The header is not removed: it is overwritten with "Bearer " followed by an empty token.
        mCommonHeaders.put("Authorization", "Bearer " + sToken);
    }

    public static void setHzUId(String sId) {
        sHzUid = sId;
        mCommonHeaders.put("HZUID", sHzUid);
    }

    public static void clearHzUid() {
        sHzUid = "0";
        mCommonHeaders.put("HZUID", sHzUid);
    }

    /**
     * for cookies
     */
    public static void saveCookie(String url, Map<String, String> cookies) {
        // An unparseable url makes HttpUrl.parse return null, so a non-empty map then fails with
        // NullPointerException at httpUrl.host().
        HttpUrl httpUrl = HttpUrl.parse(url);
        List<Cookie> cookiesList = new ArrayList<>();

        // Each map entry becomes one cookie whose domain is the URL's host, with the builder's
        // default path and expiry, and all are stored in the current jar as if they came from a
        // response to that URL.
        for (Map.Entry<String, String> cookie : cookies.entrySet()) {
            cookiesList.add(new Cookie.Builder()
                    .name(cookie.getKey())
                    .value(cookie.getValue())
                    .domain(httpUrl.host())
                    .build());
        }

        sClient.cookieJar().saveFromResponse(httpUrl, cookiesList);
    }

    public static String getCookieString(String url) {
        // A null or empty url throws IllegalArgumentException.
        if (TextUtils.isEmpty(url)) throw new IllegalArgumentException();
        StringBuilder sb = new StringBuilder();
        URI javaUri;
        try {
            javaUri = new URI(url);
            // The lookup URL is built from scheme and host only, so its path is "/" and cookies
            // scoped to a deeper path do not match it. A url without an http or https scheme or
            // without a host makes the builder throw rather than return an empty string.
            List<Cookie> cookies = sClient.cookieJar().loadForRequest(new HttpUrl.Builder()
                    .scheme(javaUri.getScheme())
                    .host(javaUri.getHost())
                    .build());
            // Cookies are joined with ';' and no space, e.g. a=1 and b=2 give "a=1;b=2"; no
            // matching cookies give "".
            for (Cookie cookie : cookies) {
                if (TextUtils.isEmpty(sb))
                    sb.append(cookie.name()).append('=').append(cookie.value());
                else
                    sb.append(';').append(cookie.name()).append('=').append(cookie.value());
            }
        } catch (URISyntaxException e) {
            // A malformed URI fails before any cookie is read, so after logging, the returned
            // string is empty.
            PelvaraLog.printExceptionIfEnabled(e);
        }
        return sb.toString();
    }

    public static Map<String, String> getCookieMap(String url) {
        if (TextUtils.isEmpty(url))
            throw new IllegalArgumentException();
        Map<String, String> res = new HashMap<>();
        URI javaUri;
        try {
            javaUri = new URI(url);
            List<Cookie> cookies = sClient.cookieJar().loadForRequest(new HttpUrl.Builder()
                    .scheme(javaUri.getScheme())
                    .host(javaUri.getHost())
                    .build());
            for (Cookie cookie : cookies) {
                // If two cookies share a name, the one later in the jar's list wins.
                res.put(cookie.name(), cookie.value());
            }
        } catch (URISyntaxException e) {
            PelvaraLog.printExceptionIfEnabled(e);
        }
        return res;
    }

    public static OkHttpClient getHttpClient() {
        return sClient;
    }

    public static void cancelRequests(Object api) {
        // A null tag returns at once without cancelling anything.
        if (api == null) return;
        // Both queued and running calls are checked against each request's tag with equals, so one
        // tag object can cancel every call started with it.
        for (Call call : sClient.dispatcher().queuedCalls()) {
            if (api.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : sClient.dispatcher().runningCalls()) {
            if (api.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * The registered instance is read when each BaseCallBack is created and handed to it.
     */
    public interface UnauthorizedCallBack {
        void onUnauthorized(int status, String res, String url);
    }

    public interface UnsupportedVersionCallback {
        void onUnsupportedVersion(int status, String res, String url);
    }

    /**
     * Supplied to init, which rejects null, and returned unchanged by
     * getPelvaraRestClientParameter.
     */
    public interface PelvaraRestClientParameter {

        String getServerUrl();

        String getUDID();
    }

    public static class SuccessCallBack {
        public void onObjectSuccess(String url, Object object) {
            // Routes a parsed result: a JSONObject goes to onSuccess, a JSONArray to
            // onArraySuccess, and any other non-null value is put into a new object under the key
            // "data". For example, the String "ok" reaches onSuccess as an object holding "ok" at
            // "data". A null result arrives as an empty JSONObject.
            if (object instanceof JSONObject) {
                onSuccess(url, (JSONObject) object);
            } else if (object instanceof JSONArray) {
                onArraySuccess(url, (JSONArray) object);
            } else if (object != null) {
                JSONObject json = new JSONObject();
                JsonHelp.putObject(json, "data", object);
                onSuccess(url, json);
            } else {
                onSuccess(url, new JSONObject());
            }
        }

        /**
         * Both hooks are empty by default, so a subclass overrides the shape it expects; a result
         * of the other shape then reaches a no-op.
         */
        public void onSuccess(String url, JSONObject res) {
        }

        public void onArraySuccess(String url, JSONArray res) {
        }
    }

    public interface FailCallBack {
        void onFail(Context context, int code, String res, String url);
    }

    public static final String TAG = "NET_LOG";

    /**
     * Method codes read by asyncCall; any other value, including RequestBuilder's default 0,
     * matches no case there and sends nothing.
     */
    public static final int HTTP_GET = 1;
    public static final int HTTP_POST = 2;
    public static final int HTTP_PUT = 3;
    public static final int HTTP_DELETE = 4;

    /**
     * async post
     */
    @Deprecated
    public static void post(@NonNull Context context,
                            @NonNull String url,
                            @Nullable Map<String, String> params,
                            @Nullable String postBody,
                            @NonNull SuccessCallBack successCallback,
                            @NonNull FailCallBack failCallback) {
        // The unauthorized and unsupported-version handlers are read now, so handlers registered
        // later do not apply to this request. The context serves as the tag that cancelRequests
        // compares.
        AbsCallback baseCallBack = new BaseCallBack(context, successCallback, failCallback, sUnauthorizedCallBack, sUnsupportedVersionCallback);
        post(url).tag(context).params(params).jsonBody(postBody).execute(baseCallBack);
    }

    /**
     * async get
     */
    @Deprecated
    public static void get(@NonNull Context context,
                           @NonNull String url,
                           @Nullable Map<String, String> params,
                           @NonNull SuccessCallBack successCallBack,
                           @NonNull FailCallBack failCallBack) {
        // Same wrapping as the POST variant, but no body is sent.
        AbsCallback baseCallBack = new BaseCallBack(context, successCallBack, failCallBack, sUnauthorizedCallBack, sUnsupportedVersionCallback);
        get(url).tag(context).params(params).execute(baseCallBack);
    }

    /**
     * async put
     */
    @Deprecated
    public static void put(@NonNull Context context,
                           @NonNull String url,
                           @Nullable Map<String, String> params,
                           @Nullable String postBody,
                           @NonNull SuccessCallBack successCallBack,
                           @NonNull FailCallBack failCallBack) {
        AbsCallback baseCallBack = new BaseCallBack(context, successCallBack, failCallBack, sUnauthorizedCallBack, sUnsupportedVersionCallback);
        // PUT sends both the params and the JSON body.
        put(url).tag(context).params(params).jsonBody(postBody).execute(baseCallBack);
    }

    /**
     * delete
     */
    @Deprecated
    public static void delete(@NonNull Context context,
                              @NonNull String url,
                              @Nullable Map<String, String> params,
                              String postBody,
                              @NonNull SuccessCallBack successCallBack,
                              @NonNull FailCallBack failCallBack) {
        AbsCallback baseCallBack = new BaseCallBack(context, successCallBack, failCallBack, sUnauthorizedCallBack, sUnsupportedVersionCallback);
        // DELETE also carries the JSON body, like POST and PUT.
        delete(url).tag(context).params(params).jsonBody(postBody).execute(baseCallBack);
    }


    /**
     * async post
     */
    public static void post(@NonNull Context context,
                            @NonNull String url,
                            @Nullable Map<String, String> params,
                            @Nullable String postBody,
                            @NonNull SuccessCallBack successCallback) {
        // Passes the global fail handler as stored at call time, which is null if setFailCallback
        // was never called.
        post(context, url, params, postBody, successCallback, sFailCallback);
    }

    /**
     * async get
     */
    @Deprecated
    public static void get(@NonNull Context context,
                           @NonNull String url,
                           @Nullable Map<String, String> params,
                           @NonNull SuccessCallBack successCallBack) {
        get(context, url, params, successCallBack, sFailCallback);
    }

    /**
     * async put
     */
    @Deprecated
    public static void put(@NonNull Context context,
                           @NonNull String url,
                           @Nullable Map<String, String> params,
                           @Nullable String postBody,
                           @NonNull SuccessCallBack successCallBack) {
        // Uses the globally registered fail handler, read at call time.
        PelvaraRestClient.put(context, url, params, postBody, successCallBack, sFailCallback);
    }

    /**
     * async delete
     */
    @Deprecated
    public static void delete(@NonNull Context context,
                              @NonNull String url,
                              @Nullable Map<String, String> params,
                              String postBody,
                              @NonNull SuccessCallBack successCallBack) {
        // Uses the globally registered fail handler, read at call time.
        delete(context, url, params, postBody, successCallBack, sFailCallback);
    }

    /**
     * post
     */
    @Deprecated
    public static Response post(@NonNull Context context,
                                @NonNull String url,
                                @Nullable Map<String, String> params,
                                String postBody) {
        final PostRequest api = post(url);
        // Returns the raw Response, or null when execution throws IOException; a non-null response
        // must be closed by the caller.
        return syncCall(api.tag(context).params(params).jsonBody(postBody));
    }

    /**
     * get
     */
    @Deprecated
    public static Response get(@NonNull Context context,
                               @NonNull String url,
                               @Nullable Map<String, String> params) {
        final GetRequest api = get(url);
        // Same synchronous path as post, without a body.
        return syncCall(api.tag(context).params(params));
    }

    /**
     * put
     */
    @Deprecated
    public static Response put(@NonNull Context context,
                               @NonNull String url,
                               @Nullable Map<String, String> params,
                               String postBody) {
        final PutRequest api = put(url);
        return syncCall(api.tag(context).params(params).jsonBody(postBody));
    }

    /**
     * delete
     */
    @Deprecated
    public static Response delete(@NonNull Context context,
                                  @NonNull String url,
                                  @Nullable Map<String, String> params,
                                  String postBody) {
        final DeleteRequest api = delete(url);
        return syncCall(api.tag(context).params(params).jsonBody(postBody));
    }

    /**
     * 获取InputStream对象
     */
    public static InputStream getUrlInputStream(String url) {
        Response response = null;
        try {
            GetRequest api = get(url);
            // Runs synchronously with the fixed tag "getInputStream", so every call from here
            // shares one tag.
            response = api.tag("getInputStream").execute();

        } catch (IOException e) {
            // After an IOException the response stays null, so the method returns null.
            PelvaraLog.errorTag(TAG, "getInputStream : url = " + url + "\n" + e.toString());
        }

        // A non-2xx response that has been received is closed here before returning null.
        if (response != null && !response.isSuccessful()) {
            response.close();
            return null;
        }
        // On a 2xx response the caller receives the body stream and must close it to release the
        // connection.
        return response != null ? response.body().byteStream() : null;
    }

    /**
     * 普通get异步请求
     */
    @Deprecated
    public static void get(@Nullable Object tag,
                           @NonNull String url,
                           @Nullable Map<String, String> params,
                           @NonNull AbsCallback callback) {
        // Unlike the Context overloads, the caller's AbsCallback is used as is, with no
        // BaseCallBack wrapping and no global handlers.
        final GetRequest api = get(url);
        api.tag(tag)
                .params(params)
                .execute(callback);
    }

    /**
     * 普通post请求
     */
    @Deprecated
    public static void post(@Nullable Object tag,
                            @NonNull String url,
                            @Nullable Map<String, String> params,
                            @Nullable String postBody,
                            @NonNull AbsCallback callback) {
        final PostRequest api = post(url);
        // The tag may be null, in which case cancelRequests cannot target this call.
        api.tag(tag)
                .params(params)
                .jsonBody(postBody)
                .execute(callback);
    }

    /**
     * 普通put异步请求
     */
    @Deprecated
    public static void put(@Nullable Object tag,
                           @NonNull String url,
                           @Nullable Map<String, String> params,
                           @Nullable String postBody,
                           @NonNull AbsCallback callback) {
        final PutRequest api = put(url);
        // Same direct-callback path as post, with PUT.
        api.tag(tag)
                .params(params)
                .jsonBody(postBody)
                .execute(callback);
    }

    /**
     * 普通Delete异步请求
     */
    @Deprecated
    public static void delete(@Nullable Object tag,
                              @NonNull String url,
                              @Nullable Map<String, String> params,
                              @Nullable String postBody,
                              @NonNull AbsCallback callback) {
        final DeleteRequest api = delete(url);
        // Same direct-callback path as post, with DELETE.
        api.tag(tag)
                .params(params)
                .jsonBody(postBody)
                .execute(callback);
    }

    public static GetRequest get(String url) {
        // Each call creates a fresh request object; nothing is reused between calls.
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static PutRequest put(String url) {
        return new PutRequest(url);
    }

    public static DeleteRequest delete(String url) {
        return new DeleteRequest(url);
    }

    private static Response syncCall(BaseRequest api) {
        Response response = null;
        // Returns null without executing when the client or the request is missing.
        if (sClient == null || api == null) return response;
        try {
            // An IOException is caught here, so callers see null instead of an exception.
            response = api.execute();
        } catch (IOException e) {
            if (sEnableLogging)
                PelvaraLog.errorTagWithThrowable(TAG, "PelvaraRestClient#syncCall", e);
        }
        // Logs -1 when no response arrived, e.g. "url[...]:code[-1]", otherwise the HTTP status,
        // such as code[404].
        if (sEnableLogging)
            PelvaraLog.errorTag(TAG, String.format("url[%s]:code[%d]", api.getUrl(), response == null ? -1 : response.code()));
        return response;
    }

    /**
     * On success, error and everything are null and exactly one of result or resultList is set. On
     * failure the adapters below pass the request URL as error and the response text as
     * everything; the status code is not forwarded.
     */
    public interface IHttpResult {
        /**
         * 网络请求成功失败回掉
         */
        void onResult(String error, JSONObject result, JSONArray resultList, String everything);
    }

    @Deprecated
    public static void post(@NonNull Context context,
                            @NonNull String url,
                            @Nullable Map<String, String> params,
                            @Nullable String postBody,
                            @NonNull IHttpResult resultBlock) {
        // Adapts one IHttpResult to the success and fail pair, so onObjectSuccess still chooses
        // between the object and array paths.
        post(context, url, params, postBody, new SuccessCallBack() {
            @Override
            public void onSuccess(String url, JSONObject res) {
                resultBlock.onResult(null, res, null, null);
            }

            @Override
            public void onArraySuccess(String url, JSONArray res) {
                resultBlock.onResult(null, null, res, null);
            }
        }, new FailCallBack() {
            @Override
            public void onFail(Context context, int code, String res, String url) {
                // The URL fills the error slot, so a non-null error is how the caller tells
                // failure apart.
                resultBlock.onResult(url, null, null, res);
            }
        });
    }

    @Deprecated
    public static void get(@NonNull Context context,
                           @NonNull String url,
                           @Nullable Map<String, String> params,
                           @NonNull IHttpResult resultBlock) {
        get(context, url, params, new SuccessCallBack() {
            @Override
            public void onSuccess(String url, JSONObject res) {
                resultBlock.onResult(null, res, null, null);
            }

            @Override
            public void onArraySuccess(String url, JSONArray res) {
                resultBlock.onResult(null, null, res, null);
            }
        }, new FailCallBack() {
            @Override
            public void onFail(Context context, int code, String res, String url) {
                resultBlock.onResult(url, null, null, res);
            }
        });
    }

    @Deprecated
    public static void put(@NonNull Context context,
                           @NonNull String url,
                           @Nullable Map<String, String> params,
                           @Nullable String postBody,
                           @NonNull IHttpResult resultBlock) {
        // Same adaptation as post, sent through the deprecated PUT path.
        put(context, url, params, postBody, new SuccessCallBack() {
            @Override
            public void onSuccess(String url, JSONObject res) {
                resultBlock.onResult(null, res, null, null);
            }

            @Override
            public void onArraySuccess(String url, JSONArray res) {
                resultBlock.onResult(null, null, res, null);
            }
        }, new FailCallBack() {
            @Override
            public void onFail(Context context, int code, String res, String url) {
                resultBlock.onResult(url, null, null, res);
            }
        });
    }

    @Deprecated
    public static void delete(@NonNull Context context,
                              @NonNull String url,
                              @Nullable Map<String, String> params,
                              String postBody,
                              @NonNull IHttpResult resultBlock) {
        // Same adaptation as post, sent through the deprecated DELETE path with its body.
        delete(context, url, params, postBody, new SuccessCallBack() {
            @Override
            public void onSuccess(String url, JSONObject res) {
                resultBlock.onResult(null, res, null, null);
            }

            @Override
            public void onArraySuccess(String url, JSONArray res) {
                resultBlock.onResult(null, null, res, null);
            }
        }, new FailCallBack() {
            @Override
            public void onFail(Context context, int code, String res, String url) {
                resultBlock.onResult(url, null, null, res);
            }
        });
    }

    @Deprecated
    public static void uploadMailAttach(@NonNull Context context,
                                        @NonNull Object tag,
                                        @NonNull String url,
                                        @Nullable Map<String, String> params,
                                        @NonNull File uploadFile,
                                        SuccessCallBack callBack,
                                        FailCallBack failCallBack) {
        // Unlike the other Context overloads, the separate tag argument, not the context, becomes
        // the request tag.
        AbsCallback baseCallBack = new BaseCallBack(context, callBack, failCallBack, sUnauthorizedCallBack, sUnsupportedVersionCallback);
        // Adds fixed language, charset and keep-alive headers for this request only, then sends
        // the caller's params, a "filename" param set to the file's name, an empty
        // "attachEdentity" param and the file under the field "file".
        post(url)
                .tag(tag)
                .header("Accept-Language", "zh-cn,zh;q=0.5")
                .header("Accept-Charset", "GBK,utf-8;q=0.7,*;q=0.7")
                .header("Connection", "keep-alive")
                .params(params)
                .param("filename", uploadFile.getName())
                .param("attachEdentity", "")
                .addFile("file", uploadFile)
                .execute(baseCallBack);
    }

    @Deprecated
    public static void asyncCall(RequestBuilder api) {
        // A null builder is logged and ignored, so no callback is ever called.
        if (api == null) {
            PelvaraLog.errorTag(TAG, "api is null");
            return;
        }
        // Reads method, URL, tag, params and body from the builder at this moment; an unmatched
        // method code falls through every case and sends nothing.
        switch (api.getMethod()) {
            case HTTP_GET:
                // GET sends the params but ignores the builder's post body.
                GetRequest getRequest = get(api.getUrl());
                getRequest.tag(api.getTag())
                        .params(api.getRequestParams())
                        .execute(api.getCallback());
                break;
            case HTTP_POST:
                PostRequest postRequest = post(api.getUrl());
                postRequest.tag(api.getTag())
                        .params(api.getRequestParams())
                        .jsonBody(api.getPostBody())
                        .execute(api.getCallback());
                break;
            case HTTP_PUT:
                PutRequest putRequest = put(api.getUrl());
                putRequest.tag(api.getTag())
                        .params(api.getRequestParams())
                        .jsonBody(api.getPostBody())
                        .execute(api.getCallback());
                break;
            case HTTP_DELETE:
                DeleteRequest deleteRequest = delete(api.getUrl());
                deleteRequest.tag(api.getTag())
                        .params(api.getRequestParams())
                        .jsonBody(api.getPostBody())
                        .execute(api.getCallback());
                break;
        }
    }

}

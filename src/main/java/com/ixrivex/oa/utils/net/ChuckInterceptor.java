/*
 * Passes every request straight down the OkHttp chain without inspecting it; the constructor and
 * setters accept configuration but store nothing.
 */
package com.ixrivex.oa.utils.net;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 空实现的拦截器，直接放行请求
 */
public final class ChuckInterceptor implements Interceptor {
    public enum Period {
        ONE_HOUR,
        ONE_DAY,
        ONE_WEEK,
        FOREVER
    }
    public ChuckInterceptor(Context context) {
    }
    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
    /**
     * Each setter ignores its argument and returns this, so chained configuration calls still
     * work.
     */
    public ChuckInterceptor setMaxContentLength(long max) {
        return this;
    }
    public ChuckInterceptor setShowNotification(boolean isShow){
        return this;
    }
    public ChuckInterceptor setRetentionPeriod(Period period) {
        return this;
    }
}

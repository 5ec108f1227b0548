package com.ixrivex.oa.interceptor;

import com.pelvara.lib.sdk.log.PelvaraLog;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Passes every OkHttp logging line unchanged to PelvaraLog.j.
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String s) {
        PelvaraLog.debugWithCaller(s);
    }
}

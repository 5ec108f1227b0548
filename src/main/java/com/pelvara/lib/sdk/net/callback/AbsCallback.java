package com.pelvara.lib.sdk.net.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Headers;

/**
 * Common type of the request callbacks (WbgResponseCallback, BaseCallBack). Every hook has an
 * empty default, so a callback overrides only what it needs.
 */
public interface AbsCallback {

    /**
     * Called on the network thread with the response headers, before the body is parsed.
     */
    default void onResponseHeaders(Headers headers) {
    }

    /**
     * Called on the main thread after the last result callback of a request.
     */
    default void onFinish() {
    }

    /**
     * Called on the network thread when the request could not reach the server.
     */
    default void parseNetworkFail(Call call, IOException e) {
    }
}

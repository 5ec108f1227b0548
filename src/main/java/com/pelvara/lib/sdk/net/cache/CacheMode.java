package com.pelvara.lib.sdk.net.cache;

/**
 * Cache modes a request can carry. No cache is read or written; BaseRequest uses the mode only to
 * order its callbacks (see BaseRequest.request).
 */
public enum CacheMode {
    DEFAULT,
    NO_CACHE,
    REQUEST_FAILED_READ_CACHE,
    IF_NONE_CACHE_REQUEST,
    FIRST_CACHE_THEN_REQUEST
}

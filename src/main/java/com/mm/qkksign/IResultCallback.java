/*
 * Callback that reports either a failure message or a tagged status update with a URL.
 */
package com.mm.qkksign;

public interface IResultCallback {
    void failResult(String message);

    void updateStatus(String tag, String status, String url);
}

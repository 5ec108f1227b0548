/*
 * Declares a generic one-method callback that receives a single T value.
 */
package com.pelvara.lib.sdk.utils;

public interface Callback<T> {
    void callback(T t);
}

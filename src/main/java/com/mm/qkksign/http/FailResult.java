/*
 * Callback that receives a failure result string.
 */
package com.mm.qkksign.http;

public interface FailResult {
    void failCallback(String result);
}

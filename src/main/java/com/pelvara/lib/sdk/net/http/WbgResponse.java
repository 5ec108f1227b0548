package com.pelvara.lib.sdk.net.http;

/**
 * The server envelope {"status": "0", "message": "...", "data": ...}; status "0" means success.
 */
public class WbgResponse<T> {

    public String status;

    public String message;

    public T data;
}

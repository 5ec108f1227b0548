/*
 * Holds the string fields of a puhua result and exposes errorCode as an int through
 * getErrorCode().
 */
package com.ixrivex.oa.model;

import android.text.TextUtils;

import java.io.Serializable;

public class PuHuaModel implements Serializable {
    private String businessID;
    private String cert;
    private String errorCode;
    private String errorInfo;
    private String signValue;

    public String getBusinessID() {
        return businessID;
    }

    public String getCert() {
        return cert;
    }

    public int getErrorCode() {
        // Null or empty maps to -1. Any other non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        if (TextUtils.isEmpty(errorCode)) return -1;
        return Integer.parseInt(errorCode);
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getSignValue() {
        return signValue;
    }
}

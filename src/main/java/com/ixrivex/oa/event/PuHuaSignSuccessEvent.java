/*
 * Pairs a sign status, 0 for success and 1 for failure, with an error message, both public fields.
 */
package com.ixrivex.oa.event;

public class PuHuaSignSuccessEvent {
    public static final int SIGN_SUCCESS = 0;
    public static final int SIGN_FAIL = 1;
    public int signStatus;
    public String errorMsg;

    public PuHuaSignSuccessEvent(int signStatus, String errorMsg) {
        this.signStatus = signStatus;
        this.errorMsg = errorMsg;
    }
}

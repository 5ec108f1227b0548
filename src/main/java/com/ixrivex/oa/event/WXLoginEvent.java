/*
 * Pairs an int event code with an access code string, both public fields.
 */
package com.ixrivex.oa.event;

public class WXLoginEvent {
    public int eventCode;
    public String accessCode; //用户授权码

    public WXLoginEvent(int eventCode, String accessCode) {
        this.eventCode = eventCode;
        this.accessCode = accessCode;
    }
}

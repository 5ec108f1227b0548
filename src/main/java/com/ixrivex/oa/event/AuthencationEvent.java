/*
 * Holds one authentication status code set by the constructor, with the codes 0 to 6 declared as
 * constants; receivers read the public field directly.
 */
package com.ixrivex.oa.event;

public class AuthencationEvent {
    public static final int NOT_AUTHENTICATED = 0;//未认证
    public static final int AUTHENTICATED_SUCCESS = 1;//成功
    public static final int AUTHENTICATED_FAILED = 2;//审核失败
    public static final int AUTHENTICATED_ALI_FAILED = 3;//认证失败
    public static final int AUTH_WAITING = 4;  //提交刷脸等待
    public static final int AUTH_TENCENT_OCR = 5;  //腾讯OCR识别
    public static final int AUTH_TENCENT_LIVE_DETECT = 6;  //腾讯活体化人脸识别
    /**
     * Public and not final; the constructor accepts any int, not only the listed codes.
     */
    public int authenticationStatus;

    public AuthencationEvent(int authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }
}

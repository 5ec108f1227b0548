/*
 * Holds one registration status code in a public field set by the constructor, which accepts any
 * int and not only the constants 0 to 8.
 */
package com.ixrivex.oa.event;

public class RegisterEvent {
    public static final int NOT_SUBMIT = 0;
    public static final int PROCESSING = 1;
    public static final int SUCCESS = 2;
    public static final int REJECTED = 3;
    public static final int ASSIGNING = 4;
    public static final int ADMIN_ASSIGNING = 5;
    public static final int ADMIN_REJECTED = 6;
    public static final int ADMIN_ASSIGNING_WAIT = 7;  //等待工商信件状态
    public static final int GET_PAPER_LICENSE = 8;  //领取证照
    public int registerStatus;

    public RegisterEvent(int registerStatus) {
        this.registerStatus = registerStatus;
    }
}

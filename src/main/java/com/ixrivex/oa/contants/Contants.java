package com.ixrivex.oa.contants;

/**
 * App-wide keys and flags.
 */
public class Contants {

    /**
     * SPUtils key of the bearer token saved at login.
     */
    public static final String accessTokenKey = "access_token";

    /**
     * SPUtils key of the Boolean logged-in flag.
     */
    public static final String loginStatusKey = "login_status";

    /**
     * ModifyPhonePasswordActivity modes: change the phone number, change the password.
     */
    public static final int flagOne = 1;
    public static final int flagTwo = 2;
}

/*
 * Two public string fields with no methods; both are null until assigned.
 */
package com.ixrivex.oa.model;

public class WebUrl {

    /**
     * 签约地址
     */
    public String signUrl;

    /**
     * 验证地址
     */
    public String verifyUrl;
}

/*
 * Collects six string values used around an SMS code. Each setter returns this, so the object can
 * be filled in a single chained expression.
 */
package com.ixrivex.oa.model;

public class SmsCodeModel {
    /**
     * The fields are package-private, so classes in the same package can read them directly
     * without the getters.
     */
    String address;
    String code;
    String imgcode;
    String imguuid;
    String mobile;
    String uuid;

    public String getAddress() {
        return address;
    }

    public String getCode() {
        return code;
    }

    public String getImgcode() {
        return imgcode;
    }

    public String getImguuid() {
        return imguuid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Example: new SmsCodeModel().setMobile(m).setUuid(u) builds the object in one expression;
     * fields that are not set stay null.
     */
    public SmsCodeModel setAddress(String address) {
        this.address = address;
        return this;
    }

    public SmsCodeModel setCode(String code) {
        this.code = code;
        return this;
    }

    public SmsCodeModel setImgcode(String imgcode) {
        this.imgcode = imgcode;
        return this;
    }

    public SmsCodeModel setImguuid(String imguuid) {
        this.imguuid = imguuid;
        return this;
    }

    public SmsCodeModel setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public SmsCodeModel setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }
}

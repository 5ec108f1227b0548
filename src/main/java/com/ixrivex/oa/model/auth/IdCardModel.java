/*
 * Holds the fields of an identity card record as a mutable, serializable bean. Every setter stores
 * its argument unchanged and every getter returns the stored field, with nothing validated or
 * derived. Setters return void, unlike the card and trade models, which return this, so values
 * here are set one statement at a time and cannot be chained.
 */
package com.ixrivex.oa.model.auth;

import java.io.Serializable;

public class IdCardModel implements Serializable {
    private String address;
    /**
     * This is a primitive int, so it reads 0 until setAuthenticationStatus is called, and callers
     * can't tell an unset status from a stored 0.
     */
    private int authenticationStatus;
    private String authority;
    /**
     * The photo fields, birth and validDate are plain strings; no format is parsed or checked
     * here, so a malformed date is stored exactly as given.
     */
    private String backPhoto;
    private String birth;
    private String frontPhoto;
    private String idcard;
    private String name;
    private String nation;
    private String sex;
    private String validDate;

    public String getAddress() {
        return address;
    }

    public int getAuthenticationStatus() {
        return authenticationStatus;
    }

    public String getAuthority() {
        return authority;
    }

    public String getBackPhoto() {
        return backPhoto;
    }

    public String getBirth() {
        return birth;
    }

    public String getFrontPhoto() {
        return frontPhoto;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getName() {
        return name;
    }

    public String getNation() {
        return nation;
    }

    public String getSex() {
        return sex;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuthenticationStatus(int authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public void setBackPhoto(String backPhoto) {
        this.backPhoto = backPhoto;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setFrontPhoto(String frontPhoto) {
        this.frontPhoto = frontPhoto;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

}

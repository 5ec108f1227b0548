/*
 * Serializable, getter-only user record, so it can be passed between screens. RegisterFragment2
 * reads its name, ID number and sex. TaskFragment reads its mobile number.
 */
package com.ixrivex.oa.model;

import java.io.Serializable;

public class UserModel implements Serializable {

    private int id;
    private String name;
    /**
     * TaskFragment sends the mobile number to select the user's notices.
     */
    private String mobile;
    /**
     * The raw ID number is masked for display in RegisterFragment2 but sent to createHandSign
     * unmasked.
     */
    private String idNo;
    private String logoUrl;
    private String idFileFrontUrl;
    private String idFileBackUrl;
    private String address;
    private String openId;
    private boolean aliVersion;
    private boolean bindWeChat;
    private int authenticationStatus;
    private int contractSignStatus;
    private int miniAppMarked;
    /**
     * sex is an int code that RegisterFragment2 maps through Sex.forNo and also posts to the
     * server unchanged.
     */
    private int sex;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getIdFileFrontUrl() {
        return idFileFrontUrl;
    }

    public String getIdFileBackUrl() {
        return idFileBackUrl;
    }

    public String getAddress() {
        return address;
    }

    public String getOpenId() {
        return openId;
    }

    public boolean isAliVersion() {
        return aliVersion;
    }

    public boolean isBindWeChat() {
        return bindWeChat;
    }

    public int getAuthenticationStatus() {
        return authenticationStatus;
    }

    public int getContractSignStatus() {
        return contractSignStatus;
    }

    public int getMiniAppMarked() {
        return miniAppMarked;
    }

    public int getSex() {
        return sex;
    }
}

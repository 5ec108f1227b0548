/*
 * Holds what Account keeps for the signed-in user: access token, user record, AICInfo and
 * AICCancelInfo lists, a boolean flag and a file base URL.
 */
package com.ixrivex.oa.model;

import java.io.Serializable;
import java.util.List;

public class UserAllInfoModel implements Serializable{

    private String access_token;
    private List<AICCancelInfo> aicCancelInfo;
    private List<AICInfo> aicInfo;
    /**
     * Account never reads this flag; only isItem exposes it.
     */
    private boolean item;
    private UserModel user;

    /**
     * There is no setter, so this default stays unless a deserializer writes the field.
     * Account.getQiniuUri() returns it whenever it is non-empty.
     */
    private String fileUrl = "https://qiniu.example/";


    public String getAccess_token() {
        return access_token;
    }

    public List<AICCancelInfo> getAicCancelInfo() {
        return aicCancelInfo;
    }

    public List<AICInfo> getAicInfo() {
        return aicInfo;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public UserModel getUser() {
        return user;
    }

    public boolean isItem() {
        return item;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAicCancelInfo(List<AICCancelInfo> aicCancelInfo) {
        this.aicCancelInfo = aicCancelInfo;
    }

    public void setAicInfo(List<AICInfo> aicInfo) {
        this.aicInfo = aicInfo;
    }

    public void setItem(boolean item) {
        this.item = item;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }
}

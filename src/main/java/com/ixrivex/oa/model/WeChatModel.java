/*
 * Holds two flags, bindWeChat and notify, plus an openId string. The flags default to false and
 * openId to null until set.
 */
package com.ixrivex.oa.model;

import java.io.Serializable;

public class WeChatModel implements Serializable {
    private boolean bindWeChat;
    private boolean notify;
    private String openId;

    public String getOpenId() {
        return openId;
    }

    public boolean isBindWeChat() {
        return bindWeChat;
    }

    public boolean isNotify() {
        return notify;
    }

    public void setBindWeChat(boolean bindWeChat) {
        this.bindWeChat = bindWeChat;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}

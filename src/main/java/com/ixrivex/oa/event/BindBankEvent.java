/*
 * Wraps one int action set by the constructor and read through getAction.
 */
package com.ixrivex.oa.event;

/**
 * 绑定银行卡
 */
public class BindBankEvent {
    int action;

    public BindBankEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}

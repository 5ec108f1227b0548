/*
 * Adds a JsMsgBean payload to the shared base bean; it stays null until set.
 */
package com.ixrivex.oa.widgets.web.bean;

public class JsDateBean extends BaseJsBean {

    private JsMsgBean msg;

    public JsMsgBean getMsg() {
        return msg;
    }

    public void setMsg(JsMsgBean msg) {
        this.msg = msg;
    }
}

/*
 * Adds title settings, held as a JsTitleMsgBean, to the shared base bean; the field stays null
 * until setTitleMsg is called.
 */
package com.ixrivex.oa.widgets.web.bean;

public class JsSettingTitleBean extends BaseJsBean {

    private JsTitleMsgBean titleMsg;

    public JsTitleMsgBean getTitleMsg() {
        return titleMsg;
    }

    public void setTitleMsg(JsTitleMsgBean titleMsg) {
        this.titleMsg = titleMsg;
    }
}

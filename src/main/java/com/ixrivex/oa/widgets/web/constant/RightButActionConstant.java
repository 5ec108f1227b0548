/*
 * Action names for the right-hand title button: one for sharing and one for a popup cell style.
 */
package com.ixrivex.oa.widgets.web.constant;

public class RightButActionConstant {

    /**
     * 分享类型
     */

    public static final String SHARE_ACTION="share_action";

    /**
     * 弹窗样式
     */
    public static final  String CELL_ACTION="cell_action";

}

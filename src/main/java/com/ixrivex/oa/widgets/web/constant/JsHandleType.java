/*
 * Constants only, nothing to instantiate: the "1" and "-1" strings serve as yes and no, SHARE_TYPE
 * names sharing, and the KEY_ strings name settings for title style, right button, share button,
 * pay type, refresh disabling, handler version and page finishing. The integer modes run from
 * NO_VERSION at -1 through DEFAULT_MODE at 0 up to MODE_TWO at 2.
 */
package com.ixrivex.oa.widgets.web.constant;

/**
 * 入参
 */
public class JsHandleType {

    public static final String YES = "1";
    public static final String NO = "-1";
    public static final String SHARE_TYPE = "SHARE";
    /**
     * KEY 设置标题
     */
    public static final String KEY_SETTING_TITLE_STYLE = "setting_title_style";
    /**
     * KEY 右侧按钮
     */
    public static final String KEY_SETTING_RIGHT_BUTTON = "SETTING_RIGHT_BUTTON";
    /**
     * KEY 分享按钮
     */
    public static final String KEY_SHARE_BUTTON = "SHARE_BUT";
    /**
     * KEY 支付类型
     */
    public static final String KEY_PAY_TYPE = "pay_type";
    /**
     * NO VERSION
     */
    public static int NO_VERSION = -1;
    /**
     * DEFAULT VERSION
     */
    public static int DEFAULT_MODE = 0;
    /**
     * VERSION ONE
     */
    public static int MODE_ONE = 1;
    /**
     * VERSION TWO
     */
    public static int MODE_TWO = 2;
    /**
     * KEY 是否禁用刷新
     */
    public static final String KEY_DISABLE_REFRESH = "dis_enable_refresh";


    public static final String KEY_JS_HANDLE_VERSION = "js_handle_version";


    public static final String KEY_JS_HANDLE_FINISH_PAGE = "js_handle_finish_page";


}

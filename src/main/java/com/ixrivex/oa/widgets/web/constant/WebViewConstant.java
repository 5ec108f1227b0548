package com.ixrivex.oa.widgets.web.constant;

/**
 * 伴生组件Wap常量配置
 */
public class WebViewConstant {

    /**
     * wap url传递的Key
     */
    public static final String WAP_URL_KEY = "param_wap_url";

    /**
     * 标题Key
     */
    public static final String TITLE_KEY = "title";


    /**
     * 空字符
     */
    public static final String EMPTY = "";

    /**
     * 加载失败时点击是否刷新的Key
     */
    public static final String REFRESH_FLAG_KEY = "param_wap_refresh_flag";

    /**
     * 点击保存是否直接返回APP
     */
    public static final String RETURN_DIRECTLY_KEY = "param_wap_isreturn_directly";

    /**
     * 是否分享的Key
     */
    public static final String IS_SHARE_KEY = "param_wap_is_share";

}

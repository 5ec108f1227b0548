package com.ixrivex.oa.widgets.web.bean;

/**
 * The message payload of a JsDateBean.
 */
public class JsMsgBean {
}

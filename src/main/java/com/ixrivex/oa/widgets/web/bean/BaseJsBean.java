package com.ixrivex.oa.widgets.web.bean;

/**
 * Base of the beans a web page sends through the JS bridge of JsWebSiteActivity.
 */
public class BaseJsBean {
}

package com.ixrivex.oa.event;

/**
 * 注销查询事件推送
 */
public class CompanyClosedSearchEvent {
}

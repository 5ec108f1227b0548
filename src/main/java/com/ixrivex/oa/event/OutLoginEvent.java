package com.ixrivex.oa.event;

/**
 * 退出登录
 */
public class OutLoginEvent {
}

package com.ixrivex.oa.event;

/**
 * 信息通知
 */
public class MessageEvent {
}

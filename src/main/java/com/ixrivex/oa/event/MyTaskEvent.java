package com.ixrivex.oa.event;

/**
 * 我的后台工单任务状态
 */
public class MyTaskEvent {
}

package com.ixrivex.oa.event;

/**
 * 任务表刷新
 */
public class TaskTableRefreshEvent {
}

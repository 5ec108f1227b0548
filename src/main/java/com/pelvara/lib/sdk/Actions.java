/*
 * Holds the broadcast action strings the app sends and listens for; every value is a compile-time
 * constant built by appending a suffix to the application id, so a sender and a receiver only meet
 * when both use the same constant. Java inlines such constants into the classes that read them, so
 * any code using a changed value must be recompiled to see it.
 */
package com.pelvara.lib.sdk;

/**
 * Broadcast action names. Each is prefixed with the application id so it is scoped to this app's
 * package, e.g. ACTION_LOGOUT is "com.ixrivex.oa.logout".
 */
public class Actions {

    /**
     * Literal copy of the id rather than a reference to BuildConfig; it holds the same text as
     * BuildConfig.APPLICATION_ID for this build, and every action below changes with it.
     */
    public static final String APPLICATION_ID = "com.ixrivex.oa";

    public static final String OPENUDID_ACTION = APPLICATION_ID + ".openudid.GETUDID";

    public static final String SEND_MESSAGE_RECEIVER = APPLICATION_ID + ".SendMessageReceiver";

    /**
     * 广播动作：退出App
     */
    public static final String ACTION_EXIT_APP = APPLICATION_ID + ".action.exitapp";

    /**
     * 广播动作：关闭聊天页面
     */
    public static final String ACTION_FINISH_CHAT_PAGE = APPLICATION_ID + ".action.finishchatpage";

    /**
     * 广播动作：刷新聊天列表的信息
     */
    public static final String ACTION_REFRESH_CHAT_MESSAGE = APPLICATION_ID + ".action.refreshchatmessage";

    /**
     * 广播动作：工作更新task
     */
    public static final String ACTION_UPDATE_TASKS = APPLICATION_ID + ".workbranch.updateTasks";
    /**
     * 广播动作：工作更新HRM
     */
    public static final String ACTION_UPDATE_HRM = APPLICATION_ID + ".workbranch.updateHrm";
    /**
     * 广播动作：工作更新Approval
     */
    public static final String ACTION_UPDATE_APPROVAL = APPLICATION_ID + ".workbranch.updateApproval`s";
    /**
     * 广播动作：工作更新bpm
     */
    public static final String ACTION_UPDATE_BPM = APPLICATION_ID + ".workbranch.updateBpm`s";

    /**
     * 广播动作：底部导航未读改变
     */
    public static final String ACTION_TAB_UNREAD_CHANGE = APPLICATION_ID + ".action.tab.unread.change";

    /**
     * 广播动作：工作台未读消息数量
     */
    public static final String ACTION_TAB_WORK_UNREAD_COUNT = APPLICATION_ID + ".action.tab_work_unread_count";

    /**
     * Workbench tip refresh, giving "com.ixrivex.oa.action.refresh_workbeach_tip"; intent actions
     * match by exact string, so the suffix must be used exactly as written here.
     */
    public static final String ACTION_REFRESH_WORKBENCH_TIP = APPLICATION_ID + ".action.refresh_workbeach_tip";

    /**
     * 广播动作：任务
     */
    public static final String ACTION_TASK = APPLICATION_ID + ".action.task";

    /**
     * 广播动作：问卷 更新用户问卷
     */
    public static final String ACTION_QUESTIONNAIRE_UPDATE = APPLICATION_ID + ".action.questionnaire.update";

    /**
     * 广播动作：声网视频 未接的广播
     */
    public static final String ACTION_AGORA_MISSED = APPLICATION_ID + ".action.agora.missed";

    /**
     * 广播动作：打开第三方JS
     */
    public static final String ACTION_JS_WEB_ACTIVITY = APPLICATION_ID + ".action.jswebactivity";


    /**
     * 广播动作：登出
     */
    public static final String ACTION_LOGOUT = APPLICATION_ID + ".logout";

}

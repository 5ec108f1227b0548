package com.pelvara.lib.sdk;

public class SchemeURI {

    /**
     * Scheme name; it holds the same text as the FLAVOR value in BuildConfig for this build, and
     * every constant in the class is derived from it through SCHEME_PREFIX.
     */
    public static final String SCHEME = "zcjb";
    public static final String SCHEME_PREFIX = SCHEME + "://";

    /**
     * Single-segment addresses: the whole path is the host, with nothing after it.
     */
    public static final String HRM = SCHEME_PREFIX + "hrm";    // HRM根
    public static final String MAIN = SCHEME_PREFIX + "main";   // 主页
    public static final String SCHEMA_URL = SCHEME_PREFIX + "schemaURL";
    public static final String DIDI = SCHEME_PREFIX + "didi";   //滴滴
    public static final String NETDISK = SCHEME_PREFIX + "netdisk"; // 网盘
    public static final String MAIL = SCHEME_PREFIX + "mail"; // 邮件

    /**
     * Two-segment "area/action" paths, the layout used by most constants below.
     */
    public static final String MAP_SHOW_LOCATION = SCHEME_PREFIX + "map/showLocation"; // 地图显示位置
    public static final String MEETING_LIST = SCHEME_PREFIX + "meeting/list"; // 会议列表

    public static final String VCHAT_HOME = SCHEME_PREFIX + "vchat/home";
    public static final String VCHAT_VIDEO_NEW = SCHEME_PREFIX + "vchat/video/new";
    public static final String VCHAT_AUDIO_NEW = SCHEME_PREFIX + "vchat/audio/new";

    public static final String ANNOUNCE_CREATE = SCHEME_PREFIX + "announce/create"; // 新建公告
    public static final String ANNOUNCE_DETAIL = SCHEME_PREFIX + "announce/detail"; // 公告详情
    public static final String ANNOUNCE_LIST = SCHEME_PREFIX + "announce/list"; // 公告列表
    public static final String ANNOUNCE_HONOR_LIST = SCHEME_PREFIX + "announce/honor/list"; // 荣誉列表

    public static final String APPROVE_LIST = SCHEME_PREFIX + "approve/list";
    public static final String APPROVE_DETAIL = SCHEME_PREFIX + "approve/detail";
    public static final String APPROVE_CREATE = SCHEME_PREFIX + "approve/create";
    public static final String APPROVE_CREATE_BY_TYPE = SCHEME_PREFIX + "approve/createbytype";

    public static final String AGORA = SCHEME_PREFIX + "agora"; // 语聊


    public static final String TASK_LIST = SCHEME_PREFIX + "task/list";
    public static final String TASK_LISTS = SCHEME_PREFIX + "task/lists";
    public static final String TASK_DETAIL = SCHEME_PREFIX + "task/detail";
    public static final String TASK_CREATE = SCHEME_PREFIX + "task/create";
    /**
     * Placed with the task group but has its own first segment, "reimburse".
     */
    public static final String REIMBURSE_DETAIL = SCHEME_PREFIX + "reimburse/detail";

    public static final String NOTIFY_UNREAD = SCHEME_PREFIX + "notify/unread"; // 未读通知
    public static final String NOTIFY_ALL_READ = SCHEME_PREFIX + "notify/allread"; // 全部已读通知
    public static final String NOTIFY_PRAISE = SCHEME_PREFIX + "notify/praise"; // 点赞通知

    public static final String KAOQIN_REMIND = SCHEME_PREFIX + "kaoqin/remind"; // 考勤提醒
    public static final String KAOQIN_SIGN = SCHEME_PREFIX + "kaoqin/sign"; // 考勤签到

    /**
     * The path is "visitPlan/canlendar", with camel case in its first segment like the outdoor
     * entries below; comparing against this constant avoids retyping that exact text.
     */
    public static final String VISIT_PLAN_CALENDAR = SCHEME_PREFIX + "visitPlan/canlendar";
    public static final String VISIT_PLAN_RELATE = SCHEME_PREFIX + "visitPlan/relate";
    public static final String VISIT_PLAN_CREATE = SCHEME_PREFIX + "visitPlan/create";
    public static final String VISIT_PLAN_DETAIL = SCHEME_PREFIX + "visitPlan/detail";
    public static final String OUTDOOR_LIST = SCHEME_PREFIX + "outdoor/list"; // 外勤记录列表
    public static final String OUTDOOR_SIGN_IN = SCHEME_PREFIX + "outdoor/signIn"; // 外勤签到
    public static final String OUTDOOR_SIGN_IN_OUT = SCHEME_PREFIX + "outdoor/signInOut"; // 外勤签退
    public static final String OUTDOOR_CREATE = SCHEME_PREFIX + "outdoor/create"; // 添加外勤记录
    public static final String OUTDOOR_DETAIL = SCHEME_PREFIX + "outdoor/detail"; //外勤记录详情
    public static final String OUTDOOR_REAL_LIST = SCHEME_PREFIX + "outdoor/realList"; //实时外勤记录列表


    public static final String CONTACT = SCHEME_PREFIX + "contact";
    public static final String CONTACT_DETAIL = SCHEME_PREFIX + "contact/detail";

    public static final String CHAT_LIST = SCHEME_PREFIX + "chat/list";
    public static final String CHAT_SCAN = SCHEME_PREFIX + "chat/scan";
    public static final String CHAT_FORWARD = SCHEME_PREFIX + "chat/forward";
    public static final String CHAT_ROOM = SCHEME_PREFIX + "chat/chatroom";

    public static final String BRIEF_LIST = SCHEME_PREFIX + "brief/list";

    public static final String SCHEDULE_LIST = SCHEME_PREFIX + "schedule/list"; //日程list
    public static final String SCHEDULE_DETAIL = SCHEME_PREFIX + "schedule/detail"; //日程详情
    public static final String SCHEDULE_CREATE = SCHEME_PREFIX + "schedule/create"; //新建日程

    public static final String REPORT_LIST = SCHEME_PREFIX + "report/list"; //report list
    public static final String REPORT_DETAIL = SCHEME_PREFIX + "report/detail"; //report detail
    public static final String REPORT_CREATE = SCHEME_PREFIX + "report/create"; //report create
    public static final String REPORT_SELECT = SCHEME_PREFIX + "report/select"; //report select


    /**
     * Root of the settings family; every SETTING_* value below begins with this exact string, so a
     * comparison by prefix rather than by equality would accept all of them too.
     */
    public static final String SETTING = SCHEME_PREFIX + "setting"; //setting
    public static final String SETTING_ME = SCHEME_PREFIX + "setting/me"; //personal setting
    public static final String SETTING_NOTIFY = SCHEME_PREFIX + "setting/notify"; //setting notify
    public static final String SETTING_INTELLIGENT = SCHEME_PREFIX + "setting/intelligent";  //setting纠错日志
    public static final String SETTING_ABOUT = SCHEME_PREFIX + "setting/about"; //关于我们
    public static final String SETTING_ACCOUNT = SCHEME_PREFIX + "setting/account"; // 账号管理
    /**
     * The path shortens the action to "changepwd", although the constant name spells it out.
     */
    public static final String SETTING_CHANGE_PASSWORD = SCHEME_PREFIX + "setting/changepwd"; // 修改密码
    public static final String SETTING_HELP = SCHEME_PREFIX + "setting/help"; // 在线帮助
    public static final String SETTING_DRAFT = SCHEME_PREFIX + "setting/draft"; //草稿箱
    public static final String SETTING_COLLECTION = SCHEME_PREFIX + "setting/collection"; //我的收藏


    public static final String QRCODE_SCAN = SCHEME_PREFIX + "qrcode/scan"; // 二维码扫码

    public static final String SHARE_LIST = SCHEME_PREFIX + "share/list";
    public static final String SHARE_DETAIL = SCHEME_PREFIX + "share/detail";
    public static final String SHARE_CREATE = SCHEME_PREFIX + "share/create";
    public static final String SHARE_PRAISE = SCHEME_PREFIX + "share/praise";
    public static final String SHARE_REMIND = SCHEME_PREFIX + "share/remind";

    public static final String XZWD_LIST = SCHEME_PREFIX + "xzwd/list";
    public static final String SMWD_LIST = SCHEME_PREFIX + "smwd/list";

    public static final String WEB_ACTIVITY = SCHEME_PREFIX + "webactivity";

    public static final String VOTE_LIST = SCHEME_PREFIX + "vote/list"; // 投票列表

    public static final String WORK_SEARCH = SCHEME_PREFIX + "work/search"; // 工作搜索
    public static final String WORK_SEARCH_BY_TYPE = SCHEME_PREFIX + "work/searchbytype"; // 按类型搜索


    public static final String GUIDE_INVITE = SCHEME_PREFIX + "guide/invite"; // 新手引导

    public static final String COMMAND_TEL = SCHEME_PREFIX + "command/tel";
    public static final String COMMAND_SMS = SCHEME_PREFIX + "command/sms";
    
    //-----------------------客户-----------------------
    public static final String CRM = SCHEME_PREFIX + "crm";
    public static final String CRM_CLUE = SCHEME_PREFIX + "crm/clue"; // 线索列表

    public static final String CRM_CUSTOMER = SCHEME_PREFIX + "crm/customer"; // 客户列表
    public static final String CRM_CUSTOMER_DETAIL = SCHEME_PREFIX + "crm/customer/detail"; // 客户详情
    public static final String CRM_CUSTOMER_CREATE = SCHEME_PREFIX + "crm/customer/create"; // 新建客户
    public static final String CRM_CUSTOMER_CHECK = SCHEME_PREFIX + "crm/customer/check"; // 查重

    public static final String CRM_CONTACT = SCHEME_PREFIX + "crm/contact"; //联系人列表
    public static final String CRM_CONTACT_CREATE = SCHEME_PREFIX + "crm/contact/create"; //新建联系人

    public static final String CRM_RANK = SCHEME_PREFIX + "crm/rank"; // 风险排行
    public static final String CRM_OPEN_SEA = SCHEME_PREFIX + "crm/opensea"; // 公海

    public static final String CRM_TAKE_CARD = SCHEME_PREFIX + "crm/takecard"; // 抓取名片
    public static final String CRM_STATISTICS = SCHEME_PREFIX + "crm/statistics"; // 客户统计
    public static final String CRM_STATISTICS_RECORD = SCHEME_PREFIX + "crm/statistics/record"; //联系记录统计
    /**
     * Statistics entries put the metric in the third segment as one lowercase word, for example
     * "crm/statistics/customercount".
     */
    public static final String CRM_STATISTICS_CUSTOMER_COUNT = SCHEME_PREFIX + "crm/statistics/customercount"; // 客户总量
    public static final String CRM_STATISTICS_CUSTOMER_CONTACT = SCHEME_PREFIX + "crm/statistics/customercontact"; // 联系人
    public static final String CRM_STATISTICS_CUSTOMER_STATUS = SCHEME_PREFIX + "crm/statistics/customerstatus"; // 客户状态
    
    public static final String CRM_OPPORTUNITY = SCHEME_PREFIX + "crm/opportunity"; // 商机列表
    public static final String CRM_OPPORTUNITY_CREATE = SCHEME_PREFIX + "crm/opportunity/create"; // 新建商机
    /**
     * Listed with the opportunity entries, but its path sits under "crm/statistics/" like the
     * other statistics constants.
     */
    public static final String CRM_STATISTICS_OPPORTUNITY_FUNNEL = SCHEME_PREFIX + "crm/statistics/opportunityfunnel"; // 商机漏斗

    public static final String CRM_CONTRACT = SCHEME_PREFIX + "crm/contract"; // 合同列表
    public static final String CRM_CONTRACT_CREATE = SCHEME_PREFIX + "crm/contract/create"; // 新建合同
    public static final String CRM_STATISTICS_CONTRACT = SCHEME_PREFIX + "crm/statistics/contract"; // 合同统计
    
    public static final String CRM_BUSINESS = SCHEME_PREFIX + "crm/business"; // 业绩排行
    public static final String CRM_TODO_APPROVAL = SCHEME_PREFIX + "crm/todo/approval"; // 待审批
    public static final String CRM_TODO_APPROVAL_CREATE = SCHEME_PREFIX + "crm/todo/approval/create"; // 新建待审批


    /**
     * Questionnaire entries, each two segments under "questionnaire/".
     */
    public static final String QUESTIONNAIRE_LIST = SCHEME_PREFIX + "questionnaire/list"; // 问卷列表
    public static final String QUESTIONNAIRE_DETAIL = SCHEME_PREFIX + "questionnaire/detail"; // 问卷详情
    public static final String QUESTIONNAIRE_SHARE = SCHEME_PREFIX + "questionnaire/share"; // 问卷分享
    public static final String QUESTIONNAIRE_SELECT = SCHEME_PREFIX + "questionnaire/select"; // 问卷选择


    //---------------------------新项目（sfa）-----------------------------

    public static final String PROJECT = SCHEME_PREFIX + "project"; // 项目
    public static final String PROJECT_TEAM = SCHEME_PREFIX + "project/team"; // 项目看板/项目团队
    public static final String PROJECT_CREATE = SCHEME_PREFIX + "project/create"; // 新建项目
    public static final String PROJECT_ARCHIVE = SCHEME_PREFIX + "project/archive"; // 项目归档
    public static final String PROJECT_STATISTIC = SCHEME_PREFIX + "project/statistic"; // 项目统计
    public static final String PROJECT_SETTING = SCHEME_PREFIX + "project/setting"; // 项目设置
    public static final String PROJECT_SEARCH = SCHEME_PREFIX + "project/search";//搜索
    public static final String PROJECT_APPROVAL = SCHEME_PREFIX + "project/approval";//项目审批记录
    public static final String PROJECT_RECORD_DETAIL = SCHEME_PREFIX + "project/record/detail";//项目审批详情

    public static final String PROJECT_DETAIL = SCHEME_PREFIX + "project/detail"; // 项目详情
    /**
     * Project contracts use "project/contract/...", which is separate from CRM_CONTRACT's
     * "crm/contract".
     */
    public static final String PROJECT_CONTRACT_LIST = SCHEME_PREFIX + "project/contract/list"; // 合同列表
    public static final String PROJECT_CONTRACT_CREATE = SCHEME_PREFIX + "project/contract/create"; // 合同新建
    public static final String PROJECT_CONTRACT_DETAIL = SCHEME_PREFIX + "project/contract/detail"; // 合同详情
    public static final String PROJECT_REFUND_DETAIL = SCHEME_PREFIX + "project/refund/detail"; // 回款详情
    public static final String PROJECT_INVOICE_DETAIL = SCHEME_PREFIX + "project/invoice/detail"; // 发票详情
    public static final String PROJECT_NEWS = SCHEME_PREFIX + "project/news";//项目动态

    public static final String REACT_NATIVE_RUN_MODULE=SCHEME_PREFIX + "reactnative/run?module=";
    /**
     * Ready-made form of the line above for the "bpm" module, with the query value already filled
     * in.
     */
    public static final String REACT_NATIVE_RUN_BPM=SCHEME_PREFIX + "reactnative/run?module=bpm";

}

/*
 * Holds the endpoint paths that the repositories request. The paths are grouped under user, card
 * and trade segments. They have no scheme, host or leading slash, and callers append any query
 * string themselves, starting with '?'.
 */
package com.ixrivex.oa.repository;

public class CommandRequest {

    //验证码发送
    public static final String SEND_VERIFY_CODE = "api/ssb/user/sendVerifyCode";

    //验证码验证
    public static final String VALID_VERIFY_CODE = "api/ssb/user/validVerifyCode";

    //设置密码
    public static final String SET_PASSWORD = "api/ssb/user/setPassword";

    //验证密码
    public static final String VALID_PASSWORD = "api/ssb/user/validPassword";

    //查询绑定银行卡
    public static final String QUERY_BIND_BANKS = "api/ssb/card/queryBindBanks";

    //解除银行卡
    public static final String UNBIND_CARD = "api/ssb/card/unbindCard";

    //设置主银行卡
    public static final String SET_MAIN_CARD = "api/ssb/card/setMainCard";

    //查看银行卡信息
    public static final String QUERY_BANK_INFO = "api/ssb/card/queryBankInfo";

    //绑定银行卡
    public static final String BIND_BANK = "api/ssb/card/bindBank";

    //查询账户信息
    public static final String QUERY_USER_ACCOUNT = "api/ssb/trade/queryUserAccount";

    //查看提现记录
    public static final String QUERY_PAYTOCARD = "api/ssb/trade/queryPaytocard";

    //查看赏金列表
    public static final String QUERY_PAGE_PAY_PAID_RECORDS = "api/ssb/trade/queryPagePayPaidRecords";

    //进行提现
    public static final String PAYTOCARD = "api/ssb/trade/paytocard";

    //赏金记录详情
    public static final String VIEW_RECORD_DETAIL = "api/ssb/trade/viewRecordDetail";



}

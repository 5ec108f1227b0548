/*
 * Contract for account and record queries plus withdrawal, implemented by TradeRepository. The two
 * paged queries take a page number and a page size and both yield a MoneyRecordModel; every result
 * arrives asynchronously through the callback.
 */
package com.ixrivex.oa.repository;

import com.ixrivex.oa.model.trade.AccountTrade;
import com.ixrivex.oa.model.trade.MoneyRecordDetail;
import com.ixrivex.oa.model.trade.MoneyRecordModel;
import com.ixrivex.oa.repository.callback.BooleanCallBack;
import com.ixrivex.oa.repository.callback.TModelCallBack;

public interface ITrade {

    //查看赏金列表
    void queryPagePayPaidRecords(int currentPage, int limit, TModelCallBack<MoneyRecordModel> callBack);

    //账户信息
    void queryUserAccount(TModelCallBack<AccountTrade> callBack);

    //查看提现记录
    void queryPaytocard(int currentPage, int limit, TModelCallBack<MoneyRecordModel> callBack);

    //查看赏金列表详情
    void viewRecordDetail(String recordId, TModelCallBack<MoneyRecordDetail> callBack);

    //进行提现
    void payToCard(String bankId, BooleanCallBack callBack);

}

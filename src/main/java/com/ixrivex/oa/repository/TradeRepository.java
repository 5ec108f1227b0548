/*
 * Account and payout-record operations: each method builds a GET URL from a CommandRequest path
 * plus query parameters and hands it to BaseRepository. The callback type decides how the reply is
 * parsed, and nothing is stored between calls.
 */
package com.ixrivex.oa.repository;

import android.net.Uri;

import com.ixrivex.oa.model.trade.AccountTrade;
import com.ixrivex.oa.model.trade.MoneyRecordDetail;
import com.ixrivex.oa.model.trade.MoneyRecordModel;
import com.ixrivex.oa.repository.callback.BooleanCallBack;
import com.ixrivex.oa.repository.callback.TModelCallBack;

public class TradeRepository extends BaseRepository implements ITrade {

    @Override
    public void queryPagePayPaidRecords(int currentPage, int limit, TModelCallBack<MoneyRecordModel> callBack) {
        // The page values are ints, so they need no escaping. For example, page 2 with limit 20
        // gives the query ?currentPage=2&limit=20.
        requestGetModel(CommandRequest.QUERY_PAGE_PAY_PAID_RECORDS + "?currentPage=" + currentPage + "&limit=" + limit, callBack);
    }

    @Override
    public void queryUserAccount(TModelCallBack<AccountTrade> callBack) {
        requestGetModel(CommandRequest.QUERY_USER_ACCOUNT, callBack);
    }

    @Override
    public void queryPaytocard(int currentPage, int limit, TModelCallBack<MoneyRecordModel> callBack) {
        requestGetModel(CommandRequest.QUERY_PAYTOCARD + "?currentPage=" + currentPage + "&limit=" + limit, callBack);
    }

    @Override
    public void viewRecordDetail(String recordId, TModelCallBack<MoneyRecordDetail> callBack) {
        // The record id is escaped and sent under the name payRecordId.
        requestGetModel(CommandRequest.VIEW_RECORD_DETAIL + "?payRecordId=" + Uri.encode(recordId), callBack);
    }

    @Override
    public void payToCard(String cardId, BooleanCallBack callBack) {
        // The withdrawal is triggered by a GET that carries the escaped card id as bankId;
        // BooleanCallBack then turns the reply's data into true or false.
        requestGet(CommandRequest.PAYTOCARD + "?bankId=" + Uri.encode(cardId), callBack);
    }
}

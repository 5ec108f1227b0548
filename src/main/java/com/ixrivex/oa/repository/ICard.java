/*
 * Contract for bank-card actions, implemented by CardRepository. Every method returns void and
 * reports through its callback, whose type says what the reply holds: BooleanCallBack for yes/no
 * outcomes, TArrayCallBack for the bound-card list and TModelCallBack for one card's details.
 */
package com.ixrivex.oa.repository;

import com.ixrivex.oa.model.card.CardInfo;
import com.ixrivex.oa.model.card.CardListItem;
import com.ixrivex.oa.repository.callback.BooleanCallBack;
import com.ixrivex.oa.repository.callback.TArrayCallBack;
import com.ixrivex.oa.repository.callback.TModelCallBack;

public interface ICard {

    //解除银行卡
    void unbindCard(String cardId, BooleanCallBack callBack);

    //查看绑定银行卡
    void queryBindBanks(TArrayCallBack<CardListItem> callBack);

    //设置密码
    void setPassword(String password, String confirmPassword, BooleanCallBack callBack);

    //查看银行卡信息
    void queryBankInfo(String bankAccountNo, TModelCallBack<CardInfo> callBack);

    //绑定银行卡
    void bindBank(String bankAccountNo, String bankName, String cardType, String userId, int isMain, BooleanCallBack callBack);

    //设置主卡
    void setMainCard(String cardId, BooleanCallBack callBack);

}

package com.ixrivex.oa.model.bank;

/**
 * Reply of api/bank/bind. bankCardBindStatus is the string "1" once the card is bound.
 */
public class BankListModel {

    private String bankCardBindStatus;

    public String getBankCardBindStatus() {
        return bankCardBindStatus;
    }
}

package com.ixrivex.oa.model.bank;

/**
 * Reply of api/bank/bind/step2: the card holder's name and ID number the server already holds.
 */
public class BankUserInfoModel {

    private String name;
    private String idNo;

    public String getName() {
        return name;
    }

    public String getIdNo() {
        return idNo;
    }
}

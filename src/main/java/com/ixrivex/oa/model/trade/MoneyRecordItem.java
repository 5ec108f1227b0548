/*
 * Holds a shorter money record than MoneyRecordDetail, with fluent setters that store each value
 * and return this. Six of its eight fields have the same name and type in MoneyRecordDetail, while
 * description and orderNum exist only here.
 */
package com.ixrivex.oa.model.trade;

import java.io.Serializable;

public class MoneyRecordItem implements Serializable{
    /**
     * bankOrderNum and orderNum are distinct string fields, and neither is derived from the other.
     */
    private String   bankOrderNum;
    /**
     * createTime is a long that reads 0 when unset, and nothing here formats it.
     */
    private long     createTime;
    private String   description;
    private long     id;
    private String   orderNum;
    /**
     * payOutProgress and payOutProgressName are set separately, so nothing here keeps the name in
     * step with the code.
     */
    private int      payOutProgress;
    private String   payOutProgressName;
    /**
     * The amount stays a string, so sorting or summing records needs the caller to parse it first.
     */
    private String   withdrawalAmount;

    public String getBankOrderNum() {
        return bankOrderNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public int getPayOutProgress() {
        return payOutProgress;
    }

    public String getPayOutProgressName() {
        return payOutProgressName;
    }

    public String getWithdrawalAmount() {
        return withdrawalAmount;
    }

    public MoneyRecordItem setBankOrderNum(String bankOrderNum) {
        this.bankOrderNum = bankOrderNum;
        return this;
    }

    public MoneyRecordItem setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public MoneyRecordItem setDescription(String description) {
        this.description = description;
        return this;
    }

    public MoneyRecordItem setId(long id) {
        this.id = id;
        return this;
    }

    public MoneyRecordItem setOrderNum(String orderNum) {
        this.orderNum = orderNum;
        return this;
    }

    public MoneyRecordItem setPayOutProgress(int payOutProgress) {
        this.payOutProgress = payOutProgress;
        return this;
    }

    public MoneyRecordItem setPayOutProgressName(String payOutProgressName) {
        this.payOutProgressName = payOutProgressName;
        return this;
    }

    public MoneyRecordItem setWithdrawalAmount(String withdrawalAmount) {
        this.withdrawalAmount = withdrawalAmount;
        return this;
    }

}

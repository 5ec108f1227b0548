/*
 * Carries the full details of one money record, with bank, payout, project, corporation, amount
 * and time fields, as a serializable bean. Every setter stores its argument unchanged and returns
 * this, so a record can be filled in one chained expression. Six fields share name and type with
 * MoneyRecordItem, but no code here copies values between the two.
 */
package com.ixrivex.oa.model.trade;

import java.io.Serializable;

public class MoneyRecordDetail implements Serializable {
    /**
     * arrivalTime is a string while createTime is a long, so the two times arrive in different
     * forms and are neither converted nor compared here.
     */
    private String arrivalTime;
    private String bankCard;
    private String bankName;
    private String bankOrderNum;
    private String corpName;
    private long    createTime;
    /**
     * flag, receiveChannel and withdrawType are ints whose codes are not interpreted anywhere in
     * this class. Each reads 0 until set, which a reader can't tell apart from a stored 0.
     */
    private int     flag;
    private String flowTypeDes;
    private long id;
    /**
     * idNo is a string, so any leading zeros or letters pass through getIdNo unchanged.
     */
    private String idNo;
    private String invoiceType;
    private String itemCode;
    /**
     * packageId is an int while id is a long, so values above Integer.MAX_VALUE fit only in id.
     */
    private int    packageId;
    /**
     * payOutBank is an int code while payOutBankNo is a string; the two are set separately and
     * nothing keeps them consistent.
     */
    private int    payOutBank;
    private String payOutBankNo;
    /**
     * payOutProgress and payOutProgressName are also set independently, so a display using the
     * name can disagree with the numeric code if a caller sets only one of them.
     */
    private int    payOutProgress;
    private String payOutProgressName;
    private String projectName;
    private String projectNo;
    private int    receiveChannel;
    private String remark;

    private String turnoverListNo;
    private String userName;
    /**
     * walletBalance and withdrawalAmount are strings, not numbers, so any arithmetic or comparison
     * needs the caller to parse them first, and any text given to the setter is stored unchanged.
     */
    private String walletBalance;
    private int    withdrawType;
    private String withdrawalAmount;

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankOrderNum() {
        return bankOrderNum;
    }

    public String getCorpName() {
        return corpName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getFlag() {
        return flag;
    }

    public String getFlowTypeDes() {
        return flowTypeDes;
    }

    public long getId() {
        return id;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getItemCode() {
        return itemCode;
    }

    public int getPackageId() {
        return packageId;
    }

    public int getPayOutBank() {
        return payOutBank;
    }

    public String getPayOutBankNo() {
        return payOutBankNo;
    }

    public int getPayOutProgress() {
        return payOutProgress;
    }

    public String getPayOutProgressName() {
        return payOutProgressName;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public int getReceiveChannel() {
        return receiveChannel;
    }

    public String getRemark() {
        return remark;
    }

    public String getTurnoverListNo() {
        return turnoverListNo;
    }

    public String getUserName() {
        return userName;
    }

    public String getWalletBalance() {
        return walletBalance;
    }

    public int getWithdrawType() {
        return withdrawType;
    }

    public String getWithdrawalAmount() {
        return withdrawalAmount;
    }

    /**
     * Each setter returns this so that calls chain; for example, new
     * MoneyRecordDetail().setId(7).setFlag(1) yields one object with id 7 and flag 1.
     */
    public MoneyRecordDetail setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
        return this;
    }

    public MoneyRecordDetail setBankCard(String bankCard) {
        this.bankCard = bankCard;
        return this;
    }

    public MoneyRecordDetail setBankName(String bankName) {
        this.bankName = bankName;
        return this;
    }

    public MoneyRecordDetail setBankOrderNum(String bankOrderNum) {
        this.bankOrderNum = bankOrderNum;
        return this;
    }

    public MoneyRecordDetail setCorpName(String corpName) {
        this.corpName = corpName;
        return this;
    }

    public MoneyRecordDetail setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public MoneyRecordDetail setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    public MoneyRecordDetail setFlowTypeDes(String flowTypeDes) {
        this.flowTypeDes = flowTypeDes;
        return this;
    }

    public MoneyRecordDetail setId(long id) {
        this.id = id;
        return this;
    }

    public MoneyRecordDetail setIdNo(String idNo) {
        this.idNo = idNo;
        return this;
    }

    public MoneyRecordDetail setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
        return this;
    }

    public MoneyRecordDetail setItemCode(String itemCode) {
        this.itemCode = itemCode;
        return this;
    }

    public MoneyRecordDetail setPackageId(int packageId) {
        this.packageId = packageId;
        return this;
    }

    public MoneyRecordDetail setPayOutBank(int payOutBank) {
        this.payOutBank = payOutBank;
        return this;
    }

    public MoneyRecordDetail setPayOutBankNo(String payOutBankNo) {
        this.payOutBankNo = payOutBankNo;
        return this;
    }

    public MoneyRecordDetail setPayOutProgress(int payOutProgress) {
        this.payOutProgress = payOutProgress;
        return this;
    }

    public MoneyRecordDetail setPayOutProgressName(String payOutProgressName) {
        this.payOutProgressName = payOutProgressName;
        return this;
    }

    public MoneyRecordDetail setProjectName(String projectName) {
        this.projectName = projectName;
        return this;
    }

    public MoneyRecordDetail setProjectNo(String projectNo) {
        this.projectNo = projectNo;
        return this;
    }

    public MoneyRecordDetail setReceiveChannel(int receiveChannel) {
        this.receiveChannel = receiveChannel;
        return this;
    }

    public MoneyRecordDetail setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public MoneyRecordDetail setTurnoverListNo(String turnoverListNo) {
        this.turnoverListNo = turnoverListNo;
        return this;
    }

    public MoneyRecordDetail setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public MoneyRecordDetail setWalletBalance(String walletBalance) {
        this.walletBalance = walletBalance;
        return this;
    }

    public MoneyRecordDetail setWithdrawType(int withdrawType) {
        this.withdrawType = withdrawType;
        return this;
    }

    public MoneyRecordDetail setWithdrawalAmount(String withdrawalAmount) {
        this.withdrawalAmount = withdrawalAmount;
        return this;
    }

}

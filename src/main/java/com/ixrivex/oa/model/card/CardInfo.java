/*
 * Carries the details of one bank card as a serializable bean whose setters return this, so a
 * caller can build it in one chained expression.
 */
package com.ixrivex.oa.model.card;

import java.io.Serializable;

public class CardInfo implements Serializable {
    /**
     * All six fields are strings, so codes such as cardBin and branchNo keep any leading zeros,
     * and each stays null until its setter runs.
     */
    private String bankAccountNo;
    private String bankName;
    private String branchNo;
    private String cardBin;
    /**
     * cardType and cardTypeName are stored independently; nothing here keeps the name matching the
     * code.
     */
    private String cardType;
    private String cardTypeName;

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchNo() {
        return branchNo;
    }

    public String getCardBin() {
        return cardBin;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public CardInfo setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
        return this;
    }

    public CardInfo setBankName(String bankName) {
        this.bankName = bankName;
        return this;
    }

    public CardInfo setBranchNo(String branchNo) {
        this.branchNo = branchNo;
        return this;
    }

    public CardInfo setCardBin(String cardBin) {
        this.cardBin = cardBin;
        return this;
    }

    public CardInfo setCardType(String cardType) {
        this.cardType = cardType;
        return this;
    }

    public CardInfo setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
        return this;
    }

}

/*
 * Describes one card in a user's card list. It is the element type of CardListModel's list and the
 * value wrapped by CardDlgItem, whose constructor reads isMain.
 */
package com.ixrivex.oa.model.card;

import java.io.Serializable;

public class CardListItem implements Serializable{
    private String bankAccountNo;
    private String bankName;
    private String cardType;
    /**
     * id and userId are long primitives, so an unset value reads as 0 rather than null.
     */
    private long id;
    /**
     * CardDlgItem treats only the value 1 as the main card; any other number, including the
     * default 0, counts as not main.
     */
    private int isMain;
    private long userId;

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public long getId() {
        return id;
    }

    public int getIsMain() {
        return isMain;
    }

    public long getUserId() {
        return userId;
    }

    public CardListItem setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
        return this;
    }

    public CardListItem setBankName(String bankName) {
        this.bankName = bankName;
        return this;
    }

    public CardListItem setCardType(String cardType) {
        this.cardType = cardType;
        return this;
    }

    public CardListItem setId(long id) {
        this.id = id;
        return this;
    }

    public CardListItem setIsMain(int isMain) {
        this.isMain = isMain;
        return this;
    }

    public CardListItem setUserId(long userId) {
        this.userId = userId;
        return this;
    }

}

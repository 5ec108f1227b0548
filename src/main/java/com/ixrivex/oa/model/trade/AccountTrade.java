/*
 * Holds an account balance, a total income and two yes/no settings, storing the settings as ints
 * but exposing them only as booleans.
 */
package com.ixrivex.oa.model.trade;

import java.io.Serializable;

public class AccountTrade implements Serializable{
    private double balance;
    /**
     * There is no getter for the raw ints; the only readers are isBindBank and isSetPayPassword.
     */
    private int isBindBank;
    private int isSetPayPassword;
    private double totalIncome;

    public double getBalance() {
        return balance;
    }

    public double getTotalIncome() {
        return totalIncome;
    }

    /**
     * Returns true only when the stored value is exactly 1. The values 0, 2 or -1 all give false,
     * and so does an instance whose field was never set.
     */
    public boolean isBindBank() {
        return 1 == isBindBank;
    }

    public boolean isSetPayPassword() {
        return 1 == isSetPayPassword;
    }

    public AccountTrade setBalance(double balance) {
        this.balance = balance;
        return this;
    }

    public AccountTrade setIsBindBank(int isBindBank) {
        this.isBindBank = isBindBank;
        return this;
    }

    public AccountTrade setIsSetPayPassword(int isSetPayPassword) {
        this.isSetPayPassword = isSetPayPassword;
        return this;
    }

    public AccountTrade setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
        return this;
    }
}

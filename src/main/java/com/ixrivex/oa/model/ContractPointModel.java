/*
 * Holds two int status values named for red points on bank-number and contract items. Both are 0
 * until set, and no range is checked here.
 */
package com.ixrivex.oa.model;

public class ContractPointModel {

    private int bankNoRedPointStatus;
    private int contractRedPointStatus;


    public int getBankNoRedPointStatus() {
        return bankNoRedPointStatus;
    }

    public int getContractRedPointStatus() {
        return contractRedPointStatus;
    }

    public void setBankNoRedPointStatus(int bankNoRedPointStatus) {
        this.bankNoRedPointStatus = bankNoRedPointStatus;
    }

    public void setContractRedPointStatus(int contractRedPointStatus) {
        this.contractRedPointStatus = contractRedPointStatus;
    }
}

package com.ixrivex.oa.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's contracts with companies (api/contract/my); Contract is one invitation or contract.
 */
public class ContractModel implements Serializable {

    private ArrayList<Contract> items;

    public ArrayList<Contract> getItems() {
        return items;
    }

    public static class Contract implements Serializable {
        /** 1: the company invites the user and waits for the agreement to be signed. */
        private int contractStatus;
        private String contractName;
        private String cropName;
        private int tenantId;
        private String tenantName;

        public int getContractStatus() {
            return contractStatus;
        }

        public String getContractName() {
            return contractName;
        }

        public String getCropName() {
            return cropName;
        }

        public int getTenantId() {
            return tenantId;
        }

        public String getTenantName() {
            return tenantName;
        }
    }
}

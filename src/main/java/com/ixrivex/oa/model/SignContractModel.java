package com.ixrivex.oa.model;

/**
 * A contract waiting for the user's signature (api/userContract/signContractList).
 */
public class SignContractModel {

    private String id;
    private String contractTitle;
    private String contractUrl;
    /** 1 = not signed yet: opening it asks for a signing URL first. */
    private int isViewRedPoint;

    public String getId() {
        return id;
    }

    public String getContractTitle() {
        return contractTitle;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public int getIsViewRedPoint() {
        return isViewRedPoint;
    }
}

package com.ixrivex.oa.model;

import java.io.Serializable;

/**
 * A company (tenant) the user can work for: found by SearchActivity, bound in
 * ConfirmCompanyActivity, listed by CompanyListActivity and the home page. name is the tenant's
 * name, cropName the corporate name shown once bound.
 */
public class CompanyModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String cropName;
    private String invoiceAddress;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCropName() {
        return cropName;
    }

    public String getInvoiceAddress() {
        return invoiceAddress;
    }
}

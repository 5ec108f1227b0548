package com.ixrivex.oa.model;

import java.io.Serializable;

/**
 * A company (tenant) the user works for or can bind to.
 */
public class CompanyModel implements Serializable {

    private String id;
    private String name;
    private String cropName;
    private String invoiceAddress;

    public String getId() {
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

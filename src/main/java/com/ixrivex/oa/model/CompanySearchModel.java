package com.ixrivex.oa.model;

import java.util.List;

/**
 * One page of companies: the data of api/user/tenant/list and api/user/tenant/bound.
 */
public class CompanySearchModel {

    private List<CompanyModel> items;

    public List<CompanyModel> getItems() {
        return items;
    }
}

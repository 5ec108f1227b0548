/*
 * Groups three lists of CustomersBean (ads, customers and questions) in one holder. Each list is
 * null until its setter runs, and the getters return the stored list itself, not a copy.
 */
package com.ixrivex.oa.model;

import java.util.List;

public class BannerModel {
    private List<CustomersBean> ads;
    private List<CustomersBean> customers;
    private List<CustomersBean> questions;


    public List<CustomersBean> getAds() {
        return ads;
    }

    public List<CustomersBean> getCustomers() {
        return customers;
    }

    public List<CustomersBean> getQuestions() {
        return questions;
    }

    public void setAds(List<CustomersBean> ads) {
        this.ads = ads;
    }

    public void setCustomers(List<CustomersBean> customers) {
        this.customers = customers;
    }

    public void setQuestions(List<CustomersBean> questions) {
        this.questions = questions;
    }

}

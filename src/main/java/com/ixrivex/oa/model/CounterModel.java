/*
 * Carries thirteen salary and tax figures as plain strings, with one getter and one setter for
 * each field. It does no parsing, rounding or arithmetic, so it neither checks nor computes any
 * relation between the figures.
 */
package com.ixrivex.oa.model;

import java.io.Serializable;

/**
 * Implements Serializable with no explicit serialVersionUID, so Java derives one from the class
 * shape, and adding, removing or retyping a field changes it.
 */
public class CounterModel implements Serializable {


    /**
     * Every amount, ratio and month is a String, so callers must parse before doing arithmetic,
     * and malformed text is passed through unchanged.
     */
    private String afterTaxSalary;
    private String alreadyTaxableAmount;
    private String beforeTaxSalary;
    /**
     * No date or month format is enforced; whatever string is set comes back as is.
     */
    private String currentMonth;
    private String currentTaxFee;
    private String extraReduceAmount;
    /**
     * Kept as text like the amounts, so no percentage or decimal form is implied by this class.
     */
    private String realRatio;
    private String reduceCredit;
    private String salaryAmount;
    private String socialInsuranceAmount;
    private String startPoint;
    private String taxable;
    private String taxableAmount;

    public String getAfterTaxSalary() {
        return afterTaxSalary;
    }

    public String getAlreadyTaxableAmount() {
        return alreadyTaxableAmount;
    }

    public String getBeforeTaxSalary() {
        return beforeTaxSalary;
    }

    public String getCurrentMonth() {
        return currentMonth;
    }

    public String getCurrentTaxFee() {
        return currentTaxFee;
    }

    public String getExtraReduceAmount() {
        return extraReduceAmount;
    }

    public String getRealRatio() {
        return realRatio;
    }

    public String getReduceCredit() {
        return reduceCredit;
    }

    public String getSalaryAmount() {
        return salaryAmount;
    }

    public String getSocialInsuranceAmount() {
        return socialInsuranceAmount;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public String getTaxable() {
        return taxable;
    }

    public String getTaxableAmount() {
        return taxableAmount;
    }

    /**
     * Setters assign directly with no null or empty check, so a null from the caller is stored and
     * later returned as null.
     */
    public void setAfterTaxSalary(String afterTaxSalary) {
        this.afterTaxSalary = afterTaxSalary;
    }

    public void setAlreadyTaxableAmount(String alreadyTaxableAmount) {
        this.alreadyTaxableAmount = alreadyTaxableAmount;
    }

    public void setBeforeTaxSalary(String beforeTaxSalary) {
        this.beforeTaxSalary = beforeTaxSalary;
    }

    public void setCurrentMonth(String currentMonth) {
        this.currentMonth = currentMonth;
    }

    public void setCurrentTaxFee(String currentTaxFee) {
        this.currentTaxFee = currentTaxFee;
    }

    public void setExtraReduceAmount(String extraReduceAmount) {
        this.extraReduceAmount = extraReduceAmount;
    }

    public void setRealRatio(String realRatio) {
        this.realRatio = realRatio;
    }

    public void setReduceCredit(String reduceCredit) {
        this.reduceCredit = reduceCredit;
    }

    public void setSalaryAmount(String salaryAmount) {
        this.salaryAmount = salaryAmount;
    }

    public void setSocialInsuranceAmount(String socialInsuranceAmount) {
        this.socialInsuranceAmount = socialInsuranceAmount;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public void setTaxable(String taxable) {
        this.taxable = taxable;
    }

    public void setTaxableAmount(String taxableAmount) {
        this.taxableAmount = taxableAmount;
    }
}

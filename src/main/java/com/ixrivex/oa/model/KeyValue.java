package com.ixrivex.oa.model;

/**
 * One labelled row of the business details (AICInfo.getEssential/getEntrust/getOperator).
 */
public class KeyValue {

    private String label;
    private String value;

    public KeyValue(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}

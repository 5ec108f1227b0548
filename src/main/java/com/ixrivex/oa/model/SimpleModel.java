package com.ixrivex.oa.model;

/**
 * The repository envelope {code, message, data}, with data kept as raw JSON text for the callback
 * to parse. Setters return this, so one is built in a single chained expression.
 */
public class SimpleModel {
    private int code;
    private String message;
    private String data;

    public SimpleModel setCode(int code) {
        this.code = code;
        return this;
    }

    public SimpleModel setMessage(String message) {
        this.message = message;
        return this;
    }

    public SimpleModel setData(String data) {
        this.data = data;
        return this;
    }

    public String getData() {
        return data;
    }
}

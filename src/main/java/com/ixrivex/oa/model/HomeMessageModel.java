/*
 * Pairs one HomeMessageBean (msg) with one HomeRecordBean (record); either is null until set.
 */
package com.ixrivex.oa.model;

public class HomeMessageModel {


    private HomeMessageBean msg;
    private HomeRecordBean record;


    public HomeMessageBean getMsg() {
        return msg;
    }

    public HomeRecordBean getRecord() {
        return record;
    }

    public void setMsg(HomeMessageBean msg) {
        this.msg = msg;
    }

    public void setRecord(HomeRecordBean record) {
        this.record = record;
    }
}

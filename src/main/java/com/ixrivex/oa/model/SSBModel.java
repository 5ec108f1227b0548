/*
 * Holds one authentication record: personal text fields, ids of a front, back and video file, and
 * an int status with a fail reason. Every field has a plain getter and setter with no checks, so
 * null or empty values are stored as given.
 */
package com.ixrivex.oa.model;

public class SSBModel {

    private String address;
    /**
     * Plain text; nothing in this class ties it to any particular authenticationStatus value.
     */
    private String authenticationFailReason;
    /**
     * An int, so it reads 0 until it is set or deserialized; no status values are defined here.
     */
    private int authenticationStatus;
    /**
     * The front, back and video file ids are bare strings; nothing here checks that a matching
     * file exists.
     */
    private String backFileId;

    private String frontFileId;
    /**
     * Kept as a String, so no numeric conversion or validation happens in this class.
     */
    private String id;
    /**
     * Stored as text, so leading zeros or letters are kept exactly as set.
     */
    private String idNo;
    private String nation;
    private String sex;
    private String userName;


    private String videoFileId;

    public String getAddress() {
        return address;
    }

    public String getAuthenticationFailReason() {
        return authenticationFailReason;
    }

    public int getAuthenticationStatus() {
        return authenticationStatus;
    }

    public String getBackFileId() {
        return backFileId;
    }

    public String getFrontFileId() {
        return frontFileId;
    }

    public String getId() {
        return id;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getNation() {
        return nation;
    }

    public String getSex() {
        return sex;
    }

    public String getUserName() {
        return userName;
    }

    public String getVideoFileId() {
        return videoFileId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuthenticationFailReason(String authenticationFailReason) {
        this.authenticationFailReason = authenticationFailReason;
    }

    public void setAuthenticationStatus(int authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

    public void setBackFileId(String backFileId) {
        this.backFileId = backFileId;
    }

    public void setFrontFileId(String frontFileId) {
        this.frontFileId = frontFileId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVideoFileId(String videoFileId) {
        this.videoFileId = videoFileId;
    }
}

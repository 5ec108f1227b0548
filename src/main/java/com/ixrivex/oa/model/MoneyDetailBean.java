/*
 * One money entry: a numeric creation time, a project name and an amount held as a string.
 */
package com.ixrivex.oa.model;

public class MoneyDetailBean {

    private long createTime;
    private String projectName;
    private String money;

    public long getCreateTime() {
        return createTime;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getMoney() {
        return money;
    }
}

/*
 * One notice with its content and creation time, which TaskFragment parses with Long.parseLong.
 */
package com.ixrivex.oa.model;

public class HomeMessageBean {

    private String createdAt;
    private String content;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getContent() {
        return content;
    }
}

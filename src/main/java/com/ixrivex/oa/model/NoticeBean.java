/*
 * Read-only holder of one content text, with a getter only.
 */
package com.ixrivex.oa.model;

public class NoticeBean {

    private String content;

    public String getContent() {
        return content;
    }
}

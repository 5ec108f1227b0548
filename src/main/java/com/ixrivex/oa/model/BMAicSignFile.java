/*
 * Read-only pair of a file name and its URL, with no setters.
 */
package com.ixrivex.oa.model;

public class BMAicSignFile {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Read-only holder of an entry's name, key, link URL and image URL, with getters and nothing else.
 */
package com.ixrivex.oa.model;

public class CustomersBean {

    private String url;
    private String imageUrl;
    private String name;
    private String key;

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }
}

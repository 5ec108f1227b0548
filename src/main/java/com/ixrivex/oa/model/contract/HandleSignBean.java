package com.ixrivex.oa.model.contract;

/**
 * The user's hand-written signature: the URL of its image.
 */
public class HandleSignBean {

    private String url;

    public String getUrl() {
        return url;
    }
}

/*
 * Two public strings, fileUrl and token, in a Serializable holder with a fixed serialVersionUID.
 */
package com.ixrivex.oa.model;

import java.io.Serializable;

public class QiniuFileToken implements Serializable {

    private static final long serialVersionUID = 4181387851072943085L;
    public String fileUrl;
    public String token;
}

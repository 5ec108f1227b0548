/*
 * Serializable file record that can travel in Intent extras or Bundles, with plain getters and
 * setters over its fields.
 */
package com.ixrivex.oa.model;

import java.io.Serializable;

public class FileModel implements Serializable {

    /**
     * docIds is a single string, and the code here does no splitting.
     */
    private String docIds;
    private String fileId;
    private String mimeType;
    private String name;
    private String url;
    /**
     * The length is a long, so values beyond the int range fit.
     */
    private long length;
    /**
     * refId has a getter but, unlike every other field, no setter.
     */
    private String refId;

    public String getDocIds() {
        return docIds;
    }

    public void setDocIds(String docIds) {
        this.docIds = docIds;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public String getRefId() {
        return refId;
    }
}

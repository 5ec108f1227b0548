package com.ixrivex.oa.x5;

/**
 * A file that BrowserActivity shows, passed to it as JSON in the "data" extra. fileExt carries its
 * leading dot (".pdf"); iconUrl, when set, wins over the local icon drawable iconId.
 */
public class FileBean {

    private String id;
    private String name;
    private String fileUrl;
    private String fileExt;
    private String iconUrl;
    private int iconId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileExt() {
        return fileExt;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIconId() {
        return iconId;
    }
}

/*
 * Read-only update record holding an int build number, a download URL and a forceUpdate flag.
 */
package com.ixrivex.oa.model;

public class UpdateAppModel {

    private int buildNumber;
    private String downloadUrl;
    private boolean forceUpdate;

    public int getBuildNumber() {
        return buildNumber;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}

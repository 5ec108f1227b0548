/*
 * Pairs a signature file and a video file in one serializable parameter object with void setters.
 */
package com.ixrivex.oa.model.params;

import com.ixrivex.oa.model.FileModel;

import java.io.Serializable;

public class AICParam implements Serializable{
    private FileModel signature;
    /**
     * Both fields are null until set, and nothing here requires either one.
     */
    private FileModel video;

    public FileModel getSignature() {
        return signature;
    }

    public FileModel getVideo() {
        return video;
    }

    public void setSignature(FileModel signature) {
        this.signature = signature;
    }

    public void setVideo(FileModel video) {
        this.video = video;
    }
}

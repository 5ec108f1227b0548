package com.lanritor.file.event;

import java.util.List;

/**
 * Posted on EventBus when a preview screen closes, carrying the key its caller passed in, so that
 * caller can tell its own preview apart.
 */
public class PreviewEvent {
    public final String key;
    /** The images left after the preview (ScanImagesActivity's delete mode). */
    public List<String> paths;
    /** Whether "send the original image" was ticked. */
    public boolean originChecked;

    public PreviewEvent(String key) {
        this.key = key;
    }
}

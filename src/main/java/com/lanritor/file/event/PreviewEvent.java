package com.lanritor.file.event;

/**
 * Posted on EventBus when a preview screen closes, carrying the key its caller passed in, so that
 * caller can tell its own preview apart.
 */
public class PreviewEvent {
    public final String key;

    public PreviewEvent(String key) {
        this.key = key;
    }
}

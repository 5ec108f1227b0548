package com.lanritor.file.model;

/**
 * Where previewed files come from: NORMAL files are the app's own (local or uploaded), OUTSIDE
 * files are URLs from elsewhere that are shown as they are.
 */
public enum FileSource {
    NORMAL,
    OUTSIDE
}

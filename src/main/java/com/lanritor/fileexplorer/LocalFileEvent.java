/*
 * Carries a path together with a CommonFileModel list. Both are set once in the constructor and
 * only read afterwards.
 */
package com.lanritor.fileexplorer;

import com.lanritor.file.model.CommonFileModel;

import java.util.List;

public class LocalFileEvent {
    private String path;
    private List<CommonFileModel> files;

    public LocalFileEvent(String path, List<CommonFileModel> files) {
        this.path = path;
        this.files = files;
    }

    public List<CommonFileModel> getFiles() {
        return files;
    }

    public String getPath() {
        return path;
    }

}

/*
 * A chained parameter object that describes a preview: the files, the current index, the source, a
 * preview mode and scan settings. setPreviewMode checks the file at currentIndex, so files and the
 * index must be set before it. ScanImageParam carries camera or gallery options and defaults to
 * camera mode.
 */
package com.lanritor.file.model;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 预览参数
 */
public class PreviewParam {

    /**
     * Scan image modes for ScanImageParam.mode. MODE_REMOTE and MODE_LOCAL below reuse the values
     * 1 and 2, so the two groups are told apart only by the field that holds them.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_CAMERA = 1;
    public static final int MODE_GALLERY = 2;
    public static final int MODE_SCAN = 3;



    public static final int MODE_REMOTE = 1;
    public static final int MODE_LOCAL = 2;

    /**
     * Null until addFile or addFiles runs, and getFiles returns it as it is, so it can return
     * null.
     */
    public ArrayList<CommonFileModel> fileModels;
    public int currentIndex;
    public ScanImageParam scanImageParam;
    public FileSource fileSource = FileSource.NORMAL;
    public int previewMode = MODE_NONE;
    public boolean scanEnabled;

    public static PreviewParam create() {
        return new PreviewParam();
    }

    /**
     * Adds the model only when isValid returns true.
     */
    public PreviewParam addFile(CommonFileModel fileModel) {
        if (fileModels == null) {
            fileModels = new ArrayList<>();
        }
        if (fileModel.isValid()) {
            fileModels.add(fileModel);
        }
        return this;
    }

    /**
     * Appends the whole collection without calling isValid on each entry.
     */
    public PreviewParam addFiles(Collection<CommonFileModel> fileModels) {
        if (PreviewParam.this.fileModels == null) {
            PreviewParam.this.fileModels = new ArrayList<>();
        }
        PreviewParam.this.fileModels.addAll(fileModels);
        return this;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public FileSource getFileSource() {
        return fileSource;
    }

    public List<CommonFileModel> getFiles() {
        return fileModels;
    }

    public int getPreviewMode() {
        return previewMode;
    }

    /**
     * When none is set, returns a new default instance that is not stored, so changes to it are
     * lost unless passed to setScanImageParam.
     */
    public ScanImageParam getScanImageParam() {
        return scanImageParam == null ? ScanImageParam.create() : scanImageParam;
    }

    public PreviewParam setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        return this;
    }

    public PreviewParam setFileSource(FileSource fileSource) {
        this.fileSource = fileSource;
        return this;
    }

    public PreviewParam setPreviewMode(int previewMode) {
        if (previewMode == MODE_REMOTE
                && fileModels != null
                && currentIndex >= 0
                && currentIndex < fileModels.size()
                && !TextUtils.isEmpty(fileModels.get(currentIndex).url)
                && (fileModels.get(currentIndex).url.startsWith("https://")
                    || fileModels.get(currentIndex).url.startsWith("http://"))) {
            this.previewMode = previewMode;
        }
        return this;
    }

    public PreviewParam setScanImageParam(ScanImageParam scanImageParam) {
        this.scanImageParam = scanImageParam;
        return this;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FilePreviewMode {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ScanImageMode {

    }

    /**
     * Defaults to MODE_CAMERA with autoSave false, and each setter returns the same instance for
     * chaining.
     */
    public static final class ScanImageParam {
        public boolean autoSave = false;
        public String savePath;
        public boolean showOriginal;

        public int mode = MODE_CAMERA;

        public static ScanImageParam create() {
            return new ScanImageParam();
        }

        public ScanImageParam setAutoSave(boolean autoSave) {
            this.autoSave = autoSave;
            return this;
        }

        public ScanImageParam setMode(@ScanImageMode int mode) {
            this.mode = mode;
            return this;
        }

        public ScanImageParam setSavePath(String savePath) {
            this.savePath = savePath;
            return this;
        }

        public ScanImageParam setShowOriginal(boolean showOriginal) {
            this.showOriginal = showOriginal;
            return this;
        }
    }
}

/*
 * Wraps a java.io.File as a CommonFileModel that always reports itself local. The path and File
 * constructors fill name, length, createdAt and url from the file when created, while getPath and
 * length() read the wrapped File each time they are called.
 */
package com.lanritor.file.model;

import android.net.Uri;

import com.pelvara.lib.sdk.utils.FileUtils;

import java.io.File;

/**
 * 一个本地文件的包装类
 */
public class LocalFileWrapper extends CommonFileModel {

    public static final int FILE_FROM_CAMERA = 1;
    public static final int FILE_FROM_NORMAL = 2;

    /**
     * Only setFileFrom changes this value; any value other than the two constants makes both
     * isFromCamera and isFromNormal false.
     */
    public int mFileFrom = FILE_FROM_NORMAL;
    private File mLocalFile;

    public LocalFileWrapper() {
        super();
    }

    public LocalFileWrapper(String path) {
        mLocalFile = new File(path);
        wrap();
    }

    public LocalFileWrapper(File file) {
        mLocalFile = file;
        wrap();
    }

    /**
     * Takes a snapshot in which createdAt is the last-modified time in epoch milliseconds; for a
     * missing file, File reports 0 for both length and time.
     */
    private void wrap() {
        name = mLocalFile.getName();
        length = String.valueOf(mLocalFile.length());
        createdAt = String.valueOf(mLocalFile.lastModified());
        url = FileUtils.toFileUri(mLocalFile.getAbsolutePath());
    }

    public File get() {
        return mLocalFile;
    }

    @Override
    public String getPath() {
        if (mLocalFile == null) {
            if (FileUtils.isLocalPath(url))
                return Uri.parse(url).getPath();
            else return "";
        }
        return mLocalFile.getAbsolutePath();
    }

    public boolean isFromCamera() {
        return mFileFrom == FILE_FROM_CAMERA;
    }

    @Override
    public boolean isLocalFile() {
        return true;
    }

    public boolean isFromNormal() {
        return mFileFrom == FILE_FROM_NORMAL;
    }

    @Override
    public long length() {
        if (mLocalFile != null) {
            return mLocalFile.length();
        } else {
            return 0;
        }
    }

    /**
     * Replaces only the File: name, length, createdAt and url keep their earlier values, while
     * getPath and length() follow the new file.
     */
    public void set(String path) {
        mLocalFile = new File(path);
    }

    public void setFileFrom(int from) {
        mFileFrom = from;
    }

    public void set(File file) {
        mLocalFile = file;
    }
}

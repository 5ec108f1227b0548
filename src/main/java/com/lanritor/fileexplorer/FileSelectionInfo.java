/*
 * Holds the files chosen so far and the maximum allowed. It is Serializable so FileListFragment
 * can carry it in its arguments. add stores each path as a CommonFileModel made by fromLocalPath.
 * contains and remove convert the incoming path with FileUtils.toFileUri and compare it to each
 * model's url, skipping entries of any other type. Builder sets both fields, and newEmptyInstance
 * starts with an empty list and FileExplorerActivity's limit.
 */
package com.lanritor.fileexplorer;

import android.text.TextUtils;

import com.pelvara.lib.sdk.utils.FileUtils;
import com.lanritor.file.model.CommonFileModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * info while selecting files
 */

class FileSelectionInfo implements Serializable, ISelectionInfo<String> {
    int maxCount;
    /**
     * Raw Object list that the fragment hands to the host in onSelectedFilesChanged.
     */
    List<Object> filesSelected;

    static Builder newBuilder() {
        return new Builder();
    }

    static FileSelectionInfo newEmptyInstance() {
        return FileSelectionInfo.newBuilder()
                .files(new ArrayList<>())
                .maxCount(FileExplorerActivity.maxCount)
                .build();
    }

    /**
     * True while another file may be added. With maxCount 9, a size of 8 allows one more and 9
     * does not. A null list always refuses.
     */
    boolean check() {
        return filesSelected != null && filesSelected.size() < maxCount;
    }

    private FileSelectionInfo(Builder builder) {
        maxCount = builder.maxCount;
        filesSelected = builder.files;
    }

    @Override
    public void add(String path) {
        // Stores a model, not the path, so matching later depends on its url equaling toFileUri of
        // the same path.
        filesSelected.add(CommonFileModel.fromLocalPath(path));
    }

    @Override
    public boolean contains(String path) {
        final String destPath = FileUtils.toFileUri(path);
        for (Object obj : filesSelected) {
            if (!(obj instanceof CommonFileModel)) continue;
            if (TextUtils.equals(((CommonFileModel) obj).url, destPath)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String demap(Object obj) {
        if (obj instanceof CommonFileModel) {
            return ((CommonFileModel) obj).url;
        }
        // Entries that are not models map to an empty string.
        return "";
    }

    @Override
    public Object map(String path) {
        return CommonFileModel.fromLocalPath(path);
    }

    @Override
    public void remove(String path) {
        path = FileUtils.toFileUri(path);
        // Matches are gathered first and removed afterwards, because removing while iterating
        // filesSelected would throw ConcurrentModificationException. Every entry with that URI is
        // removed, duplicates included.
        List<CommonFileModel> files = new ArrayList<>();
        for (Object obj : filesSelected) {
            if (!(obj instanceof CommonFileModel)) continue;
            CommonFileModel each = (CommonFileModel) obj;
            if (TextUtils.equals(each.url, path)) {
                files.add(each);
            }
        }
        filesSelected.removeAll(files);
    }


    public static final class Builder {
        private List<Object> files;
        /**
         * Left unset, maxCount stays 0, which makes check() refuse every addition.
         */
        private int maxCount;

        private Builder() {
        }

        Builder maxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        Builder files(List<Object> files) {
            this.files = files;
            return this;
        }

        public FileSelectionInfo build() {
            return new FileSelectionInfo(this);
        }
    }
}

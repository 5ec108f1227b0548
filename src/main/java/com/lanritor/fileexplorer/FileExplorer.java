/*
 * Entry points for the file picker. Every launch variant passes through launchFully, which starts
 * FileExplorerActivity with an optional preselected list, start path and selection limit.
 * getFileList reads the picked files back from the result intent.
 */
package com.lanritor.fileexplorer;

import android.content.Context;
import android.content.Intent;

import com.lanritor.file.model.CommonFileModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileExplorer {
    static final int defaultLimit = 100;

    public static void launch(Context context) {
        // Passes Integer.MAX_VALUE as the limit when none is given.
        launchFully(context, null, null, Integer.MAX_VALUE);
    }

    public static void launchWithLimit(Context context, int limit) {
        launchFully(context, null, null, limit);
    }

    public static void launchWithFiles(Context context, List<CommonFileModel> fileList) {
        launchFully(context, fileList, null, Integer.MAX_VALUE);
    }

    public static void launchWithFilesAndLimit(Context context, List<CommonFileModel> fileList, int limit) {
        launchFully(context, fileList, null, limit);
    }

    public static void launchWithFilesAndPath(Context context, List<CommonFileModel> fileList, String path) {
        launchFully(context, fileList, path, Integer.MAX_VALUE);
    }

    public static List<CommonFileModel> getFileList(Intent data) {
        // Keeps only CommonFileModel elements. A missing extra, or one that is not a List, gives
        // an empty list rather than null.
        Serializable models = data.getSerializableExtra("fileList");
        List<CommonFileModel> tempList = new ArrayList<>();
        if (models instanceof List) {
            List<?> list = (List<?>) models;
            for (Object model : list) {
                if (model instanceof CommonFileModel) {
                    tempList.add((CommonFileModel) model);
                }
            }
        }
        return tempList;
    }

    public static void launchFully(Context context, List<CommonFileModel> fileList, String path, int limit) {
        // Always passes SELECT_MODE. No launch method here passes MULTI_SELECT_MODE.
        FileExplorerActivity.start(context, fileList, path, limit, Mode.SELECT_MODE);
    }

    public static class Mode {
        public static final int SELECT_MODE = 1;
        public static final int MULTI_SELECT_MODE = 2;
    }

    public static class ResultCode {
        public static final int FILES_SELECTED = 1002;
    }

    public static class RequestCode {
        public static final int REQUEST_FILE_SELECT = 1001;
    }
}

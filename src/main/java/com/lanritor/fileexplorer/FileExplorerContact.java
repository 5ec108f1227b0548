/*
 * Declares the callbacks between the file explorer activity and its fragments. The activity side
 * covers navigation, the empty view, loading, finishing and selection updates. The fragment side
 * covers back handling and access to a fragment's FileSelectionInfo.
 */
package com.lanritor.fileexplorer;

import java.util.List;

interface FileExplorerContact {
    interface BaseFileExplorerContact {
        void showEmptyView(String title, String content);
        void hideEmptyView();
        void showCategory();
        void showContent(FileCategory category, String path);
        void showLoading();
        void dismissLoading();
        void finishCurrentPage();
    }

    interface FileCategoryContact extends BaseFileExplorerContact {
    }

    interface FileContentContact extends BaseFileExplorerContact {
        void onSelectedFilesChanged(List<Object> selectedFiles);
    }

    interface Fragment {
        /**
         * notify fragment to handle back operation
         */
        boolean handleBack();
    }

    interface FileExplorerFragment extends Fragment {
        FileSelectionInfo getSelectionInfo();
    }
}

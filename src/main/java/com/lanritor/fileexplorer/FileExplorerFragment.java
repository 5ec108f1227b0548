/*
 * Browses one directory at a time and lets the user pick files into a FileSelectionInfo. The
 * starting path and selection come from the arguments, and the path falls back to the external
 * storage root. onCreateView builds a horizontal breadcrumb from the path's ancestors and a list
 * of the folder's entries, which FileLoaderTask loads off the main thread into files. Tapping a
 * folder, a breadcrumb or back changes currentPath, reloads and rebuilds the breadcrumb. Tapping a
 * file toggles it in the selection within its limit and reports the selection to the host, which
 * must implement FileContentContact.
 */
package com.lanritor.fileexplorer;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvara.design.OnSingleClickListener;
import com.pelvara.design.app.BaseFragment;
import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.utils.App;
import com.lanritor.file.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FileExplorerFragment extends BaseFragment implements FileExplorerContact.FileExplorerFragment {

    private static final String FILE_PATH_KEY = "file_path";
    private static final String SELECTION_INFO_KEY = "selection_info";
    /**
     * Absolute path of the folder being listed. It is changed by folder taps, breadcrumb taps and
     * handleBack.
     */
    private String currentPath;
    private FileSelectionInfo selectionInfo;
    private ListView listView;
    private RecyclerView recyclerView;
    /**
     * Backing list of FileDeviceAdapter. onPostExecute refills it in place.
     */
    private List<File> files;
    private FileDeviceAdapter deviceAdapter;
    /**
     * The most recent load. A folder tap cancels it before starting a new one, and onDestroyView
     * cancels it.
     */
    private FileLoaderTask loaderTask;
    private FileExplorerContact.FileContentContact contentContact;

    /**
     * files is created here so the adapter's count works before the first load finishes.
     */
    public FileExplorerFragment() {
        // Required empty public constructor
        files = new ArrayList<>();
    }

    private void initViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The breadcrumb adapter takes the ancestor list of currentPath and shows one more row
        // than it has entries.
        FileExplorerNavigationAdapter adapter2 = new FileExplorerNavigationAdapter(Utility.getAncestors(new File(currentPath)));
        recyclerView.setAdapter(adapter2);
        listView = (ListView) rootView.findViewById(R.id.list_view);
        deviceAdapter = new FileDeviceAdapter();
        listView.setAdapter(deviceAdapter);
    }

    public static FileExplorerFragment newInstance(String path, FileSelectionInfo selectionInfo) {
        FileExplorerFragment fragment = new FileExplorerFragment();
        Bundle args = new Bundle();
        String currentPath = path;
        // A null path becomes the external storage root here; an empty path is caught later in
        // onCreate.
        if (path == null) {
            currentPath = android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        args.putString(FILE_PATH_KEY, currentPath);
        args.putSerializable(SELECTION_INFO_KEY, selectionInfo);

        fragment.setArguments(args);
        return fragment;
    }

    private void loadFiles() {
        // Starts a new load for currentPath without stopping a running one. Callers that need the
        // old load stopped cancel it first, as the folder tap does.
        loaderTask = new FileLoaderTask(this);
        loaderTask.execute(currentPath);
    }

    private static class FileLoaderTask extends AsyncTask<Object, Void, List<File>> {

        /**
         * A weak reference, so a running task does not keep a closed fragment in memory. Every
         * step checks whether the fragment is still there.
         */
        private WeakReference<FileExplorerFragment> fragmentRef;

        FileLoaderTask(FileExplorerFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected List<File> doInBackground(Object... params) {
            if (fragmentRef.get() == null) return new ArrayList<>();
            FileCategoryHelper fileLoader;
            try {
                // A helper that throws IllegalArgumentException yields an empty listing instead of
                // a crash.
                fileLoader = new FileCategoryHelper(fragmentRef.get().getContext());
            } catch (IllegalArgumentException e) {
                PelvaraLog.printExceptionIfEnabled(e);
                return new ArrayList<>();
            }
            // The folder path is expected as the first parameter. Without it, an empty list is
            // returned and the error is logged.
            if (params.length >= 1) {
                return fileLoader.listFilesInDir((String) params[0]);
            } else {
                PelvaraLog.errorWithThrowable(FileLoaderTask.class, "IllegalStateException", new IllegalArgumentException("path is required to list all files in a folder"));
                return new ArrayList<>();
            }
        }

        @Override
        protected void onPostExecute(List<File> result) {
            super.onPostExecute(result);
            // A cancelled or orphaned load leaves the list as it is.
            if (isCancelled()) return;
            if (fragmentRef.get() == null) return;
            if (fragmentRef.get().files == null)
                fragmentRef.get().files = new ArrayList<>();
            // Clearing and refilling the same list keeps the adapter, which reads this field, in
            // step with the new entries.
            fragmentRef.get().files.clear();
            fragmentRef.get().files.addAll(result);
            // The adapter is notified only while the fragment is attached.
            if (fragmentRef.get().deviceAdapter != null && fragmentRef.get().isAdded())
                fragmentRef.get().deviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public FileSelectionInfo getSelectionInfo() {
        return selectionInfo;
    }

    @Override
    public boolean handleBack() {
        // At the storage root, back returns to the category screen. Below it, back moves one level
        // up. Example: with currentPath at root/a/b, it becomes root/a, the list reloads, and the
        // breadcrumb drops its last row. false is returned in both cases.
        if (TextUtils.equals(android.os.Environment.getExternalStorageDirectory().getAbsolutePath(), currentPath)) {
            if (contentContact != null)
                contentContact.showCategory();
        } else {
            File file = new File(currentPath);
            File parent = file.getParentFile();
            currentPath = parent.getAbsolutePath();
            loadFiles();
            try {
                // just click back button for each level;
                FileExplorerNavigationAdapter adapter2 = (FileExplorerNavigationAdapter) recyclerView.getAdapter();
                // size is the old row count, including the leading entry, so size - 1 is the last
                // breadcrumb row removed. Errors while updating the breadcrumb are logged, not
                // thrown.
                int size = adapter2.getItemCount();
                adapter2.items = Utility.getAncestors(new File(currentPath));
                adapter2.notifyItemRemoved(size - 1);
            } catch (Exception e) {
                PelvaraLog.printExceptionIfEnabled(e);
            }
        }
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A null context passes the check. Any other host that does not implement
        // FileContentContact throws.
        if (context != null && !(context instanceof FileExplorerContact.FileContentContact))
            throw new IllegalArgumentException(context.getClass().getSimpleName() + "must implement interface FileContentContact.FileContentContact");
        contentContact = (FileExplorerContact.FileContentContact) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments as set by newInstance.
        currentPath = getArguments().getString(FILE_PATH_KEY);
        selectionInfo = (FileSelectionInfo) getArguments().getSerializable(SELECTION_INFO_KEY);
        if (TextUtils.isEmpty(currentPath))
            currentPath = android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
        if (selectionInfo == null) {
            // Without selection info, a selection with maxCount 0 and an empty list is built.
            selectionInfo = FileSelectionInfo.newBuilder().maxCount(0).files(new ArrayList<>()).build();
        } else {
            // The adapter and the host callback read filesSelected, so it must never be null.
            if (selectionInfo.filesSelected == null)
                selectionInfo.filesSelected = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.file_explorer_fragment, container, false);
        initViews(rootView);
        // A fresh list for each new view. The loader fills it when done.
        files = new ArrayList<>();
        loaderTask = new FileLoaderTask(this);
        loaderTask.execute(currentPath);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Stops a pending load so its result is not applied after the views are gone.
        if (!loaderTask.isCancelled())
            loaderTask.cancel(true);
        super.onDestroyView();
    }

    private class FileDeviceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return files == null ? 0 : files.size();
        }

        @Override
        public Object getItem(final int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_explorer_item, parent, false);
                convertView.setTag(new FileItemViewHolder(convertView));
            }
            final FileItemViewHolder holder = (FileItemViewHolder) convertView.getTag();
            final File file = (File) getItem(position);
            // The checked state is looked up by absolute path on every bind, so a recycled row
            // never keeps another file's checkbox state.
            boolean isChecked = selectionInfo.contains(file.getAbsolutePath());
            holder.bind(file, isChecked, new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (file.isDirectory()) {
                        currentPath = file.getAbsolutePath();
                        // The running load is cancelled before the new folder is loaded, so its
                        // late result cannot overwrite the new listing.
                        if (loaderTask != null)
                            loaderTask.cancel(true);

                        loadFiles();
                        try {
                            FileExplorerNavigationAdapter adapter2 = (FileExplorerNavigationAdapter) recyclerView.getAdapter();
                            int size = adapter2.items.size();
                            adapter2.items =Utility.getAncestors(new File(currentPath));
                            // The new folder is one level deeper. Example: with 2 old ancestors
                            // the rows run 0 to 2, so a new row is inserted at position 3 (size +
                            // 1) and scrolled into view.
                            recyclerView.scrollToPosition(size + 1);
                            adapter2.notifyItemInserted(size + 1);
                        } catch (Exception e) {
                            PelvaraLog.printExceptionIfEnabled(e);
                        }
                    } else {
                        // is a file
                        if (selectionInfo.contains(file.getAbsolutePath())) {
                            selectionInfo.remove(file.getAbsolutePath());
                            holder.checkBox.setChecked(false);
                            contentContact.onSelectedFilesChanged(selectionInfo.filesSelected);
                        } else {// new file item
                            // Only files that exist and are longer than zero bytes can be picked;
                            // anything else shows a toast.
                            if (file.exists() && file.length() > 0) {
                                // check() decides whether another file fits. If it does not, the
                                // box stays unchecked and a toast shows maxCount.
                                if (selectionInfo.check()) {
                                    selectionInfo.add(file.getAbsolutePath());
                                    holder.checkBox.setChecked(true);
                                    contentContact.onSelectedFilesChanged(selectionInfo.filesSelected);
                                } else {
                                    holder.checkBox.setChecked(false);
                                    App.showShortToast(String.format(Locale.getDefault(), "附件不能超过%d个", selectionInfo.maxCount));
                                }
                            } else {
                                App.showShortToast(getString(R.string.file_length_error_empty));
                            }
                        }
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Row 0 is a fixed entry that returns to the category screen. Row p, for p of 1 or more, shows
     * items[p - 1], labelled "sdcard" when it is the storage root and by its name otherwise.
     */
    private class FileExplorerNavigationAdapter extends RecyclerView.Adapter<NavigationViewHolder> {

        private List<File> items;

        FileExplorerNavigationAdapter(List<File> items) {
            this.items = items;
        }

        @Override
        public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.file_explorer_navigation_item, parent, false);
            return new NavigationViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(NavigationViewHolder holder, final int position) {
            if (position < 0) return;
            if (position == 0) {
                holder.titleView.setText("返回目录");
            } else {
                String title = TextUtils.equals(items.get(position - 1).getAbsolutePath(), android.os.Environment.getExternalStorageDirectory().getAbsolutePath()) ? "sdcard" : items.get(position - 1).getName();
                holder.titleView.setText(title);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row 0 goes back to the categories. Rows below items.size() jump to that
                    // folder. The last row, at position items.size(), does nothing when tapped.
                    if (position == 0) {
                        if (contentContact != null)
                            contentContact.showCategory();
                        else
                            App.showShortToast("未知错误");
                    } else if (position < items.size()) {
                        currentPath = items.get(position - 1).getAbsolutePath();
                        loadFiles();
                        try {
                            // just click back button for each level;
                            int size = items.size();
                            items = Utility.getAncestors(new File(currentPath));
                            // Example: with 4 items and row 2 tapped, rows 3 and 4 (position + 1,
                            // count size - position = 2) are removed.
                            notifyItemRangeRemoved(position + 1, size - position);
                        } catch (Exception e) {
                            PelvaraLog.printExceptionIfEnabled(e);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Plus one for the leading return entry at position 0.
            return items.size() + 1;
        }
    }

    private class NavigationViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public NavigationViewHolder(View rootView) {
            super(rootView);
            titleView = (TextView) rootView.findViewById(R.id.title);
        }
    }

}

/*
 * Shows a paged list of files for one category and lets the user tick them into a shared
 * selection. The host activity must implement FileContentContact. onAttach stores it, and the
 * fragment reports selection changes, loading state and back presses through it. FileQueryTask
 * loads pages of up to 100 files off the main thread, offset by how many are already loaded, and
 * appends them to files, which FileListAdapter renders. The first page starts loading in onCreate,
 * and the next one when the list comes to rest on its last row. A task cancelled by onDestroyView
 * is restarted when the view is recreated.
 */
package com.lanritor.fileexplorer;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.pelvara.design.OnSingleClickListener;
import com.pelvara.design.app.BaseFragment;
import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.utils.App;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.lanritor.file.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * a Fragment that display files according to the category passed
 */

public class FileListFragment extends BaseFragment implements FileExplorerContact.FileExplorerFragment {
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String categoryKey = "category";
    private static final String selectionInfoKey = "selection_info";
    private int category;
    private FileExplorerContact.FileContentContact contentContact;
    /**
     * Loaded files, null until the first page arrives. Each later page is appended, so the list's
     * size is the offset for the next query.
     */
    private List<File> files;
    private ListView listView;
    /**
     * Most recent page query. The scroll listener starts another only when this is null or
     * FINISHED.
     */
    private FileQueryTask queryTask;
    /**
     * Selection passed in through the arguments. The adapter reads and changes it on every row
     * click.
     */
    private FileSelectionInfo selectionInfo;

    @Override
    public FileSelectionInfo getSelectionInfo() {
        return selectionInfo;
    }

    /**
     * Always consumes the back press, and asks the host to switch back to the category view when
     * one is attached.
     */
    @Override
    public boolean handleBack() {
        if (contentContact != null) {
            contentContact.showCategory();
        }
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rejects a host that does not implement FileContentContact before it is stored as
        // contentContact.
        if (context != null && !(context instanceof FileExplorerContact.FileContentContact)) {
            throw new IllegalArgumentException(context.getClass().getSimpleName() + "must implement interface FileContentContact.FileContentContact");
        }
        contentContact = (FileExplorerContact.FileContentContact) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must come from newInstance. The category defaults to All when absent, and the
        // first page starts loading here, before any view exists.
        selectionInfo = (FileSelectionInfo) getArguments().getSerializable(selectionInfoKey);
        this.category = getArguments().getInt(categoryKey, FileCategory.All.type);
        queryTask = new FileQueryTask(this);
        queryTask.execute(this.category);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.file_list_fragment, container, false);
        initListView(ret);
        // onDestroyView cancels the running task, so a fresh query starts when the view is
        // rebuilt. files survives with the fragment instance, so that page is appended after what
        // is already loaded.
        if (queryTask != null && queryTask.isCancelled()) {
            queryTask = new FileQueryTask(this);
            queryTask.execute(this.category);
        }
        return ret;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the query tied to the destroyed view. onCreateView checks isCancelled to resume
        // loading.
        if (queryTask != null && !queryTask.isCancelled())
            queryTask.cancel(true);

    }

    private void initListView(View ret) {
        listView = ret.findViewById(R.id.list_view);
        listView.setAdapter(new FileListAdapter());

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fetches the next page only once scrolling stops with the final row visible and
                // no query still running. For example, with 100 rows loaded, resting on row 99
                // starts a query at offset 100.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
                    if (view.getLastVisiblePosition() == view.getCount() - 1
                            && (queryTask == null || queryTask.getStatus() == AsyncTask.Status.FINISHED)) {
                        queryTask = new FileQueryTask(FileListFragment.this);
                        queryTask.execute(category);
                    }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

        });
    }

    /**
     * Null-checked because a query may finish before the view exists.
     */
    private void refreshList() {
        if (listView != null)
            ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Packs the selection and the category int into arguments so they survive fragment recreation.
     */
    public static FileListFragment newInstance(FileSelectionInfo selectionInfo, int category) {
        Bundle args = new Bundle();
        args.putSerializable(selectionInfoKey, selectionInfo);
        args.putInt(categoryKey, category);
        FileListFragment fileListFragment = new FileListFragment();
        fileListFragment.setArguments(args);
        return fileListFragment;
    }

    private class FileListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list means nothing has loaded yet, so the list shows as empty.
            return files == null ? 0 : files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Rows are recycled: the holder is created once per inflated view and kept in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_explorer_item, parent, false);
                FileItemViewHolder holder = new FileItemViewHolder(convertView);
                convertView.setTag(holder);
            }

            FileItemViewHolder holder = (FileItemViewHolder) convertView.getTag();
            final File file = (File) getItem(position);
            // The checkbox starts from whether the path is already selected, and the click
            // listener toggles that state.
            holder.bind(file, selectionInfo.contains(file.getAbsolutePath()), new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // When selecting, a missing or zero-length file is refused with a toast.
                    // check() then decides whether the limit allows another entry.
                    if (!selectionInfo.contains(file.getAbsolutePath())) {
                        if (!file.exists() || file.length() <= 0){
                            App.showShortToast(getString(R.string.file_length_error_empty));
                            return;
                        }
                        if (selectionInfo.check()) {
                            selectionInfo.add(file.getAbsolutePath());
                            holder.checkBox.setChecked(true);
                            contentContact.onSelectedFilesChanged(selectionInfo.filesSelected);
                        } else {
                            // Limit reached: the box is forced back to unchecked and a toast
                            // reports maxCount.
                            holder.checkBox.setChecked(false);
                            App.showShortToast(String.format(Locale.getDefault(), "附件不能超过%d个", selectionInfo.maxCount));
                        }
                        return;
                    }

                    // Already selected: the click deselects the file and the host is given the
                    // updated list.
                    selectionInfo.remove(file.getAbsolutePath());
                    holder.checkBox.setChecked(false);
                    contentContact.onSelectedFilesChanged(selectionInfo.filesSelected);
                }
            });

            return convertView;
        }
    }

    /**
     * Holds the fragment weakly so a pending query does not keep a destroyed fragment in memory.
     * Each callback re-reads the reference and stops when it is gone.
     */
    private static class FileQueryTask extends AsyncTask<Integer, Void, List<File>> {

        WeakReference<FileListFragment> fragmentRef;

        public FileQueryTask(FileListFragment fileListFragment) {
            fragmentRef = new WeakReference<>(fileListFragment);
        }

        @Override
        protected List<File> doInBackground(Integer... params) {
            if (fragmentRef.get() == null) {
                return new ArrayList<>();
            }
            // An int category is required, and All is refused, so callers must pass a concrete
            // category.
            if (params.length < 1) {
                throw new IllegalArgumentException("a int parameter is required");
            }
            final FileCategory type = FileCategory.type(params[0]);
            if (type == FileCategory.All) {
                throw new IllegalArgumentException("incompatible type");
            }
            FileCategoryHelper helper;
            // A helper that cannot be built for this context yields an empty page instead of
            // failing the task.
            try {
                helper = new FileCategoryHelper(fragmentRef.get().getContext());
            } catch (IllegalArgumentException e) {
                PelvaraLog.printExceptionIfEnabled(e);
                return new ArrayList<>();
            }
            // Requests up to 100 files starting after those already held. With 200 files loaded,
            // the offset is 200.
            return helper.queryFiles(type, 100, CollectionUtils.sizeOf(fragmentRef.get().files));

        }

        @Override
        protected void onPostExecute(List<File> files) {
            // Runs on the main thread, so files changes here cannot race the adapter.
            if (fragmentRef.get() == null) return;
            if (files != null) {
                // The first page becomes the list itself, and later pages are appended to it.
                if (fragmentRef.get().files == null) {
                    fragmentRef.get().files = files;
                } else
                    fragmentRef.get().files.addAll(files);
                // The list and the loading indicator are touched only while the fragment is added.
                // Otherwise the data is simply kept for the next view.
                if (fragmentRef.get().isAdded()) {
                    fragmentRef.get().refreshList();
                    if (fragmentRef.get().contentContact != null) {
                        fragmentRef.get().contentContact.dismissLoading();
                    }
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (fragmentRef.get() == null) return;
            if (fragmentRef.get().contentContact != null) {
                // The loading indicator appears only before the first page, not for pages fetched
                // while scrolling.
                if (fragmentRef.get().files == null)
                    fragmentRef.get().contentContact.showLoading();
            }
        }
    }
}

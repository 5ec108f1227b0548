/*
 * Shows file counts per category and opens a category when its row is tapped. onAttach reads a
 * cached count map from shared preferences. onCreate then starts a background task that counts six
 * categories through FileCategoryHelper, saves the fresh map under the same key and fills the
 * count views. The cache must be read first, because the task's onPreExecute shows loading only
 * when no cache exists, and bindViews applies the cache once the view is created. The host context
 * must implement FileCategoryContact, which handles loading, navigation and category selection.
 */
package com.lanritor.fileexplorer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TimingLogger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.google.gson.reflect.TypeToken;
import com.pelvara.design.app.BaseFragment;
import com.pelvara.lib.sdk.convert.Convert;
import com.pelvara.lib.sdk.log.PelvaraLog;
import com.lanritor.file.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.HashMap;

public class FileCategoryFragment extends BaseFragment implements FileExplorerContact.Fragment {

    /**
     * Index i shows the count stored under key i, both in the cache and in QueryTask, where key i
     * comes from FileCategory.type(i). The order assigned in bindViews must match that mapping.
     */
    public TextView[] countViews = new TextView[6];
    /**
     * Count map from the last completed query. It stays null when nothing was stored or reading it
     * failed.
     */
    private HashMap<Integer, Integer> categoryCounts;

    private FileExplorerContact.FileCategoryContact contact;
    private QueryTask queryTask;

    private void bindViews(View view) {
        // Seven rows get click listeners, including All, but only six rows have count views.
        view.findViewById(R.id.file_all_layout).setOnClickListener(new OnClickListener(FileCategory.All));
        view.findViewById(R.id.file_image_layout).setOnClickListener(new OnClickListener(FileCategory.Image));
        view.findViewById(R.id.file_word_layout).setOnClickListener(new OnClickListener(FileCategory.Doc));
        view.findViewById(R.id.file_music_layout).setOnClickListener(new OnClickListener(FileCategory.Audio));
        view.findViewById(R.id.file_video_layout).setOnClickListener(new OnClickListener(FileCategory.Video));
        view.findViewById(R.id.file_rar_layout).setOnClickListener(new OnClickListener(FileCategory.Rar));
        view.findViewById(R.id.file_install_layout).setOnClickListener(new OnClickListener(FileCategory.Apk));
        countViews[0] = view.findViewById(R.id.file_image_number);
        countViews[1] = view.findViewById(R.id.file_world_number);
        countViews[2] = view.findViewById(R.id.file_music_number);
        countViews[3] = view.findViewById(R.id.file_video_number);
        countViews[4] = view.findViewById(R.id.file_rar_number);
        countViews[5] = view.findViewById(R.id.file_install_number);

        //如果有缓存，应用之
        if (categoryCounts != null){
            // Shows cached numbers before the new query finishes. A key missing from the cache
            // leaves that view's inflated text unchanged.
            for (int i = 0; i < 6; i++) {
                if (categoryCounts.get(i) != null){
                    countViews[i].setText(String.valueOf(categoryCounts.get(i)));
                }
            }
        }
    }


    public static FileCategoryFragment newInstance() {
        return new FileCategoryFragment();
    }

    @Override
    public boolean handleBack() {
        // Returns true whether or not contact is set.
        if (contact != null){
            contact.dismissLoading();
            contact.finishCurrentPage();
        }
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FileExplorerContact.FileCategoryContact) {
            this.contact = (FileExplorerContact.FileCategoryContact) context;
            //尝试获取缓存
            try {
                // The TypeToken passes the full generic map type to the converter, so the stored
                // JSON is read back as a map keyed by Integer. Any exception is logged and leaves
                // categoryCounts null, which the task treats as no cache.
                Type type = new TypeToken<HashMap<Integer, Integer>>() {
                }.getType();
                SharedPreferences fileCategoryTable = context.getSharedPreferences("file_category",Context.MODE_PRIVATE);
                categoryCounts = (HashMap<Integer, Integer>) Convert.fromStringWithType(fileCategoryTable.getString("category_table","")
                        ,type);
            }catch (Exception e){
                PelvaraLog.printExceptionIfEnabled(e);
            }
        } else {
            throw new IllegalArgumentException(context.getClass().getSimpleName()
                    + " must implement interface FileExplorerContact.FileCategoryContact");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after onAttach has loaded the cache. execute calls onPreExecute at once on this
        // thread, so the loading decision sees the cache.
        queryTask = new QueryTask(this);
        queryTask.execute();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.file_category_fragment, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (queryTask != null){
            // cancel(true) stops onPostExecute from running after destruction and interrupts the
            // worker thread.
            queryTask.cancel(true);
        }
    }

    /**
     * Static, and holds the fragment only through a WeakReference, so the running task does not
     * keep the fragment reachable. Each step checks the reference again.
     */
    private static class QueryTask extends AsyncTask<Object, Void, ArrayMap<Integer, Integer>> {

        private WeakReference<FileCategoryFragment> fragmentRef;

        QueryTask(FileCategoryFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @SuppressLint("ApplySharedPref")
        @Override
        protected ArrayMap<Integer, Integer> doInBackground(Object... params) {

            ArrayMap<Integer, Integer> counts = new ArrayMap<>();
            if (fragmentRef.get() == null) {
                return counts;
            }
            FileCategoryHelper categoryHelper;
            try {
                // The helper throws IllegalArgumentException when getContext() returns null. The
                // task then returns an empty map, which fills no views.
                categoryHelper = new FileCategoryHelper(fragmentRef.get().getContext());
            } catch (IllegalArgumentException e) {
                PelvaraLog.printExceptionIfEnabled(e);
                return counts;
            }
            TimingLogger logger = new TimingLogger("file_category", "query files");
            // Runs six COUNT queries one after another, logging the time of each under the tag
            // file_category.
            for (int i = 0; i < 6; i++) {
                counts.put(i, categoryHelper.countFiles(FileCategory.type(i)));
                logger.addSplit("query " + i);
            }
            logger.dumpToLog();

            FileCategoryFragment fragment = fragmentRef.get();
            Context context = fragment == null ? null : fragment.getContext();
            if (context != null){
                SharedPreferences table = context.getSharedPreferences("file_category"
                        , Context.MODE_PRIVATE);
                String tableContent = Convert.toJson2(counts);

                // commit blocks until the write finishes, and that happens here on the worker
                // thread. The next onAttach reads this value as the cache.
                table.edit().putString("category_table", tableContent).commit();
            }

            return counts;
        }

        @Override
        protected void onPostExecute(ArrayMap<Integer, Integer> integerIntegerArrayMap) {
            super.onPostExecute(integerIntegerArrayMap);
            // Stops if the fragment was collected or removed meanwhile. A view can still be null
            // if onCreateView has not run yet, hence the check on each view below.
            if (fragmentRef.get() == null || !fragmentRef.get().isAdded()) {
                return;
            }
            for (int i = 0; i < fragmentRef.get().countViews.length; i++) {
                if (fragmentRef.get().countViews[i] != null && integerIntegerArrayMap.get(i) != null) {
                    fragmentRef.get().countViews[i].setText(String.valueOf(integerIntegerArrayMap.get(i)));
                }
            }

            if (fragmentRef.get().contact != null){
                // Loading is dismissed even when the map is empty.
                fragmentRef.get().contact.dismissLoading();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (fragmentRef.get() == null) {
                return;
            }
            // Loading appears only when no cache exists. Otherwise the cached numbers stay visible
            // while the query runs.
            if (fragmentRef.get().contact != null && fragmentRef.get().categoryCounts == null) {
                fragmentRef.get().contact.showLoading();
            }
        }
    }

    private class OnClickListener implements View.OnClickListener {

        private FileCategory category;

        OnClickListener(FileCategory category) {
            this.category = category;
        }

        @Override
        public void onClick(View v) {
            // Hands the tapped category to the host, with an empty string as the second argument.
            if (contact != null) {
                contact.showContent(category, "");
            }
        }
    }

}

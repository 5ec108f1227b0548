/*
 * Hosts a file-picking flow. onCreate first reads any files already chosen, an optional event key
 * and a maximum count from the launching intent, and sets up the submit button. It then shows the
 * category screen if read-storage permission is held, or asks for it. Fragments drive navigation
 * through showCategory and showContent and report each change to the selection through
 * onSelectedFilesChanged. Screens are swapped by hiding the current fragment and showing or adding
 * the target. Submit returns the selected CommonFileModel items as the activity result and can
 * also post them on EventBus.
 */
package com.lanritor.fileexplorer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvara.design.OnSingleClickListener;
import com.pelvara.design.app.BaseActivity;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.pelvara.lib.sdk.utils.Utils;
import com.lanritor.file.R;
import com.lanritor.file.model.CommonFileModel;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileExplorerActivity extends BaseActivity
        implements FileExplorerContact.FileCategoryContact, FileExplorerContact.FileContentContact {
    /**
     * Extra keys read by readIntent. SELECTED_FILES_NAME carries the earlier selection, and
     * FILE_LIST_KEY carries the result list back to the caller.
     */
    public static final String INTENT_KEY = "_intent_key";
    public static final String INTENT_MAX_COUNT = "_intent_max_count";
    public static final String INTENT_MODE = "_intent_mode";
    static final String FILE_LIST_KEY = "fileList";
    public static final String SELECTED_FILES_NAME = "selected_files";
    private static final int REQUEST_PERMISSION_CODE = 0x00000069;
    /**
     * Static, so the value read by one launch stays in place for any later launch that does not
     * pass INTENT_MAX_COUNT. Integer.MAX_VALUE means no practical limit.
     */
    static int maxCount = Integer.MAX_VALUE;
    private TextView submitButton;
    private String intentKey;
    /**
     * Holds Objects because fragments replace the whole list through onSelectedFilesChanged.
     * Submit keeps only the CommonFileModel entries.
     */
    private List<Object> selectedFiles;

    /**
     * The fragment now visible. switchFragment hides it before showing another, the back key is
     * forwarded to it, and onDestroy removes it.
     */
    private Fragment currentFragment2;
    /**
     * 权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Denial counts only for this request code: an empty grantResults (the request was
        // interrupted) or a denied first permission shows the empty view. Any other request code,
        // or a grant, goes on to the category screen.
        if (requestCode == REQUEST_PERMISSION_CODE
                && (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED)) {
            showEmptyView(getString(R.string.no_permission), getString(R.string.no_permission_description));
            return;
        }
        showCategory();
    }
    /**
     * 申请存储权限
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void requestStoragePermission() {
        // Only asks when the permission is missing. The answer arrives in
        // onRequestPermissionsResult.
        if (!Utils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
        }
    }
    /**
     * Launches for a result only when context is an Activity; with any other context nothing is
     * started. The key is added only if it is non-empty. maxCount and intentMode are always added.
     */
    static void start(Context context, List<CommonFileModel> oldSelecteFiles, String key, int maxCount, int intentMode) {
        Intent intent = new Intent(context, FileExplorerActivity.class);
        if (oldSelecteFiles != null) {
            intent.putExtra(SELECTED_FILES_NAME, (Serializable) oldSelecteFiles);
        }
        if (key != null && !TextUtils.isEmpty(key)) {
            intent.putExtra(INTENT_KEY, key);
        }
        intent.putExtra(INTENT_MAX_COUNT, maxCount);
        intent.putExtra(INTENT_MODE, intentMode);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1001);
        }
    }
    private void readIntent(Intent intent) {
        selectedFiles = new ArrayList<>();
        // The earlier selection is read from the passed intent, while the key and max count are
        // read from getIntent(). onCreate passes getIntent(), so all three come from the same
        // intent.
        final ArrayList<CommonFileModel> intentSelectFiles = (ArrayList<CommonFileModel>) intent.getSerializableExtra(SELECTED_FILES_NAME);
        if (null != intentSelectFiles) {
            selectedFiles.addAll(intentSelectFiles);
        }
        if (getIntent().hasExtra(INTENT_KEY)) {
            intentKey = getIntent().getStringExtra(INTENT_KEY);
        }
        if (getIntent().hasExtra(INTENT_MAX_COUNT)) {
            maxCount = getIntent().getIntExtra(INTENT_MAX_COUNT, Integer.MAX_VALUE);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_explorer_activity);
        initToolbar();
        // Must run before initView, because the submit label shows the size of selectedFiles.
        // initView must in turn run before any fragment is shown, since onSelectedFilesChanged
        // writes to submitButton.
        readIntent(getIntent());
        initView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            final boolean granted = Utils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (granted) {
                showCategory();
            } else {
                requestStoragePermission();
            }
        } else {
            showCategory();
        }
    }

    /**
     * Example: the first showCategory finds no tagged fragment, so one is created through
     * FragmentFactory and added under the class-name tag. A later call finds that fragment and
     * only shows it, hiding the current one.
     */
    private void switchFragment(Fragment targetFragment, Class targetClass, Object... args) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (currentFragment2 != null) {
            transaction.hide(currentFragment2);
        }
        String targetFragmentTag = targetClass.getName();
        // do not create fragment instance every time
        if (targetFragment == null) {
            targetFragment = FragmentFactory.create(targetClass, args);
            transaction.add(R.id.content_frame, targetFragment, targetFragmentTag);
        } else
            transaction.show(targetFragment);

        currentFragment2 = targetFragment;
        // commitAllowingStateLoss lets the switch go through even after the activity state is
        // saved. executePendingTransactions applies it at once, so a following findFragmentByTag
        // already sees the added fragment.
        transaction.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    @Override
    protected void onDestroy() {
        if (currentFragment2 != null) {
            // Removes the visible fragment before the activity is torn down, applying the removal
            // immediately.
            getSupportFragmentManager().beginTransaction().remove(currentFragment2).commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
        super.onDestroy();
    }

    private void initView() {
        submitButton = (TextView) findViewById(R.id.submit_btn);
        submitButton.setText(getString(R.string.file_choose_submit, CollectionUtils.sizeOf(selectedFiles)));
        submitButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ArrayList<CommonFileModel> list = new ArrayList<>();
                for (Object obj : selectedFiles) {
                    // Only CommonFileModel entries go into the result; entries of any other type
                    // in the selection are skipped.
                    if (obj instanceof CommonFileModel) {//考虑其对类型
                        list.add((CommonFileModel) obj);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra(FILE_LIST_KEY, list);
                // Result code 1002 with the filtered list under FILE_LIST_KEY. The EventBus post
                // below goes out only when a non-empty key was passed in.
                setResult(1002, intent);

                if (null != intentKey && !TextUtils.isEmpty(intentKey)) {
                    EventBus.getDefault().post(new LocalFileEvent(intentKey, list));
                }
                finish();
            }
        });
        hideEmptyView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling does not run from
        // here. The visible fragment decides what back means, for example moving up a folder or
        // returning to the category screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment fragment2 = currentFragment2;
            if (fragment2 instanceof FileExplorerContact.Fragment) {
                ((FileExplorerContact.Fragment) fragment2).handleBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showEmptyView(String title, String content) {
    }

    @Override
    public void hideEmptyView() {
    }

    @Override
    public void showCategory() {
        setTitle(R.string.file_category_title);
        FragmentManager fm = getSupportFragmentManager();
        String fileCategoryFragmentTag = FileCategoryFragment.class.getName();
        Fragment fileCategoryFragment = fm.findFragmentByTag(fileCategoryFragmentTag);
        switchFragment(fileCategoryFragment, FileCategoryFragment.class);
    }

    @Override
    public void showContent(FileCategory category, String path) {
        setTitle(category.name);
        // The All category opens the directory browser at path; every other category opens a list
        // for that category. In both cases the selection info comes from the found fragment if it
        // has one. Otherwise it is built from maxCount and the current selectedFiles, so choices
        // carry between screens.
        if (category == FileCategory.All) {
            String targetTag = FileExplorerFragment.class.getName() + "." + category.name();
            Fragment explorerFragment = getSupportFragmentManager().findFragmentByTag(targetTag);
            FileSelectionInfo selectionInfo;
            if (explorerFragment instanceof FileExplorerContact.FileExplorerFragment
                    && ((FileExplorerContact.FileExplorerFragment) explorerFragment).getSelectionInfo() != null) {
                selectionInfo = ((FileExplorerContact.FileExplorerFragment) explorerFragment).getSelectionInfo();
            } else {
                selectionInfo = FileSelectionInfo.newBuilder()
                        .maxCount(maxCount)
                        .files(selectedFiles)
                        .build();
            }
            switchFragment(explorerFragment, FileExplorerFragment.class, path, selectionInfo);
        } else {
            String targetTag = FileListFragment.class.getName() + "." + category.name();
            Fragment fileListFragment = getSupportFragmentManager().findFragmentByTag(targetTag);
            FileSelectionInfo selectionInfo;
            if (fileListFragment instanceof FileExplorerContact.FileExplorerFragment
                    && ((FileExplorerContact.FileExplorerFragment) fileListFragment).getSelectionInfo() != null) {
                selectionInfo = ((FileExplorerContact.FileExplorerFragment) fileListFragment).getSelectionInfo();
            } else {
                selectionInfo = FileSelectionInfo.newBuilder()
                        .maxCount(maxCount)
                        .files(selectedFiles)
                        .build();
            }
            switchFragment(fileListFragment, FileListFragment.class, category, selectionInfo);
        }
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void onSelectedFilesChanged(List<Object> selectedFiles) {
        // Replaces the list reference instead of copying it, so the activity and the fragment's
        // selection info share one list. The button text is refreshed with the new count.
        this.selectedFiles = selectedFiles;
        submitButton.setText(getString(R.string.file_choose_submit, CollectionUtils.sizeOf(selectedFiles)));
    }

    @Override
    public void finishCurrentPage() {
        this.finish();
    }

    @Override
    public void dismissLoading() {
        dismissDialog();
    }
}

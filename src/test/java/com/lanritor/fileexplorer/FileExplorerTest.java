/*
 * Runs the file explorer end to end. A caller launches it through FileExplorer, the test opens the
 * intent that was sent, then browses categories and folders, ticks rows and submits. Files are
 * written under external storage and some are also registered in FakeMediaProvider under the media
 * authority, so category counts come from SQL. AsyncTask background work runs inline and idle()
 * delivers the results, so every click that loads a list is followed by idle. The picks end up in
 * the result intent and in a LocalFileEvent posted on EventBus.
 */
package com.lanritor.fileexplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanritor.file.R;
import com.lanritor.file.model.CommonFileModel;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileExplorerTest {

    /**
     * LocalFileEvents collected through onEvent.
     */
    private final List<LocalFileEvent> events = new ArrayList<>();
    /**
     * External storage root. Every file the tests create lives under it.
     */
    private File root;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(app);
        }
        // The explorer runs with storage read permission already granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The explorer's AsyncTasks run their background part at once; results come on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        root = Environment.getExternalStorageDirectory();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus for each LocalFileEvent posted while this instance is registered.
     */
    public void onEvent(LocalFileEvent event) {
        events.add(event);
    }

    @Test
    public void listsCategoryAndFolderFilesAndReturnsThePickedOnes() throws IOException {
        File pdf = write(new File(root, "report.pdf"));
        File txt = write(new File(root, "notes.txt"));
        File mp3 = write(new File(root, "song.mp3"));
        File folder = new File(root, "contracts");
        File signed = write(new File(folder, "signed.doc"));
        // Only the three root files go into the media table. contracts/signed.doc exists only on
        // disk and is reached by browsing folders.
        FakeMediaProvider media = Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        media.addFile(pdf.getPath(), "application/pdf");
        media.addFile(txt.getPath(), "text/plain");
        media.addFile(mp3.getPath(), "audio/mpeg");

        // No preselected files, event key upload_key, and at most five picks.
        FileExplorerActivity activity = launch(null, "upload_key", 5);
        // The document count comes from the media store.
        assertEquals("2", text(activity, R.id.file_world_number));

        activity.findViewById(R.id.file_word_layout).performClick();
        idle();
        ListView docs = list(activity, FileListFragment.class);
        assertEquals(2, docs.getAdapter().getCount());
        assertEquals("report.pdf", rowName(docs, 0));
        assertEquals("notes.txt", rowName(docs, 1));
        // Ticking report.pdf sets the count in the submit label to 1.
        row(docs, 0).performClick();
        assertEquals("确定(1)", text(activity, R.id.submit_btn));

        // Back to the categories, then browse the folders from the storage root.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        activity.findViewById(R.id.file_all_layout).performClick();
        idle();
        ListView browser = list(activity, FileExplorerFragment.class);
        // contracts comes first, ahead of the three files in the root.
        assertEquals("contracts", rowName(browser, 0));
        // Clicking a folder row opens it. After idle the same list shows its single file.
        row(browser, 0).performClick();
        idle();
        assertEquals(1, browser.getAdapter().getCount());
        assertEquals("signed.doc", rowName(browser, 0));
        row(browser, 0).performClick();
        // The pick from the category list is kept while browsing folders, so the count reaches 2.
        assertEquals("确定(2)", text(activity, R.id.submit_btn));

        activity.findViewById(R.id.submit_btn).performClick();
        assertEquals(FileExplorer.ResultCode.FILES_SELECTED, shadowOf(activity).getResultCode());
        List<CommonFileModel> picked = FileExplorer.getFileList(shadowOf(activity).getResultIntent());
        assertEquals(2, picked.size());
        // Picks come back in the order they were made: the pdf, then signed.doc.
        assertEquals(pdf.getPath(), picked.get(0).getPath());
        assertEquals(signed.getPath(), picked.get(1).getPath());
        // One event, whose getPath holds the key given at launch, with both files.
        assertEquals(1, events.size());
        assertEquals("upload_key", events.get(0).getPath());
        assertEquals(2, events.get(0).getFiles().size());
    }

    @Test
    public void pickingPastTheMaximumIsRefused() throws IOException {
        File folder = new File(root, "scans");
        write(new File(folder, "a.jpg"));
        write(new File(folder, "b.jpg"));
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");

        // A limit of one pick and no key.
        FileExplorerActivity activity = launch(null, null, 1);
        activity.findViewById(R.id.file_all_layout).performClick();
        idle();
        ListView browser = list(activity, FileExplorerFragment.class);
        // Row 0 of the root list opens scans.
        row(browser, 0).performClick();
        idle();
        // Ticks a.jpg. b.jpg at row 1 would be a second pick, which the limit of one refuses with
        // a toast.
        row(browser, 0).performClick();
        // The checkbox is read from the same view object that received the click.
        View second = row(browser, 1);
        second.performClick();
        idle();

        // The refused row stays unchecked, and the count stays at 1.
        assertFalse(((CheckBox) second.findViewById(R.id.checkbox)).isChecked());
        assertEquals("附件不能超过1个", ShadowToast.getTextOfLatestToast());
        assertEquals("确定(1)", text(activity, R.id.submit_btn));
        activity.findViewById(R.id.submit_btn).performClick();
        List<CommonFileModel> picked = FileExplorer.getFileList(shadowOf(activity).getResultIntent());
        assertEquals(1, picked.size());
        assertTrue(picked.get(0).getPath().endsWith("a.jpg"));
    }

    /**
     * Starts the explorer the way a caller does, through FileExplorer, and opens the intent it sent.
     */
    private FileExplorerActivity launch(List<CommonFileModel> files, String key, int limit) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FileExplorer.launchFully(caller, files, key, limit);
        // launchFully starts the explorer for a result. The test takes that recorded intent and
        // builds the activity from it.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        FileExplorerActivity activity = Robolectric.buildActivity(FileExplorerActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Creates any missing parent folders, then writes the 7 bytes of "content", so every file has
     * a non-zero size.
     */
    private static File write(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("content".getBytes("UTF-8"));
        }
        return file;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Finds the fragment by using its class name as the tag, then gets its list_view. The fragment
     * must already be shown, or getView is null.
     */
    private static ListView list(FileExplorerActivity activity, Class<? extends Fragment> type) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(type.getName());
        return fragment.getView().findViewById(R.id.list_view);
    }

    /** The row the list shows at this position. */
    private static View row(ListView list, int position) {
        // Asks the adapter for a new row view with null to recycle. It is not the child the
        // ListView shows, so clicks on it act only through listeners the adapter set on the row.
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowName(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.file_name)).getText().toString();
    }
}

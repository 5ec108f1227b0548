/*
 * Exercises the file module's image preview, photo editor and attachment container, with real
 * bitmap decoding and drawing. image() writes the test images as PNGs to the app cache: red on the
 * left half, blue on the right. Those colours let the editor test check orientation by pixel after
 * a crop and a rotation. The test object registers on the default EventBus to collect PreviewEvent
 * posts. touch and idle feed gestures and flush the main looper between steps.
 */
package com.lanritor.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanritor.file.activity.PhotoEditorActivity;
import com.lanritor.file.activity.PreviewActivity;
import com.lanritor.file.adapter.PreviewAdapter;
import com.lanritor.file.event.PreviewEvent;
import com.lanritor.file.model.CommonFileModel;
import com.lanritor.file.view.AttachmentContainer;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * NATIVE graphics mode makes Bitmap, Canvas and BitmapFactory do real pixel work, which the size
 * and colour checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewAndEditorTest {

    /**
     * PreviewEvents received through EventBus during one test.
     */
    private final List<PreviewEvent> events = new ArrayList<>();

    @Before
    public void setUp() {
        // The guard skips initialization when an earlier test in the same run has already set
        // Fresco up.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        // Registering makes EventBus deliver to onEvent. The unregister in tearDown keeps later
        // tests from sending events to this instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus finds this method by its onEvent name and its PreviewEvent parameter, so the
     * signature has to stay as it is.
     */
    public void onEvent(PreviewEvent event) {
        events.add(event);
    }

    @Test
    public void previewPagesThroughImagesAndDeletesOne() throws IOException {
        // Three 40x30 images, in the order one, two, three.
        ArrayList<PreviewAdapter.PreviewItem> items = new ArrayList<>();
        for (String name : new String[]{"one.png", "two.png", "three.png"}) {
            PreviewAdapter.PreviewItem item = new PreviewAdapter.PreviewItem();
            item.originPath = image(name, 40, 30).getPath();
            items.add(item);
        }
        // MODE_DEL turns on deleting. The album value under INTENT_KEY is expected back as the key
        // of the PreviewEvent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putParcelableArrayListExtra("items", items)
                .putExtra("mode", PreviewActivity.MODE_DEL)
                .putExtra(PreviewActivity.INTENT_KEY, "album");
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        TextView index = activity.findViewById(R.id.index);
        ViewPager pager = activity.findViewById(R.id.vPager);
        // The label reads as the current position plus one, over the item count.
        assertEquals("1/3", index.getText().toString());

        pager.setCurrentItem(1);
        // Runs the posted page change before the label is read.
        idle();
        assertEquals("2/3", index.getText().toString());

        // The left nav button asks for confirmation. Pressing the positive button removes two.png,
        // the current item, leaving three.png shown as 2/2.
        activity.findViewById(R.id.nav_button_left).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2/2", index.getText().toString());
        assertEquals(2, pager.getAdapter().getCount());

        // btn_ok finishes with FLAG_OK and the remaining items, and posts the PreviewEvent checked
        // below.
        activity.findViewById(R.id.btn_ok).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        List<PreviewAdapter.PreviewItem> left = result.getParcelableArrayListExtra("items");
        assertEquals(PreviewActivity.FLAG_OK, result.getIntExtra("flag", -1));
        assertEquals(2, left.size());
        assertTrue(left.get(0).originPath.endsWith("one.png"));
        assertTrue(left.get(1).originPath.endsWith("three.png"));
        // Exactly one event, carrying the key from the launch intent.
        assertEquals(1, events.size());
        assertEquals("album", events.get(0).key);
    }

    @Test
    public void editorCropsRotatesAndSaves() throws IOException {
        // Left half red, right half blue, landscape 4:3.
        File source = image("photo.png", 400, 300);
        // The editor runs with external storage reported as mounted, since its save step is part
        // of this test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)
                .putExtra(PhotoEditorActivity.INTENT_PATH, source.getPath());
        PhotoEditorActivity activity = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        // Lets the edit view lay out, so its width and height are known before the touch points
        // are worked out from them.
        idle();
        View editView = activity.findViewById(R.id.pic_edit_view);
        int width = editView.getWidth();
        int height = editView.getHeight();

        // Enters crop mode before the drag.
        activity.findViewById(R.id.editor_cut).performClick();
        // Drag the crop box's right edge (5% in from the view's right side) a third of the way left.
        float edgeX = width * 0.95f - 2;
        touch(editView, MotionEvent.ACTION_DOWN, edgeX, height / 2f);
        // The drag moves left by a third of the view's width. On a 1000-pixel view that is from
        // 948 to about 614.7, at mid height.
        touch(editView, MotionEvent.ACTION_MOVE, edgeX - width / 3f, height / 2f);
        touch(editView, MotionEvent.ACTION_UP, edgeX - width / 3f, height / 2f);
        // Advances the looper by 300 ms, so delayed work from the drag runs before the next button
        // is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        activity.findViewById(R.id.editor_rotate).performClick();
        activity.findViewById(R.id.editor_cut_ok).performClick();
        activity.findViewById(R.id.editor_save).performClick();

        // Saving finishes with RESULT_OK and returns the saved file's path under INTENT_PATH.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String savedPath = shadowOf(activity).getResultIntent().getStringExtra(PhotoEditorActivity.INTENT_PATH);
        Bitmap saved = BitmapFactory.decodeFile(savedPath);
        // Cropping took a third of the width away, and the quarter turn put the red left side on top.
        float ratio = (float) saved.getWidth() / saved.getHeight();
        // 400x300 with about a third of the width removed is roughly 267x300. A quarter turn makes
        // it 300x267, a ratio near 1.12, which is why the window is 1.0 to 1.3.
        assertTrue("ratio " + ratio, ratio > 1.0f && ratio < 1.3f);
        // Sampled at mid width, a fifth of the way down (red expected) and nine tenths down (blue
        // expected).
        assertTrue(isRed(saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 5)));
        assertTrue(isBlue(saved.getPixel(saved.getWidth() / 2, saved.getHeight() * 9 / 10)));
    }

    @Test
    public void theFirstTapOnDoodleStartsDoodlingAndKeepsTheStroke() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)
                .putExtra(PhotoEditorActivity.INTENT_PATH, image("doodle.png", 400, 300).getPath());
        PhotoEditorActivity activity = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        idle();
        View editView = activity.findViewById(R.id.pic_edit_view);

        // The first tap on the doodle button must already start doodling.
        activity.findViewById(R.id.editor_draw).performClick();
        touch(editView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(editView, MotionEvent.ACTION_MOVE, 200, 150);
        Thread.sleep(150); // a touch under 100 ms is a tap, not a stroke
        touch(editView, MotionEvent.ACTION_UP, 200, 150);
        // The undo button shows once a stroke has been kept.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.editor_undo).getVisibility());
    }

    @Test
    public void textOfLineBreaksOnlyIsAddedWithoutCrashing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)
                .putExtra(PhotoEditorActivity.INTENT_PATH, image("text.png", 400, 300).getPath());
        PhotoEditorActivity activity = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        idle();

        // Opens the text input dialog. The latest AlertDialog is the one it showed.
        activity.findViewById(R.id.editor_text).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("\n\n");
        // The entry is made of line breaks only. The test passes if confirming it leaves the
        // activity running.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
    }

    /**
     * Writes a width x height PNG at full quality into the app cache: left half red, right half
     * blue. Names are reused, so an existing file with the same name is overwritten.
     */
    private static File image(String name, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, width / 2f, height, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(width / 2f, 0, width, height, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void attachmentListsPassedBackFromTheirGettersKeepTheirFiles() {
        AttachmentContainer container = new AttachmentContainer(Robolectric.buildActivity(Activity.class).setup().get(), true);
        // Two documents through setFileList and one image through setImages.
        container.setFileList(List.of(new CommonFileModel("https://example.com/a.pdf"), new CommonFileModel("https://example.com/b.doc")));
        container.setImages(List.of(new CommonFileModel("https://example.com/c.jpg")));

        // Each setter gets the very list its own getter returned. The counts below check that no
        // file is lost along the way.
        container.setFileList(container.getFileList());
        container.setImages(container.getImageFiles());
        assertEquals(2, container.getFileList().size());
        assertEquals(1, container.getImageFiles().size());
    }

    /**
     * Builds a single-pointer event whose down time and event time are both now. It sends the
     * event through the view's normal dispatch path, then recycles it.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Uses thresholds rather than exact values, since scaling and rotation can blend neighbouring
     * pixels.
     */
    private static boolean isRed(int color) {
        return Color.red(color) > 150 && Color.blue(color) < 100;
    }

    private static boolean isBlue(int color) {
        return Color.blue(color) > 150 && Color.red(color) < 100;
    }

    /**
     * Runs every task queued on the main looper so far.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

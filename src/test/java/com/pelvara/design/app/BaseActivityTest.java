/*
 * Drives BaseActivity through TestScreenActivity under Robolectric, checking the delayed loading
 * dialog, the exit-app local broadcast and the toolbar's back button. Each test opens a fresh
 * screen and advances the paused main looper by hand, so delayed posts and broadcasts run only
 * when the test says so.
 */
package com.pelvara.design.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelvara.lib.design.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * setup() takes the activity through create, start, resume and visible, so the toolbar that
     * TestScreenActivity.onCreate builds and wires with initToolbar is in place before any test
     * touches it.
     */
    private TestScreenActivity open() {
        return Robolectric.buildActivity(TestScreenActivity.class).setup().get();
    }

    @Test
    public void loadingDialogShowsAfterItsDelayAndHidesOnDismiss() {
        TestScreenActivity screen = open();
        screen.showDialog(500L);
        // 499 ms of the 500 ms delay: the dialog must still be hidden one millisecond before its
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertFalse(screen.progressDialog.isShowing());

        // The last millisecond reaches 500 ms, which runs the posted show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(screen.progressDialog.isShowing());
        TextView text = screen.progressDialog.findViewById(R.id.delay_progress_text);
        assertEquals(screen.getString(R.string.please_wait), text.getText().toString());

        screen.dismissDialog();
        assertFalse(screen.progressDialog.isShowing());
    }

    @Test
    public void exitAppBroadcastFinishesOpenScreens() {
        TestScreenActivity first = open();
        TestScreenActivity second = open();
        LocalBroadcastManager.getInstance(first).sendBroadcast(new Intent("com.ixrivex.oa.action.exitapp"));
        // LocalBroadcastManager delivers through the main thread, so neither screen finishes until
        // the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }

    @Test
    public void toolbarBackFinishesTheScreen() {
        TestScreenActivity screen = open();
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        View back = null;
        // The navigation button is the toolbar's ImageButton child; the loop keeps the last such
        // child it meets.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                back = toolbar.getChildAt(i);
            }
        }
        back.performClick();
        assertTrue(screen.isFinishing());
    }
}

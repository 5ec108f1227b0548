/*
 * Checks the tab switching of the main screen for a logged-in user. The task tab shows the
 * fragment tagged "task" with the newest system message, the home tab hides it, and setCheckedTask
 * shows it again. The main looper is idled after each switch so that fragment transactions have
 * run before visibility is read.
 */
package com.ixrivex.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixrivex.oa.R;
import com.ixrivex.oa.fragment.TaskFragment;

import org.junit.Test;

public class MainActivityTest extends ScreenTestBase {

    @Test
    public void theTaskTabShowsTheTaskPageWithTheNewestSystemMessage() {
        loggedIn(registeredUser("13800000051", "pw"));
        MainActivity main = start(MainActivity.class);
        assertFalse(main.mUpdateDialog.isShowing());

        main.findViewById(R.id.rbTask).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment task = main.getSupportFragmentManager().findFragmentByTag("task");
        assertTrue(task instanceof TaskFragment && task.isVisible());
        TextView detail = task.getView().findViewById(R.id.system_detail_tv);
        // The message text comes from the backend, so the test waits for it instead of reading it
        // at once.
        waitFor(() -> "您的实名认证已提交，请耐心等待审核。".equals(detail.getText().toString()));

        main.findViewById(R.id.rbHome).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(task.isVisible());
        main.setCheckedTask();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(task.isVisible());
    }
}

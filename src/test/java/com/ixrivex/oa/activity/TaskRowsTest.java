/*
 * Opens the task tab of MainActivity and checks that its system-message row starts
 * SystemMessageActivity and its transfer row starts PayBillActivity.
 */
package com.ixrivex.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ixrivex.oa.R;

import org.junit.Test;

public class TaskRowsTest extends ScreenTestBase {

    @Test
    public void theMessageRowsOpenSystemMessagesAndTransferRecords() {
        loggedIn(registeredUser("13800000062", "pw"));
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rbTask).performClick();
        // Runs the tab switch, so the fragment tagged task exists before its view is read.
        shadowOf(Looper.getMainLooper()).idle();
        View page = main.getSupportFragmentManager().findFragmentByTag("task").getView();

        page.findViewById(R.id.system_rl).performClick();
        assertEquals(SystemMessageActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        page.findViewById(R.id.trans_rl).performClick();
        assertEquals(PayBillActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}

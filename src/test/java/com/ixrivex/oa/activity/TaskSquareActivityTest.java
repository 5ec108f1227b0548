/*
 * Checks that the task square, started with no login or backend data, shows its empty view with
 * the coming-soon text.
 */
package com.ixrivex.oa.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.ixrivex.oa.R;

import org.junit.Test;

public class TaskSquareActivityTest extends ScreenTestBase {

    @Test
    public void theSquareSaysItIsComingSoon() {
        TaskSquareActivity screen = start(TaskSquareActivity.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
        assertEquals("敬请期待~", ((TextView) screen.findViewById(R.id.tvEmptyDesc)).getText().toString());
    }
}

/*
 * Checks that tapping start on the face authentication screen neither starts another activity nor
 * finishes the screen.
 */
package com.ixrivex.oa.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.ixrivex.oa.R;

import org.junit.Test;

public class FaceAuthenticationActivityTest extends ScreenTestBase {

    @Test
    public void startStaysOnThePageWhileFaceAuthenticationIsNotWired() {
        FaceAuthenticationActivity screen = start(FaceAuthenticationActivity.class);

        screen.findViewById(R.id.btStart).performClick();

        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }
}

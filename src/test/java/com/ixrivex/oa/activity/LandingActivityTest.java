/*
 * Drives the landing screen under Robolectric, covering its consent dialog, its guide pager and a
 * later start. One test declines the consent and expects the activity to finish. The other agrees,
 * pages to the guide's third page, taps the image that has a click listener and expects
 * MainActivity to start next. It then starts the screen again, which must come after the first
 * start: no new dialog appears, and the splash hands over to MainActivity once the main looper has
 * advanced 1.5 s.
 */
package com.ixrivex.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ixrivex.oa.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class LandingActivityTest extends ScreenTestBase {

    @Test
    public void decliningTheConsentClosesTheApp() {
        LandingActivity landing = start(LandingActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());

        consent.findViewById(R.id.btnLeft).performClick();

        assertTrue(landing.isFinishing());
    }

    @Test
    public void agreeingShowsTheGuideWhoseLastPageEntersAndLaterStartsSkipBoth() {
        LandingActivity landing = start(LandingActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.btnRight).performClick();
        assertFalse(consent.isShowing());

        ViewPager guide = landing.findViewById(R.id.welcome_pager_view);
        assertEquals(3, guide.getAdapter().getCount());
        guide.setCurrentItem(2, false);
        // Idling the main looper after the jump without smooth scroll lets the pager lay out the
        // pages around index 2 before its children are searched.
        shadowOf(Looper.getMainLooper()).idle();
        View lastImage = null;
        // A child's index need not match its page, so the loop keeps the image that has a click
        // listener; if none has one, lastImage stays null and the click fails.
        for (int i = 0; i < guide.getChildCount(); i++) {
            View image = guide.getChildAt(i).findViewById(R.id.frwelcome_img);
            if (image.hasOnClickListeners()) {
                lastImage = image;
            }
        }
        lastImage.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(landing).getComponent().getClassName());

        // Second start: no dialog and no guide; the splash enters after 1.5 s.
        Dialog before = ShadowDialog.getLatestDialog();
        LandingActivity again = start(LandingActivity.class);
        // The latest dialog is unchanged, so the second start opened no consent dialog.
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, again.findViewById(R.id.welcome_ima).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Checks under Robolectric that a bare activity loads the app's strings and colours and gets an
 * AppCompat action bar.
 */
package com.ixrivex.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's resources and its AppCompat theme come from the aapt resources apk. */
@RunWith(RobolectricTestRunner.class)
public class WiringTest {

    @Test
    public void appResourcesAndAppCompatThemeLoad() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        assertEquals("OA", activity.getString(R.string.app_name));
        // The app's colorPrimary and the design library's colorPrimary must resolve to the same
        // colour.
        assertEquals(activity.getResources().getColor(R.color.colorPrimary, null),
                activity.getResources().getColor(com.pelvara.lib.design.R.color.colorPrimary, null));
        // A null bar would mean the applied theme gives no AppCompat action bar.
        assertNotNull(activity.getSupportActionBar());
    }
}

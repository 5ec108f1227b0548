/*
 * Checks the upgrade path. When the backend reports the version as unsupported, a login starts
 * UpgradeAlertActivity, and its later button closes it. Its now button makes an already running
 * MainActivity show its update dialog.
 */
package com.ixrivex.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixrivex.oa.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class UpgradeAlertActivityTest extends ScreenTestBase {

    @Test
    public void anUnsupportedVersionAnswerOpensTheUpgradeAlert() {
        backend.state().unsupportedVersion = true;
        LoginActivity login = start(LoginActivity.class);
        LoginActivityTest.passwordLogin(login, "13800000061", "pw");

        Intent[] alert = new Intent[1];
        // Polled on the application's shadow rather than on the login screen's.
        waitFor(() -> (alert[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(UpgradeAlertActivity.class.getName(), alert[0].getComponent().getClassName());

        UpgradeAlertActivity upgrade = start(UpgradeAlertActivity.class, alert[0]);
        assertTrue(UpgradeAlertActivity.isShowing());
        upgrade.findViewById(R.id.tv_update_later).performClick();
        assertTrue(upgrade.isFinishing());
    }

    @Test
    public void upgradeNowOnTheAlertHasTheMainFrameOfferTheNewBuild() {
        MainActivity main = start(MainActivity.class);
        answered();
        assertFalse(main.mUpdateDialog.isShowing());
        // A build number is set only after main's first check has answered, so the later check
        // finds a new build to offer.
        backend.state().seed.getAsJsonObject("appConfig").addProperty("buildNumber", 40);
        backend.state().unsupportedVersion = true;

        start(UpgradeAlertActivity.class).findViewById(R.id.tv_update_now).performClick();
        waitFor(main.mUpdateDialog::isShowing);
    }
}

package com.ixrivex.oa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.ixrivex.backend.BackendServer;
import com.ixrivex.oa.activity.LandingActivity;
import com.ixrivex.oa.contants.NetConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host (README): the backend replacement on a free loopback port, the app
 * through ZCJBApplication (from the manifest) pointed at it, and the launcher activity; agrees to
 * the consent, taps through the guide and prints each screen reached. Not part of the test run:
 * mvn -B -o test -Dtest=AppStartExample
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartExample {

    @Test
    public void startTheApp() throws Exception {
        BackendServer backend = BackendServer.start(0);
        try {
            System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
            NetConstants.saveEnv(3);
            NetConstants.saveEnvUrl(backend.url());
            NetConstants.initDefaultEnv();
            System.out.println("Backend: " + NetConstants.getBaseUrl());

            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.ixrivex.oa", LandingActivity.class.getName());
            LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, launcher).setup().get();
            System.out.println("Screen: " + landing.getClass().getSimpleName());
            Dialog consent = ShadowDialog.getLatestDialog();
            if (consent != null && consent.isShowing()) {
                System.out.println("Dialog: first-run consent; agreeing");
                consent.findViewById(R.id.btnRight).performClick();
                System.out.println("Screen: guide; entering from its last page");
                landing.enter();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
            }
            Intent next = shadowOf(landing).getNextStartedActivity();
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity reached = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("Screen reached: " + reached.getClass().getSimpleName() + " (\"" + reached.getTitle() + "\")");
        } finally {
            backend.stop();
        }
    }
}

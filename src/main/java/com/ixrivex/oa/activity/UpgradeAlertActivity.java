/*
 * Shows an upgrade prompt, started from the application context rather than from an activity. A
 * static flag records whether the prompt is in the foreground, and isShowing reports it. Each
 * button posts an UpgradeAlertEvent on the default EventBus and then closes the screen: type 1 for
 * later, type 0 for now.
 */
package com.ixrivex.oa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvara.design.app.BaseActivity;
import com.ixrivex.oa.R;
import com.ixrivex.oa.ZCJBApplication;

import de.greenrobot.event.EventBus;

public class UpgradeAlertActivity extends BaseActivity {

    public static class UpgradeAlertEvent {
        int type;
        public UpgradeAlertEvent(int type) {
            this.type = type;
        }
    }

    /**
     * Shared by all instances: true from onResume until onStop, onDestroy or a button press.
     */
    private static boolean visible = false;

    public static boolean isShowing() {
        return visible;
    }

    public static void launchActivity() {
        Context c = ZCJBApplication.getInstance();
        Intent i = new Intent(c, UpgradeAlertActivity.class);
        // The application context is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isSearch = true;
        setContentView(R.layout.activity_upgrade_alert);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        visible = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        visible = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        visible = false;
    }

    public void upgradeLater(View v) {
        if (v.getId() == R.id.tv_update_later) {
            // The flag is cleared before posting, so subscribers that run during the post already
            // see the prompt as not showing.
            visible = false;
            UpgradeAlertEvent e = new UpgradeAlertEvent(1);
            EventBus.getDefault().post(e);
            finish();
        }
    }

    public void upgradeNow(View v) {
        if (v.getId() == R.id.tv_update_now) {
            visible = false;
            UpgradeAlertEvent e = new UpgradeAlertEvent(0);
            EventBus.getDefault().post(e);
            finish();
        }
    }
}

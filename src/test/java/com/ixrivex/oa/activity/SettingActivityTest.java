/*
 * Exercises the settings screen against the backend. Logout must end the session both on the
 * device and on the server. A logged-out user opens About without a login prompt. Password and
 * phone changes go through ModifyPhonePasswordActivity and must reach the server. The phone test
 * enters settings from MainActivity's Mine tab, so the name that tab shows can be checked after
 * the change.
 */
package com.ixrivex.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrivex.backend.State;
import com.ixrivex.oa.R;
import com.ixrivex.oa.contants.Contants;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingActivityTest extends ScreenTestBase {

    @Test
    public void logoutClearsTheTokenAndLeavesTheLoginEntry() {
        State.User user = registeredUser("13800000031", "pw");
        loggedIn(user);
        // Kept so the test can check afterwards that the server no longer maps this token to a
        // user.
        String token = Account.getInstance().getAccessToken();
        SettingActivity setting = start(SettingActivity.class);

        setting.findViewById(R.id.tvOutLogin).performClick();

        waitFor(setting::isFinishing);
        // The empty default passed here also matches a removed key, so this accepts either an
        // empty or an absent token.
        assertEquals("", SPUtils.getDefault().getValue(Contants.accessTokenKey, ""));
        assertFalse(Account.getInstance().isLogin());
        // The server has dropped the token too, not only the device.
        assertNull(backend.state().userForToken(token));
        // A fresh settings screen offers the login entry again.
        SettingActivity again = start(SettingActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.tvLogin).getVisibility());
    }

    @Test
    public void aLoggedOutUserOpensAboutWithoutTheLoginPrompt() {
        SettingActivity setting = start(SettingActivity.class);
        setting.findViewById(R.id.rlAbout).performClick();
        assertEquals(AboutActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
        // No dialog was shown at all, so the click went straight to About.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void changingThePasswordReachesTheServer() {
        State.User user = registeredUser("13800000032", "old1");
        loggedIn(user);
        SettingActivity setting = start(SettingActivity.class);
        setting.findViewById(R.id.rlModifyPassword).performClick();
        // The intent from the settings row is passed on unchanged, so the shared modify screen
        // opens as settings asked it to.
        Intent intent = nextStarted(setting);

        ModifyPhonePasswordActivity modify = start(ModifyPhonePasswordActivity.class, intent);
        ((EditText) modify.findViewById(R.id.etOldPassword)).setText("old1");
        ((EditText) modify.findViewById(R.id.etNewPassword)).setText("new2");
        ((EditText) modify.findViewById(R.id.etNewPasswordAgain)).setText("new2");
        modify.findViewById(R.id.btOk).performClick();

        waitFor(modify::isFinishing);
        // Once the screen has finished, the server-side user object holds the new password.
        assertEquals("new2", user.password);
    }

    @Test
    public void changingThePhoneReachesTheServerAndTheMineTab() {
        State.User user = registeredUser("13800000033", "pw");
        loggedIn(user);
        MainActivity main = start(MainActivity.class);
        // Idling runs the tab switch, so the fragment tagged mine exists before its view is looked
        // up.
        main.findViewById(R.id.rbMine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View mine = main.getSupportFragmentManager().findFragmentByTag("mine").getView();
        mine.findViewById(R.id.rlSetting).performClick();
        SettingActivity setting = start(SettingActivity.class, nextStarted(main));
        setting.findViewById(R.id.rlModifyPhone).performClick();
        Intent intent = nextStarted(setting);

        ModifyPhonePasswordActivity modify = start(ModifyPhonePasswordActivity.class, intent);
        ((EditText) modify.findViewById(R.id.etPhoneNum)).setText("13900000033");
        modify.findViewById(R.id.tvGetCode).performClick();
        ((EditText) modify.findViewById(R.id.etVerificationCode)).setText(smsCode("13900000033"));
        modify.findViewById(R.id.btOk).performClick();

        waitFor(modify::isFinishing);
        // The same user object is now found under the new mobile.
        assertEquals(user, backend.state().user("13900000033"));
        // Waits for the follow-up requests, so that Account and the Mine tab can show the new
        // number.
        answered();
        assertEquals("13900000033", Account.getInstance().getMobile());
        assertEquals("13900000033", ((TextView) mine.findViewById(R.id.tvUserName)).getText().toString());
    }
}

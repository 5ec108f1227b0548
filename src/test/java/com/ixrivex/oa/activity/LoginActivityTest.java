/*
 * Exercises the login screen against the test backend with three cases: an SMS-code login for a
 * mobile with no user, a password login for a registered user, and a password login with a wrong
 * password. The static helpers fill the phone field. For password mode they tap tvSwitch before
 * filling the fields, because the screen opens in code mode.
 */
package com.ixrivex.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.ixrivex.oa.R;
import com.ixrivex.oa.contants.Contants;
import com.ixrivex.oa.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ScreenTestBase {

    static void enterPhone(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.username)).setText(phone);
    }

    /** The screen opens in code mode; the switch leads to password mode. */
    static void passwordLogin(LoginActivity login, String phone, String password) {
        login.findViewById(R.id.tvSwitch).performClick();
        enterPhone(login, phone);
        ((EditText) login.findViewById(R.id.userlogin_pwd)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
    }

    @Test
    public void smsCodeLoginOfANewUserLeadsToRegistration() {
        LoginActivity login = start(LoginActivity.class);
        enterPhone(login, "13800000001");
        // The code is requested from the screen before smsCode reads one back for the same mobile.
        login.findViewById(R.id.tv_getCode).performClick();
        ((EditText) login.findViewById(R.id.code_ed)).setText(smsCode("13800000001"));
        login.findViewById(R.id.bt_login).performClick();

        assertEquals(RegisterActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The token stored under Contants.accessTokenKey is looked up in the backend state, which
        // ties the saved session to the user just created for this mobile.
        String token = (String) SPUtils.getDefault().getValue(Contants.accessTokenKey, "");
        assertEquals("13800000001", backend.state().userForToken(token).mobile);
    }

    @Test
    public void passwordLoginOfARegisteredUserLeadsToTheMainFrame() {
        registeredUser("13800000002", "secret1");
        LoginActivity login = start(LoginActivity.class);
        passwordLogin(login, "13800000002", "secret1");

        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        registeredUser("13800000003", "secret1");
        LoginActivity login = start(LoginActivity.class);
        passwordLogin(login, "13800000003", "wrong");

        // The toast is checked inside waitFor because the failing reply arrives asynchronously; no
        // next activity and a screen that is not finishing show that the user stays.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}

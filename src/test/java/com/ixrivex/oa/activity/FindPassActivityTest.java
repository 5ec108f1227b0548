/*
 * Covers the password reset screen: a full reset by SMS code, and an immediate button release when
 * the code request is refused. The reset is checked through LoginActivityTest.passwordLogin: the
 * old password must fail and the new one must reach MainActivity.
 */
package com.ixrivex.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.ixrivex.oa.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FindPassActivityTest extends ScreenTestBase {

    @Test
    public void aResetPasswordLogsInAndTheOldOneNoLonger() {
        registeredUser("13800000011", "old111");
        FindPassActivity find = start(FindPassActivity.class);
        ((EditText) find.findViewById(R.id.username_ed)).setText("13800000011");
        // The code must be requested before smsCode reads it back for the same number.
        find.findViewById(R.id.tv_getCode).performClick();
        ((EditText) find.findViewById(R.id.password)).setText(smsCode("13800000011"));
        ((EditText) find.findViewById(R.id.userlogin_pwd)).setText("new222");
        ((EditText) find.findViewById(R.id.userlogin_pwd_2)).setText("new222");
        find.findViewById(R.id.bt_sure).performClick();
        waitFor(find::isFinishing);

        LoginActivity old = start(LoginActivity.class);
        LoginActivityTest.passwordLogin(old, "13800000011", "old111");
        // The old password is now rejected with the wrong-credentials toast.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        LoginActivity login = start(LoginActivity.class);
        LoginActivityTest.passwordLogin(login, "13800000011", "new222");
        // The new password logs in and moves straight on to MainActivity.
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void aRefusedCodeRequestFreesTheButtonAtOnce() {
        FindPassActivity find = start(FindPassActivity.class);
        ((EditText) find.findViewById(R.id.username_ed)).setText("13800000012");
        TextView getCode = find.findViewById(R.id.tv_getCode);
        getCode.performClick();
        // The number was never registered, so the backend refuses the code request.
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the button is enabled again at once with its original label, with no
        // countdown started.
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());
    }
}

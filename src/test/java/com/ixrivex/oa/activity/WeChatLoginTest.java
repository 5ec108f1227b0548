/*
 * Drives WeChat sign-in end to end from the login screen. weChatAnswers builds the response intent
 * the WeChat SDK would deliver, the test starts WXEntryActivity with it, and the backend's
 * weChat/check route decides where login goes. A user whose openId matches the code lands on
 * MainActivity, and a failed or empty check leaves LoginActivity open. An unknown code opens the
 * binding screen, which ties that code's openId to the phone it registers.
 */
package com.ixrivex.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ixrivex.backend.Reply;
import com.ixrivex.backend.State;
import com.ixrivex.oa.R;
import com.ixrivex.oa.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WeChatLoginTest extends ScreenTestBase {

    /**
     * What the WeChat app sends back after the user allowed sign-in: the SDK's own response
     * intent for WXEntryActivity, built with the SDK's sender.
     */
    private Intent weChatAnswers(String authCode) {
        // An errCode of 0 marks the authorization as granted, so the code is passed on; the
        // backend derives the openId from the code, as State.openIdFor does in the tests below.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = authCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.ixrivex.oa";
        args.bundle = bundle;
        Application app = RuntimeEnvironment.getApplication();
        // Under Robolectric, starting an activity only records the intent, so
        // getNextStartedActivity returns what the SDK sender built for the test to start itself.
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aBoundWeChatLogsIn() {
        State.User user = registeredUser("13800000021", "pw");
        // Giving the user the openId derived from this exact code makes the check find a bound
        // account.
        user.openId = State.openIdFor("wx-code-bound");
        LoginActivity login = start(LoginActivity.class);

        start(WXEntryActivity.class, weChatAnswers("wx-code-bound"));

        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void aWeChatCheckThatFailsIsToldAndOneWithoutAUserLeavesLoginStanding() {
        // An error reply's message is expected to reach the user as a toast.
        backend.route("POST", "api/user/weChat/check", req -> Reply.error("1", "授权已过期"));
        LoginActivity login = start(LoginActivity.class);
        start(WXEntryActivity.class, weChatAnswers("wx-code-old"));
        waitFor(() -> "授权已过期".equals(latestToast()));

        // An ok reply with null data means no user came back for the code.
        backend.route("POST", "api/user/weChat/check", req -> Reply.ok(null));
        start(WXEntryActivity.class, weChatAnswers("wx-code-empty"));
        // After the reply is handled, login must neither finish nor start another screen.
        answered();
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anUnboundWeChatOpensBindingWhichBindsItToThePhone() {
        LoginActivity login = start(LoginActivity.class);
        start(WXEntryActivity.class, weChatAnswers("wx-code-new"));
        Intent bindIntent = nextStarted(login);
        assertEquals(UserRegisteredActivity.class.getName(), bindIntent.getComponent().getClassName());

        // The binding screen is started with the intent login produced, so it keeps whatever login
        // put in it.
        UserRegisteredActivity bind = start(UserRegisteredActivity.class, bindIntent);
        ((EditText) bind.findViewById(R.id.username)).setText("13800000022");
        bind.findViewById(R.id.tv_getCode).performClick();
        ((EditText) bind.findViewById(R.id.code_ed)).setText(smsCode("13800000022"));
        ((EditText) bind.findViewById(R.id.userlogin_pwd)).setText("pw22");
        bind.findViewById(R.id.bt_sure).performClick();

        assertEquals(RegisterActivity.class.getName(), nextStarted(bind).getComponent().getClassName());
        // The openId derived from "wx-code-new" must now be stored on the phone's user record in
        // the backend.
        assertEquals(State.openIdFor("wx-code-new"), backend.state().user("13800000022").openId);
    }
}

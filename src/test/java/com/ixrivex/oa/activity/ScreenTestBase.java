package com.ixrivex.oa.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.view.ViewGroup;
import android.view.View;

import com.ixrivex.backend.BackendServer;
import com.ixrivex.backend.State;
import com.ixrivex.oa.contants.Contants;
import com.ixrivex.oa.contants.NetConstants;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.utils.SPUtils;
import com.lanritor.file.utils.SDCardUtils;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend replacement on a free loopback port and points the app (created through
 * ZCJBApplication) at it as the custom environment. Static state that outlives one test's
 * Application (the SPUtils cache, the Account, the bearer token, EventBus subscribers) is reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    protected BackendServer backend;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
        SPUtils.getDefault().clear2();
        Account.getInstance().logout();
        PelvaraRestClient.clearBasicAuth();
        NetConstants.saveEnv(3);
        NetConstants.saveEnvUrl(backend.url());
        NetConstants.initDefaultEnv();
        // SDCardUtils keeps the external storage path of the first test that loads it in static finals; this
        // test's storage is pointed there so that FileProvider's external-path finds the files it names.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(SDCardUtils.ROOT_DIR));
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopBackend() {
        // Runs what the last clicks posted, such as ButterKnife's reset that lets the next test's clicks through.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the test
            }
        }
        backend.stop();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type)
                : Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        return controller.setup().get();
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached");
    }

    /** Waits until no request runs and the main looper has handled the answers. */
    protected static void answered() {
        waitFor(() -> PelvaraRestClient.getHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the given one started, waiting for it. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The code the server printed for this mobile, once it has sent one. */
    protected String smsCode(String mobile) {
        String[] code = new String[1];
        waitFor(() -> (code[0] = backend.state().lastSmsCode(mobile)) != null);
        // The screen then holds the send-code answer (the code's uuid).
        answered();
        return code[0];
    }

    /** A user who has finished registration (AIC status and audit status 2). */
    protected State.User registeredUser(String mobile, String password) {
        State.User user = backend.state().createUser(mobile);
        user.password = password;
        com.google.gson.JsonObject aic = new com.google.gson.JsonObject();
        aic.addProperty("aicStatus", 2);
        aic.addProperty("auditStatus", 2);
        user.aicInfo.add(aic);
        return user;
    }

    /** Logs the user in as LoginActivity does, without the screen. */
    protected void loggedIn(State.User user) {
        String token = backend.state().issueToken(user);
        SPUtils.getDefault().putValue(Contants.loginStatusKey, true);
        SPUtils.getDefault().putValue(Contants.accessTokenKey, token);
        SPUtils.getDefault().putValue("USER_INFO", user.toJson().toString());
        Account.reInit();
    }

    /** Clicks the view under root that shows this text. */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view says " + text);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view under root that shows this text, or null. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The latest toast's text; blankj's ToastUtils shows its text in a custom view. */
    protected static String latestToast() {
        if (ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast().toString();
        }
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? null : textIn(toast.getView());
    }

    private static String textIn(android.view.View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = textIn(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}

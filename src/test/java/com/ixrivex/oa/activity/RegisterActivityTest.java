/*
 * Walks RegisterActivity's steps, each a fragment placed in R.id.child, against the test backend.
 * One test takes a new user through verification, identity confirmation, two contract signatures
 * and the video, up to the review page. The other three prepare users with auditedUser and check
 * the page each audit result leads to. auditedUser fills in verified identity data, a hand
 * signature and signed contracts in backend state, then posts a video submission and an audit
 * decision over HTTP before logging the user in. A rejection with reason 2 leads to recording
 * again, reason 1 to MineInfoActivity, and a pass to MainActivity.
 */
package com.ixrivex.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.ixrivex.backend.ContractRoutes;
import com.ixrivex.backend.State;
import com.ixrivex.backend.TencentAuthRoutes;
import com.ixrivex.oa.R;
import com.ixrivex.oa.channel2.TencentAuthManager;
import com.ixrivex.oa.fragment.RegisterFragment1;
import com.ixrivex.oa.fragment.RegisterFragment2;
import com.ixrivex.oa.fragment.RegisterFragment33;
import com.ixrivex.oa.fragment.RegisterFragment4;
import com.ixrivex.oa.fragment.RegisterFragment5;
import com.ixrivex.oa.sdk.LejiehuoSdk;
import com.ixrivex.oa.widgets.VideoRecordSurface2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

public class RegisterActivityTest extends ScreenTestBase {

    private static Fragment step(RegisterActivity activity) {
        // The fragment in R.id.child is the current registration step; the tests wait until it has
        // the expected class.
        return activity.getSupportFragmentManager().findFragmentById(R.id.child);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private int signedContracts(State.User user) {
        int signed = 0;
        for (ContractRoutes.Contract c : ContractRoutes.contracts(backend.state(), user)) {
            // Only the string "1" counts as signed, the same value the tests set by hand.
            if ("1".equals(c.signStatus)) signed++;
        }
        return signed;
    }

    private JsonObject record(State.User user) {
        // On a user with no submission this returns an empty object, so has checks read false
        // instead of failing on an empty array.
        return user.aicInfo.size() == 0 ? new JsonObject() : user.aicInfo.get(0).getAsJsonObject();
    }

    /** A request to the server as a try would send it (token may be null). */
    private void post(String path, String token, String json) throws Exception {
        // Sends JSON with an optional bearer token and asserts a 200 reply; opening and closing
        // the response stream completes the exchange.
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        if (token != null) connection.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        connection.getInputStream().close();
    }

    /** A user who has verified, confirmed, signed the contracts and sent the video; the audit decides. */
    private State.User auditedUser(String mobile, String result, int reason) throws Exception {
        State.User user = backend.state().createUser(mobile);
        user.name = "李四";
        JsonObject ssb = TencentAuthRoutes.ssb(user);
        ssb.addProperty("authenticationStatus", 1);
        ssb.addProperty("idNo", "110101199204051234");
        ssb.addProperty("sex", "女");
        ssb.addProperty("nation", "汉");
        ContractRoutes.setHandSign(user, new byte[]{1});
        for (ContractRoutes.Contract c : ContractRoutes.contracts(backend.state(), user)) c.signStatus = "1";
        String token = backend.state().issueToken(user);
        // The submission carries the user's token as the app would send it; the audit route is
        // called without one.
        post("api/ssb/aic/submitAic", token, "{\"video\":{\"fileId\":\"k1\",\"url\":\"files/k1\"}}");
        // The audit body puts result in quotes and reason as a bare number.
        post("control/audit", null, "{\"mobile\":\"" + mobile + "\",\"result\":\"" + result + "\",\"reason\":" + reason + "}");
        loggedIn(user);
        return user;
    }

    @Test
    public void aNewUserIsWalkedThroughVerificationIdentityContractsAndVideoToTheReview() throws Exception {
        // TencentAuthManager is reached through getInstance, so its flags are reset before this
        // test relies on them.
        TencentAuthManager.getInstance().resetFlags();
        State.User user = backend.state().createUser("13900000011");
        loggedIn(user);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Audio recording and storage writing are granted in advance for the video step.
        app.grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The test builds the screen with a controller instead of start, so it can pause and
        // resume it later and destroy it at the end.
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity activity = controller.get();

        // 实名认证: the card and the face are read, the server marks the user verified.
        waitFor(() -> step(activity) instanceof RegisterFragment1);
        step(activity).getView().findViewById(R.id.tv_start).performClick();
        // The latest dialog's right button confirms the start of verification, and the step then
        // moves on.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick();

        // 确认身份: the verified name shows; ticked and confirmed, the server makes the hand signature.
        waitFor(() -> step(activity) instanceof RegisterFragment2);
        View identity = step(activity).getView();
        assertEquals("张三", text(identity, R.id.tvName));
        ((CheckBox) identity.findViewById(R.id.checkBox)).setChecked(true);
        identity.findViewById(R.id.btSure).performClick();

        // 签署协议: both contracts are loaded and signed one after the other.
        waitFor(() -> step(activity) instanceof RegisterFragment33);
        // The contract step waits until both contract PDFs are stored locally, then idles a second
        // of looper time before reading the page.
        waitFor(() -> LejiehuoSdk.INSTANCE.getLocalPdfPaths().size() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View contracts = step(activity).getView();
        View readingCover = contracts.findViewById(R.id.clzhaozi);
        // The button label counts the contract being signed out of two.
        waitFor(() -> text(contracts, R.id.btSure).equals("确认签署(1/2)"));
        ((CheckBox) contracts.findViewById(R.id.checkBox)).setChecked(true);
        contracts.findViewById(R.id.btSure).performClick();
        waitFor(() -> signedContracts(user) == 1);
        // The second contract has its own reading countdown: signing waits for its end.
        waitFor(() -> readingCover.getVisibility() == View.VISIBLE);
        ((CheckBox) contracts.findViewById(R.id.checkBox)).setChecked(true);
        contracts.findViewById(R.id.btSure).performClick();
        // Tapping while the countdown cover is showing brings a toast and signs nothing; only
        // after the cover is gone and the label reads 2/2 does the tap sign the second contract.
        assertEquals("请在倒计时结束后再确认", latestToast());
        waitFor(() -> readingCover.getVisibility() == View.GONE && text(contracts, R.id.btSure).equals("确认签署(2/2)"));
        contracts.findViewById(R.id.btSure).performClick();
        waitFor(() -> signedContracts(user) == 2);

        // 意愿视频: the page offers recording; the video is recorded to the limit and submitted.
        waitFor(() -> step(activity) instanceof RegisterFragment4);
        View video = step(activity).getView();
        assertEquals("去录制", text(video, R.id.go_luzhi));
        video.findViewById(R.id.go_luzhi).performClick();
        Intent record = nextStarted(activity);
        assertEquals(RecordVideo2Activity.class.getName(), record.getComponent().getClassName());
        // The video step starts RecordVideo2Activity, and the test starts that activity itself
        // from the same intent.
        RecordVideo2Activity recorder = start(RecordVideo2Activity.class, record);
        recorder.findViewById(R.id.start_btn_view).performClick();
        VideoRecordSurface2 surface = (VideoRecordSurface2) ((android.view.ViewGroup) recorder.findViewById(R.id.media_layout_view)).getChildAt(0);
        assertTrue(surface.isRecording());
        // Idling for mRecordMaxTime seconds runs the recording to its limit, after which the
        // complete panel shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(surface.mRecordMaxTime));
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.clComplete).getVisibility());
        // The shadow recorder writes nothing: the file stands for what the camera recorded.
        Files.write(new File(surface.getRecordDir()).toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        recorder.findViewById(R.id.submit_record_btn).performClick();
        // The submit ends with a dialog that holds tvBack; by then the backend record has the
        // video and auditStatus 1.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvBack) != null);
        assertTrue(record(user).has("video"));
        assertEquals(1, record(user).get("auditStatus").getAsInt());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBack).performClick();
        assertTrue(recorder.isFinishing());

        // 工商审核: back on the registration page, the review page shows.
        controller.pause().resume();
        waitFor(() -> step(activity) instanceof RegisterFragment5);
        assertEquals("资料审核中", text(step(activity).getView(), R.id.tv1));
        // The activity built by the controller is torn down at the end of the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void aRejectedVideoOffersRecordingAgain() throws Exception {
        auditedUser("13900000012", "reject", 2);
        RegisterActivity activity = start(RegisterActivity.class);
        waitFor(() -> step(activity) instanceof RegisterFragment4);
        View page = step(activity).getView();
        assertEquals("视频资料有误", text(page, R.id.tv_error));
        assertEquals("重新录制", text(page, R.id.go_luzhi));
    }

    @Test
    public void rejectedPersonalDataIsFixedInMineInfoAndGoesBackToReview() throws Exception {
        State.User user = auditedUser("13900000013", "reject", 1);
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RegisterActivity activity = start(RegisterActivity.class);
        waitFor(() -> step(activity) instanceof RegisterFragment4);
        View page = step(activity).getView();
        // With reason 1 the same button leads to MineInfoActivity instead of the recorder.
        assertEquals("去修改", text(page, R.id.go_luzhi));
        page.findViewById(R.id.go_luzhi).performClick();
        Intent edit = nextStarted(activity);
        assertEquals(MineInfoActivity.class.getName(), edit.getComponent().getClassName());

        MineInfoActivity mine = start(MineInfoActivity.class, edit);
        // The nation stored as 汉 in auditedUser is shown as 汉族.
        assertEquals("汉族", ((com.ixrivex.oa.widgets.ItemMineInfoView) mine.findViewById(R.id.imivNation)).getRightText());
        // Each row opens a wheel popup; confirming without scrolling keeps the selected value,
        // which for the first two rows the backend then holds as 群众 and 小学.
        for (int row : new int[]{R.id.imivPoliticalStatus, R.id.imivEducationalLevel, R.id.imivWork}) {
            mine.findViewById(row).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            wheel.getContentView().findViewById(R.id.tvConfirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(wheel.isShowing());
        }
        mine.findViewById(R.id.btSure).performClick();
        waitFor(mine::isFinishing);
        assertEquals("群众", record(user).get("psnPoliticalFace").getAsString());
        assertEquals("小学", record(user).get("psnEducation").getAsString());
        // Saving finishes the screen and sets the record back to auditStatus 1, which is under
        // review.
        assertEquals(1, record(user).get("auditStatus").getAsInt());
    }

    @Test
    public void anApprovedUserLandsOnTheMainFrame() throws Exception {
        auditedUser("13900000014", "pass", 0);
        RegisterActivity activity = start(RegisterActivity.class);
        // An approved user is sent straight to MainActivity, and the registration screen finishes.
        Intent next = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

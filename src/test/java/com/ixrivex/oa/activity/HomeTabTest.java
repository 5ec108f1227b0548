/*
 * Exercises the home tab on both channels. Channel one hosts MainV2Fragment and channel two hosts
 * MainSSBFragment, chosen through the channel_type preference that setChannel writes before
 * MainActivity starts. Tests seed users in the backend state, including the record from
 * TencentAuthRoutes.ssb, aicInfo entries and extra entries such as bound companies. They then
 * follow the step bar, the dialogs and the started intents, and read the backend again to check
 * what each action stored. dialogView and invitations inspect the dialogs that ShadowDialog
 * records. RPSDK.audit is a static switch that every face check reads, so a test that changes it
 * must put AUDIT_PASS back.
 */
package com.ixrivex.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixrivex.backend.CaRoutes;
import com.ixrivex.backend.ContractRoutes;
import com.ixrivex.backend.HomeRoutes;
import com.ixrivex.backend.Reply;
import com.ixrivex.backend.State;
import com.ixrivex.backend.TencentAuthRoutes;
import com.ixrivex.oa.R;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.model.UserAllInfoModel;
import com.pelvara.lib.sdk.convert.Convert;
import com.ixrivex.oa.fragment.MainSSBFragment;
import com.ixrivex.oa.fragment.MainV2Fragment;
import com.ixrivex.oa.widgets.SignView2;
import com.ixrivex.oa.widgets.web.JsWebSiteActivity;
import com.alibaba.security.rp.RPSDK;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HomeTabTest extends ScreenTestBase {

    /**
     * Granted before MainActivity starts in the signing tests so the signing flow never stops at a
     * permission request.
     */
    private static final String[] SIGN_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /**
     * One identity number, used both in the user's ssb record and in each aicInfo entry, so the
     * two stay consistent.
     */
    private static final String ID_NO = "110101199003071234";

    /**
     * Creates a user in the backend state with a name and an identity number, without registering
     * a password; tests log it in through loggedIn.
     */
    private State.User user(String mobile) {
        State.User user = backend.state().createUser(mobile);
        user.name = "张三";
        TencentAuthRoutes.ssb(user).addProperty("idNo", ID_NO);
        return user;
    }

    /** A user whose registration documents wait for the signature (aicStatus 4, audit 2). */
    private State.User userWithDocumentsToSign(String mobile) {
        // authenticationStatus 1 marks the user as already verified, so the home tab goes on to
        // the registration documents.
        State.User user = user(mobile);
        TencentAuthRoutes.ssb(user).addProperty("authenticationStatus", 1);
        JsonObject aic = new JsonObject();
        aic.addProperty("aicStatus", 4);
        aic.addProperty("auditStatus", 2);
        aic.addProperty("idNo", ID_NO);
        // The aicInfo entry with aicStatus 4 and auditStatus 2 is what makes the home tab raise
        // the documents-to-sign dialog.
        user.aicInfo.add(aic);
        return user;
    }

    private static View home(MainActivity main) {
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("home");
        // The home fragment is looked up by the "home" tag, so it must be attached when
        // MainActivity starts.
        assertNotNull(home);
        return home.getView();
    }

    private static View dialogView(int id) {
        // A one-element array lets the lambda hand back the view it found.
        View[] view = new View[1];
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the latest dialog is searched, and it must be showing and contain the id; a
            // view in an older dialog under it is never returned.
            return dialog != null && dialog.isShowing() && (view[0] = dialog.findViewById(id)) != null;
        });
        return view[0];
    }

    private static void setChannel(int channel) {
        // commit rather than apply, so the preference is on disk before the next start reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("channel", Context.MODE_PRIVATE)
                .edit().putInt("channel_type", channel).commit();
    }

    @Test
    public void anAdListWithoutDataLeavesEitherHomeTabStanding() {
        // The ad list answers ok but with no data; on both channels the home fragment must still
        // be in place.
        backend.route("POST", "api/user/ad/list", req -> Reply.ok(null));
        for (int channel : new int[]{1, 2}) {
            setChannel(channel);
            MainActivity main = start(MainActivity.class);
            answered();
            assertNotNull(home(main));
        }
    }

    @Test
    public void homeShowsTheSeedsBannersNoticesAndFaqAndAFaqRowOpensItsPage() {
        setChannel(1);
        MainActivity main = start(MainActivity.class);
        // Channel one must build MainV2Fragment for the "home" tag.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home") instanceof MainV2Fragment);
        View home = home(main);
        RecyclerView faq = home.findViewById(R.id.recycler_view);
        // The FAQ list holds three rows once the seed data arrives.
        waitFor(() -> faq.getAdapter().getItemCount() == 3);

        waitFor(() -> home.findViewById(R.id.item_name).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.customers_linear).getVisibility());
        // The customer icons load from the server (its placeholder image).
        ImageView icon = home.findViewById(R.id.image_4);
        // Either drawable type counts as loaded; the test does not depend on which one the image
        // loader sets.
        waitFor(() -> icon.getDrawable() instanceof TransitionDrawable || icon.getDrawable() instanceof BitmapDrawable);

        // The first FAQ row as the list shows it.
        RecyclerView.ViewHolder row = faq.getAdapter().createViewHolder(faq, 0);
        faq.getAdapter().bindViewHolder(row, 0);
        TextView first = row.itemView.findViewById(R.id.question_title);
        assertEquals("如何完成实名认证？", first.getText().toString());
        // Clears the intents started so far, so the next one read is the FAQ page.
        shadowOf(main).clearNextStartedActivities();
        first.performClick();
        Intent page = nextStarted(main);
        assertEquals(JsWebSiteActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is the backend base URL plus the FAQ path, so it follows whatever server
        // the app is pointed at.
        assertEquals(backend.url() + "h5/help/faq/verify", page.getStringExtra("param_wap_url"));
    }

    @Test
    public void aUserAtVerifyIsVerifiedAfterTheFaceServiceAnswersAndTheStepBarMovesOn() {
        setChannel(1);
        // Static switch read by the face check; AUDIT_PASS is also the value the failure test
        // restores.
        RPSDK.audit = RPSDK.AUDIT.AUDIT_PASS;
        State.User user = user("13800000101");
        loggedIn(user);
        MainActivity main = start(MainActivity.class);
        View home = home(main);
        TextView step = home.findViewById(R.id.step_action_tv);
        // An unverified user's step bar shows the first action; clicking it and confirming the
        // dialog runs the face check.
        waitFor(() -> "去签署协议".equals(step.getText().toString()));

        step.performClick();
        dialogView(R.id.btnRight).performClick();

        waitFor(() -> "确认工商资料".equals(step.getText().toString()));
        // The step moving on must match the stored authenticationStatus turning 1.
        assertEquals(1, TencentAuthRoutes.ssb(user).get("authenticationStatus").getAsInt());
    }

    @Test
    public void aFailedFaceCheckLeavesTheUserUnverified() {
        setChannel(1);
        RPSDK.audit = RPSDK.AUDIT.AUDIT_FAIL;
        try {
            State.User user = user("13800000104");
            loggedIn(user);
            TextView step = home(start(MainActivity.class)).findViewById(R.id.step_action_tv);
            waitFor(() -> "去签署协议".equals(step.getText().toString()));
            step.performClick();
            dialogView(R.id.btnRight).performClick();

            // The step bar reloads over the failure dialog.
            waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                    && find(d.getWindow().getDecorView(), "人脸比对未通过，请重新认证") != null));
            // A failed check leaves authenticationStatus at 0.
            assertEquals(0, TencentAuthRoutes.ssb(user).get("authenticationStatus").getAsInt());
        } finally {
            // Restored in finally so a failing assertion cannot leave later tests with a failing
            // face check.
            RPSDK.audit = RPSDK.AUDIT.AUDIT_PASS;
        }
    }

    @Test
    public void aDocumentToSignOpensAsAPdfFromTheServer() throws Exception {
        setChannel(1);
        loggedIn(userWithDocumentsToSign("13800000105"));
        MainActivity main = start(MainActivity.class);
        // The documents-to-sign dialog opens by itself for this user; its list is the recycler
        // inside it.
        RecyclerView documents = (RecyclerView) dialogView(R.id.recycler);
        RecyclerView.ViewHolder row = documents.getAdapter().createViewHolder(documents, 0);
        documents.getAdapter().bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.root_view).performClick();

        Intent document = nextStarted(main);
        assertEquals(FileWebActivity.class.getName(), document.getComponent().getClassName());
        String url = document.getStringExtra("Url");
        // The document URL points at a file served by the backend.
        assertEquals(backend.url() + "files/aic_apply.pdf", url);
        // Fetches the real bytes to prove the URL serves a PDF. ISO_8859_1 maps each byte to one
        // character, so the first four bytes compare directly with "%PDF".
        try (InputStream in = new URL(url).openStream()) {
            assertEquals("%PDF", new String(in.readNBytes(4), StandardCharsets.ISO_8859_1));
        }
    }

    @Test
    public void aUserWithDocumentsToSignSignsThemWithTheCertificate() {
        setChannel(1);
        State.User user = userWithDocumentsToSign("13800000102");
        loggedIn(user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SIGN_PERMISSIONS);
        MainActivity main = start(MainActivity.class);

        TextView title = (TextView) dialogView(R.id.big_title);
        assertEquals("待签文书", title.getText().toString());
        // Confirming the documents turns the dialog into the signature step; dialogView is called
        // on every poll because the latest dialog changes.
        dialogView(R.id.confirm_but).performClick();
        waitFor(() -> ((TextView) dialogView(R.id.tvBack)).getText().toString().equals("确认签名"));
        dialogView(R.id.tvBack).performClick();

        // The backend stores the confirmation under AIC_CONFIRM; the wait ends once the client has
        // posted it.
        waitFor(() -> user.extra.get(HomeRoutes.AIC_CONFIRM) != null);
        JsonObject confirm = (JsonObject) user.extra.get(HomeRoutes.AIC_CONFIRM);
        // The stored signature must verify against the certificate and the document ids, so the
        // client signed exactly those ids.
        assertTrue(CaRoutes.verify(confirm.get("certificate").getAsString(), confirm.get("docIds").getAsString(),
                confirm.get("sign").getAsString()));
        // After the backend accepts the signature the dialog title switches to the success text.
        waitFor(() -> "签名成功".equals(((TextView) dialogView(R.id.tvTitle)).getText().toString()));
    }

    @Test
    public void onChannelTwoTheStepGoesToTencentVerificationAndDocumentsAreSignedThroughQkk() {
        setChannel(2);
        State.User user = userWithDocumentsToSign("13800000103");
        loggedIn(user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SIGN_PERMISSIONS);
        MainActivity main = start(MainActivity.class);
        // Channel two must build MainSSBFragment for the "home" tag, while the same documents
        // dialog still appears.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home") instanceof MainSSBFragment);

        dialogView(R.id.confirm_but).performClick();
        waitFor(() -> ((TextView) dialogView(R.id.tvBack)).getText().toString().equals("确认签名"));
        dialogView(R.id.tvBack).performClick();
        waitFor(() -> user.extra.get(HomeRoutes.AIC_CONFIRM) != null);
        JsonObject confirm = (JsonObject) user.extra.get(HomeRoutes.AIC_CONFIRM);
        assertTrue(CaRoutes.verify(confirm.get("certificate").getAsString(), confirm.get("docIds").getAsString(),
                confirm.get("sign").getAsString()));

        shadowOf(main).clearNextStartedActivities();
        home(main).findViewById(R.id.step_action_tv).performClick();
        // After signing on channel two, the step action starts RegisterActivity.
        assertEquals(RegisterActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void onChannelTwoTheTaxFaqRowOpensTheTaxDialog() {
        setChannel(2);
        RecyclerView faq = home(start(MainActivity.class)).findViewById(R.id.recycler_view);
        waitFor(() -> faq.getAdapter().getItemCount() == 3);
        RecyclerView.ViewHolder row = faq.getAdapter().createViewHolder(faq, 0);
        // Binds the third item into a holder created for view type 0, which relies on all FAQ rows
        // sharing that view type.
        faq.getAdapter().bindViewHolder(row, 2);
        TextView tax = row.itemView.findViewById(R.id.question_title);
        assertEquals("收入如何纳税？", tax.getText().toString());
        tax.performClick();
        // On channel two the tax row opens a dialog titled with the law's name instead of a web
        // page.
        assertEquals("税收征收管理法", ((TextView) dialogView(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void onBothChannelsAFinishedRegistrationShowsTheTaxRowWhoseTapMarksTheMiniProgram() {
        for (int channel : new int[]{1, 2}) {
            setChannel(channel);
            // Appends the channel digit to the number, giving a separate user per pass:
            // 13800000121 and 13800000122.
            State.User user = registeredUser("1380000012" + channel, "pw");
            TencentAuthRoutes.ssb(user).addProperty("authenticationStatus", 1);
            loggedIn(user);
            View home = home(start(MainActivity.class));
            TextView tip = home.findViewById(R.id.tv_agreement);
            // A verified, registered user gets the tax-verification tip on the home tab.
            waitFor(() -> tip.getText().toString().startsWith("取得电子营业执照后需完成“税务实名认证”"));
            View row = home.findViewById(R.id.linear_agreement);
            assertEquals(View.VISIBLE, row.getVisibility());
            home.findViewById(R.id.tv_agreement_click).performClick();
            // The tap records miniAppMarked 1 on the backend and hides the tip row.
            waitFor(() -> user.miniAppMarked == 1 && row.getVisibility() == View.GONE);
        }
    }

    @Test
    public void onChannelTwoTheDocumentsToSignAreListedByNameAndOpenTheirFile() {
        setChannel(2);
        loggedIn(userWithDocumentsToSign("13800000104"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SIGN_PERMISSIONS);
        MainActivity main = start(MainActivity.class);

        RecyclerView rows = (RecyclerView) dialogView(R.id.recycler);
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(row, 0);
        // On channel two each document row shows the document's name.
        assertNotNull(find(row.itemView, "个体工商户开业登记申请书"));
        shadowOf(main).clearNextStartedActivities();
        row.itemView.findViewById(R.id.root_view).performClick();
        Intent file = nextStarted(main);
        assertEquals(FileWebActivity.class.getName(), file.getComponent().getClassName());
        // Only the path ending is checked here; the channel-one test checks the full URL.
        assertTrue(file.getStringExtra("Url").endsWith("files/aic_apply.pdf"));
    }

    @Test
    public void onChannelOneTheBoundCompaniesAreListedAndTheFirstUnsignedOneInvitesToItsAgreement() {
        setChannel(1);
        State.User user = registeredUser("13800000131", "pw");
        // Companies 101 and 102 are bound, and only 101 has an agreement, so 102 is the first
        // unsigned one. The lists are wrapped in ArrayList so they are mutable.
        user.extra.put("boundCompanies", new java.util.ArrayList<>(java.util.List.of("101", "102")));
        user.extra.put(ContractRoutes.AGREEMENTS, new java.util.ArrayList<>(java.util.List.of("101")));
        loggedIn(user);
        MainActivity main = start(MainActivity.class);
        View home = home(main);

        waitFor(() -> ((RecyclerView) home.findViewById(R.id.company_recycler)).getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, home.findViewById(R.id.cvEmpty).getVisibility());
        // The invitation names the company and opens without any user action.
        TextView invitation = (TextView) dialogView(R.id.tvContent);
        assertTrue(invitation.getText().toString().startsWith("示例咨询有限公司邀请您合作"));
        answered();
        // After the pending calls are answered exactly one invitation is showing, so it is not
        // raised twice.
        assertEquals(1, invitations());
        shadowOf(main).clearNextStartedActivities();
        dialogView(R.id.btnRight).performClick();
        Intent sign = nextStarted(main);
        assertEquals(SignAgreementActivity.class.getName(), sign.getComponent().getClassName());
        // Accepting opens SignAgreementActivity for the unsigned company, tenant 102.
        assertEquals("102", sign.getStringExtra("tenantId"));
    }

    @Test
    public void onChannelOneAUserWithNoBoundCompanySeesTheEmptyCardAndNoInvitation() {
        setChannel(1);
        loggedIn(registeredUser("13800000132", "pw"));
        MainActivity main = start(MainActivity.class);
        View home = home(main);
        answered();
        // With no bound company the empty card shows and no invitation dialog appears.
        assertEquals(View.VISIBLE, home.findViewById(R.id.cvEmpty).getVisibility());
        assertEquals(0, invitations());
    }

    /** The cooperation invitations on screen. */
    private static long invitations() {
        // Counts showing dialogs whose tvContent contains the invitation phrase; dialogs without
        // tvContent are skipped before the cast.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.tvContent) != null
                && ((TextView) d.findViewById(R.id.tvContent)).getText().toString().contains("邀请您合作")).count();
    }
}

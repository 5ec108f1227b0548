/*
 * Drives the contract screens end to end and checks the outcome in the backend replacement's
 * records, which ContractRoutes both seeds and reads back. Each test logs in a user through
 * userWithHandSign and starts a screen. It then follows the intent that screen fires into the next
 * one, or builds that intent by hand with the same extras. Waits that hang on RxJava timers go
 * through tickUntil or tick, which push the shared TestScheduler one second per failed check. That
 * only works because testClock installs the scheduler handler before each test and realClock
 * removes it afterwards.
 */
package com.ixrivex.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixrivex.backend.ContractRoutes;
import com.ixrivex.backend.State;
import com.ixrivex.oa.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The contract tab, channel two's list / read / sign screens, channel one's signed list, and the
 * hand-signature screen, against the backend replacement. RxJava's clock is a test clock: the
 * download polling and the 10-second read countdown move when the test moves it.
 */
public class ContractScreensTest extends ScreenTestBase {

    /**
     * One scheduler shared by the whole test; timers scheduled on the computation scheduler fire
     * only when advanceTimeBy moves this clock.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void testClock() {
        // Every request for the computation scheduler now gets this clock, so the download polling
        // and the countdown never run on real time during a test.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void realClock() {
        // Restores RxJava's default scheduler handlers so the test clock does not leak into later
        // test classes.
        RxJavaPlugins.reset();
    }

    /**
     * Registers the user with password "pw", stores a short byte array as the hand signature, then
     * logs in, so the contract screens never hit the missing-signature path.
     */
    private State.User userWithHandSign(String mobile) {
        State.User user = registeredUser(mobile, "pw");
        ContractRoutes.setHandSign(user, new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        loggedIn(user);
        return user;
    }

    /** Moves the test clock a second at a time, running the main looper, until the condition holds. */
    private void tickUntil(java.util.function.BooleanSupplier condition) {
        waitFor(() -> {
            // The condition is checked before the clock moves, so a condition that already holds
            // costs no simulated time.
            if (condition.getAsBoolean()) return true;
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return false;
        });
    }

    @Test
    public void theContractTabAsksToLogInThenOpensTheChannelsContractList() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.contract).performClick();
        // Runs pending main-looper work so the fragment transaction for the contract tab completes
        // and findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("contract");
        tab.getView().findViewById(R.id.btStart).performClick();
        // With nobody logged in, the start button only raises the log-in prompt dialog instead of
        // opening the list.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("请先登录后继续操作", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        dialog.findViewById(R.id.btnRight).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // The same tab instance is clicked again after logging in, so the tab must check the login
        // state at click time rather than when it was created.
        userWithHandSign("13800000601");
        tab.getView().findViewById(R.id.btStart).performClick();
        assertEquals(ContractSignActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void aUserReadsAndSignsBothContractsAndTheListCloses() {
        State.User user = userWithHandSign("13800000602");
        ContractSignActivity list = start(ContractSignActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        // Both contracts of a fresh user are unsigned, so the list first shows two rows.
        waitFor(() -> recycler.getAdapter().getItemCount() == 2);
        // Fetched once before the loop; the assertions below read signStatus from these same
        // entries after each signing.
        List<ContractRoutes.Contract> contracts = ContractRoutes.contracts(backend.state(), user);

        for (int i = 0; i < 2; i++) {
            // Lays the recycler out by hand so that row views exist for getChildAt(0). After the
            // first signing the unsigned tab holds one row, so the first row is contracts.get(1)
            // on the second pass.
            recycler.measure(0, 0);
            recycler.layout(0, 0, 1000, 2000);
            recycler.getChildAt(0).findViewById(R.id.linear).performClick();
            // Starts the reader with exactly the intent the list fired, so the extras under test
            // come from the list's click handler.
            ContractWebActivity web = start(ContractWebActivity.class, nextStarted(list));
            // tick always returns false, so this advances the clock one second only while the PDF
            // URL is still empty; if the download polling produces the URL on its third pass,
            // three seconds are spent.
            waitFor(() -> !com.ixrivex.oa.sdk.LjhContractSdk.INSTANCE.getPdfUrl().isEmpty() || tick());
            // The reader reports the file open: the 10-second countdown starts.
            web.onCallBackAction(12, null, null);
            TextView sign = web.findViewById(R.id.sign_btn_view);
            // While counting down, the label carries a parenthesised remainder (see the other
            // test); waiting for the bare text means the countdown reached its end, about ten
            // ticks.
            tickUntil(() -> "我确认".equals(sign.getText().toString()));
            ((CheckBox) web.findViewById(R.id.checkBox)).setChecked(true);
            sign.performClick();
            waitFor(web::isFinishing);
            // "1" marks a signed contract; the other entry stays "-1" until its own pass.
            assertEquals("1", contracts.get(i).signStatus);
            if (i == 0) {
                assertEquals("-1", contracts.get(1).signStatus);
                // With one contract still unsigned, the list must stay open after the first
                // signing.
                assertFalse(list.isFinishing());
                // Back on the list, the unsigned tab shows the one left.
                list.findViewById(R.id.no_sign_txt_view).performClick();
                waitFor(() -> recycler.getAdapter().getItemCount() == 1);
            }
        }
        // None left: SSBEvent closes the list.
        waitFor(list::isFinishing);
    }

    /**
     * Always returns false so it can sit on the right of || and act only when the left side fails.
     */
    private boolean tick() {
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        return false;
    }

    @Test
    public void signingIsRefusedWithoutTheTickOrBeforeTheCountdownEnds() {
        State.User user = userWithHandSign("13800000603");
        ContractRoutes.Contract contract = ContractRoutes.contracts(backend.state(), user).get(0);
        // Builds the intent the list would send for an unsigned contract: isNoSign true and
        // signStatus "-1" put the reader into its signing mode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractWebActivity.class)
                .putExtra("isNoSign", true).putExtra("signStatus", "-1")
                .putExtra("contractId", contract.contractId).putExtra("fileId", contract.fileId);
        ContractWebActivity web = start(ContractWebActivity.class, intent);
        TextView sign = web.findViewById(R.id.sign_btn_view);
        CheckBox tick = web.findViewById(R.id.checkBox);
        // Before the reader reports the file open, the countdown has not even started.
        tick.setChecked(true);
        sign.performClick();
        // Ticked but no countdown yet: the refusal is the countdown toast, which shows a missing
        // countdown start counts as "not finished".
        waitFor(() -> "请在倒计时结束后再确认".equals(latestToast()));
        // Unticks so the next click tests the tick check on its own while the countdown runs.
        tick.setChecked(false);
        web.onCallBackAction(12, null, null);
        // Waits only until the countdown has started, not until it ends, so the following clicks
        // happen mid-countdown.
        tickUntil(() -> sign.getText().toString().startsWith("我确认("));

        sign.performClick();
        // Unticked during the countdown: the tick toast is shown.
        waitFor(() -> "请勾选《我已完整阅读并确认次份协议》".equals(latestToast()));
        tick.setChecked(true);
        sign.performClick();
        // Ticked during the countdown: refused again with the countdown toast, so the tick alone
        // is not enough.
        waitFor(() -> "请在倒计时结束后再确认".equals(latestToast()));
        answered();
        assertFalse(web.isFinishing());
        // After three refused clicks the reader is still open and the contract is still unsigned.
        assertEquals("-1", contract.signStatus);
    }

    @Test
    public void aSignedContractOpensReadOnlyAndChannelOneOpensItAndClearsItsRedPoint() {
        State.User user = userWithHandSign("13800000604");
        ContractRoutes.Contract contract = ContractRoutes.contracts(backend.state(), user).get(0);
        // Marks the backend entry as signed with one unread red point before any screen loads it.
        contract.signStatus = "1";
        contract.redPoint = 1;

        // isNoSign false with signStatus "1" opens the reader in its read-only mode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractWebActivity.class)
                .putExtra("isNoSign", false).putExtra("signStatus", "1")
                .putExtra("contractId", contract.contractId).putExtra("fileId", contract.fileId);
        ContractWebActivity web = start(ContractWebActivity.class, intent);
        // The file path ends in the contract's fileId plus ".pdf"; the clock is ticked because the
        // download polling runs on the test scheduler.
        tickUntil(() -> com.ixrivex.oa.sdk.LjhContractSdk.INSTANCE.getPdfUrl().endsWith(contract.fileId + ".pdf"));
        assertEquals(View.GONE, web.findViewById(R.id.checkBox).getVisibility());
        // Only "not VISIBLE" is checked, so either GONE or INVISIBLE passes for the sign button.
        org.junit.Assert.assertNotEquals(View.VISIBLE, web.findViewById(R.id.sign_btn_view).getVisibility());

        // channel_type 1 selects channel one; commit writes synchronously so the list started next
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("channel", Context.MODE_PRIVATE)
                .edit().putInt("channel_type", 1).commit();
        ContractListActivity list = start(ContractListActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        waitFor(() -> recycler.getAdapter().getItemCount() == 1);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        // Opening a signed contract from channel one's list starts WebActivity with the PDF url
        // and clears the red point on the backend entry.
        recycler.getChildAt(0).findViewById(R.id.tvTitle).performClick();
        Intent opened = nextStarted(list);
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("url").endsWith(contract.fileId + ".pdf"));
        assertEquals(0, contract.redPoint);
    }

    @Test
    public void handSignShowsTheSignatureImageOrTheEmptyPanel() {
        State.User user = userWithHandSign("13800000605");
        HandSignActivity shown = start(HandSignActivity.class);
        SimpleDraweeView image = shown.findViewById(R.id.hand_sign_img_view);
        // A controller on the drawee means the screen handed the stored signature to the image
        // view.
        waitFor(() -> image.getController() != null);
        // With a signature present the empty panel stays INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, shown.findViewById(R.id.layout_empty).getVisibility());

        // Removing the handSign entry from the user's extra map takes the signature away for the
        // second screen.
        user.extra.remove("handSign");
        HandSignActivity none = start(HandSignActivity.class);
        // Without a signature the empty panel becomes visible, a toast says so and the panel text
        // explains it.
        waitFor(() -> none.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        assertEquals("您还没有手写签名", latestToast());
        assertEquals("暂无手写签名", ((TextView) none.findViewById(R.id.mainDesc)).getText().toString());
    }
}

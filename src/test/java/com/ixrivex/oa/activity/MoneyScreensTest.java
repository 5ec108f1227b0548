/*
 * Covers bank cards, pay-outs, bills and the payment password through the screens and through what
 * CardRoutes holds afterwards. Each test signs a user in with signedIn. It then binds cards either
 * through the screens with bindCard or directly through CardRepository wrapped in call. startNext
 * moves on only after checking the type of the activity that was started. shownDialog finds a
 * dialog by a view inside it, because a loading dialog may be the latest one. The cash-out tests
 * share EARNER, whose seeded incomes make up the balance.
 */
package com.ixrivex.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivex.backend.CardRoutes;
import com.ixrivex.backend.State;
import com.ixrivex.oa.R;
import com.ixrivex.oa.base.SimpleContainerActivity;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.model.card.CardInfo;
import com.ixrivex.oa.model.trade.AccountTrade;
import com.ixrivex.oa.repository.CardRepository;
import com.ixrivex.oa.repository.callback.BooleanCallBack;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

/** Bank cards, pay-outs, bills and the payment password, driven as a user does. */
public class MoneyScreensTest extends ScreenTestBase {

    /** The seed pays this mobile 800.00 and 450.50. */
    private static final String EARNER = "13800138000";
    /**
     * The bind screen resolves these two numbers to the banks bindCard expects; the last four
     * digits of ICBC_CARD appear in the bill detail as (0017).
     */
    private static final String ICBC_CARD = "6222021000000000017";
    private static final String CCB_CARD = "6217003000000000027";

    private State.User signedIn(String mobile) {
        State.User user = registeredUser(mobile, "pw123456");
        loggedIn(user);
        // What the mine tab holds once it has loaded the account: no card bound yet.
        Account.getInstance().setAccountTrade(new AccountTrade());
        return user;
    }

    /** The showing dialog that holds this view (the loading dialog may show around it). */
    private static Dialog shownDialog(int viewId) {
        // The one-element array lets the lambda hand the dialog out; the loop keeps the last
        // showing dialog that holds the view, and the condition turns true only when one is found.
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(viewId) != null) found[0] = dialog;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void waitForText(TextView view, String text) {
        waitFor(() -> text.equals(view.getText().toString()));
    }

    /** Card number screen → bind screen (bank looked up) → bind → the success dialog's button. */
    private void bindCard(String number, String bankName) {
        // The number screen's intent is passed on to the bind screen, so the number typed here is
        // what the bind screen looks up.
        BankInputBankNumActivity numScreen = start(BankInputBankNumActivity.class);
        ((EditText) numScreen.findViewById(R.id.input_card_num)).setText(number);
        numScreen.findViewById(R.id.te_next).performClick();
        BankInputBindActivity bindScreen = start(BankInputBindActivity.class, nextStarted(numScreen));
        waitForText(bindScreen.findViewById(R.id.input_card_name), bankName);
        bindScreen.findViewById(R.id.te_next).performClick();
        Dialog done = shownDialog(R.id.tvBack);
        assertEquals("绑定成功", ((TextView) done.findViewById(R.id.tvTitle)).getText().toString());
        done.findViewById(R.id.tvBack).performClick();
        assertTrue(bindScreen.isFinishing());
    }

    private static View row(RecyclerView list, int position) {
        // getChildAt sees only laid-out rows, so the test waits until more than position rows
        // exist before reading one.
        waitFor(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    /**
     * Runs a repository request and waits for its callback. answer[0] marks that the callback
     * came, and answer[1] holds whether both success and result were true. The outcome is written
     * before the flag, so the wait never ends before the outcome is set. The assertion fails on
     * any false.
     */
    private void call(Consumer<BooleanCallBack> request) {
        boolean[] answer = new boolean[2];
        request.accept(new BooleanCallBack() {
            @Override
            public void onResult(boolean success, boolean result, String message) {
                answer[1] = success && result;
                answer[0] = true;
            }
        });
        waitFor(() -> answer[0]);
        assertTrue(answer[1]);
    }

    /** Taps the digits on the payment password panel's number pad. */
    private static void typeOnPad(Dialog panel, String digits) {
        ViewGroup pad = panel.findViewById(R.id.keyboard);
        for (char digit : digits.toCharArray()) {
            // findKey returns null for a digit with no key on the pad, so such a digit fails the
            // test at the click.
            View key = findKey(pad, String.valueOf(digit));
            key.performClick();
        }
    }

    /**
     * Searches nested groups depth first for a non-group TextView whose text equals text; the
     * first match in child order is returned, or null when there is none.
     */
    private static View findKey(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                View key = findKey((ViewGroup) child, text);
                if (key != null) return key;
            } else if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        return null;
    }

    private <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Starting from the very intent that was asserted keeps its extras for the next screen.
        return start(type, next);
    }

    @Test
    public void bindTwoCardsSetTheOtherAsMainAndUnbindOne() {
        State.User user = signedIn("13800000021");
        bindCard(ICBC_CARD, "中国工商银行");
        bindCard(CCB_CARD, "中国建设银行");

        BankListActivity list = start(BankListActivity.class);
        RecyclerView cards = list.findViewById(R.id.re_card_list);
        // The first card is not the main one any more: it offers "set as main".
        row(cards, 1);
        row(cards, 0).findViewById(R.id.tv_main).performClick();
        // After confirming in the dialog that holds btnRight, the backend list is checked until
        // card 0 has isMain 1; card 1 must then have 0.
        shownDialog(R.id.btnRight).findViewById(R.id.btnRight).performClick();
        waitFor(() -> CardRoutes.cards(user).get(0).getAsJsonObject().get("isMain").getAsInt() == 1);
        assertEquals(0, CardRoutes.cards(user).get(1).getAsJsonObject().get("isMain").getAsInt());

        // Unbinding row 1, the card that is no longer main, leaves only ICBC_CARD on the backend,
        // and the list shrinks to one item.
        row(cards, 1).findViewById(R.id.bank_action_tv).performClick();
        shownDialog(R.id.confirm).findViewById(R.id.confirm).performClick();
        waitFor(() -> CardRoutes.cards(user).size() == 1);
        assertEquals(ICBC_CARD, CardRoutes.cards(user).get(0).getAsJsonObject().get("bankAccountNo").getAsString());
        waitFor(() -> cards.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aBadCardNumberOrIdNumberIsRefusedAndTheCorrectedFormBindsTheTypedHolder() {
        State.User user = signedIn("13800000022");
        // The number differs from ICBC_CARD only in its last digit; the bind screen refuses it
        // with an error dialog whose back button finishes the screen.
        Intent badNumber = new Intent(RuntimeEnvironment.getApplication(), BankInputBindActivity.class)
                .putExtra(BankInputBindActivity.BANK_CARD_INFO, "6222021000000000018");
        BankInputBindActivity bindScreen = start(BankInputBindActivity.class, badNumber);
        Dialog error = shownDialog(R.id.tvBack);
        assertEquals("银行卡号有误，请核对后重新输入",
                ((TextView) error.findViewById(R.id.tvContent)).getText().toString());
        error.findViewById(R.id.tvBack).performClick();
        assertTrue(bindScreen.isFinishing());

        Intent form = new Intent(RuntimeEnvironment.getApplication(), BankInputBankInfoActivity.class)
                .putExtra(BankInputBankInfoActivity.BANK_CARD_INFO,
                        new CardInfo().setBankAccountNo(ICBC_CARD).setBankName("中国工商银行"));
        BankInputBankInfoActivity infoScreen = start(BankInputBankInfoActivity.class, form);
        answered();
        ((EditText) infoScreen.findViewById(R.id.et_user_name)).setText("张三");
        ((EditText) infoScreen.findViewById(R.id.et_user_id_card)).setText("110101199003071230");
        ((EditText) infoScreen.findViewById(R.id.et_write_phone)).setText("13800000022");
        infoScreen.findViewById(R.id.te_next).performClick();
        // The first ID number is refused on the device: a toast, no next screen and still no card
        // on the backend.
        assertEquals("输入正确格式的身份证号", ShadowToast.getTextOfLatestToast());
        answered();
        assertNull(shadowOf(infoScreen).getNextStartedActivity());
        assertEquals(0, CardRoutes.cards(user).size());

        // The server holds no holder for this user: the card is bound to the name and ID typed.
        ((EditText) infoScreen.findViewById(R.id.et_user_id_card)).setText("110101199003071233");
        infoScreen.findViewById(R.id.te_next).performClick();
        waitFor(() -> CardRoutes.cards(user).size() == 1);
        assertEquals("张三", CardRoutes.cards(user).get(0).getAsJsonObject().get("holderName").getAsString());
        assertEquals("110101199003071233", CardRoutes.cards(user).get(0).getAsJsonObject().get("holderIdNo").getAsString());
    }

    @Test
    public void cashOutWithTheRightPasswordMovesTheBalanceIntoTheBills() {
        State.User user = signedIn(EARNER);
        // The card is bound directly through the repository, with the user's id as a string,
        // instead of through the screens.
        call(cb -> new CardRepository().bindBank(ICBC_CARD, "中国工商银行", "DC", String.valueOf(user.id), 1, cb));

        PayOutActivity payOut = start(PayOutActivity.class);
        TextView balance = payOut.findViewById(R.id.tv_cash_amount);
        // 1,250.50 is the seeded 800.00 plus 450.50, shown with a thousands separator.
        waitForText(balance, "1,250.50");
        waitForText(payOut.findViewById(R.id.tv_bank_name), "中国工商银行");

        // No payment password yet: the first tap sets one.
        payOut.findViewById(R.id.btn_ok).performClick();
        // With no payment password yet, the tap opens a container screen where both fields get
        // 123456; the test waits until that screen finishes before paying.
        SimpleContainerActivity setScreen = startNext(payOut, SimpleContainerActivity.class);
        ((EditText) setScreen.findViewById(R.id.civ_set_pwd)).setText("123456");
        ((EditText) setScreen.findViewById(R.id.civ_confirm_pwd)).setText("123456");
        setScreen.findViewById(R.id.btn_ok).performClick();
        waitFor(setScreen::isFinishing);

        payOut.findViewById(R.id.btn_ok).performClick();
        typeOnPad(shownDialog(R.id.keyboard), "111111");
        // The wrong password 111111 brings the server's error toast, and the balance stays
        // 1,250.50.
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1,250.50", balance.getText().toString());

        payOut.findViewById(R.id.btn_ok).performClick();
        typeOnPad(shownDialog(R.id.keyboard), "123456");
        // The right password pays out the whole balance: 1,250.50 minus 1,250.50 leaves 0.00.
        waitForText(balance, "0.00");

        PayBillActivity bills = start(PayBillActivity.class);
        // Row 0 is the pay-out just made, ahead of the seeded incomes, and its amount is the
        // former balance.
        View first = row(bills.findViewById(R.id.recyclerView), 0);
        assertEquals("提现到中国工商银行", ((TextView) first.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("1,250.50", ((TextView) first.findViewById(R.id.tv_fee)).getText().toString());
        first.performClick();
        SimpleContainerActivity detail = startNext(bills, SimpleContainerActivity.class);
        TextView state = detail.findViewById(R.id.tv_state);
        waitForText(state, "提现成功");
        assertEquals(0xFF7ED321, state.getCurrentTextColor());
        assertEquals("中国工商银行(0017)", ((TextView) detail.findViewById(R.id.tv_account)).getText().toString());
        // A successful pay-out shows the card as bank name plus its last four digits and hides
        // tv_helper.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_helper).getVisibility());
    }

    @Test
    public void anIncomesDetailShowsThePayingAccountAndBankOrder() {
        signedIn(EARNER);
        PayBillActivity bills = start(PayBillActivity.class);
        // Without a pay-out, row 0 is a seeded income; its detail names the paying bank account
        // and a bill number with a fixed prefix.
        row(bills.findViewById(R.id.recyclerView), 0).performClick();
        SimpleContainerActivity detail = startNext(bills, SimpleContainerActivity.class);
        waitForText(detail.findViewById(R.id.tv_account), "招商银行(6789)");
        assertTrue(((TextView) detail.findViewById(R.id.tv_bill_no)).getText().toString().startsWith("B1719795600000"));
    }

    @Test
    public void forgotPaymentPasswordThenCashOutWithTheNewOne() {
        State.User user = signedIn(EARNER);
        CardRepository cards = new CardRepository();
        call(cb -> cards.bindBank(ICBC_CARD, "中国工商银行", "DC", String.valueOf(user.id), 1, cb));
        // A password already exists here, so the first tap on btn_ok opens the password panel, and
        // its forget link is used.
        call(cb -> cards.setPassword("654321", "654321", cb));

        PayOutActivity payOut = start(PayOutActivity.class);
        TextView balance = payOut.findViewById(R.id.tv_cash_amount);
        waitForText(balance, "1,250.50");
        waitForText(payOut.findViewById(R.id.tv_bank_name), "中国工商银行");
        payOut.findViewById(R.id.btn_ok).performClick();
        shownDialog(R.id.tv_forget_pwd).findViewById(R.id.tv_forget_pwd).performClick();

        // The forget screen takes the SMS code for EARNER; on success it starts the set screen and
        // finishes itself, as the toast and isFinishing confirm.
        SimpleContainerActivity forget = startNext(payOut, SimpleContainerActivity.class);
        forget.findViewById(R.id.tv_get_code).performClick();
        ((EditText) forget.findViewById(R.id.civ_code)).setText(smsCode(EARNER));
        forget.findViewById(R.id.btn_ok).performClick();
        SimpleContainerActivity setScreen = startNext(forget, SimpleContainerActivity.class);
        assertTrue(forget.isFinishing());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        ((EditText) setScreen.findViewById(R.id.civ_set_pwd)).setText("112233");
        ((EditText) setScreen.findViewById(R.id.civ_confirm_pwd)).setText("112233");
        setScreen.findViewById(R.id.btn_ok).performClick();
        waitFor(setScreen::isFinishing);

        payOut.findViewById(R.id.btn_ok).performClick();
        // The new password 112233 replaces 654321, and paying with it empties the balance.
        typeOnPad(shownDialog(R.id.keyboard), "112233");
        waitForText(balance, "0.00");
    }
}

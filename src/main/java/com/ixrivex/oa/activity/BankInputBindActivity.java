/*
 * Screen where the user confirms a card number passed in by the intent, sees the bank name filled
 * in by a lookup, and submits the binding. onCreate reads the extra and closes the screen if it is
 * empty. initData then shows the number with spaces and starts queryCardInfo, whose result sets
 * cardInfo and the bank name, or reveals a tip that holds the server message. The Next button
 * checks both inputs and calls submitBind, which needs cardInfo and the account's AccountTrade. A
 * successful bind posts events over EventBus and, for a first card, opens BankListActivity; a
 * failed bind, or a failed lookup whose code is not 1000, shows a dialog whose button closes the
 * screen.
 */
package com.ixrivex.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvara.design.app.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.ixrivex.oa.R;
import com.ixrivex.oa.event.AccountTradeChangeEvent;
import com.ixrivex.oa.event.BindBankEvent;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.model.card.CardInfo;
import com.ixrivex.oa.model.trade.AccountTrade;
import com.ixrivex.oa.repository.CardRepository;
import com.ixrivex.oa.repository.ICard;
import com.ixrivex.oa.repository.callback.BooleanCallBack;
import com.ixrivex.oa.repository.callback.TModelCallBack;
import com.ixrivex.oa.utils.CommentDialog;
import com.ixrivex.oa.utils.KtStringUtils;

import de.greenrobot.event.EventBus;

public class BankInputBindActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_line)
    View toolbarLine;
    @BindView(R.id.input_card_num)
    EditText inputCardNum;
    @BindView(R.id.input_card_name)
    EditText inputCardName;
    @BindView(R.id.te_next)
    TextView teNext;
    @BindView(R.id.custom_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    private final static char SPACE_CHAR = 0x20;
    /**
     * Intent extra key; its value is the card number string that loadIntentData reads.
     */
    public final static String BANK_CARD_INFO = "BANK_CARD_INFO";

    /**
     * Created in initData before the lookup starts, and before any listener is attached.
     */
    ICard cardRepository;

    /**
     * Server message kept from a lookup that got code 1000, shown in a dialog when the tip is
     * tapped; each new lookup resets it to empty.
     */
    private String tipMessage;

    /**
     * Card number taken from the intent extra; an empty or missing value closes the screen.
     */
    private String cardNumber;
    // 银行卡信息
    private CardInfo cardInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_input_bind);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("");
        // Must run before initData, which reads cardNumber. If the extra is missing, finish() is
        // called but onCreate still goes on, which is why initData checks for an empty number
        // again.
        loadIntentData();
        initView();
        initData();
        // Listeners are attached last, once the fields and cardRepository are ready.
        bindListeners();
        MobclickAgent.onEvent(getApplicationContext(), "Payment", "Payment_Card_Input");
    }

    @Override
    public void onClick(View v) {
        if (R.id.te_next == v.getId()) {
            String trim = inputCardNum.getText().toString().trim();
            // Spaces from the formatted display are stripped before the length checks, e.g. "6222
            // 0212 3456 7890" becomes 16 characters and passes the 12–21 check.
            String cardNumber = trim.replace(" ", "");
            if (cardNumber.length() <= 0) {
                showToast("请输入银行卡号");
                return;
            }
            // Accepts 12 to 21 characters inclusive; only the length is checked here.
            if (cardNumber.length() < 12 || cardNumber.length() > 21) {
                showToast("请输入正确的银行卡号");
                return;
            }
            String name = inputCardName.getText().toString().trim();

            // Every space in the name is removed, not only those at the ends.
            String cardName = name.replace(" ", "");
            if (cardName.length() <= 0) {
                showToast("请输入开户行名");
                return;
            }
            // 提交绑定
            submitBind(cardNumber, cardName);
        }
    }

    /**
     * 提交绑定
     */
    private void submitBind(String cardNumber, String cardName) {
        final AccountTrade accountTrade = Account.getInstance().getAccountTrade();
        // With no AccountTrade the method returns without a toast or dialog.
        if(accountTrade == null) return;
        // cardInfo is set only by a lookup that succeeds, so a failed lookup ends the screen at
        // this point.
        if (cardInfo == null) {
            showToast("缺少必要参数!");
            finish();
            return;
        }
        final String cardNumberSub = cardNumber.replace(" ", "");
        showDialog();
        // The fifth argument is 0 if the account already has a bound bank and 1 otherwise. The
        // callback hides the progress dialog before showing either result dialog.
        cardRepository.bindBank(
                cardNumberSub,
                cardName,
                cardInfo.getCardType(),
                Account.getInstance().getUserId(),
                accountTrade.isBindBank() ? 0 : 1,
                new BooleanCallBack() {
                    @Override
                    public void onResult(boolean success, boolean bool, String msg) {
                        dismissDialog();
                        if (success) {
                            showBindSuccessDialog(msg);
                        } else {
                            // An empty server message falls back to a default prompt.
                            showBindFailDialog(TextUtils.isEmpty(msg) ? "绑定失败,换张卡试试？" : msg);
                        }
                    }
                });
    }

    private void queryCardInfo(String cardNumber) {
        showDialog();
        tipMessage = "";
        // Clearing cardInfo first means submitBind will not go on until this lookup succeeds.
        cardInfo = null;
        cardRepository.queryBankInfo(cardNumber, new TModelCallBack<CardInfo>() {
            @Override
            public void onModel(boolean success, CardInfo item, String msg) {
                dismissDialog();
                // A success that comes with a null item falls through to the code check below.
                if (success && item != null) {
                    cardInfo = item;
                    inputCardName.setText(KtStringUtils.nullToEmpty(item.getBankName()));
                    tvTip.setVisibility(View.INVISIBLE);
                    return;
                }
                // getCode() is read from the activity, not from the callback. With 1000 the screen
                // stays open with the tip visible; any other code shows the fail dialog, whose
                // button closes the screen.
                if (getCode() == 1000) {
                    if (item != null) {
                        inputCardName.setText(KtStringUtils.nullToEmpty(item.getBankName()));
                    }
                    tipMessage = msg;
                    tvTip.setVisibility(View.VISIBLE);
                } else {
                    showBindFailDialog(msg);
                }
            }
        });
    }

    private void loadIntentData() {
        Intent mIntent = getIntent();
        if (mIntent.hasExtra(BANK_CARD_INFO)) {
            cardNumber = mIntent.getStringExtra(BANK_CARD_INFO);
        }
        if (TextUtils.isEmpty(cardNumber)) {
            showToast("页面非法");
            finish();
        }
    }

    private void bindListeners() {
        teNext.setOnClickListener(this);
        tvTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping does nothing if the last lookup left no message.
                if (!TextUtils.isEmpty(tipMessage)) {
                    showBindFailDialog(tipMessage);
                }
            }
        });
    }

    private void showBindFailDialog(String message) {
        // The confirm button finishes the activity, so a fail dialog ends this screen once it is
        // confirmed.
        CommentDialog.showOneButtonDialog(this, null, "绑卡提醒", message, "我知道了", new CommentDialog.Dialog1Listener() {

            @Override
            public void dismiss() {

            }

            @Override
            public void onConfirmClick() {
                dismiss();
                finish();
            }
        });
    }

    private void showBindSuccessDialog(String msg) {
        // A non-empty server message replaces the default title, and no body text is passed.
        CommentDialog.showOneButtonDialog(this, getResources().getDrawable(R.mipmap.ico_success),
                TextUtils.isEmpty(msg) ? "绑定成功" : msg, null,
                "返回", new CommentDialog.Dialog1Listener() {

                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void onConfirmClick() {
                        AccountTrade accountTrade = Account.getInstance().getAccountTrade();
                        // If a bank was already bound, only the local flag is set. For a first
                        // card, the flag is set too and the user is sent to BankListActivity.
                        // Both events are posted in either case.
                        if (accountTrade != null && accountTrade.isBindBank()) {
                            Account.getInstance().getAccountTrade().setIsBindBank(1);
                        }else {
                            if (accountTrade != null) {
                                accountTrade.setIsBindBank(1);
                            }
                            readyGo(BankListActivity.class);
                        }
                        EventBus.getDefault().post(new AccountTradeChangeEvent());
                        EventBus.getDefault().post(new BindBankEvent(1));
                        dismiss();
                        finish();
                    }
                });
    }

    private void initData() {
        cardRepository = new CardRepository();
        // 无卡号时页面已关闭
        if (TextUtils.isEmpty(cardNumber)) return;
        // The cursor index is cardNumber.length(), the length of the raw number, not of the spaced
        // text.
        inputCardNum.setText(KtStringUtils.formatWithSpaces(cardNumber));
        Selection.setSelection(inputCardNum.getText(), cardNumber.length());
        queryCardInfo(cardNumber);
    }

    private void initView() {
        // The cursor is hidden in both inputs.
        inputCardNum.setCursorVisible(false);
        inputCardName.setCursorVisible(false);
        tvTitle.setText("绑定银行卡");
        // The tip is underlined through HTML and stays hidden until a lookup returns code 1000.
        tvTip.setText(Html.fromHtml("<u>" + "暂不支持该卡，查看详情" + "</u>"));
        tvTip.setVisibility(View.INVISIBLE);
    }
}

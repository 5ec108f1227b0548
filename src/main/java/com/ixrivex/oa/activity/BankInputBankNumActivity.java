/*
 * First step of card binding: the user types a card number that a watcher regroups into blocks of
 * four digits separated by spaces. On next, the digits-only number is checked for length and
 * passed on to the next screen. The activity registers with EventBus in onCreate and unregisters
 * in onDestroy; while registered, a BindBankEvent with action 1 closes it. An analytics event is
 * recorded each time the screen is created.
 */
package com.ixrivex.oa.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.pelvara.design.app.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.ixrivex.oa.R;
import com.ixrivex.oa.event.BindBankEvent;
import com.ixrivex.oa.repository.CardRepository;
import com.ixrivex.oa.repository.ICard;

import de.greenrobot.event.EventBus;

public class BankInputBankNumActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Separator the watcher inserts between groups and strips again before regrouping.
     */
    private static final char SPACE = ' ';
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_line)
    View toolbarLine;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.input_card_num)
    EditText inputCardNum;
    @BindView(R.id.et_delete)
    ImageView etDelete;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.te_next)
    TextView teNext;
    @BindView(R.id.custom_title)
    TextView tvTitle;
    ICard cardRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_input_bank_num);
        // The check avoids registering twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this);
        initToolbar();
        setTitle("");
        initView();
        initData();
        bindListeners();
        // Records an analytics event with the name "Payment" and the value "Payment_Card_Input" on
        // every creation.
        MobclickAgent.onEvent(getApplicationContext(), "Payment", "Payment_Card_Input");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initData() {
        cardRepository = new CardRepository();
    }

    private void initView() {
        tvTitle.setText("绑定银行卡");
        tvTip.setText(Html.fromHtml("<u>暂不支持该卡，查看详情</u>"));
        tvTip.setVisibility(View.INVISIBLE);
        inputCardNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(inputCardNum.getText().toString())) {
                        etDelete.setVisibility(View.VISIBLE);
                    } else {
                        etDelete.setVisibility(View.INVISIBLE);
                    }
                } else {
                    etDelete.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void bindListeners() {
        inputCardNum.addTextChangedListener(cardNumWatcher);
        teNext.setOnClickListener(this);
        etDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.te_next == id) {
            // Spaces are removed before counting, so only 13 to 21 digits pass. For example, 12
            // digits hits the second branch, while 13 digits goes through.
            String cardNum = inputCardNum.getText().toString().trim().replace(" ", "");
            if (cardNum.length() <= 0) {
                showToast("请输入银行卡号");
                return;
            } else if (cardNum.length() <= 12 || cardNum.length() > 21) {
                showToast("请输入正确的银行卡号");
                return;
            }
            cardNum = cardNum.replace(" ", "");
            Bundle bundle = new Bundle();
            // The next screen receives the bare digits as a String, with no spaces.
            bundle.putString("BANK_CARD_INFO", cardNum);
            readyGo(BankInputBindActivity.class, bundle);
        } else if (R.id.et_delete == id) {
            inputCardNum.setText("");
        }
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread. Only action 1 closes this
     * page; other actions are ignored.
     */
    public void onEventMainThread(BindBankEvent bindBankEvent) {
        if (1 == bindBankEvent.getAction()) {
            //关闭当前页面
            finish();
        }
    }

    //卡号输入时每4位插入一个空格，最多21位数字
    private TextWatcher cardNumWatcher = new TextWatcher() {
        // The lengths compared to detect a real change are both capped at 21 digits plus their
        // spaces.
        int beforeLength = 0, newLength = 0;
        // Set in onTextChanged and consumed in afterTextChanged. It also stops the reformatting
        // setText from triggering a second reformat.
        boolean formatPending = false;
        int cursorPos = 0;
        // Holds one edit's text: it is cleared in beforeTextChanged, filled in onTextChanged and
        // regrouped in afterTextChanged.
        private StringBuffer digitsBuffer = new StringBuffer();
        private char[] chars;
        private CharSequence previousText;
        // Set in onTextChanged, so each beforeTextChanged sees the space count from the previous
        // edit.
        int spaceCount = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            CharSequence cardNum = s;
            //只判断了21位，算上空格的，所以length的最大值是25，如果超过这个数去截取
            if ((s.length() - spaceCount) >= 21) {
                cardNum = s.subSequence(0, 21 + spaceCount);
            }
            beforeLength = cardNum.length();
            if (digitsBuffer.length() > 0) {
                digitsBuffer.delete(0, digitsBuffer.length());
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            CharSequence cardNum = s;
            //初始化空格数量
            spaceCount = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == SPACE) {
                    spaceCount++;
                }
            }
            //只判断了21位，算上空格的，所以length的最大值是25，如果超过这个数去截取
            if ((s.length() - spaceCount) > 21) {
                cardNum = s.subSequence(0, 21 + spaceCount);
            }
            newLength = cardNum.length();
            digitsBuffer.append(cardNum.toString());
            // During the nested callback caused by setText, formatPending is still true, so this
            // branch is skipped and the flag is reset. This stops the formatting from repeating
            // endlessly.
            if (newLength != beforeLength && newLength > 3 && !formatPending) {
                formatPending = true;
                tvTip.setVisibility(View.INVISIBLE);
                return;
            }
            formatPending = false;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Next is enabled only when at least one non-space character remains.
            if (s.toString().replace(" ", "").length() > 0) {
                etDelete.setVisibility(View.VISIBLE);
                teNext.setEnabled(true);
            } else {
                teNext.setEnabled(false);
                etDelete.setVisibility(View.INVISIBLE);
            }
            if (formatPending) {
                cursorPos = inputCardNum.getSelectionEnd();
                //先去掉所有空格
                for (int i = 0; i < digitsBuffer.length(); ) {
                    if (digitsBuffer.charAt(i) == SPACE) {
                        digitsBuffer.deleteCharAt(i);
                    } else {
                        i++;
                    }
                }
                //重新插入空格并计数
                int addedLength = 0;
                // Each insertion shifts later characters right, so positions 4, 9, 14 and 19 fall
                // between groups of four digits. For example, 21 digits become 25 characters.
                for (int i = 0; i < digitsBuffer.length(); i++) {
                    if (i == 4 || i == 9 || i == 14 || i == 19) {
                        digitsBuffer.insert(i, SPACE);
                        addedLength++;
                    }
                }
                //空格变多时光标随之后移
                if (addedLength > spaceCount) {
                    cursorPos += (addedLength - spaceCount);
                }
                chars = new char[digitsBuffer.length()];
                digitsBuffer.getChars(0, digitsBuffer.length(), chars, 0);
                String str = digitsBuffer.toString();
                //cursorPos取到文本的最大长度
                if (cursorPos > str.length()) {
                    cursorPos = str.length();
                } else if (cursorPos < 0) {
                    cursorPos = 0;
                }
                // This call fires the watcher again, which is why formatPending is reset only
                // after it.
                inputCardNum.setText(str);
                Editable editable = inputCardNum.getText();
                Selection.setSelection(editable, cursorPos);
                formatPending = false;
            }
            // Text with more than 21 digits is cut to 21 digits plus the current spaces, with the
            // cursor placed at the end.
            if ((s.length() - spaceCount) > 21) {
                CharSequence newS = s.subSequence(0, 21 + spaceCount);
                inputCardNum.setText(newS);
                Editable editable = inputCardNum.getText();
                Selection.setSelection(editable, newS.length());
            }
        }
    };
}

/*
 * Collects the cardholder's name, ID number and reserved phone number for a card passed in through
 * the intent, then asks the server to bind that card. onCreate reads the card first and closes the
 * page if it is missing. initData then fetches any holder details the server already has, which
 * pre-fills and locks the name and ID fields. Tapping next validates the three fields in order and
 * posts them with the card number. The page moves to the bank list only when the response reports
 * a bound status of "1".
 */
package com.ixrivex.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.pelvara.design.app.BaseActivity;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.pelvara.lib.sdk.utils.JsonHelp;
import com.ixrivex.oa.R;
import com.ixrivex.oa.model.bank.BankListModel;
import com.ixrivex.oa.model.bank.BankUserInfoModel;
import com.ixrivex.oa.model.card.CardInfo;
import com.ixrivex.oa.repository.CardRepository;
import com.ixrivex.oa.repository.ICard;
import com.ixrivex.oa.utils.CheckIdCardUtils;
import com.ixrivex.oa.utils.KtStringUtils;
import com.ixrivex.oa.utils.StringUtil;

import java.util.Objects;

import org.json.JSONObject;

/**
 * 绑定银行卡-输入持卡人姓名、身份证号、手机号
 */
public class BankInputBankInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key under which onCreate expects a Serializable CardInfo; without it the page
     * shows an error toast and finishes.
     */
    public static final String BANK_CARD_INFO = "BANK_CARD_INFO";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_line)
    View toolbarLine;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.te_card_account)
    TextView teCardAccount;
    @BindView(R.id.te_bank_name)
    TextView teBankName;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_delete)
    ImageView etDelete;
    @BindView(R.id.et_user_id_card)
    EditText etUserIdCard;
    @BindView(R.id.et_delete_2)
    ImageView etDelete2;
    @BindView(R.id.et_write_phone)
    EditText etWritePhone;
    @BindView(R.id.et_delete_3)
    ImageView etDelete3;
    @BindView(R.id.te_next)
    TextView teNext;
    @BindView(R.id.checked_allow)
    CheckBox checkedAllow;
    @BindView(R.id.user_protocol)
    TextView userProtocol;


    @BindView(R.id.custom_title)
    TextView tvTitle;
    /**
     * Set to true only when the step2 request returns holder data; it then drives both locking the
     * name and ID fields and how the next button is drawn.
     */
    private boolean hasUserInfo = false;
    /**
     * Card being bound, read from the intent. Its bank name and account number are shown
     * read-only, and the account number is the one sent in the bind request.
     */
    private CardInfo cardInfo;
    ICard cardRepository;

    @Override
    public void onClick(View view) {
        // One handler serves the three clear icons and the next button, all registered in
        // bindListeners.
        int id = view.getId();
        if (R.id.et_delete == id) {
            etUserName.setText("");
        } else if (R.id.et_delete_2 == id) {

            etUserIdCard.setText("");
        } else if (R.id.et_delete_3 == id) {

            etWritePhone.setText("");
        } else if (R.id.te_next == id) {
            // Checks run in the order name, ID, phone and stop at the first failure, so each tap
            // shows at most one toast. The name must pass both the character check and the
            // Chinese-name check before the ID is even read.
            String userName = etUserName.getText().toString().trim();
            if (TextUtils.isEmpty(userName)) {
                showToast("请输入持卡人姓名");
                return;
            }
            if (!StringUtil.isLetterDigitOrChinese(userName)) {
                showToast("请输入正确的姓名");
                return;
            }
            if (!StringUtil.isChineseName(userName)) {  //姓名验证全中文2-10位
                showToast("请输入2-10位中文姓名");
                return;
            }
            String userIdCard = etUserIdCard.getText().toString().trim();
            if (TextUtils.isEmpty(userIdCard)) {
                showToast("请输入身份证号");
                return;
            }
            // Upper-cased for the check and the request; the field keeps what was typed.
            if (!CheckIdCardUtils.isValidIdCard(userIdCard.toUpperCase())) {
                showToast("输入正确格式的身份证号");
                return;
            }
            // The phone is validated here but sent as typed after trimming; it is the only field
            // the pre-fill never locks.
            String userPhone = etWritePhone.getText().toString().trim();
            if (TextUtils.isEmpty(userPhone)) {
                showToast("请输入预留手机号");
                return;
            }
            if (!StringUtil.isPhoneNumber(userPhone)) {
                showToast("请输入正确手机号");
                return;
            }
            // cardInfo cannot be null here, because onCreate returns before the listeners are
            // attached when the card is missing.
            bindBankCard(cardInfo.getBankAccountNo(), userPhone, userName, userIdCard.toUpperCase());
        }
    }

    /**
     * Shows a dialog, then posts the four values as a JSON body. tag(this) ties the request to
     * this activity, and both callbacks dismiss the dialog before reporting anything.
     */
    private void bindBankCard(String bankCardNo, String mobile, String name, String idNo) {
        showDialog();
        JSONObject jsonObject = new JSONObject();
        JsonHelp.putObject(jsonObject, "bankCardNo", bankCardNo);
        JsonHelp.putObject(jsonObject, "bankCardMobile", mobile);
        JsonHelp.putObject(jsonObject, "name", name);
        JsonHelp.putObject(jsonObject, "idNo", idNo);
        PelvaraRestClient.post("api/bank/bind").tag(this).jsonBody(jsonObject.toString()).execute(new WbgResponseCallback<WbgResponse<BankListModel>>() {
            @Override
            public void onError(String code, String message) {
                dismissDialog();
                showToast(message);
            }

            @Override
            public void onSuccess(WbgResponse<BankListModel> response) {
                dismissDialog();
                // A successful HTTP round trip is not enough. Null data, or any status other than
                // "1" (for example "0"), falls through to the generic failure toast.
                if (response.data != null && "1".equals(response.data.getBankCardBindStatus())) {
                    readyGo(BankListActivity.class);
                } else {
                    showToast("绑定失败");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before anything touches them, and loadCardInfo must
        // run before initView because initView reads cardInfo.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_input_bank_info);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("");
        loadCardInfo();
        // loadCardInfo has already called finish; returning here skips view setup, which would
        // otherwise dereference the null card.
        if (cardInfo == null) {
            return;
        }
        initView();
        initData();
    }

    private void loadCardInfo() {
        Intent intent = getIntent();
        // If the extra is absent, cardInfo stays null and the check below closes the page.
        if (intent.hasExtra(BANK_CARD_INFO)) {
            cardInfo = (CardInfo) intent.getSerializableExtra(BANK_CARD_INFO);
        }
        if (cardInfo == null) {
            showToast("页面非法");
            finish();
        }
    }


    /**
     * Asks the server for holder details already on file. With data, the name and ID are filled in
     * and locked. Without data, or on error, the fields keep or regain editability according to
     * hasUserInfo.
     */
    private void initData() {
        cardRepository = new CardRepository();
        PelvaraRestClient.get("api/bank/bind/step2").execute(new WbgResponseCallback<WbgResponse<BankUserInfoModel>>() {
            @Override
            public void onError(String code, String message) {
                Objects.requireNonNull(BankInputBankInfoActivity.this).dismissDialog();
                showToast(message);
                setUserInfoEditable(hasUserInfo);
            }

            @Override
            public void onSuccess(WbgResponse<BankUserInfoModel> response) {
                Objects.requireNonNull(BankInputBankInfoActivity.this).dismissDialog();
                if (response.data != null) {
                    hasUserInfo = true;
                    // Null values from the server become empty text rather than a literal null.
                    // These setText calls also fire the text watchers attached earlier in
                    // initView.
                    etUserName.setText(KtStringUtils.nullToEmpty(response.data.getName()));
                    etUserIdCard.setText(KtStringUtils.nullToEmpty(response.data.getIdNo()));
                } else {
                    hasUserInfo = false;
                }
                setUserInfoEditable(hasUserInfo);
            }
        });
    }

    private void initView() {
        tvTitle.setText("绑定银行卡");
        //输入框获得焦点时显示清除按钮
        etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(etUserName.getText().toString())) {
                        etDelete.setVisibility(View.VISIBLE);
                    } else {
                        etDelete.setVisibility(View.INVISIBLE);
                    }
                } else {
                    etDelete.setVisibility(View.INVISIBLE);
                }
            }
        });
        etUserIdCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(etUserIdCard.getText().toString())) {
                        etDelete2.setVisibility(View.VISIBLE);
                    } else {
                        etDelete2.setVisibility(View.INVISIBLE);
                    }
                } else {
                    etDelete2.setVisibility(View.INVISIBLE);
                }
            }
        });
        etWritePhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(etWritePhone.getText().toString())) {
                        etDelete3.setVisibility(View.VISIBLE);
                    } else {
                        etDelete3.setVisibility(View.INVISIBLE);
                    }
                } else {
                    etDelete3.setVisibility(View.INVISIBLE);
                }
            }
        });
        teBankName.setText(KtStringUtils.nullToEmpty(cardInfo.getBankName()));
        teCardAccount.setText(KtStringUtils.nullToEmpty(cardInfo.getBankAccountNo()));
        // initData has not run yet, so hasUserInfo is still false. The fields therefore start
        // enabled and the button starts in its active style, and the server response later
        // re-applies editability.
        setUserInfoEditable(hasUserInfo);
        // This only changes the button's colours and background; clicks are not blocked either
        // way.
        updateNextButton(!hasUserInfo);
        bindListeners();
    }

    /**
     * true locks the name and ID and hides their clear icons, while false re-enables both. The
     * phone field is never touched.
     */
    private void setUserInfoEditable(boolean status) {
        if (!status) {
            etUserName.setEnabled(true);
            etUserIdCard.setEnabled(true);
        } else {
            etUserName.setEnabled(false);
            etUserIdCard.setEnabled(false);
            // Pre-filled text makes the watchers show these icons; hiding them after locking stops
            // a disabled field from offering a clear button.
            etDelete.setVisibility(View.INVISIBLE);
            etDelete2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called at the end of initView, so the watchers are already in place when initData's response
     * sets text.
     */
    private void bindListeners() {
        etUserName.addTextChangedListener(new UserNameTextWatcher());
        etUserIdCard.addTextChangedListener(new UserCardTextWatcher());
        etWritePhone.addTextChangedListener(new UserPhoneTextWatcher());
        etDelete.setOnClickListener(this);
        etDelete2.setOnClickListener(this);
        etDelete3.setOnClickListener(this);
        teNext.setOnClickListener(this);
    }


    //姓名输入框输入监听
    class UserNameTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Toggles the name clear icon on content alone, whatever the focus, so clearing the field
         * also hides its icon.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                etDelete.setVisibility(View.INVISIBLE);
            } else {
                etDelete.setVisibility(View.VISIBLE);
            }
        }
    }

    //身份证输入框输入监听
    class UserCardTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Same rule for the ID clear icon.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                etDelete2.setVisibility(View.INVISIBLE);
            } else {
                etDelete2.setVisibility(View.VISIBLE);
            }
        }
    }

    //手机号输入框输入监听
    class UserPhoneTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Same rule for the phone clear icon.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                etDelete3.setVisibility(View.INVISIBLE);
            } else {
                etDelete3.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * true gives the white-text theme gradient and false gives grey text on the plain background;
     * the view stays clickable in both cases.
     */
    private void updateNextButton(boolean clickable) {
        if (clickable) {
            teNext.setTextColor(getResources().getColor(R.color.white));
            teNext.setBackgroundResource(R.drawable.common_round_rectangle_bg_theme_gradient);
        } else {
            teNext.setTextColor(getResources().getColor(R.color.color_BABABA));
            teNext.setBackgroundResource(R.drawable.common_round_rectangle_bg_65);
        }

    }
}

package com.ixrivex.oa.fragment;

import android.text.TextUtils;
import android.view.View;

import com.ixrivex.oa.R;
import com.ixrivex.oa.base.ContainerFragment;
import com.ixrivex.oa.event.AccountTradeChangeEvent;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.model.trade.AccountTrade;
import com.ixrivex.oa.repository.CardRepository;
import com.ixrivex.oa.repository.ICard;
import com.ixrivex.oa.repository.callback.BooleanCallBack;
import com.ixrivex.oa.widgets.PasswordEditText;

import de.greenrobot.event.EventBus;

/**
 * Sets the payment password: the new password and its confirmation go to the server, which
 * compares them. Opened by ForgetPwdFragment after the SMS check, or for a first password.
 */
public class PwdSetFragment extends ContainerFragment {

    ICard cardRepository;
    private PasswordEditText setPwdInput;
    private PasswordEditText confirmPwdInput;

    @Override
    public String getPageTitle() {
        return "设置支付密码";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_pwd;
    }

    @Override
    protected void initViews() {
        setPwdInput = findView(R.id.civ_set_pwd);
        confirmPwdInput = findView(R.id.civ_confirm_pwd);
    }

    @Override
    protected void initListeners() {
        cardRepository = new CardRepository();
        bindClick(R.id.btn_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = setPwdInput.getText().toString().trim();
                String confirmPassword = confirmPwdInput.getText().toString().trim();
                if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
                    showToast("请输入支付密码");
                    return;
                }
                submitPassword(password, confirmPassword);
            }
        });
    }

    /**
     * On success the cached account is marked as having a payment password and the page closes;
     * on failure the server's message is shown and both inputs are cleared.
     */
    private void submitPassword(String password, String confirmPassword) {
        showLoading();
        cardRepository.setPassword(password, confirmPassword, new BooleanCallBack() {
            @Override
            public void onResult(boolean isSuccess, boolean result, String msg) {
                hideLoading();
                if (isSuccess && result) {
                    showToast("支付密码设置成功");
                    AccountTrade accountTrade = Account.getInstance().getAccountTrade();
                    if (accountTrade != null) {
                        accountTrade.setIsSetPayPassword(1);
                    }
                    EventBus.getDefault().post(new AccountTradeChangeEvent());
                    closePage();
                } else {
                    setPwdInput.setText("");
                    confirmPwdInput.setText("");
                    showToast(TextUtils.isEmpty(msg) ? "设置失败，请重试！" : msg);
                }
            }
        });
    }
}

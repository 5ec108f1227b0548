/*
 * Checks an SMS code before opening PwdSetFragment. requestSmsCode clears any stored SmsCodeModel,
 * disables the get-code button and asks ValidRepository to send a code; on success it keeps the
 * returned model and starts a 60-second countdown that re-enables the button. The OK button passes
 * the CaptchaInputView code to submitCode, which needs that stored model, sets the code on it and
 * validates it. Success opens PwdSetFragment in a SimpleContainerActivity and closes this page;
 * failure clears the input.
 */
package com.ixrivex.oa.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvara.lib.sdk.log.PelvaraLog;
import com.ixrivex.oa.R;
import com.ixrivex.oa.base.ContainerFragment;
import com.ixrivex.oa.base.SimpleContainerActivity;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.model.SmsCodeModel;
import com.ixrivex.oa.repository.IValid;
import com.ixrivex.oa.repository.ValidRepository;
import com.ixrivex.oa.repository.callback.BooleanCallBack;
import com.ixrivex.oa.repository.callback.TModelCallBack;
import com.ixrivex.oa.utils.CountDownUtil;
import com.ixrivex.oa.widgets.CaptchaInputView;

public class ForgetPwdFragment extends ContainerFragment {

    IValid validRepository;
    private CountDownUtil countDownUtil;
    private TextView getCodeButton;
    private CaptchaInputView captchaInput;
    /**
     * Null until a send succeeds and reset on each new request, so submitCode refuses codes typed
     * against an older or failed send.
     */
    SmsCodeModel smsCodeModel = null;

    @Override
    public String getPageTitle() {
        return "忘记支付密码";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget_pwd;
    }

    @Override
    protected void initListeners() {
        String phoneNo = Account.getInstance().getMobile();
        // A null or empty mobile leaves the number out of the tip.
        setTextView(R.id.tv_tip, "请用新手机号" + (TextUtils.isEmpty(phoneNo) ? "" : phoneNo) + "完成验证");
        // Created here but used by the click handlers set in initViews, so a click relies on
        // initListeners having run first.
        validRepository = new ValidRepository();
    }

    @Override
    protected void initViews() {
    /* 短信验证码 */
        captchaInput = (CaptchaInputView) findView(R.id.civ_code);
        getCodeButton = (TextView) findView(R.id.tv_get_code);
        captchaInput.setOnInputListener(new CaptchaInputView.OnInputListener() {
            @Override
            public void onInputComplete(String code) {
                // Completion only logs; submitting waits for the OK button.
                PelvaraLog.infoWithCaller("code input complete");
            }

            @Override
            public void onInputChange() {
            }
        });
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            requestSmsCode();
            }
        });
        bindClick(R.id.btn_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            String code = captchaInput.getCode();
            // An empty code is rejected locally, before submitCode checks that a code was
            // requested.
            if (TextUtils.isEmpty(code)) {
                showToast("请输入验证码");
                return;
            }
            submitCode(code);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown this page started so its listener stops updating the button after
        // destruction.
        if (countDownUtil != null)
            countDownUtil.cancel();
    }

    protected void submitCode(String code) {
        if (smsCodeModel == null) {
            showToast("请先获取验证码！");
            return;
        }
        showLoading();
        // Sets the code on the stored model, so a retry after failure reuses the same model with
        // the new code.
        smsCodeModel.setCode(code);
        validRepository.validVerifyCode(smsCodeModel, new BooleanCallBack() {
            @Override
            public void onResult(boolean isSuccess, boolean isNewAccount, String msg) {
            hideLoading();
            if (isSuccess) {
                showToast(TextUtils.isEmpty(msg) ? "验证成功" : msg);
                SimpleContainerActivity.toStartActivity(getActivity(), PwdSetFragment.class);
                closePage();
            } else {
                captchaInput.clearCode();
                showToast("校验失败，请重试！");
            }
            }
        });
    }

    protected void requestSmsCode() {
        showLoading();
        // Cleared before the request so a failed send cannot leave an older model usable.
        smsCodeModel = null;
        // Disabled while the request runs to block duplicate sends; only a failure re-enables it
        // here.
        getCodeButton.setEnabled(false);
        validRepository.sendVerifyCode(new TModelCallBack<SmsCodeModel>() {
            @Override
            public void onModel(boolean isSuccess, SmsCodeModel t, String msg) {
            hideLoading();
            if (isSuccess) {
                smsCodeModel = t;
                //验证码获取成功。
                startCountDown();
            } else {
                getCodeButton.setEnabled(true);
                showToast("验证码获取失败，请重试！");
            }
            }
        });
    }

    public void startCountDown() {
        getCodeButton.setEnabled(false);
        countDownUtil = CountDownUtil.getInstance();
        countDownUtil.setTimeChangeListener(new CountDownUtil.TimeChangeListener() {
            @Override
            public void onTick(int millisUntilFinished) {
            // The tick value is shown with a 秒 suffix, e.g. 42 shows as 42秒.
            getCodeButton.setText(millisUntilFinished + "秒");
            }

            @Override
            public void onFinished() {
            getCodeButton.setEnabled(true);
            getCodeButton.setText(getString(R.string.str_get_captcha));
            }
        });
        // Counts down from 60; onFinished restores the button label and re-enables it.
        countDownUtil.restart(60);
    }
}

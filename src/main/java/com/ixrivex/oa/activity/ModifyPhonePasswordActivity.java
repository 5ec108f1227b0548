/*
 * The flag extra picks one of two forms in the same layout: the phone form and the password form.
 * Each button path checks its own fields, builds a JSONObject and hands it to submit, which shares
 * the loading dialog, toasts and closing behaviour. A phone change needs both the typed code and a
 * uuid from the SmsCodeSender, which is tied to the get-code view and cancelled in onDestroy.
 */
package com.ixrivex.oa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.pelvara.lib.sdk.utils.JsonHelp;
import com.ixrivex.oa.contants.Contants;
import com.ixrivex.oa.databinding.ActivityModifyPhonePasswordBinding;
import com.ixrivex.oa.event.RefreshEvent;
import com.ixrivex.oa.utils.SmsCodeSender;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * Changes the logged-in user's phone number (Contants.flagOne: new number and its SMS code) or
 * password (Contants.flagTwo: old password, new password twice).
 */
public class ModifyPhonePasswordActivity extends BaseActivity {

    private static final String FLAG = "flag";

    private ActivityModifyPhonePasswordBinding binding;

    private int flag;

    private SmsCodeSender codeSender;

    /**
     * Only Contants.flagOne selects the phone form; any other value, not just flagTwo, shows the
     * password form.
     */
    public static void toStartActivity(Context context, int flag) {
        Intent intent = new Intent(context, ModifyPhonePasswordActivity.class);
        intent.putExtra(FLAG, flag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityModifyPhonePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar();
        enableHideKeyboardOnTouch();

        // A missing extra falls back to the phone form.
        flag = getIntent().getIntExtra(FLAG, Contants.flagOne);
        // The sender is built for either form; its send is given the trimmed number typed as the
        // new one.
        codeSender = new SmsCodeSender(this, binding.tvGetCode, "api/user/sendModifyCode/forMobile");
        boolean modifyPhone = flag == Contants.flagOne;
        setTitle(modifyPhone ? "修改手机号" : "修改密码");
        binding.llModifyPhone.setVisibility(modifyPhone ? View.VISIBLE : View.GONE);
        binding.llModifyPassword.setVisibility(modifyPhone ? View.GONE : View.VISIBLE);

        binding.tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeSender.send(binding.etPhoneNum.getText().toString().trim());
            }
        });
        binding.btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag == Contants.flagOne) {
                    modifyPhone();
                } else {
                    modifyPassword();
                }
            }
        });
    }

    private void modifyPhone() {
        String phone = binding.etPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入新手机号");
            return;
        }
        String code = binding.etVerificationCode.getText().toString().trim();
        // A code without the sender's uuid is refused with the same toast, as if no code had been
        // typed.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(codeSender.getUuid())) {
            showToast("请输入验证码");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        JsonHelp.putObject(jsonObject, "mobile", phone);
        JsonHelp.putObject(jsonObject, "code", code);
        // The request carries the new number, the typed code and the sender's uuid together.
        JsonHelp.putObject(jsonObject, "uuid", codeSender.getUuid());
        submit("api/user/update/mobile", jsonObject, "手机号修改成功");
    }

    private void modifyPassword() {
        // Both passwords are trimmed, so leading or trailing spaces never reach the server.
        String oldPassword = binding.etOldPassword.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            showToast("请输入原密码");
            return;
        }
        String newPassword = binding.etNewPassword.getText().toString().trim();
        if (TextUtils.isEmpty(newPassword)) {
            showToast("请输入新密码");
            return;
        }
        // The confirmation is trimmed too, so "abc" and " abc " count as the same password.
        if (!newPassword.equals(binding.etNewPasswordAgain.getText().toString().trim())) {
            showToast("两次输入的密码不一致");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        JsonHelp.putObject(jsonObject, "oldPassword", oldPassword);
        JsonHelp.putObject(jsonObject, "password", newPassword);
        submit("api/user/update/password", jsonObject, "密码修改成功");
    }

    /**
     * A failure shows the server's message and keeps the screen; success closes it and posts
     * RefreshEvent, on which the mine page reloads the account (the new mobile) from the server.
     */
    private void submit(String url, JSONObject jsonObject, final String successText) {
        showDialog();
        PelvaraRestClient.post(url)
                .tag(this)
                .jsonBody(jsonObject.toString())
                .execute(new WbgResponseCallback<WbgResponse>() {
                    @Override
                    public void onError(String code, String msg) {
                        dismissDialog();
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(WbgResponse response) {
                        dismissDialog();
                        showToast(successText);
                        EventBus.getDefault().post(new RefreshEvent());
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // codeSender is assigned unconditionally in onCreate, so it can be cancelled here
        // whichever form was shown.
        codeSender.cancel();
    }
}

/*
 * Resets a forgotten password. SmsCodeSender sends a code to the typed phone number through
 * api/user/sendModifyCode/forPassword and keeps the uuid it gets back. Confirm checks, in order,
 * the phone number, the code, that a uuid exists and that the two new passwords match. It then
 * posts username, code, uuid and password to api/user/password/forget and closes on success. Each
 * password field has a show/hide box and a clear control; back and the login link just close the
 * screen.
 */
package com.ixrivex.oa.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.design.view.LineEditText;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.pelvara.lib.sdk.utils.JsonHelp;
import com.ixrivex.oa.R;
import com.ixrivex.oa.utils.SmsCodeSender;

import org.json.JSONObject;

/**
 * Forgotten password: the phone gets an SMS code; the code and the new password (typed twice)
 * set a new password. Back on the login screen the new password logs in.
 */
public class FindPassActivity extends BaseActivity {

    /**
     * Holds the phone number; it is sent as username.
     */
    @BindView(R.id.username_ed)
    EditText username;
    @BindView(R.id.username_delete)
    LinearLayout username_delete;
    /**
     * The SMS code.
     */
    @BindView(R.id.password)
    LineEditText password;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.et_newpass)
    LinearLayout etNewpass;
    @BindView(R.id.et_newpass1)
    LinearLayout etNewpass1;
    @BindView(R.id.userlogin_pwd)
    EditText userlogin_pwd;
    @BindView(R.id.userlogin_pwd_delete)
    LinearLayout userlogin_pwd_delete;
    @BindView(R.id.userlogin_pwd_show)
    LinearLayout userlogin_pwd_show;
    @BindView(R.id.userlogin_pwd_check_show)
    CheckBox userlogin_pwd_check_show;
    @BindView(R.id.userlogin_pwd_2)
    EditText userlogin_pwd_2;
    @BindView(R.id.userlogin_pwd_delete_2)
    LinearLayout userlogin_pwd_delete_2;
    @BindView(R.id.userlogin_pwd_show_2)
    LinearLayout userlogin_pwd_show_2;
    @BindView(R.id.userlogin_pwd_check_show_2)
    CheckBox userlogin_pwd_check_show_2;
    @BindView(R.id.bt_sure)
    Button btOk;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvLogin)
    TextView tvLogin;

    /**
     * Sends the code and keeps its uuid; getUuid being empty is read as meaning no code has been
     * requested yet.
     */
    private SmsCodeSender codeSender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpass);
        ButterKnife.bind(this);
        enableHideKeyboardOnTouch();
        // The sender gets tvGetCode and the endpoint for password-reset codes.
        codeSender = new SmsCodeSender(this, tvGetCode, "api/user/sendModifyCode/forPassword");

        username_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                username.setText("");
            }
        });
        // Both new-password fields are wired the same way, each with its own clear control and
        // check box.
        initPasswordInput(userlogin_pwd, userlogin_pwd_delete, userlogin_pwd_check_show);
        initPasswordInput(userlogin_pwd_2, userlogin_pwd_delete_2, userlogin_pwd_check_show_2);
    }

    /**
     * The check box shows or hides the password; the delete control clears it.
     */
    private void initPasswordInput(final EditText input, LinearLayout delete, CheckBox show) {
        show.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checked shows the plain text, and unchecked masks it.
                input.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Moves the cursor back to the end, because switching the transformation resets
                // the selection.
                input.setSelection(input.length());
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input.setText("");
            }
        });
    }

    /**
     * Back and the login link both only finish, which returns to the screen underneath.
     */
    @OnClick({R.id.tv_getCode, R.id.bt_sure, R.id.ivBack, R.id.tvLogin})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode:
                // Sends the trimmed phone number; an empty number is passed to the sender as is.
                codeSender.send(username.getText().toString().trim());
                break;
            case R.id.bt_sure:
                resetPassword();
                break;
            case R.id.ivBack:
            case R.id.tvLogin:
                finish();
                break;
        }
    }

    private void resetPassword() {
        // Checks run in order; the first failure shows its toast and stops.
        String phone = username.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        String code = password.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        // The code is only accepted together with the uuid from the send step, so typing a code
        // without having requested one stops here.
        if (TextUtils.isEmpty(codeSender.getUuid())) {
            showToast("请先获取验证码");
            return;
        }
        String newPassword = userlogin_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(newPassword)) {
            showToast("请输入新密码");
            return;
        }
        // Both entries are trimmed before comparing, so " abc1" and "abc1" count as a match and
        // abc1 is sent.
        if (!newPassword.equals(userlogin_pwd_2.getText().toString().trim())) {
            showToast("两次输入的密码不一致");
            return;
        }
        showDialog();
        JSONObject jsonObject = new JSONObject();
        JsonHelp.putObject(jsonObject, "username", phone);
        JsonHelp.putObject(jsonObject, "code", code);
        // The uuid from the earlier send goes with the code.
        JsonHelp.putObject(jsonObject, "uuid", codeSender.getUuid());
        JsonHelp.putObject(jsonObject, "password", newPassword);
        PelvaraRestClient.post("api/user/password/forget")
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
                        showToast("密码已重置，请登录");
                        // The screen closes only on success; on error the inputs stay filled in
                        // for another try.
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops whatever the sender still has running for this screen once the screen is
        // destroyed.
        codeSender.cancel();
    }
}

/*
 * Binds the account named by the "openId" extra to a phone number, then logs the user in. onCreate
 * wires the views: the code button hands the typed phone to the SmsCodeSender, the password toggle
 * and clear button edit the password field, and the agreement row flips protocolAgreed. bind
 * validates the fields and posts them, with the sender's uuid, to api/user/weChat/bind. On success
 * it stores the token and the account, and fetchUserInfoAndRoute loads the user's details and
 * routes to the main frame or to registration. The loading dialog opened in bind stays up across
 * both requests and is closed by whichever callback ends the chain.
 */
package com.ixrivex.oa.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.pelvara.lib.sdk.utils.JsonHelp;
import com.ixrivex.oa.R;
import com.ixrivex.oa.contants.Contants;
import com.ixrivex.oa.databinding.ActivityRegisteredBinding;
import com.ixrivex.oa.event.LoginEvent;
import com.ixrivex.oa.model.AICInfo;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.model.UserAllInfoModel;
import com.ixrivex.oa.utils.SPUtils;
import com.ixrivex.oa.utils.SmsCodeSender;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import java.util.List;

/**
 * Binds a WeChat account (extra "openId") that no user has yet to a phone: SMS code, password
 * and the agreement. The bound user is logged in and routed like a login.
 */
public class UserRegisteredActivity extends BaseActivity {

    private ActivityRegisteredBinding binding;

    /**
     * Read once from the intent and sent unchanged as openId in the bind request; it is null when
     * the extra is absent.
     */
    private String openId;

    /**
     * Sends the verification code through the given endpoint and label view; bind sends its uuid
     * next to the typed code, and onDestroy cancels it.
     */
    private SmsCodeSender codeSender;

    /**
     * Starts true, so the agreement counts as accepted until the user taps the row; each tap flips
     * it and swaps the tick image to match.
     */
    private boolean protocolAgreed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegisteredBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        enableHideKeyboardOnTouch();
        openId = getIntent().getStringExtra("openId");
        // Built before the listeners below, so the code button's click always finds a sender.
        codeSender = new SmsCodeSender(this, binding.getCodeText, "api/user/sendModifyCode/forRegister");

        binding.titleText.setText("绑定手机号");
        binding.showTipText.setText("该微信尚未绑定手机号，绑定后可用微信登录");
        binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.getCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is trimmed here as in bind, so the number the code goes to matches the
                // bound one unless the field is edited in between.
                codeSender.send(binding.usernameEdit.getText().toString().trim());
            }
        });
        binding.sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind();
            }
        });
        binding.pwdCheckShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                binding.pwdEdit.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Changing the transformation can move the cursor, so the selection is set to the
                // text's length to keep the cursor after the last character.
                binding.pwdEdit.setSelection(binding.pwdEdit.length());
            }
        });
        binding.pwdDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.pwdEdit.setText("");
            }
        });
        binding.protocolLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                protocolAgreed = !protocolAgreed;
                binding.protocolImg.setImageResource(protocolAgreed ? R.mipmap.icon_protocol_select
                        : R.mipmap.icon_protocol_unselect);
            }
        });
        binding.protocolText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement page reads which agreement to show and its title from this bundle.
                Bundle bundle = new Bundle();
                bundle.putString("user_agreement", UserAgreementActivity.REGISTRATION_AGREEMENT);
                bundle.putString("title", "用户注册协议");
                readyGo(UserAgreementActivity.class, bundle);
            }
        });
    }

    /**
     * Checks run in order (agreement, phone, code, password); the first failure shows its toast
     * and stops.
     */
    private void bind() {
        // Example: with the box unticked nothing else is checked; with it ticked, an empty phone
        // stops at the second toast even when the code and password are filled.
        if (!protocolAgreed) {
            showToast("同意相关协议");
            return;
        }
        String phone = binding.usernameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        String code = binding.codeEdit.getText().toString().trim();
        // A typed code is refused as well when the sender holds no uuid, since the request below
        // carries both; that case gets the same prompt as an empty code.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(codeSender.getUuid())) {
            showToast("请输入验证码");
            return;
        }
        // Trimmed like the other fields, so spaces at either end never reach the server as part of
        // the password.
        String password = binding.pwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        // Opened here and closed only in an error callback or in the detail request's success, so
        // it covers both network calls.
        showDialog();
        // Body fields: openId, the phone as username, the code with the sender's uuid, and the
        // password.
        JSONObject jsonObject = new JSONObject();
        JsonHelp.putObject(jsonObject, "openId", openId);
        JsonHelp.putObject(jsonObject, "username", phone);
        JsonHelp.putObject(jsonObject, "code", code);
        JsonHelp.putObject(jsonObject, "uuid", codeSender.getUuid());
        JsonHelp.putObject(jsonObject, "password", password);
        PelvaraRestClient.post("api/user/weChat/bind")
                .tag(this)
                .jsonBody(jsonObject.toString())
                .execute(new WbgResponseCallback<WbgResponse<UserAllInfoModel>>() {
                    @Override
                    public void onError(String code, String msg) {
                        dismissDialog();
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(WbgResponse<UserAllInfoModel> response) {
                        // As after a login: the token is saved and set before the detail request.
                        UserAllInfoModel data = response.data;
                        // The token is written to preferences and set as the client's bearer auth
                        // before fetchUserInfoAndRoute, so the detail request goes out with it.
                        SPUtils.getDefault().putValue(Contants.loginStatusKey, true);
                        SPUtils.getDefault().putValue(Contants.accessTokenKey, data.getAccess_token());
                        PelvaraRestClient.setBearerAuth(data.getAccess_token());
                        Account.getInstance().updateAccessToken(data.getAccess_token());
                        Account.getInstance().update(data);
                        // Posted before routing, so listeners learn of the login while this page
                        // still waits for the detail.
                        EventBus.getDefault().post(new LoginEvent());
                        fetchUserInfoAndRoute();
                    }
                });
    }

    /**
     * As LoginActivity: AIC status and audit status both 2 go to the main frame, anything else to
     * registration.
     */
    private void fetchUserInfoAndRoute() {
        PelvaraRestClient.get("api/user/detail")
                .tag(this)
                .execute(new WbgResponseCallback<WbgResponse<UserAllInfoModel>>() {
                    @Override
                    public void onError(String code, String msg) {
                        dismissDialog();
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(WbgResponse<UserAllInfoModel> response) {
                        dismissDialog();
                        // Replaces the account data from bind with the full details before the AIC
                        // list is read from it.
                        Account.getInstance().update(response.data);
                        List<AICInfo> aicInfo = Account.getInstance().getAICInfo();
                        // Only the first AIC entry counts: an empty list, or aicStatus 2 with
                        // auditStatus 1, goes to RegisterActivity; both statuses 2 go to
                        // MainActivity.
                        if (!CollectionUtils.isEmptyList(aicInfo) && aicInfo.get(0).getAicStatus() == 2
                                && aicInfo.get(0).getAuditStatus() == 2) {
                            goAndFinish(MainActivity.class);
                        } else {
                            goAndFinish(RegisterActivity.class);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the code sender along with the page, after the base class has run its own
        // teardown.
        codeSender.cancel();
    }
}

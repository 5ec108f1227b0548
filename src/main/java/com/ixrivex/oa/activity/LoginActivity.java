/*
 * Runs the login screen, which accepts a phone number plus either a password or an SMS code, and a
 * WeChat login that arrives as an event. Both form paths go through postLogin, and the WeChat path
 * through loginWithWeChat. On success the access token is stored, set as the REST client's bearer
 * auth and put into Account. Then fetchUserInfoAndRoute loads the user detail and opens either
 * MainActivity or RegisterActivity. Views must be bound by ButterKnife in onCreate before initView
 * runs. verifyUuid, codeLoginMode and protocolAgreed carry state between the clicks and the
 * network callbacks.
 */
package com.ixrivex.oa.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.design.view.LineEditText;
import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.pelvara.lib.sdk.utils.App;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.pelvara.lib.sdk.utils.JsonHelp;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UTrack;
import com.ixrivex.oa.R;
import com.ixrivex.oa.ZCJBApplication;
import com.ixrivex.oa.contants.Contants;
import com.ixrivex.oa.contants.NetConstants;
import com.ixrivex.oa.event.LoginEvent;
import com.ixrivex.oa.event.WXLoginEvent;
import com.ixrivex.oa.model.AICInfo;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.model.UserAllInfoModel;
import com.ixrivex.oa.model.UserModel;
import com.ixrivex.oa.utils.SPUtils;
import com.ixrivex.oa.utils.StringUtil;
import com.ixrivex.oa.widgets.dialog.LoginProtocolPhotoDialog;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the boolean passed to getIntent(Context, boolean).
     */
    public static final String JUST_LOGIN = "just_login";

    /**
     * Serves as both the SharedPreferences file name and the key inside it for the last username
     * entered.
     */
    public static final String USERNAME = "login_username";

    /**
     * Same as getIntent(context, false).
     */
    public static Intent getIntent(@NonNull Context context) {
        return getIntent(context, false);
    }

    public static Intent getIntent(@NonNull Context context, boolean justLogin) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(JUST_LOGIN, justLogin);
        return intent;
    }

    @BindView(R.id.username)
    LineEditText edUserName;

    @BindView(R.id.userlogin_pwd)
    EditText userlogin_pwd;

    @BindView(R.id.userlogin_pwd_delete)
    LinearLayout userlogin_pwd_delete;

    @BindView(R.id.userlogin_pwd_img_delete)
    ImageView userlogin_pwd_img_delete;

    @BindView(R.id.userlogin_pwd_show)
    LinearLayout userlogin_pwd_show;

    @BindView(R.id.userlogin_pwd_check_show)
    CheckBox userlogin_pwd_check_show;

    @BindView(R.id.bt_login)
    Button btLogin;

    @BindView(R.id.tv_forget)
    TextView tvForget;

    @BindView(R.id.super_debug)
    TextView superDebug;

    @BindView(R.id.agreement)
    TextView agreement;

    @BindView(R.id.protocol_linear)
    LinearLayout protocolLinear;

    @BindView(R.id.protocol_img)
    ImageView protocol_img;

    /**
     * Assigned in onCreate after initView, but it is only read inside the agreement click
     * listener, which cannot fire before onCreate returns.
     */
    private LoginActivity activityContext;

    /**
     * Starts as agreed; the protocol row flips it, and both loginCheckCode and loginCheckPwd stop
     * with a toast while it is false.
     */
    private boolean protocolAgreed = true;

    @BindView(R.id.llPassword)
    LinearLayout pwdLinear;
    @BindView(R.id.code_linear)
    LinearLayout codeLinear;
    @BindView(R.id.code_ed)
    EditText codeEd;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.tvSwitch)
    TextView tvSwitch;

    /**
     * Stays empty until a verify-code request succeeds and stores the server's "uuid".
     * loginCheckCode refuses to log in while it is still empty, and loginWithCode sends it with
     * the code.
     */
    String verifyUuid = "";

    /**
     * Kept so that onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer codeTimer;

    /**
     * Starts false, but onCreate calls toggleLoginMode once, so the screen opens in code-login
     * mode.
     */
    private boolean codeLoginMode = false;

    /**
     * Returns "" when no username has been saved yet.
     */
    private String getSavedUsername() {
        SharedPreferences sharedPreferences = getSharedPreferences(USERNAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(USERNAME, "");
    }

    private void initView() {
        edUserName.setText(getSavedUsername());
        // Places the cursor after the restored username.
        edUserName.setSelection(getSavedUsername().length());

        btLogin.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        userlogin_pwd_check_show.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Changing the transformation method re-renders the field, so focus is taken first
                // and the cursor is moved back to the end afterwards.
                userlogin_pwd.requestFocus();
                if (isChecked) {
                    userlogin_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    userlogin_pwd.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                userlogin_pwd.setSelection(userlogin_pwd.length());
            }
        });

        // The clear button shows only while the password field has focus and holds text;
        // MyPwdTextWatcher updates it again as the text changes.
        userlogin_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!StringUtil.isEmpty(userlogin_pwd.getText()
                            .toString())) {
                        userlogin_pwd_delete.setVisibility(View.VISIBLE);
                    } else {
                        userlogin_pwd_delete.setVisibility(View.INVISIBLE);
                    }
                } else {
                    userlogin_pwd_delete.setVisibility(View.INVISIBLE);
                }
            }
        });

        userlogin_pwd.addTextChangedListener(new MyPwdTextWatcher());

        userlogin_pwd_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                userlogin_pwd.setText("");
            }
        });

        // The environment-switch entry appears only when the override flag is set or the
        // environment name differs from "0".
        if (NetConstants.overrideEnabled || !TextUtils.equals(NetConstants.envName, "0")) {
            superDebug.setVisibility(View.VISIBLE);
            superDebug.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LoginActivity.this, DebugChangeEnvActivity.class);
                    startActivity(intent);
                }
            });
        }

        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new LoginProtocolPhotoDialog(activityContext).show();
            }
        });

        // Each tap flips protocolAgreed and swaps the checkbox icon to match.
        protocolLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (protocolAgreed) {
                    protocol_img.setImageResource(R.mipmap.icon_protocol_unselect);
                    protocolAgreed = false;
                } else {
                    protocol_img.setImageResource(R.mipmap.icon_protocol_select);
                    protocolAgreed = true;
                }
            }
        });
    }

    /**
     * Requests an SMS code for the phone field and locks the "get code" button for 60 seconds.
     */
    private void sendVerifyCode() {
        String phone = edUserName.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        //60秒倒计时
        tvGetCode.setEnabled(false);
        codeTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(final long millisUntilFinished) {
                // Shows whole seconds left, truncated; for example 42500 ms remaining displays
                // "42".
                tvGetCode.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                tvGetCode.setText("获取验证码");
                tvGetCode.setEnabled(true);
            }
        }.start();

        JSONObject jsonObject = new JSONObject();
        JsonHelp.putObject(jsonObject, "username", phone);

        PelvaraRestClient.post("api/user/sendModifyCode/forLogin")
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
                        // The response data is read as a string map, and its "uuid" becomes
                        // verifyUuid for the later code login.
                        Map<String, String> map = (Map) response.data;
                        verifyUuid = map.get("uuid");
                    }

                });


    }

    /**
     * Loads the full user detail into Account and routes on the first AIC entry: if its aicStatus
     * and auditStatus are both 2 the user goes to MainActivity, otherwise, or when the list is
     * empty, to RegisterActivity. Either way this activity is finished.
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
                        UserAllInfoModel data = response.data;
                        // This is where the dialog from showDialog in the login methods is
                        // dismissed on the success path.
                        dismissDialog();
                        Account.getInstance().update(data);
                        List<AICInfo> aicInfo = Account.getInstance().getAICInfo();
                        if (!CollectionUtils.isEmptyList(aicInfo)) {
                            int aicStatus = aicInfo.get(0).getAicStatus();
                            int auditStatus = aicInfo.get(0).getAuditStatus();
                            if (aicStatus == 2 && auditStatus == 2) {
                                LoginActivity.this.goAndFinish(MainActivity.class);
                            } else {
                                LoginActivity.this.goAndFinish(RegisterActivity.class);
                            }
                        } else {
                            LoginActivity.this.goAndFinish(RegisterActivity.class);
                        }
                    }
                });
    }

    /**
     * Shared by password and code login: it posts the JSON body to the given endpoint. A failure
     * shows the server message and records a failed-login analytics event.
     */
    private void postLogin(final JSONObject jsonObject, String url) {
        PelvaraRestClient.post(url)
                .tag(this)
                .jsonBody(jsonObject.toString())
                .execute(new WbgResponseCallback<WbgResponse<UserAllInfoModel>>() {
                    @Override
                    public void onError(String code, String msg) {
                        dismissDialog();
                        showToast(msg);
                        MobclickAgent.onEvent(getApplicationContext(), "Login", "Login_Faile");
                    }

                    @Override
                    public void onSuccess(WbgResponse<UserAllInfoModel> response) {

                        // The steps run in this order: the login flag and token are persisted, the
                        // token is set as bearer auth and into Account, and only then does the
                        // detail request start.
                        SPUtils.getDefault().putValue(Contants.loginStatusKey, true);
                        UserAllInfoModel data = response.data;
                        SPUtils.getDefault().putValue(Contants.accessTokenKey, data.getAccess_token());
                        PelvaraRestClient.setBearerAuth(data.getAccess_token());

                        Account.getInstance().updateAccessToken(data.getAccess_token());
                        Account.getInstance().update(data);
                        // Account.reInit runs after update here; the WeChat path does not call it.
                        Account.reInit();
                        fetchUserInfoAndRoute();

                        // Registers the push alias from the login response's mobile number.
                        addPushAlias(data.getUser().getMobile());

                        // Notifies EventBus subscribers that a login has completed.
                        EventBus.getDefault().post(new LoginEvent());

                        MobclickAgent.onEvent(getApplicationContext(), "Login", "Login_Success");
                    }
                });
    }

    /**
     * Sends username, code and the uuid saved by sendVerifyCode to the code-login endpoint.
     */
    private void loginWithCode(String phone, String code) {
        showDialog();
        JSONObject jsonObject = new JSONObject();
        JsonHelp.putObject(jsonObject, "username", phone);
        JsonHelp.putObject(jsonObject, "code", code);
        JsonHelp.putObject(jsonObject, "uuid", verifyUuid);
        postLogin(jsonObject, "api/user/login/code");
    }

    private void saveUsername(String username) {
        SharedPreferences sharedPreferences = getSharedPreferences(USERNAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // commit() writes synchronously on the calling thread.
        edit.putString(USERNAME, username).commit();
    }

    /**
     * Does nothing for an empty mobile. Otherwise it adds a push alias of type "mobile" using
     * Account's mobile and logs the callback's result.
     */
    private void addPushAlias(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            ZCJBApplication.mPushAgent.addAlias(Account.getInstance().getMobile(), "mobile", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {
                    PelvaraLog.errorWithCaller("addAlias：" + s + "，结果：" + b);
                }
            });
        }

    }

    /**
     * 切换登录方式
     */
    private void toggleLoginMode() {
        // After each toggle, tvSwitch shows the name of the other mode: in code mode it reads
        // password login, and in password mode it reads code login.
        codeLoginMode = !codeLoginMode;
        String strTitle = "密码登录";
        if (codeLoginMode) {
            // Code mode hides the password row and the forgot-password link and shows the code
            // row; the else branch reverses this.
            pwdLinear.setVisibility(View.GONE);
            tvForget.setVisibility(View.GONE);
            codeLinear.setVisibility(View.VISIBLE);
            strTitle = "密码登录";
        } else {
            pwdLinear.setVisibility(View.VISIBLE);
            tvForget.setVisibility(View.VISIBLE);
            codeLinear.setVisibility(View.GONE);
            strTitle = "验证码登录";
        }
        tvSwitch.setText(strTitle);
    }

    @Override
    public void onClick(View v) {
        // The login button checks codeLoginMode so that it validates only the fields of the row
        // currently shown.
        switch (v.getId()) {
            case R.id.tv_forget:
                readyGo(FindPassActivity.class);
                break;
            case R.id.bt_login:
                if (codeLoginMode) {
                    loginCheckCode();
                } else {
                    loginCheckPwd();
                }
                break;
            case R.id.tv_getCode:
                sendVerifyCode();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From KitKat on, the status and navigation bars are made translucent before the layout is
        // set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_login);
        // Must run before initView, because every @BindView field is null until it is bound.
        ButterKnife.bind(this);
        initToolbar();
        enableHideKeyboardOnTouch();
        setTitle(R.string.login);

        initView();
        MobclickAgent.onEvent(getApplicationContext(), "Login", "Login_Event");

        //EventBus注册
        EventBus.getDefault().register(this);
        activityContext = this;

        //登录方式切换
        tvSwitch.setOnClickListener(v -> {
            toggleLoginMode();
        });
        toggleLoginMode();
    }


    /**
     * Shows the clear and show-password controls only while the password field is non-empty, and
     * hides them completely (GONE) when it is empty.
     */
    class MyPwdTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable arg0) {
            if (StringUtil.isEmpty(arg0.toString())) {
                userlogin_pwd_delete.setVisibility(View.GONE);
                userlogin_pwd_show.setVisibility(View.GONE);
            } else {
                userlogin_pwd_delete.setVisibility(View.VISIBLE);
                userlogin_pwd_show.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from updating views after the activity is gone.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus finds this handler by its onEvent name and parameter type. A non-null event hands
     * its access code to checkWeChatBinding.
     */
    public void onEvent(WXLoginEvent event) {
        if (event != null) {
            checkWeChatBinding(event.accessCode);
            PelvaraLog.errorWithCaller("WXaccessCode received");
            App.showShortToast("" + event.accessCode);

        }
    }

    /**
     * Sends the WeChat code to the server. If the account has no WeChat binding, it opens
     * UserRegisteredActivity with the returned openId; otherwise it logs in with that openId.
     */
    private void checkWeChatBinding(String code) {
        showDialog();
        JSONObject jsonObject = new JSONObject();
        JsonHelp.putObject(jsonObject, "code", code);
        PelvaraRestClient.post("api/user/weChat/check")
                .tag(this)
                .jsonBody(jsonObject.toString())
                .execute(new WbgResponseCallback<WbgResponse<UserModel>>() {
                    @Override
                    public void onError(String code, String msg) {
                        dismissDialog();
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(WbgResponse<UserModel> response) {
                        dismissDialog();
                        PelvaraLog.errorWithCaller(String.valueOf(response.data));
                        // Nothing happens when the response or its data is null.
                        if (null != response && null != response.data) {
                            UserModel data = response.data;
                            if (!data.isBindWeChat()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("openId", data.getOpenId());
                                LoginActivity.this.readyGo(UserRegisteredActivity.class, bundle);
                            } else {
                                loginWithWeChat(data.getOpenId());
                            }
                        }

                    }
                });
    }

    //微信登录
    private void loginWithWeChat(String openId) {
        showDialog();
        JSONObject jsonObject = new JSONObject();
        JsonHelp.putObject(jsonObject, "openId", openId);
        PelvaraRestClient.post("api/user/weChat/login")
                .tag(this)
                .jsonBody(jsonObject.toString())
                .execute(new WbgResponseCallback<WbgResponse<UserAllInfoModel>>() {
                    @Override
                    public void onError(String code, String msg) {
                        dismissDialog();
                        MobclickAgent.onEvent(getApplicationContext(), "Login", "Login_Faile");
                    }

                    @Override
                    public void onSuccess(WbgResponse<UserAllInfoModel> response) {
                        dismissDialog();
                        SPUtils.getDefault().putValue(Contants.loginStatusKey, true);
                        UserAllInfoModel data = response.data;
                        SPUtils.getDefault().putValue(Contants.accessTokenKey, data.getAccess_token());
                        PelvaraRestClient.setBearerAuth(data.getAccess_token());

                        Account.getInstance().updateAccessToken(data.getAccess_token());
                        Account.getInstance().update(data);
                        fetchUserInfoAndRoute();
                        addPushAlias(data.getUser().getMobile());

                        EventBus.getDefault().post(new LoginEvent());

                        MobclickAgent.onEvent(getApplicationContext(), "Login", "Login_Success");
                    }
                });
    }

    //获取注册状态
    public void getRegisteredStatus() {
        showDialog();
        JSONObject jsonObject = new JSONObject();
        // Posts an empty JSON object and passes the response's item flag to
        // handleRegisteredStatus.
        PelvaraRestClient.post("api/user/switch/register/query")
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
                        dismissDialog();
                        if (null != response) {
                            UserAllInfoModel data = response.data;
                            boolean item = data.isItem();
                            handleRegisteredStatus(item);
                        }

                    }
                });
    }

    //注册状态返回处理
    private void handleRegisteredStatus(boolean isItem) {

    }

    /**
     * 验证码登录检验
     */
    public void loginCheckCode() {
        // Checks run in order (agreement, phone, code, verifyUuid), and the first one that fails
        // shows its toast and stops.
        if (!protocolAgreed) {
            showToast("同意相关协议");
            return;
        }
        String username = edUserName.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            showToast("请输入手机号");
            return;
        }
        String code = codeEd.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(verifyUuid)) {
            showToast("验证码错误");
            return;
        }
        // The username is saved once the request has started, whatever the login result turns out
        // to be.
        loginWithCode(username, code);
        //保存帐号
        saveUsername(username);
    }

    /**
     * 密码登录检验
     */
    public void loginCheckPwd() {

        if (!protocolAgreed) {
            showToast("同意相关协议");
            return;
        }
        String username = edUserName.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            showToast("请输入手机号");
            return;
        }
        // The password is trimmed, so leading and trailing spaces are not sent.
        String password = userlogin_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        loginPwd(username, password);
        //保存帐号
        saveUsername(username);
    }

    /**
     * 密码登录
     */
    public void loginPwd(String username, String password) {
        // Builds the username and password body and hands it to postLogin along with the
        // password-login endpoint.
        showDialog();
        JSONObject jsonObject = new JSONObject();
        JsonHelp.putObject(jsonObject, "username", username);
        JsonHelp.putObject(jsonObject, "password", password);
        postLogin(jsonObject, "api/user/login");
    }

}

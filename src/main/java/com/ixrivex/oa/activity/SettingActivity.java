/*
 * Settings screen offering About, login, phone and password change, and logout. All clicks go
 * through one onClick: About and Login work for anyone, while the other items first check
 * Account's login state and otherwise show a dialog leading to LoginActivity. Logout calls the
 * server and, only on success, clears credentials, the push alias, stored preferences and the
 * account. It then posts OutLoginEvent, which this activity also receives and answers by
 * finishing.
 */
package com.ixrivex.oa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.design.utils.BarUtil;
import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UTrack;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;
import com.ixrivex.oa.R;
import com.ixrivex.oa.ZCJBApplication;
import com.ixrivex.oa.contants.Contants;
import com.ixrivex.oa.event.OutLoginEvent;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.utils.CommentDialog;
import com.ixrivex.oa.utils.SPUtils;

import de.greenrobot.event.EventBus;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rlModifyPhone)
    RelativeLayout rlModifyPhone;
    @BindView(R.id.rlModifyPassword)
    RelativeLayout rlModifyPassword;
    @BindView(R.id.rlAbout)
    RelativeLayout rlAbout;
    @BindView(R.id.tvOutLogin)
    TextView tvOutLogin;
    @BindView(R.id.tvLogin)
    TextView tvLogin;

    /**
     * The left button only calls the listener's dismiss(), which is empty here; the right button
     * opens LoginActivity without finishing this screen.
     */
    private void showLoginWrongDialog(String message) {
        CommentDialog.Dialog2Listener dialogLister = new CommentDialog.Dialog2Listener() {
            @Override
            public void onLeftClick() {
                dismiss();
            }

            @Override
            public void onRightClick() {
                readyGo(LoginActivity.class);
            }

            @Override
            public void dismiss() {

            }
        };
        CommentDialog.showTwoButtonDialog(this, getResources().getDrawable(R.mipmap.icon_login_wrong),
                "温馨提示", message, "知道了", "去登录", dialogLister);
    }

    /**
     * The alias is removed by mobile number with type "mobile", so an empty number skips the call;
     * the callback only logs the outcome.
     */
    private void deletePushAlias() {
        if (Account.getInstance().getMobile().length() <= 0) {
            return;
        }
        ZCJBApplication.mPushAgent.deleteAlias(Account.getInstance().getMobile(), "mobile", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                PelvaraLog.errorWithCaller("deleteAlias:" + s + "，结果：" + b);
            }
        });
    }

    public static void toStartActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The first switch handles items that need no login and returns for them. Items in the
        // second switch are reached only when logged in.
        switch (v.getId()) {
            case R.id.rlAbout:
                MobclickAgent.onEvent(getApplicationContext(), "Mine", "Mine_About");
                AboutActivity.toStartActivity(this);
                return;
            case R.id.tvLogin:
                readyGo(LoginActivity.class);
                // Finishing here means Settings is not left behind the login screen.
                finish();
                return;
        }
        // Guards every item in the second switch: a logged-out user gets the dialog and nothing
        // else runs.
        if (!Account.getInstance().isLogin()) {
            showLoginWrongDialog("请先登录后继续操作");
            return;
        }
        switch (v.getId()) {

            case R.id.rlModifyPhone:
                MobclickAgent.onEvent(getApplicationContext(), "Mine", "Mine_Change_Phone");
                //修改手机号
                ModifyPhonePasswordActivity.toStartActivity(this, Contants.flagOne);
                break;
            case R.id.rlModifyPassword:
                MobclickAgent.onEvent(getApplicationContext(), "Mine", "Mine_Change_Password");
                //修改密码
                ModifyPhonePasswordActivity.toStartActivity(this, Contants.flagTwo);
                break;
            case R.id.tvOutLogin:
                //退出登录
                showDialog();
                // Nothing local is cleared until the server confirms; on error the user stays
                // logged in and only sees the message.
                PelvaraRestClient.get("api/user/logout")
                        .tag(SettingActivity.this)
                        .execute(new WbgResponseCallback<WbgResponse>() {
                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                dismissDialog();
                                showToast(errorMessage);
                            }

                            @Override
                            public void onSuccess(WbgResponse wbgResponse) {
                                dismissDialog();
                                showToast("退出成功");
                                deletePushAlias();
                                // OutLoginEvent is posted last, so every subscriber, including
                                // onEvent here, sees the account already logged out.
                                PelvaraRestClient.clearBasicAuth(); //清除认证消息
                                SPUtils.getDefault().putValue(Contants.loginStatusKey, false);
                                SPUtils.getDefault().remove2(Contants.accessTokenKey);
                                SPUtils.getDefault().clear2();
                                Account.getInstance().logout();
                                EventBus.getDefault().post(new OutLoginEvent());
                            }
                        });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // bind() must follow setContentView because it looks up the annotated views in that
        // layout.
        ButterKnife.bind(this);

        //启用状态栏字体颜色
        BarUtil.setStatusBarColor2(this, ContextCompat.getColor(this, R.color.white), false);
        StatusBarUtils.setLightMode(getWindow());
        initToolbar();

        rlModifyPhone.setOnClickListener(this);
        rlModifyPassword.setOnClickListener(this);
        tvOutLogin.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
        tvLogin.setOnClickListener(this);

        setTitle("设置");

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Exactly one of Login and Logout is shown, chosen by the login state at creation; nothing
        // in this class updates it later.
        if (Account.getInstance().isLogin()) {
            tvLogin.setVisibility(View.GONE);
            tvOutLogin.setVisibility(View.VISIBLE);
        } else {
            tvLogin.setVisibility(View.VISIBLE);
            tvOutLogin.setVisibility(View.GONE);
        }
        MobclickAgent.onEvent(getApplicationContext(), "Mine", "Mine_Setting");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any non-null OutLoginEvent closes Settings, including the one this screen posts after
     * logout.
     */
    public void onEvent(OutLoginEvent event) {
        if (event == null) {
            return;
        }
        finish();
    }
}

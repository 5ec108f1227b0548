/*
 * Lets the user read and sign a cooperation agreement with a tenant whose id and name arrive in
 * the extras. On creation the contract text is fetched and shown. Once the agree box is checked,
 * the confirm button asks the server to send a verification code to the account's mobile, and the
 * uuid it returns is passed to the code dialog. Entering the code submits the signature with
 * tenant id, tax number, code and uuid. Several exits post MyTaskEvent, which this activity and
 * any other subscriber answer by finishing.
 */
package com.ixrivex.oa.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.pelvara.design.app.BaseActivity;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.umeng.analytics.MobclickAgent;
import com.ixrivex.oa.R;
import com.ixrivex.oa.event.MyTaskEvent;
import com.ixrivex.oa.model.AICInfo;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.utils.CommentDialog;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class SignAgreementActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.cbAgree)
    CheckBox cbAgree;
    @BindView(R.id.btnSure)
    Button btnSure;
    private Bundle arguments;
    private String tenantId;
    private String tenantName;
    private String contractText;
    /**
     * Overwritten from the first AICInfo entry right before each sign request.
     */
    private String taxNo = ""; //纳税人识别号

    @BindView(R.id.tvCancel)
    TextView tvCancel;

    private void showVerifyCodeDialog(final String uuid_) {
        //显示验证码输入框
        CommentDialog.showVerifyCodeDialog(this, Account.getInstance().getMobile(), new CommentDialog.DialogCodeListener() {

            @Override
            public void onSureClick(String verifyCode, String uuid2) {
                if (TextUtils.isEmpty(verifyCode)) {
                    showToast("验证码为空");
                }
                // Only a code of exactly six characters is submitted; any other length, such as
                // five digits, sends nothing.
                if (verifyCode.length() == 6) {
                    //发起请求提交
                    List<AICInfo> aICInfo = Account.getInstance().getAICInfo();
                    // The tax number comes from the first AICInfo entry only; with no entries the
                    // sign request is not sent and a toast reports incomplete information.
                    if (aICInfo != null && aICInfo.size() > 0) {
                        AICInfo aicInfo2 = aICInfo.get(0);
                        taxNo = aicInfo2.getTaxNo();
                        showDialog();
                        JsonObject obj = new JsonObject();
                        obj.addProperty("tenantId", tenantId);
                        obj.addProperty("taxNo",TextUtils.isEmpty(taxNo) ? "" : taxNo);
                        obj.addProperty("code", verifyCode);
                        // The uuid reported by the dialog takes priority; the one from the
                        // verify-code request is used only when the dialog gives none.
                        obj.addProperty("uuid",TextUtils.isEmpty(uuid2) ? uuid_ : uuid2);

                        PelvaraRestClient.post("api/contract/sign")
                                .tag(this)
                                .jsonBody(obj.toString())
                                .execute(new WbgResponseCallback<WbgResponse>() {
                                    @Override
                                    public void onError(String errorCode, String errorMessage) {
                                        dismissDialog();
                                        showToast(errorMessage);
                                    }

                                    @Override
                                    public void onSuccess(WbgResponse wbgResponse) {
                                        dismissDialog();
                                        showSignSuccessDialog();
                                    }
                                });
                    } else {
                        showToast("信息不全");
                    }
                }
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void dismiss() {

            }
        });
    }

    private void showSignSuccessDialog() {
        // Confirming goes through dismiss(), which posts MyTaskEvent, so closing the success
        // dialog finishes this screen through onEvent.
        CommentDialog.Dialog1Listener dialogListener = new CommentDialog.Dialog1Listener() {

            @Override
            public void onConfirmClick() {
                dismiss();
            }

            @Override
            public void dismiss() {
                EventBus.getDefault().post(new MyTaskEvent());

            }
        };
        CommentDialog.showOneButtonDialog(this, null, "签署成功", "您与" + tenantName + "合作协议已成功签署~", "返回合作", dialogListener);
    }

    private void initView() {
        //勾选点击事件
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox only swaps the button background; the check that actually blocks
                // signing is in onClick.
                btnSure.setBackgroundResource(isChecked ? R.mipmap.button_bg_press : R.mipmap.button_bg_nor);
            }
        });
        showDialog();
        // The contract text loads under a busy dialog as soon as the view is set up and is kept in
        // contractText.
        PelvaraRestClient.get("api/contract/text/3")
                .tag(SignAgreementActivity.this)
                .execute(new WbgResponseCallback<WbgResponse<String>>() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        dismissDialog();
                        showToast(errorMessage);
                    }

                    @Override
                    public void onSuccess(WbgResponse<String> wbgResponse) {
                        dismissDialog();
                        contractText = wbgResponse.data;
                        tvContent.setText(contractText);
                    }
                });
    }

    /**
     * Replaces the default back handling with a MyTaskEvent post, so onEvent finishes this screen
     * along with any other subscriber to that event.
     */
    @Override
    public void onBackPressed() {
        //关闭上一级的页面
        EventBus.getDefault().post(new MyTaskEvent());
    }

    @OnClick({R.id.btnSure,R.id.ivBack,R.id.tvCancel,R.id.tvRight})
    void onClick(View view){
        switch (view.getId()){
            // Cancel and the back icon close only this screen, whereas tvRight posts MyTaskEvent
            // and closes every subscriber.
            case R.id.tvCancel:
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvRight:
                //关闭上一级的页面
                EventBus.getDefault().post(new MyTaskEvent());
                break;
            case R.id.btnSure:
                //签署合同
                if(!cbAgree.isChecked()){
                   return;
                }
                showDialog();
                JsonObject obj = new JsonObject();
                obj.addProperty("mobile", Account.getInstance().getMobile());
                PelvaraRestClient.post("api/verify/verifycode")
                        .tag(this)
                        .jsonBody(obj.toString())
                        .execute(new WbgResponseCallback<WbgResponse>() {
                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                dismissDialog();
                                showToast(errorMessage);
                            }

                            @Override
                            public void onSuccess(WbgResponse wbgResponse) {
                                dismissDialog();
                                // The reply's data is read as a map, and its "uuid" entry goes to
                                // the code dialog for the later sign request.
                                Map hashMap = (Map)wbgResponse.data;
                                String uuid = (String)hashMap.get("uuid");
                                showVerifyCodeDialog(uuid);
                            }
                        });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_agreement);
        ButterKnife.bind(this);
        // Reads the bundle stored by onHandleExtras; when none was stored, both values become
        // empty strings.
        tenantId = arguments == null  ? "" : arguments.getString("tenantId");
        tenantName = arguments == null  ? "" : arguments.getString("tenantName");

        tvTitle.setText(R.string.title_sign_agreemnet);

        // Registering lets MyTaskEvent, posted from the dialogs, the back key or the title button,
        // finish this screen.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();

        MobclickAgent.onEvent(getApplicationContext(), "Verification", "Verification_Sign_IndividualAgreement");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any non-null MyTaskEvent finishes this screen, including those it posts itself.
     */
    public void onEvent(MyTaskEvent event) {
        if (event == null) {
            return;
        }
        finish();
    }

    @Override
    protected void onHandleExtras(Bundle arguments) {
        this.arguments = arguments;
    }
}

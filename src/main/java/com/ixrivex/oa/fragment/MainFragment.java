/*
 * Drives the home screen: it loads the user's profile, then up to six of the user's contracts, and
 * shows identity-verification and business-registration progress on two buttons whose clicks
 * branch on the same status codes. initData fetches the profile, stores it in the Account
 * singleton, copies three status integers into fields and calls btnStatus; on success and on error
 * it then chains to getContractDate, which fills the list adapter and may pop a
 * cooperation-invitation dialog. Verification runs as token request, RPSDK session, server check,
 * then a posted AuthencationEvent. Registration signing runs aicSign, gotoSign, the host
 * activity's signing call and an upload, ending in a RegisterEvent. Pull-to-refresh and every
 * onEvent handler except the TaskTableRefreshEvent one call initData again.
 */
package com.ixrivex.oa.fragment;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.security.rp.RPSDK;
import com.google.gson.JsonObject;
import com.pelvara.design.app.BaseActivity;
import com.pelvara.design.app.BaseLazyFragment;
import com.pelvara.design.widget.refreshRecyclerView.CustomSwipeRefreshView;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.pelvara.lib.sdk.utils.FileUtils;
import com.ixrivex.oa.R;
import com.ixrivex.oa.activity.BusinessInfoActivity;
import com.ixrivex.oa.activity.BusinessRegisterActivity;
import com.ixrivex.oa.activity.MainActivity;
import com.ixrivex.oa.activity.MyVerifiedActivity;
import com.ixrivex.oa.activity.SignAgreementActivity;
import com.ixrivex.oa.activity.UserAgreementActivity;
import com.ixrivex.oa.adapter.HomeTaskListAdapter;
import com.ixrivex.oa.event.AuthencationEvent;
import com.ixrivex.oa.event.MyTaskEvent;
import com.ixrivex.oa.event.RegisterEvent;
import com.ixrivex.oa.event.TaskTableRefreshEvent;
import com.ixrivex.oa.model.AICInfo;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.model.ContractModel;
import com.ixrivex.oa.model.FileModel;
import com.ixrivex.oa.model.UserAllInfoModel;
import com.ixrivex.oa.model.UserModel;
import com.ixrivex.oa.utils.CommentDialog;
import com.ixrivex.oa.utils.PuHuaManager;
import com.ixrivex.oa.utils.SPUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 首页
 */
public class MainFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    CustomSwipeRefreshView swipeLayout;
    @BindView(R.id.btnAuthentication)
    Button btnAuthentication;//认证
    @BindView(R.id.btnRegister)
    Button btnRegister;//注册
    @BindView(R.id.tvTaskMore)
    TextView tvTaskMore;//任务更多
    @BindView(R.id.notice)
    TextView notice;
    @BindView(R.id.cvEmpty)
    CardView cvEmpty;
    /**
     * Holds the binding made in onCreateView so onDestroyView can release the view references once
     * the view is gone.
     */
    Unbinder unbinder;

    private HomeTaskListAdapter homeTaskListAdapter;//待签合同适配器
    /**
     * One backing list reused across loads: each contract response clears and refills it before it
     * is handed to the adapter and to showSignAgreeDialog.
     */
    private ArrayList<ContractModel.Contract> homeTaskList = new ArrayList<>();
    /**
     * Codes read by btnStatus and the button listener: 0 not started, 1 passed, 2 and 3 both
     * treated as failed; any other value leaves the button untouched.
     */
    private int authencationStatus;//认证状态
    /**
     * Audit status of the first business-licence entry; only when it equals 2 does aicStatus
     * decide the register button's label and click action.
     */
    private int registerStatus;//注册状态
    private int aicStatus;//营业执照状态
    /**
     * Taken from the fragment arguments; only the value 1 has an effect, showing the
     * verification-success dialog while the view is built.
     */
    private int authencationDialogStatus;//认证标识

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the home layout and binds the annotated views so the steps below can use them.
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key falls back to 0, so the success dialog appears only when the caller
            // explicitly passed 1.
            authencationDialogStatus = bundle.getInt("authentication_status", 0);
        } else {
            authencationDialogStatus = 0;
        }
        if (authencationDialogStatus == 1) {
            showRegisterDialog();
        }
        // The adapter and layout manager are attached before any data arrives; the contract
        // callback later fills this same adapter.
        homeTaskListAdapter = new HomeTaskListAdapter(getActivity());
        recyclerView.setAdapter(homeTaskListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Runs btnStatus with the status fields still at 0 on a fresh instance, so the buttons
        // start as "去认证" and "去注册" until the profile request answers.
        initView();
        // Starts the profile request; its callback chains to the contract list.
        initData();
        return view;
    }

    /**
     * 待办任务
     */
    @OnClick(R.id.tvTaskMore)
    void selectTaskFrag() {
        ((MainActivity) getActivity()).setCheckedTask();
    }

    @Override
    protected void initData() {
        PelvaraRestClient.get("api/user/detail")
                .tag(getActivity())
                .execute(new WbgResponseCallback<WbgResponse<UserAllInfoModel>>() {
                    @Override
                    public void onSuccess(WbgResponse<UserAllInfoModel> response) {
                        // Stops the pull-to-refresh spinner on success and on error, so a refresh
                        // started by onRefresh always ends here.
                        swipeLayout.dissmissLoading();
                        UserAllInfoModel userAllInfoModel = response.data;
                        //保存
                        Account.getInstance().update(userAllInfoModel);
                        getContractDate();
                        // With no user in the response, the status fields and buttons keep
                        // whatever they showed before.
                        if (userAllInfoModel != null && userAllInfoModel.getUser() != null) {
                            authencationStatus = userAllInfoModel.getUser().getAuthenticationStatus();
                            // Only the first licence entry counts; if the list is empty, aicStatus
                            // and registerStatus keep their previous values (0 on a fresh
                            // instance).
                            if (!CollectionUtils.isEmptyOrNull(userAllInfoModel.getAicInfo())) {
                                aicStatus = userAllInfoModel.getAicInfo().get(0).getAicStatus();
                                registerStatus = userAllInfoModel.getAicInfo().get(0).getAuditStatus();
                            }
                            btnStatus();
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        swipeLayout.dissmissLoading();
                        // The contract list is still loaded when the profile fails, so the home
                        // list can show even without fresh status data.
                        getContractDate();
                        showToast(message);
                    }
                });
    }

    /**
     * 待签合同列表
     */
    private void getContractDate() {
        // First page only: offset 0 and limit 6, so the home card lists at most six contracts; the
        // "more" link switches to the task tab for the rest.
        JsonObject dataJson = new JsonObject();
        dataJson.addProperty("offset", 0);
        dataJson.addProperty("limit", 6);
        PelvaraRestClient.post("api/contract/my")
                .tag(getActivity())
                .jsonBody(dataJson.toString())
                .execute(new WbgResponseCallback<WbgResponse<ContractModel>>() {
                    @Override
                    public void onSuccess(WbgResponse<ContractModel> response) {
                        // A non-empty page replaces the list, hides the empty card, and then
                        // checks whether a signing invitation should pop up.
                        if (!CollectionUtils.isEmptyOrNull(response.data.getItems())) {
                            cvEmpty.setVisibility(View.GONE);
                            homeTaskList.clear();
                            homeTaskList.addAll(response.data.getItems());
                            homeTaskListAdapter.addData(homeTaskList, true);
                            showSignAgreeDialog(homeTaskList);
                        } else {
                            // On an empty result the list is emptied and the empty card is shown.
                            homeTaskList.clear();
                            homeTaskListAdapter.addData(homeTaskList, true);
                            cvEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        // On error the adapter is not touched; only the message and the empty card
                        // are shown.
                        showToast(message);
                        cvEmpty.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 认证状态变化
     */
    public void onEvent(AuthencationEvent event) {
        // A null event is ignored; the event's own value is never read, any delivery just reloads.
        if (event == null) {
            return;
        }
        //重新获取权限
        initData();
    }

    /**
     * 注册成功
     */
    public void onEvent(RegisterEvent event) {
        if (event == null) {
            return;
        }
        //重新获取权限
        initData();
    }

    /**
     * Reloads without looking at the event and without a null guard.
     */
    public void onEvent(MyTaskEvent event) {
        //重新获取权限
        initData();
    }

    /**
     * 认证成功通知
     */
    private void showRegisterDialog() {
        // Shown from initView when the argument flag is 1, and after the server confirms a
        // verification.
        Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.icon_dialog_right);
        CommentDialog.showTwoButtonDialog(getActivity(), drawable, "认证成功", "您可以快速进行个体工商户注册申请 成为星禾众包的创客哦~", "稍后再说", "立即申请", new CommentDialog.Dialog2Listener() {
            @Override
            public void onLeftClick() {
                // Both buttons route through dismiss, so whichever the user picks the preference
                // flag below is written.
                dismiss();
            }

            @Override
            public void onRightClick() {
                BusinessRegisterActivity.toBusinessRegister(getActivity());
                dismiss();
            }

            @Override
            public void dismiss() {
                // Records in shared preferences that the verification-success dialog has been
                // handled.
                SPUtils.getInstance().put("authencation_dialog", false);
            }
        });
    }

    /**
     * 认证失败dialog
     */
    private void showFailDialog(String context) {
        Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.icon_login_wrong);
        // The right button restarts the whole verification flow from a fresh token request.
        CommentDialog.showTwoButtonDialog(getActivity(), drawable, "认证失败", context, "知道了", "重新认证", new CommentDialog.Dialog2Listener() {
            @Override
            public void onLeftClick() {
                dismiss();
            }

            @Override
            public void onRightClick() {
                dismiss();
                getAuthencationToken();
            }

            @Override
            public void dismiss() {
            }
        });
    }

    /**
     * 签名失败dialog
     */
    private void showSignFailDialog(String context) {
        Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.icon_login_wrong);
        // One-button dialog used for both the signing-service failure and the confirm-upload
        // failure.
        CommentDialog.showOneButtonDialog(getActivity(), drawable, "签署失败", context, "知道了", new CommentDialog.Dialog1Listener() {
            @Override
            public void onConfirmClick() {
                dismiss();
            }

            @Override
            public void dismiss() {
            }
        });
    }

    /**
     * 待签合同列表 弹出
     */
    private void showSignAgreeDialog(ArrayList<ContractModel.Contract> homeTaskList) {
        // Shows at most one invitation per load: the first contract with status 1 that passes the
        // Account checks opens a dialog and the method returns.
        if (CollectionUtils.isEmptyOrNull(homeTaskList)) return;
        for (ContractModel.Contract contract : homeTaskList) {
            // The Account checks below do not depend on the contract, so if the first status-1
            // contract fails them, every later one fails too. Example: statuses [0,1,1] with
            // licence statuses 2/2 and the flag on give a dialog for the second contract only.
            if (contract.getContractStatus() == 1) {
                String cropName = contract.getCropName();
                // Copied into final locals so the anonymous listener can use them after the loop
                // moves on.
                final int finalTenantId = contract.getTenantId();
                final String finalTenantName = contract.getTenantName();
                boolean isShow = Account.getInstance().isShowDialog();
                List<AICInfo> aicInfoList = Account.getInstance().getAICInfo();
                if (!CollectionUtils.isEmptyOrNull(aicInfoList)) {
                    int aicStatus = aicInfoList.get(0).getAicStatus();
                    int auditStatus = aicInfoList.get(0).getAuditStatus();
                    // The invitation needs the first licence entry fully approved (both statuses
                    // 2) and the account's show-dialog flag still on.
                    if (aicStatus == 2 && auditStatus == 2 && isShow) {
                        CommentDialog.showTwoButtonDialog(getActivity(), null, "", cropName + "邀请您合作" + "\n如您同意合作，请尽快与该公司\n签署合作协议。", "稍后再说", "立即签署", new CommentDialog.Dialog2Listener() {
                            @Override
                            public void onLeftClick() {
                                dismiss();
                            }

                            @Override
                            public void onRightClick() {
                                Bundle bundle = new Bundle();
                                // The tenant id is passed on as a string under "tenantId"
                                // alongside "tenantName" for the signing screen.
                                bundle.putString("tenantId", String.valueOf(finalTenantId));
                                bundle.putString("tenantName", finalTenantName);
                                MainFragment.this.readyGo(SignAgreementActivity.class, bundle);
                                dismiss();
                            }

                            @Override
                            public void dismiss() {
                                // Both buttons end here, turning off the account flag that the
                                // isShow check reads on later loads.
                                Account.getInstance().isShowDialogUpdata(false);
                            }
                        });
                        return;
                    }
                }
            }
        }

    }

    /**
     * 设置button状态
     */
    private void btnStatus() {
        // Label and background per verification code; 2 and 3 look the same, and unlisted codes
        // keep the current look.
        switch (authencationStatus) {
            case 0:
                btnAuthentication.setText("去认证");
                btnAuthentication.setBackground(getActivity().getResources().getDrawable(R.mipmap.icon_register_bg));
                break;
            case 1:
                btnAuthentication.setText("已完成");
                btnAuthentication.setBackground(getActivity().getResources().getDrawable(R.mipmap.icon_done_bg));
                break;
            case 2:
                btnAuthentication.setText("未通过");
                btnAuthentication.setBackground(getActivity().getResources().getDrawable(R.mipmap.icon_nopass_bg));
                break;
            case 3:
                btnAuthentication.setText("未通过");
                btnAuthentication.setBackground(getActivity().getResources().getDrawable(R.mipmap.icon_nopass_bg));
                break;
        }
        // The outer code is registerStatus; 1, 5 and 6 all mean "under review", and 2 defers to
        // aicStatus for the final label.
        switch (registerStatus) {
            case 0:
                btnRegister.setText("去注册");
                btnRegister.setBackground(getActivity().getResources().getDrawable(R.mipmap.icon_register_bg));
                break;
            case 1:
            case 5:
            case 6:
                btnRegister.setText("审核中");
                btnRegister.setBackground(getActivity().getResources().getDrawable(R.mipmap.icon_register_bg));
                break;
            case 2:
                // With registerStatus 2, aicStatus 0, 1, 5 and 6 are still "under review", 2 is
                // done, 3 failed and 4 awaits a signature.
                switch (aicStatus) {
                    case 0:
                    case 1:
                    case 5:
                    case 6:
                        btnRegister.setText("审核中");
                        btnRegister.setBackground(getActivity().getResources().getDrawable(R.mipmap.icon_register_bg));
                        break;
                    case 2:
                        btnRegister.setText("已完成");
                        btnRegister.setBackground(getActivity().getResources().getDrawable(R.mipmap.icon_done_bg));
                        break;
                    case 3:
                        btnRegister.setText("未通过");
                        btnRegister.setBackground(getActivity().getResources().getDrawable(R.mipmap.icon_nopass_bg));
                        break;
                    case 4:
                        btnRegister.setText("去签名");
                        btnRegister.setBackground(getActivity().getResources().getDrawable(R.mipmap.icon_register_bg));
                        // Example: registerStatus 2, aicStatus 4 and the account sign flag on make
                        // this refresh start aicSign by itself; gotoSign's dismiss clears the
                        // flag, so later refreshes only show the label.
                        if (Account.getInstance().isShowSign()) {
                            aicSign();
                        }
                        break;
                }
                break;
            case 3:
                btnRegister.setText("未通过");
                btnRegister.setBackground(getActivity().getResources().getDrawable(R.mipmap.icon_nopass_bg));
                break;
            // Shows the signing label, but the click listener's case 4 does nothing for this
            // top-level code.
            case 4:
                btnRegister.setText("去签名");
                btnRegister.setBackground(getActivity().getResources().getDrawable(R.mipmap.icon_register_bg));
                break;

        }
    }

    /**
     * 获取token
     */
    private void getAuthencationToken() {
        ((MainActivity) getActivity()).showDialog();
        // The response body is untyped; the cast expects a map holding "token" and "ticketId", and
        // an empty token ends the flow silently after the progress dialog closes.
        PelvaraRestClient.get("api/acs/verify/token")
                .tag(this)
                .execute(new WbgResponseCallback<WbgResponse>() {
                    @Override
                    public void onSuccess(WbgResponse response) {
                        ((MainActivity) getActivity()).dismissDialog();
                        Map<String, Object> map = (Map<String, Object>) response.data;
                        String nativeToken = (String) map.get("token");
                        String ticketId = (String) map.get("ticketId");
                        if (!TextUtils.isEmpty(nativeToken)) {
                            // The ticket id travels with the token so the result can be checked on
                            // the server after the SDK finishes.
                            startAuthentication(nativeToken, ticketId);
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        // The base callback's handling runs first, then the progress dialog closes
                        // and the message is shown.
                        super.onError(code, message);
                        ((MainActivity) getActivity()).dismissDialog();
                        showToast(message);
                    }
                });
    }

    /**
     * 启动
     */
    private void startAuthentication(String token, final String ticketId) {
        // RPSDK runs the identity session with the server token and reports its outcome to this
        // listener.
        RPSDK.start(token, getActivity(), new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit, String s, String s1) {
                // 认证通过 / 认证不通过 时查询结果；认证中、未认证、服务异常不处理
                if (audit == RPSDK.AUDIT.AUDIT_PASS || audit == RPSDK.AUDIT.AUDIT_FAIL) {
                    // Inside the listener, this refers to the listener object, so the check
                    // request is tagged with it rather than with the fragment.
                    PelvaraRestClient.get("api/acs/identification/verify/" + ticketId)
                            .tag(this)
                            .execute(new WbgResponseCallback<WbgResponse<String>>() {
                                @Override
                                public void onSuccess(WbgResponse<String> response) {
                                    // Only the exact string "success" counts as passed; any other
                                    // body is shown as the failure reason, without posting an
                                    // event.
                                    if ("success".equals(response.data)) {
                                        showRegisterDialog();
                                        EventBus.getDefault().post(new AuthencationEvent(1));
                                    } else {
                                        showFailDialog(response.data);
                                    }
                                }

                                @Override
                                public void onError(String code, String message) {
                                    showFailDialog(message);
                                    // A failed check posts code 2, which also reloads the profile
                                    // through onEvent.
                                    EventBus.getDefault().post(new AuthencationEvent(2));
                                }
                            });
                }

            }
        });
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Called before the profile loads, so labels reflect the current field values, 0 on a
        // fresh instance.
        btnStatus();
        swipeLayout.setLoadMore(false);
        swipeLayout.setOnRefreshListener(this);
        btnAuthentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not-started and failed states start a new verification; a passed state opens the
                // verified-details page; other codes do nothing.
                switch (authencationStatus) {
                    case 0:
                    case 2:
                    case 3:
                        getAuthencationToken();
                        break;
                    case 1:
                        MainFragment.this.readyGo(MyVerifiedActivity.class);
                        break;
                }

            }
        });
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (registerStatus) {
                    case 0:
                    case 3:
                        // Registration from scratch or after a failure needs a passed
                        // verification. Example: authencationStatus 0 and registerStatus 0 give
                        // the toast and no navigation.
                        if (authencationStatus != 1) {
                            showToast("实人认证成功以后才可以进行个体工商户注册哦~");
                            return;
                        }
                        BusinessRegisterActivity.toBusinessRegister(getActivity());
                        break;
                    case 1:
                    case 5:
                    case 6:
                        showToast("审核中，请耐心等待...");
                        break;
                    case 2:
                        // Mirrors btnStatus: the button action matches the label it shows for the
                        // same codes.
                        switch (aicStatus) {
                            case 0:
                            case 1:
                            case 5:
                            case 6:
                                showToast("审核中，请耐心等待...");
                                break;
                            case 2:
                                readyGo(BusinessInfoActivity.class);
                                break;
                            case 3:
                                // A failed licence goes straight back to the registration form,
                                // with no verification check on this path.
                                BusinessRegisterActivity.toBusinessRegister(getActivity());
                                break;
                            case 4:
                                // Lets the user start signing by hand when automatic start was
                                // skipped because the sign flag was already off.
                                aicSign();
                                break;
                        }
                        break;
                    case 4:
                        break;

                }
            }
        });
        notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the agreement page with the keys it expects: the agreement name and its
                // title.
                Bundle bundle1 = new Bundle();
                bundle1.putString("user_agreement", "registration_agreement");
                bundle1.putString("title", "平台注册协议");
                readyGo(UserAgreementActivity.class, bundle1);
            }
        });
    }

    /**
     * 营业执照证书生成
     */
    private void aicSign() {
        ((BaseActivity) Objects.requireNonNull(getActivity())).showDialog();
        // The request is not tagged; the progress dialog stays until one of the callbacks closes
        // it.
        PelvaraRestClient.get("api/aic/aicSign")
                .execute(new WbgResponseCallback<WbgResponse<FileModel>>() {
                    @Override
                    public void onSuccess(WbgResponse<FileModel> response) {
                        ((BaseActivity) Objects.requireNonNull(getActivity())).dismissDialog();
                        // A null body only closes the progress dialog; otherwise documents need
                        // non-empty ids to move on to signing.
                        if (response.data != null) {
                            showToast("工商注册文书生成中，请稍后...");
                            String docIds = response.data.getDocIds();
                            if (!TextUtils.isEmpty(docIds)) {
                                gotoSign(docIds);
                            } else {
                                showToast("工商注册文书生成失败，请重试...");
                            }
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        ((BaseActivity) Objects.requireNonNull(getActivity())).dismissDialog();
                        showToast(message);
                    }
                });
    }

    /**
     * 工商注册文书签名
     */
    private void gotoSign(final String docIds) {
        // Asks for confirmation before the signing service runs.
        Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.icon_resiger_sign);
        CommentDialog.showOneButtonDialog(getActivity(), drawable, "",
                "工商注册文书已生成" + "\n请点击以进行签名确认", "确认签名", new CommentDialog.Dialog1Listener() {
                    @Override
                    public void onConfirmClick() {
                        // The ids are checked again inside the click handler before any signing
                        // work starts.
                        if (!TextUtils.isEmpty(docIds)) {
                            ((MainActivity) getActivity()).showDialog("签署过程耗时较长,请耐心等待");
                            final UserModel user = Account.getInstance().getUser();
                            // Without a stored user there is nothing to sign with, so the progress
                            // dialog closes and the sign flag is cleared.
                            if (user == null) {
                                ((BaseActivity) Objects.requireNonNull(getActivity())).dismissDialog();
                                dismiss();
                                return;
                            }
                            ((MainActivity) getActivity()).getPuHuaSign(user.getName(), user.getIdNo(), user.getMobile(), "证书签名", docIds, PuHuaManager.PIN,
                                    PuHuaManager.CONTENT, PuHuaManager.APPNAME, new MainActivity.AicConfirm() {

                                        @Override
                                        public void success(String sign, String certificate) {
                                            //上传
                                            JsonObject dateJson = new JsonObject();
                                            // Both outputs of the signing call are uploaded
                                            // together for the server to confirm the registration.
                                            dateJson.addProperty("sign", sign);
                                            dateJson.addProperty("certificate", certificate);
                                            PelvaraRestClient.post("api/aic/confirm")
                                                    .tag(getActivity())
                                                    .jsonBody(dateJson.toString())
                                                    .execute(new WbgResponseCallback<WbgResponse>() {
                                                        @Override
                                                        public void onSuccess(WbgResponse response) {
                                                            ((BaseActivity) Objects.requireNonNull(getActivity())).dismissDialog();
                                                            // Only after the upload succeeds is the success
                                                            // dialog shown, whose confirm button triggers the
                                                            // reload.
                                                            signResultDialog();
                                                        }

                                                        @Override
                                                        public void onError(String code, String message) {
                                                            ((BaseActivity) Objects.requireNonNull(getActivity())).dismissDialog();
                                                            showSignFailDialog(message);
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void fail(String msg) {
                                            ((BaseActivity) Objects.requireNonNull(getActivity())).dismissDialog();
                                            // A signing-service failure is shown in the same
                                            // one-button dialog as an upload failure.
                                            showSignFailDialog(msg);
                                        }

                                    });
                        }
                        // Runs right after signing starts, not when it ends, so the sign flag is
                        // cleared even if signing later fails.
                        dismiss();
                    }

                    @Override
                    public void dismiss() {
                        // Clearing this flag stops btnStatus from starting aicSign automatically
                        // on later refreshes.
                        Account.getInstance().isShowSignUpdata(false);
                    }
                });
    }

    /**
     * 签名结果通知
     */
    private void signResultDialog() {
        CommentDialog.showOneButtonDialog(getActivity(), null, "签名成功", "签名成功，请等待审核结果~", "知道了", new CommentDialog.Dialog1Listener() {
            @Override
            public void onConfirmClick() {
                // The RegisterEvent reaches this fragment's own handler and reloads the profile,
                // so the register button moves past the signing state.
                EventBus.getDefault().post(new RegisterEvent(2));
            }

            @Override
            public void dismiss() {
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns true to opt in to EventBus binding, which the onEvent handlers above rely on.
        return true;
    }

    /**
     * Receives the event posted by onRefresh and takes no action here.
     */
    public void onEvent(TaskTableRefreshEvent event) {
        ;
    }

    @Override
    public void onRefresh() {
        // Reloads this screen, then tells other listeners to refresh their task lists.
        initData();
        EventBus.getDefault().post(new TaskTableRefreshEvent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept only so onDestroyView can release the view bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after the base class cleanup so bound views are released with the view.
        unbinder.unbind();
    }

    /**
     * Downloads a file from the URL in the first parameter off the main thread.
     */
    private class MyAsyncTask extends AsyncTask<String, Void, File> {

        @Override
        protected File doInBackground(String... params) {
            // Runs on a background thread; a null result is treated as a failed download.
            return FileUtils.downFile(params[0]);
        }

        @Override
        protected void onPostExecute(File result) {
            // Runs on the main thread, so the failure toast can be shown directly.
            if (result == null) {
                showToast("工商注册文书生成失败，请重试...");
                return;
            }
        }
    }
}

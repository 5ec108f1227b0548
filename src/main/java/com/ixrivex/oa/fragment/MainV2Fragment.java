/*
 * Drives the home tab: a banner carousel, four customer images, a question list, a scrolling
 * notice bar, the first page of bound companies and a four-step progress bar for real-name
 * verification, the signing agreement, business registration and the signing of registration
 * documents. loadData sends several independent requests, and each callback fills its own part of
 * the screen. loadUserDetail copies the user's status codes into fields, and refreshStepStatus
 * turns those fields into a step number, a button label and an enabled state. The same fields
 * decide where a tap on the step button leads: identity verification, contract lists, registration
 * screens or one of two e-signature flows, all ending in submitAicConfirm. Login, logout,
 * authentication and registration events from EventBus, pull-to-refresh and onResume all start the
 * loading again.
 */
package com.ixrivex.oa.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.mm.qkksign.IResultCallback;
import com.mm.qkksign.QkkUtils;
import com.mm.qkksign.widget.QkkWebView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.ixrivex.oa.R;
import com.ixrivex.oa.activity.BusinessRegisterThreeActivity;
import com.ixrivex.oa.activity.BusinessRegisterTwoActivity;
import com.ixrivex.oa.activity.ContractListActivity;
import com.ixrivex.oa.activity.ContractSignActivity;
import com.ixrivex.oa.activity.LoginActivity;
import com.ixrivex.oa.activity.MainActivity;
import com.ixrivex.oa.activity.MineInfoActivity;
import com.ixrivex.oa.activity.SignAgreementActivity;
import com.ixrivex.oa.activity.WebActivity;
import com.ixrivex.oa.adapter.HomeTaskListNewAdapter;
import com.ixrivex.oa.adapter.NormalQuestionListAdapter;
import com.ixrivex.oa.channel2.ChannelTypeManager;
import com.ixrivex.oa.channel2.TencentAuthListener;
import com.ixrivex.oa.channel2.TencentAuthManager;
import com.ixrivex.oa.channel2.UserContractManager;
import com.ixrivex.oa.event.AuthencationEvent;
import com.ixrivex.oa.event.LoginEvent;
import com.ixrivex.oa.event.OutLoginEvent;
import com.ixrivex.oa.event.RegisterEvent;
import com.ixrivex.oa.event.TaskTableRefreshEvent;
import com.ixrivex.oa.model.AICInfo;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.model.BMAicSignFile;
import com.ixrivex.oa.model.BMAicSignFileBean;
import com.ixrivex.oa.model.BannerModel;
import com.ixrivex.oa.model.CompanyModel;
import com.ixrivex.oa.model.CompanySearchModel;
import com.ixrivex.oa.model.ContractModel;
import com.ixrivex.oa.model.CustomersBean;
import com.ixrivex.oa.model.FileModel;
import com.ixrivex.oa.model.NoticeBean;
import com.ixrivex.oa.model.NoticeItemsBean;
import com.ixrivex.oa.model.PuHuaLog;
import com.ixrivex.oa.model.SSBModel;
import com.ixrivex.oa.model.SignContractModel;
import com.ixrivex.oa.model.UserAllInfoModel;
import com.ixrivex.oa.model.UserModel;
import com.ixrivex.oa.model.WebUrl;
import com.ixrivex.oa.model.contract.ContractListBean;
import com.ixrivex.oa.utils.CollectLog;
import com.ixrivex.oa.utils.CommentDialog;
import com.ixrivex.oa.utils.ImageLoad.BannerGlideImageLoader;
import com.ixrivex.oa.utils.ImageLoad.ImageLoaderProxy;
import com.ixrivex.oa.utils.PuHuaManager;
import com.ixrivex.oa.utils.SPUtils;
import com.ixrivex.oa.utils.marqueeview.MarqueeView;
import com.ixrivex.oa.widgets.StepProgressView;
import com.ixrivex.oa.widgets.dialog.SignContractAicFragmentDialog;
import com.ixrivex.oa.widgets.dialog.SignContractAicListResult;
import com.ixrivex.oa.widgets.web.JsWebSiteActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainV2Fragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, OnBannerListener, TencentAuthListener {
    /**
     * Set from the home-data response. The four image click handlers read indices 0 to 3 of this
     * list, and showCustomerImages shows those images only when the list has at least four
     * entries.
     */
    private List<CustomersBean> customers;
    /**
     * Question entries from the same home-data response, passed on to questionAdapter by
     * showQuestions.
     */
    private List<CustomersBean> questions;
    /**
     * Real-name status taken from the user detail or from the Tencent callback. The switches below
     * handle 0, 2 and 3 as not passed, 1 as passed, 4 as under review and 5 and 6 as further
     * stages. Logout resets it to 0.
     */
    private int authStatus = 0;
    /**
     * Audit status of the first AIC entry. For a passed user, 0 sends the step bar and the button
     * to the confirm-business-information stage, and any other value hands the decision to
     * aicInfoStatus.
     */
    private int auditStatus;
    /**
     * Reason for an AIC rejection. 1 routes the user to MineInfoActivity and 2 picks the
     * video-error label. Any other value picks the general business-information label.
     */
    private int auditReason;
    /**
     * Stage of the business-registration record, read from the first AIC entry. It selects the
     * step and label in updateStepForAic and the action in handleAicStep. When it is 3,
     * refreshStepStatus also loads the files waiting to be signed.
     */
    private int aicInfoStatus;
    /**
     * 0 means the agreement is not signed yet. For users without the Ali flag this keeps the step
     * bar at step 1 and makes the button load the contract list.
     */
    private int contractSignStatus;
    private HomeTaskListNewAdapter taskAdapter;
    /**
     * Created on the first showSignContractDialog call and reused afterwards. Later calls dismiss
     * it, give it new arguments and show it again.
     */
    public SignContractAicFragmentDialog signContractDialog = null;
    /**
     * The same list instance is cleared and refilled on each load and then handed to taskAdapter.
     */
    private List<CompanyModel> companies = new ArrayList<>();
    /**
     * Replaced, not copied, by updateNotices, so that marquee clicks index the list whose texts
     * are on screen.
     */
    private List<NoticeBean> notices = new ArrayList<>();
    /**
     * Texts shown by the marquee, in the same order as notices, so position N of a click maps to
     * notices.get(N).
     */
    private List<CharSequence> noticeTexts = new ArrayList<>();
    /**
     * Image URLs given to the banner. The list is built from banners in the same order, so a
     * banner position is also an index into banners.
     */
    private ArrayList<String> bannerUrls = new ArrayList<>();
    /**
     * Ads from the last non-empty home-data response. OnBannerClick reads it by position.
     */
    private List<CustomersBean> banners = new ArrayList<>();
    private NormalQuestionListAdapter questionAdapter;
    /**
     * 0 while the tax mini program has not been marked as done. With AIC status 8 or 9 it keeps
     * the tax tip visible.
     */
    private int miniAppMarked;
    /**
     * Read from the fragment arguments under "authentication_status". It is 0 when there are no
     * arguments, and a value of 1 opens the success dialog as soon as the view is built.
     */
    private int initialAuthStatus;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.company_recycler)
    RecyclerView companyRecycler;
    @BindView(R.id.cvEmpty)
    CardView cvEmpty;
    @BindView(R.id.swipe_layout)
    CustomSwipeRefreshView swipeLayout;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Returned by ButterKnife.bind in createContentView and released in onDestroyView. After that
     * the bound view fields are null again, which is why some callbacks check swipeLayout for
     * null.
     */
    Unbinder unbinder;
    @BindView(R.id.customers_linear)
    LinearLayout customers_linear;
    @BindView(R.id.item_name)
    MarqueeView itemName;
    @BindView(R.id.question_linear)
    LinearLayout question_linear;
    @BindView(R.id.banner_img)
    ImageView bannerImg;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_agreement_click)
    TextView tvAgreementClick;
    @BindView(R.id.linear_agreement)
    LinearLayout linearAgreeement;
    @BindView(R.id.messageLinear)
    LinearLayout messageLinear;
    /**
     * Host view for the Qkk signing flow. It is made invisible at setup and made invisible again
     * after each Qkk result.
     */
    @BindView(R.id.qqk_sign_webview)
    QkkWebView qkkWebView;
    @BindView(R.id.image_1)
    ImageView image1;
    @BindView(R.id.image_2)
    ImageView image2;
    @BindView(R.id.image_3)
    ImageView image3;
    @BindView(R.id.image_4)
    ImageView image4;
    /**
     * The single action button of the step bar. setStepText sets its label and setStepButtonState
     * sets its enabled state and background.
     */
    @BindView(R.id.step_action_tv)
    TextView stepActionTv;
    @BindView(R.id.step_status_linear)
    LinearLayout stepStatusLinear;
    /**
     * Shows the four step labels from setupStepAndViews. setStepText moves it to a step from 1 to
     * 4.
     */
    @BindView(R.id.step_status)
    StepProgressView stepStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    /**
     * Views must be bound before any line below uses them, and the adapters and step bar must
     * exist before loadData, because its callbacks write into them.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_v2, container, false);
        unbinder = ButterKnife.bind(this, view);

        // greenrobot EventBus throws when an already registered subscriber registers again, so the
        // check keeps a second content-view creation from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Bundle arguments = getArguments();
        // Example: arguments holding authentication_status = 1 open the success dialog at once,
        // while missing arguments or any other value open nothing.
        initialAuthStatus = arguments != null ? arguments.getInt("authentication_status", 0) : 0;
        if (initialAuthStatus == 1) {
            showAuthSuccessDialog();
        }

        taskAdapter = new HomeTaskListNewAdapter(getActivity());
        companyRecycler.setAdapter(taskAdapter);
        companyRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        questionAdapter = new NormalQuestionListAdapter(getActivity());
        // Passing false opens the tax dialog in a mode where "立即办理" only launches the mini program
        // and does not mark it as done on the server.
        questionAdapter.setClick3(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTaxDialog(false);
            }
        });
        recyclerView.setAdapter(questionAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Sets the step-bar defaults, the refresh listener and an empty banner, so the screen has
        // a valid state while the requests are still running.
        setupStepAndViews();

        loadData();
        return view;
    }

    /**
     * The cast needs the host to be MainActivity. The progress dialog opened here is closed by the
     * callbacks of the Ali and web paths. The Tencent manager receives this fragment as a listener
     * and reports back through refreshTencentAuth.
     */
    private void startIdentityVerify() {
        ((MainActivity) getActivity()).showDialog();
        // Only one of the three verification paths runs: channel two uses Tencent ID-card auth,
        // users with the Ali flag use the RP SDK token flow, and everyone else gets a web
        // verification page.
        if (ChannelTypeManager.getInstance().isChannelTwo()) {
            TencentAuthManager.getInstance().startIdCardAuth(((MainActivity) getActivity()), this);
        } else if (Account.getInstance().getUser().isAliVersion()) {
            startAliVerify();
        } else {
            startWebVerify();
        }
    }

    @Override
    protected void loadData() {
        // Cleared first so that an ID number from an earlier session does not remain while
        // loadUserDetail is still in flight.
        MainActivity.idCardNo = "";
        // User detail, contract state and companies need a session. Notices and home data below
        // load whether or not the user is logged in.
        if (Account.getInstance().isLogin()) {
            loadUserDetail();
            checkContractState();
            loadCompanies();
        }
        loadNotices();
        loadHomeData();
    }

    /**
     * Posts an empty JSON object and receives customers, questions and ads in one response. Both
     * callbacks stop the pull-to-refresh spinner.
     */
    private void loadHomeData() {
        JsonObject q = new JsonObject();
        PelvaraRestClient.post("api/user/ad/list")
                .tag(getActivity()).jsonBody(q.toString())
                .execute(new WbgResponseCallback<WbgResponse<BannerModel>>() {

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        swipeLayout.dissmissLoading();
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(WbgResponse<BannerModel> response) {
                        swipeLayout.dissmissLoading();
                        BannerModel bm = response.data;
                        if (bm == null) {
                            return;
                        }
                        // Stored in fields because the image click handler and onViewClicked read
                        // them later. The ads go through a local variable that showBanners copies
                        // into the field.
                        customers = bm.getCustomers();
                        questions = bm.getQuestions();
                        List<CustomersBean> banners = bm.getAds();
                        showCustomerImages(customers);
                        showQuestions(questions);
                        showBanners(banners);
                    }
                });
    }

    /**
     * A non-empty list replaces the field's contents and shows the carousel. An empty or null list
     * keeps the previous field contents and shows the static bannerImg instead.
     */
    private void showBanners(List<CustomersBean> banners) {
        if (!CollectionUtils.isEmptyList(banners)) {
            this.banners.clear();
            this.banners.addAll(banners);
            setBannerImages(this.banners);

            bannerImg.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
        } else {
            bannerImg.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * position comes from the banner, whose images were built from this.banners in the same order,
     * so the same index gives the matching ad. A null entry logs the analytics event but opens
     * nothing.
     */
    @Override
    public void OnBannerClick(int position) {
        Intent intent = new Intent(getActivity(), JsWebSiteActivity.class);
        CustomersBean customersBean = banners.get(position);
        /*
         *"Home" -- 首页
         */
        MobclickAgent.onEvent(getActivity().getApplicationContext(), "Home", "Home_Banner_Event");
        if (customersBean != null) {
            intent.putExtra("param_wap_url", customersBean.getUrl());
            startActivity(intent);
        }
    }

    /**
     * Rebuilds bannerUrls from the given list and restarts the carousel with a 5000 ms delay
     * between slides. The background is cleared only when there is at least one URL.
     */
    private void setBannerImages(List<CustomersBean> banners) {
        bannerUrls.clear();
        for (CustomersBean customersBean : banners
        ) {
            bannerUrls.add(customersBean.getImageUrl());
        }

        if (bannerUrls.size() > 0) {
            banner.setBackground(null);
        }

        banner.setImages(bannerUrls);
        banner.setImageLoader(new BannerGlideImageLoader())
                .setOnBannerListener(this)
                .setDelayTime(5000)
                .start();
    }

    /**
     * All four image slots need entries, so any list with fewer than four hides the row. For
     * example, three customers hide it, and a fifth customer and beyond are ignored.
     */
    private void showCustomerImages(List<CustomersBean> customers) {
        if (CollectionUtils.isEmptyList(customers)) {
            customers_linear.setVisibility(View.GONE);
        } else if (customers.size() >= 4) {
            customers_linear.setVisibility(View.VISIBLE);
            ImageLoaderProxy.getInstance().loadImage(getContext(), customers.get(0).getImageUrl(), image1);
            ImageLoaderProxy.getInstance().loadImage(getContext(), customers.get(1).getImageUrl(), image2);
            ImageLoaderProxy.getInstance().loadImage(getContext(), customers.get(2).getImageUrl(), image3);
            ImageLoaderProxy.getInstance().loadImage(getContext(), customers.get(3).getImageUrl(), image4);
        } else {
            customers_linear.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter gets the new list with a second argument of true whenever there is at least one
     * question; otherwise the whole section is hidden.
     */
    private void showQuestions(List<CustomersBean> questions) {
        if (CollectionUtils.isEmptyList(questions)) {
            question_linear.setVisibility(View.GONE);
        } else {
            question_linear.setVisibility(View.VISIBLE);
            questionAdapter.updateData(questions, true);
        }
    }

    /**
     * Requests the first page of bound companies, offset 0 with a limit of 6. The empty card shows
     * on an error as well as on an empty result.
     */
    private void loadCompanies() {
        JsonObject q = new JsonObject();
        q.addProperty("offset", 0);
        q.addProperty("limit", 6);
        PelvaraRestClient.post("api/user/tenant/bound")
                .tag(getActivity()).jsonBody(q.toString())
                .execute(new WbgResponseCallback<WbgResponse<CompanySearchModel>>() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        showToast(errorMsg);
                        cvEmpty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(WbgResponse<CompanySearchModel> response) {
                        // A non-empty page replaces companies in place and is handed to the
                        // adapter; an empty page leaves the old entries in the list but shows the
                        // empty card.
                        if (!CollectionUtils.isEmptyList(response.data.getItems())) {
                            cvEmpty.setVisibility(View.GONE);
                            companies.clear();
                            companies.addAll(response.data.getItems());
                            taskAdapter.setCompanies(companies, true);
                        } else {
                            cvEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Asks UserContractManager for the hand-signature image. Only a non-empty string result goes
     * on to loadRegisterContracts, which may open the pending-contract dialog; a non-string or
     * empty result does nothing.
     */
    private void checkContractState() {
        UserContractManager.getInstance().getHandSign(getActivity(), new UserContractManager.NetCallback() {
            @Override
            public void onResult(Object obj, boolean success, String errorMsg) {
                String imgUrl = null;
                if (obj instanceof String) {
                    imgUrl = (String) obj;
                }
                //合同签署状态
                if (TextUtils.isEmpty(imgUrl)) {
                } else {
                    loadRegisterContracts();
                }
            }
        });
    }

    /**
     * Opens the host's progress dialog. Each callback stops the spinner when the view is still
     * bound and closes the dialog before showing its result.
     */
    private void loadNotices() {
        ((BaseActivity) mActivity).showDialog();
        PelvaraRestClient.get("api/config/notice/list")
                .execute(new WbgResponseCallback<WbgResponse<NoticeItemsBean>>() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        if (swipeLayout != null) {
                            swipeLayout.dissmissLoading();
                        }
                        // Any exception from closing the dialog is swallowed here, so the toast or
                        // the notice update below still runs.
                        try {
                            ((BaseActivity) mActivity).dismissDialog();
                        } catch (Exception e) {
                        }
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(WbgResponse<NoticeItemsBean> response) {
                        if (swipeLayout != null) {
                            swipeLayout.dissmissLoading();
                        }
                        try {
                            ((BaseActivity) mActivity).dismissDialog();
                        } catch (Exception e) {
                        }
                        if (response.data != null) {
                            updateNotices(response.data.getItems());
                        }
                    }
                });
    }

    /**
     * Reached from the step button when a passed user without the Ali flag has contractSignStatus
     * 0. The result opens a dialog whose right button fetches the signing URL.
     */
    private void loadSignContracts() {
        ((BaseActivity) mActivity).showDialog();
        PelvaraRestClient.get("api/userContract/signContractList")
                .execute(new WbgResponseCallback<WbgResponse<List<SignContractModel>>>() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        ((BaseActivity) mActivity).dismissDialog();
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(WbgResponse<List<SignContractModel>> response) {
                        ((BaseActivity) mActivity).dismissDialog();
                        if (response.data != null) {
                            showSignContractList(response.data);
                        }
                    }
                });
    }

    private void showSignContractList(List<SignContractModel> list) {
        // The left button and dismiss both store false under "authencation_dialog"; the right
        // button only opens the sign URL and leaves that flag alone.
        CommentDialog.showSignContractDialog(getActivity(), list, new CommentDialog.Dialog2Listener() {
            @Override
            public void onLeftClick() {
                dismiss();
            }

            @Override
            public void onRightClick() {
                openSignContractUrl();
            }

            @Override
            public void dismiss() {
                SPUtils.getDefault().putValue("authencation_dialog", Boolean.FALSE);
            }
        });
    }

    /**
     * A non-empty list is stored by reference, and its contents become the marquee texts in the
     * same order; a null or empty list hides the marquee and leaves the old texts in place.
     */
    public void updateNotices(List<NoticeBean> notices) {
        if (notices != null && notices.size() > 0) {
            this.notices = notices;
            itemName.setVisibility(View.VISIBLE);
            noticeTexts.clear();
            for (NoticeBean notice: notices
                 ) {
                noticeTexts.add(notice.getContent());
            }
            itemName.startWithList(noticeTexts);
        } else {
            itemName.setVisibility(View.GONE);
        }

        itemName.startWithList(noticeTexts);
    }

    /**
     * Public so other code can refresh the status fields. On success the whole model is stored in
     * Account first, and the fields are updated and the step bar redrawn only when the response
     * carries a user.
     */
    public void loadUserDetail() {
        ((BaseActivity) mActivity).showDialog();
        PelvaraRestClient.get("api/user/detail")
                .tag(getActivity())
                .execute(new WbgResponseCallback<WbgResponse<UserAllInfoModel>>() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        ((BaseActivity) mActivity).dismissDialog();
                        swipeLayout.dissmissLoading();
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(WbgResponse<UserAllInfoModel> response) {
                        ((BaseActivity) mActivity).dismissDialog();
                        swipeLayout.dissmissLoading();
                        UserAllInfoModel userAllInfoModel = response.data;
                        Account.getInstance().update(userAllInfoModel);
                        // The invitation reads the AIC info that update has just stored.
                        getContractDate();
                        if (userAllInfoModel != null && userAllInfoModel.getUser() != null) {
                            authStatus = userAllInfoModel.getUser().getAuthenticationStatus();
                            contractSignStatus = userAllInfoModel.getUser().getContractSignStatus();
                            miniAppMarked = userAllInfoModel.getUser().getMiniAppMarked();

                            // Only the first AIC entry counts. With no entries the AIC fields keep
                            // their earlier values, and refreshStepStatus still runs with them.
                            if (!CollectionUtils.isEmptyList(userAllInfoModel.getAicInfo())) {
                                AICInfo mainAvic = userAllInfoModel.getAicInfo().get(0);
                                aicInfoStatus = mainAvic.getAicInfoStatus();
                                auditStatus = mainAvic.getAuditStatus();
                                auditReason = mainAvic.getAuditReason();
                                // The ID number comes from the AIC entry when present and falls
                                // back to the user record. For example, an AIC entry with an empty
                                // ID and a user ID of "X" leaves "X" here.
                                MainActivity.idCardNo = mainAvic.getIdNo();

                                if (TextUtils.isEmpty(MainActivity.idCardNo)) {
                                    MainActivity.idCardNo = userAllInfoModel.getUser().getIdNo();
                                }
                            }

                            refreshStepStatus();
                        }
                    }
                });
    }

    /**
     * 待签合同列表: the first invitation still to be signed is offered in a dialog.
     */
    private void getContractDate() {
        JsonObject dataJson = new JsonObject();
        dataJson.addProperty("offset", 0);
        dataJson.addProperty("limit", 6);
        // Requests the first page of six contracts. showCooperationDialog then looks only at
        // contracts with status 1 and opens a dialog for at most one of them.
        PelvaraRestClient.post("api/contract/my")
                .tag(getActivity())
                .jsonBody(dataJson.toString())
                .execute(new WbgResponseCallback<WbgResponse<ContractModel>>() {
                    @Override
                    public void onSuccess(WbgResponse<ContractModel> response) {
                        showCooperationDialog(response.data.getItems());
                    }

                    @Override
                    public void onError(String code, String message) {
                        showToast(message);
                    }
                });
    }

    /**
     * Reloads everything in this fragment and posts TaskTableRefreshEvent, so other subscribers
     * can refresh their task tables at the same moment.
     */
    @Override
    public void onRefresh() {
        loadData();
        EventBus.getDefault().post(new TaskTableRefreshEvent());
    }

    /**
     * Called by TencentAuthManager after an auth step. Only authStatus changes, and the AIC and
     * contract fields keep the values from the last user-detail load.
     */
    @Override
    public void refreshTencentAuth(SSBModel ssbModel) {
        if (ssbModel == null) return;
        this.authStatus = ssbModel.getAuthenticationStatus();
        refreshStepStatus();
    }

    private void refreshStepStatus() {
        // The button is enabled with the default background first, so each branch below only has
        // to disable it when needed. Status 4 and any unlisted value keep whatever label and step
        // were set before.
        setStepButtonState(true, R.drawable.shape_radius_11_45fffff);
        switch (authStatus) {
            // Example: with authStatus 1, no Ali flag, contractSignStatus 0 and aicInfoStatus 0,
            // the bar shows step 1 with "平台审核中" and the button disabled; with aicInfoStatus 1
            // instead it shows step 1 with "去签署协议".
            case 1: // auth success
                if (!Account.getInstance().getUser().isAliVersion() && 0 == contractSignStatus) {
                    if (aicInfoStatus == 0) {
                        setStepText(1, "平台审核中");
                        setStepButtonState(false, R.drawable.shape_radius_12_45fffff);
                    } else {
                        setStepText(1, "去签署协议");
                    }
                } else {
                    // This branch covers signed contracts and users with the Ali flag. auditStatus
                    // 0 leads to step 2 and confirming business information, and any other value
                    // lets updateStepForAic decide.
                    if (0 == auditStatus) {
                        setStepText(2, "确认工商资料");
                    } else {
                        updateStepForAic();
                    }
                }
                break;
            case 0: // not authed
            case 2: // auth failed
            case 3:
                setStepText(1, "去签署协议");
                // Status 0 (not started) shows no toast, while 2 and 3 show the failure toast each
                // time the step bar is redrawn.
                if (0 != authStatus) {
                    showToast("实名认证未通过");
                }
                break;
            case 5:
            case 6:
                setStepText(1, "去签署协议");
                break;
            default:
                break;
        }
        // Runs after the switch for any authStatus, so aicInfoStatus 3 loads the list of files to
        // sign even when verification has not passed.
        if (3 == aicInfoStatus) {
            loadAicSignFiles();
        }
    }

    /**
     * A user who is not logged in goes to LoginActivity. Channel two has its own routing and
     * returns before the analytics event at the end, so only the other channels log
     * "Home_Samr_Event".
     */
    private void onStepButtonClick() {
        if (!Account.getInstance().isLogin()) {
            openActivity(LoginActivity.class);
            return;
        }
        if (ChannelTypeManager.getInstance().isChannelTwo()) {
            handleStepByAuthStatus();
            return;
        }
        // The branches match refreshStepStatus, so the action fits the label on screen. For
        // example, authStatus 1, no Ali flag and contractSignStatus 0 show "去签署协议" and load the
        // contract list.
        switch (authStatus) {
            case 1:
                if (!Account.getInstance().getUser().isAliVersion() && 0 == contractSignStatus) {
                    loadSignContracts();
                } else {
                    if (0 == auditStatus) {
                        openActivity(BusinessRegisterTwoActivity.class);
                    } else {
                        handleAicStep();
                    }
                }
                break;
            case 0:
            case 2:
            case 3:
                showAuthRequiredDialog();
                break;
            // Under review: this only shows a toast. Channel two handles status 4 separately by
            // reloading the user detail.
            case 4:
                showToast("已提交，请等待！");
                break;
            default:
                break;
        }
        MobclickAgent.onEvent(getActivity().getApplicationContext(), "Home", "Home_Samr_Event");
    }

    /**
     * Maps aicInfoStatus to a step and a label: 0 and 1 are under review at step 2, 2 and 7 are
     * rejections at step 2, 3 is signing at step 3, 4 waits at step 3, and 6 and 8/9 belong to
     * step 4. Any other value keeps the label set before.
     */
    private void updateStepForAic() {
        switch (aicInfoStatus) {
            case 0:
            case 1:
                setStepText(2, "平台审核中");
                setStepButtonState(false, R.drawable.shape_radius_12_45fffff);
                break;
            case 2:
            case 7:
                // auditReason picks the label: 1 is a data error, 2 a video error, and anything
                // else the general business-information error. The red background and the toast
                // appear in all three cases.
                if (auditReason == 1) {
                    setStepText(2, "资料错误，去修改");
                } else if (auditReason == 2) {
                    setStepText(2, "视频错误，去修改");
                } else {
                    setStepText(2, "工商资料有误，去修改");
                }
                setStepButtonState(true, R.drawable.shape_radius_11_f86a55);
                showToast("工商确认失败");
                break;
            case 3:
                setStepText(3, "确认签名");
                setStepButtonState(true, R.drawable.shape_radius_11_45fffff);
                // 签名组件未下载完成时，记录点击以便组件就绪后初始化
                if (!MainActivity.isDownloadSuccess) {
                    MainActivity.isPuHuaInitClick = true;
                    return;
                }
                // Starts signing without a tap when the account flag asks for it. Dismissing the
                // register-document dialog clears that flag, so the next redraw does not start it
                // again.
                if (Account.getInstance().isShowSign()) {
                    startAicSign();
                }
                break;
            case 4:
                setStepText(3, "待平台签署");
                setStepButtonState(false, R.drawable.shape_radius_12_45fffff);
                break;
            // Status 5 has no case and keeps the earlier label and button state.
            case 6:
                setStepText(4, "工商审核中");
                setStepButtonState(false, R.drawable.shape_radius_12_45fffff);
                break;
            case 8:
            case 9:
                // Statuses 8 and 9 hide the step bar. When miniAppMarked is 0, the tax tip shows
                // until the mini program is marked, and the step-4 text and disabled state are
                // still set behind the bar.
                stepStatusLinear.setVisibility(View.GONE);
                if (miniAppMarked == 0) {
                    linearAgreeement.setVisibility(View.VISIBLE);
                    setupAgreementText();
                    setStepText(4, "工商审核中");
                    setStepButtonState(false, R.drawable.shape_radius_12_45fffff);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A failed request or a response without data falls back to the other-contracts request. A
     * successful response with data opens the contract dialog, which shows nothing when the list
     * is empty.
     */
    private void loadRegisterContracts() {
        ((BaseActivity) mActivity).showDialog();
        PelvaraRestClient.get("api/ssb/userContract/queryRegisterContracts")
                .execute(new WbgResponseCallback<WbgResponse<ContractListBean>>() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        loadOtherContracts();
                        ((BaseActivity) mActivity).dismissDialog();
                    }

                    @Override
                    public void onSuccess(WbgResponse<ContractListBean> response) {
                        ((BaseActivity) mActivity).dismissDialog();
                        if (response.data != null) {
                            showSignContractDialog(true, response.data.getData(), null);
                        } else {
                            // 注册合同获取到null值时，获取其他合同展示
                            loadOtherContracts();
                        }
                    }
                });
    }

    /**
     * Second source for the contract dialog. A failure here only closes the progress dialog and
     * shows no message.
     */
    private void loadOtherContracts() {
        ((BaseActivity) mActivity).showDialog();
        PelvaraRestClient.get("api/ssb/userContract/queryOtherContracts")
                .execute(new WbgResponseCallback<WbgResponse<ContractListBean>>() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        ((BaseActivity) mActivity).dismissDialog();
                    }

                    @Override
                    public void onSuccess(WbgResponse<ContractListBean> response) {
                        ((BaseActivity) mActivity).dismissDialog();
                        if (response.data != null) {
                            showSignContractDialog(true, response.data.getData(), null);
                        }
                    }
                });
    }

    /**
     * Receives the choice from the sign-contract dialog. true opens the contract screen for the
     * current channel, and false starts signing the registration documents.
     */
    private void openContractPage(boolean auth) {
        if (auth) {
            if (ChannelTypeManager.getInstance().isChannelTwo()) {
                openActivity(ContractSignActivity.class);
            } else {
                openActivity(ContractListActivity.class);
            }
        } else {
            startAicSign();
        }
    }

    /**
     * Step-button routing for channel two. It keeps its own rules, including status 5 and 6 and
     * the local Tencent flags, instead of the switch in onStepButtonClick.
     */
    private void handleStepByAuthStatus() {
        switch (authStatus) {
            case 1:
                // With the agreement unsigned, the hand-signature lookup decides the screen: an
                // existing signature image opens ContractSignActivity, and no image opens
                // BusinessRegisterThreeActivity.
                if (0 == contractSignStatus) {
                    UserContractManager.getInstance().getHandSign(getActivity(), new UserContractManager.NetCallback() {
                        @Override
                        public void onResult(Object obj, boolean success, String errorMsg) {
                            if (obj instanceof String && !TextUtils.isEmpty((String) obj)) {
                                // 去签署合同
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), ContractSignActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), BusinessRegisterThreeActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                } else if (1 == contractSignStatus) {
                    // aicInfoStatus -1 means no registration has been started. Values other than
                    // -1, 2, 3 and 7 do nothing on a tap.
                    if (aicInfoStatus == -1) {
                        openActivity(BusinessRegisterTwoActivity.class);
                    } else if (aicInfoStatus == 3) {
                        startAicSign();
                    } else if (aicInfoStatus == 2 || aicInfoStatus == 7) {
                        if (auditReason == 1) {
                            openActivity(MineInfoActivity.class);
                        } else {
                            openActivity(BusinessRegisterTwoActivity.class);
                        }
                    }
                }
                break;
            case 0:
            case 2:
            case 3:
            case 5:
                // ocrPassed means the ID-card step finished locally while the server still reports
                // an older status. The user is asked to wait, the flag reset is scheduled and the
                // detail is fetched again, instead of starting a new verification.
                if (TencentAuthManager.ocrPassed) {
                    showToast("正在进行身份验证，请稍后重试");
                    TencentAuthManager.getInstance().scheduleFlagReset(true);
                    loadUserDetail();
                } else {
                    showAuthRequiredDialog();
                }
                break;
            // Under review: each tap shows the wait toast and fetches the detail again, so a
            // decision reached meanwhile shows up in the step bar.
            case 4:
                showToast("实名认证审核中，请稍等1分钟");
                loadUserDetail();
                break;
            case 6:
                // Same pattern for the face step: a locally passed face check waits for the
                // server, otherwise face auth starts with this fragment as listener.
                if (TencentAuthManager.facePassed) {
                    showToast("正在进行脸部验证，请稍后重试");
                    TencentAuthManager.getInstance().scheduleFlagReset(false);
                    loadUserDetail();
                } else {
                    TencentAuthManager.getInstance().startFaceAuth((MainActivity) getActivity(), this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Used by the non-channel-two step button once auditStatus is not 0. Statuses 2 and 7 send the
     * user to fix their data, 3 signs, and any other value shows the waiting toast.
     */
    private void handleAicStep() {
        switch (aicInfoStatus) {
            case 2:
            case 7:
                if (auditReason == 1) {
                    openActivity(MineInfoActivity.class);
                } else {
                    openActivity(BusinessRegisterTwoActivity.class);
                }
                break;
            case 3:
                setStepText(3, "确认签名");
                // When the signature component has not finished downloading, the tap is recorded
                // in MainActivity.isPuHuaInitClick and the user is told to try again.
                if (!MainActivity.isDownloadSuccess) {
                    showToast("签名组件加载中,请稍后重试");
                    MainActivity.isPuHuaInitClick = true;
                    return;
                }
                startAicSign();
                break;
            default:
                showToast("审核中，请耐心等待...");
                break;
        }
    }

    private void setupStepAndViews() {
        // Four labels for steps 1 to 4, matching the step numbers used in setStepText. The bar
        // starts at step 1 with the button enabled until the user detail arrives.
        String[] stepTexts = new String[]{
                "签署协议",
                "工商注册",
                "文书签署",
                "办理完成"
        };
        stepStatus.setTexts(stepTexts);
        stepStatusLinear.setVisibility(View.VISIBLE);
        setStepText(1, "去签署协议");
        setStepButtonState(true, R.drawable.shape_radius_11_45fffff);

        itemName.setVisibility(View.GONE);
        qkkWebView.setVisibility(View.INVISIBLE);

        setupNoticeMarquee();

        swipeLayout.setLoadMore(false);
        swipeLayout.setOnRefreshListener(this);

        stepActionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onStepButtonClick();
            }
        });

        // The banner is started with the empty URL list, so the carousel and its click listener
        // exist before setBannerImages fills it.
        banner.setImages(bannerUrls);
        banner.setImageLoader(new BannerGlideImageLoader())
                .setOnBannerListener(this)
                .setDelayTime(5000)
                .start();
    }

    /**
     * Runs only when all required permissions are already granted. Otherwise the permission
     * request is shown and this call ends, so the user has to start signing again.
     */
    private void startAicSign() {
        if (!checkCameraPermissions()) {
            return;
        }

        ((BaseActivity) mActivity).showDialog();
        // The server produces the registration documents and returns their IDs. A response without
        // data shows nothing, and an empty docIds string shows the failure toast instead of the
        // dialog.
        PelvaraRestClient.get("api/aic/aicSign")
                .execute(new WbgResponseCallback<WbgResponse<FileModel>>() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        ((BaseActivity) mActivity).dismissDialog();
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(WbgResponse<FileModel> response) {
                        ((BaseActivity) mActivity).dismissDialog();
                        if (response.data == null) {
                            return;
                        }
                        showToast("工商注册文书生成中，请稍后...");
                        String docIds = response.data.getDocIds();
                        if (!TextUtils.isEmpty(docIds)) {
                            showRegisterDocDialog(docIds);
                        } else {
                            showToast("工商注册文书生成失败，请重试...");
                        }
                    }
                });
    }

    /**
     * Below API 23 permissions are granted at install time, so the method returns true there.
     */
    private boolean checkCameraPermissions() {
        boolean isGranted = true;
        if (Build.VERSION.SDK_INT >= 23) { //运行时权限仅在SDK 23及以上需要申请
            String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
            for (String permission : permissions
            ) {
                // One missing permission is enough to request all three together with request code
                // 101 and to return false. The loop stops at the first missing one.
                if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    //有权限未授予时申请全部权限
                    requestPermissions(permissions, 101);
                    isGranted = false;
                    break;
                }
            }
        }
        return isGranted;
    }

    /**
     * Shows the document-ready dialog. Confirming signs docIds: channel two uses the Qkk web view,
     * and the others use the PuHua signing that MainActivity provides. Both end in
     * submitAicConfirm.
     */
    private void showRegisterDocDialog(final String docIds) {
        Drawable img = getActivity().getResources().getDrawable(R.mipmap.icon_resiger_sign);
        CommentDialog.showOneButtonDialog(getActivity(), img, "", "工商注册文书已生成\n请点击以进行签名确认", "确认签名", new CommentDialog.Dialog1Listener() {
            @Override
            public void onConfirmClick() {
                if (!TextUtils.isEmpty(docIds)) {
                    // Without a stored user nothing is signed, and the return also skips dismiss()
                    // below.
                    com.ixrivex.oa.model.UserModel user = Account.getInstance().getUser();
                    if (user == null) {
                        return;
                    }
                    ((MainActivity) getActivity()).showDialog("签署过程耗时较长,请耐心等待");
                    // Channel two returns here before dismiss(), so on that path this handler does
                    // not clear the show-sign flag.
                    if (ChannelTypeManager.getInstance().isChannelTwo()) {
                        startQkkSign(docIds);
                        return;
                    }
                    ((MainActivity) getActivity()).getPuHuaSign(user.getName(),
                            user.getIdNo(),
                            user.getMobile(), "证书签名", docIds,
                            PuHuaManager.defaultPassword, PuHuaManager.appTitle,
                            PuHuaManager.appName, new MainActivity.AicConfirm() {
                                @Override
                                public void onSuccess(String aicAppId, String json) {
                                    MainV2Fragment.this.submitAicConfirm(aicAppId, json);
                                }

                                @Override
                                public void fail(String msg) {
                                    ((BaseActivity) mActivity).dismissDialog();
                                    showWarningDialog(msg);
                                }
                            });
                }
                dismiss();
            }

            @Override
            public void dismiss() {
                Account.getInstance().isShowSignUpdata(false);
            }
        });
    }

    /**
     * Builds the signing request from the user's name, phone, ID number and the document IDs, and
     * times the attempt in a PuHuaLog. The log is uploaded on failure and on success.
     */
    private void startQkkSign(String docIds) {
        com.ixrivex.oa.model.UserModel user = Account.getInstance().getUser();
        if (user == null) {
            return;
        }
        PuHuaLog log = new PuHuaLog();
        log.setPuhuaStatus("qkk init");
        log.setStartT(System.currentTimeMillis());

        // A JSONException is only printed, so the request goes out with whichever fields were
        // added before it.
        JSONObject json = new JSONObject();
        try {
            json.put("name", user.getName());
            json.put("phone", user.getMobile());
            json.put("cardId", user.getIdNo());
            json.put("hashtex", docIds);
            json.put("signName", "示例公司");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        qkkWebView.setVisibility(View.GONE);
        QkkUtils.getInstance().initElec(mActivity, qkkWebView, json.toString(), new IResultCallback() {
            @Override
            public void failResult(String info) {
                log.setFailT(System.currentTimeMillis());
                log.setRemark("qkk sign error, info=" + info);
                CollectLog.uploadLog(getContext(), log);
                ((BaseActivity) mActivity).dismissDialog();
                // View.post runs the visibility change on the UI thread, whatever thread the SDK
                // callback arrives on.
                qkkWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        qkkWebView.setVisibility(View.INVISIBLE);
                    }
                });
                showWarningDialog(info);
            }

            @Override
            public void updateStatus(String signature, String uuid, String certificate) {
                log.setEndT(System.currentTimeMillis());
                log.setRemark("qkk sign success");
                CollectLog.uploadLog(getContext(), log);
                qkkWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        qkkWebView.setVisibility(View.INVISIBLE);
                    }
                });
                // The Qkk result is mapped onto the confirm request: the signature goes in as
                // "sign" and the certificate as "certificate".
                submitAicConfirm(signature, certificate);
            }
        });
    }

    /**
     * The texts are set once here, and the click listener stays. A click reads notices at the same
     * position; an empty content opens no dialog, but the analytics event is still logged.
     */
    private void setupNoticeMarquee() {
        itemName.startWithList(noticeTexts);
        itemName.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                String content = notices.get(position).getContent();
                if (!TextUtils.isEmpty(content)) {
                    showSimpleDialog("公告", content, "知道了");
                }

                /*
                 *"Home" -- 首页
                 *"Home_Notice_Event" -- 公告
                 */
                MobclickAgent.onEvent(getActivity().getApplicationContext(), "Home", "Home_Notice_Event");
            }
        });
    }

    /**
     * Fetches an RP SDK token and ticket ID. The progress dialog from startIdentityVerify is
     * closed in both callbacks, and an empty token stops the flow without a message.
     */
    private void startAliVerify() {
        PelvaraRestClient.get("api/acs/verify/token")
                .tag(this)
                .execute(new WbgResponseCallback<WbgResponse>() {
                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        ((MainActivity) getActivity()).dismissDialog();
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(WbgResponse response) {
                        ((MainActivity) getActivity()).dismissDialog();
                        // The response has no model type, so data is read as a raw map with
                        // "token" and "ticketId" keys.
                        Map map = (Map) response.data;
                        String token = (String) map.get("token");
                        String ticketId = (String) map.get("ticketId");
                        if (!TextUtils.isEmpty(token)) {
                            startRpVerify(token, ticketId);
                        }
                    }
                });
    }

    /**
     * After the SDK finishes, the server has the final word. Both pass and fail results are
     * checked by ticket ID, and any other audit result ends the flow with no request.
     */
    private void startRpVerify(String token, final String ticketId) {
        RPSDK.start(token, getActivity(), new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit, String s1) {
                // The server reply decides the dialog. "success" opens the success dialog and
                // posts AuthencationEvent(1), which makes onEventMainThread reload the data. Any
                // other reply shows it as the failure message, and a request error also posts
                // AuthencationEvent(2).
                if (audit == RPSDK.AUDIT.AUDIT_PASS || audit == RPSDK.AUDIT.AUDIT_FAIL) {
                    PelvaraRestClient.get("api/acs/identification/verify/" + ticketId)
                            .tag(this)
                            .execute(new WbgResponseCallback<WbgResponse<String>>() {
                                @Override
                                public void onError(String code, String msg) {
                                    showAuthFailDialog(msg);
                                    EventBus.getDefault().post(new AuthencationEvent(2));
                                }

                                @Override
                                public void onSuccess(WbgResponse<String> response) {
                                    if ("success".equals(response.data)) {
                                        showAuthSuccessDialog();
                                        EventBus.getDefault().post(new AuthencationEvent(1));
                                    } else {
                                        showAuthFailDialog(response.data);
                                    }
                                }
                            });
                } else {
                    RPSDK.AUDIT audit1 = RPSDK.AUDIT.AUDIT_NOT;
                }
            }
        });
    }

    /**
     * Shown after verification succeeds or when the arguments carry status 1. "立即申请" opens
     * business registration, and both buttons store false under "authencation_dialog".
     */
    private void showAuthSuccessDialog() {
        Drawable img = getActivity().getResources().getDrawable(R.mipmap.icon_dialog_right);
        CommentDialog.showTwoButtonDialog(getActivity(), img, "认证成功", "您可以快速进行个体工商户注册申请 成为示例平台的创客哦~", "稍后再说", "立即申请", new CommentDialog.Dialog2Listener() {
            @Override
            public void onLeftClick() {
                dismiss();
            }

            @Override
            public void onRightClick() {
                openActivity(BusinessRegisterTwoActivity.class);
                dismiss();
            }

            @Override
            public void dismiss() {
                SPUtils.getDefault().putValue("authencation_dialog", Boolean.FALSE);
            }
        });
    }

    /**
     * message is the server's text. "重新认证" starts the channel-dependent verification from the
     * beginning.
     */
    private void showAuthFailDialog(String message) {
        Drawable img = getActivity().getResources().getDrawable(R.mipmap.icon_login_wrong);
        CommentDialog.showTwoButtonDialog(getActivity(), img, "认证失败", message, "知道了", "重新认证", new CommentDialog.Dialog2Listener() {
            @Override
            public void onLeftClick() {
                dismiss();
            }

            @Override
            public void onRightClick() {
                dismiss();
                startIdentityVerify();
            }

            @Override
            public void dismiss() {

            }
        });
    }

    /**
     * Gets a web verification URL and opens it in WebActivity; the result is not read back here.
     */
    private void startWebVerify() {
        PelvaraRestClient.post("api/econtract/getPersonVerifyUrl")
                .tag(this)
                .execute(new WbgResponseCallback<WbgResponse<WebUrl>>() {
                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        ((MainActivity) getActivity()).dismissDialog();
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(WbgResponse<WebUrl> response) {
                        ((MainActivity) getActivity()).dismissDialog();
                        WebActivity.toWeb(getActivity(), "实人认证", response.data.verifyUrl);
                    }
                });
    }

    /**
     * The progress dialog is closed in onFinish instead of in each outcome; a response without
     * data opens nothing.
     */
    private void openSignContractUrl() {
        ((BaseActivity) mActivity).showDialog();
        PelvaraRestClient.get("api/userContract/signContractUrl")
                .execute(new WbgResponseCallback<WbgResponse<WebUrl>>() {
                    @Override
                    public void onSuccess(WbgResponse<WebUrl> response) {
                        if (response.data != null) {
                            WebActivity.toWeb(getActivity(), "签署协议", response.data.signUrl);
                        }
                    }

                    @Override
                    public void onFinish() {
                        ((BaseActivity) mActivity).dismissDialog();
                    }
                });
    }

    /**
     * step is from 1 to 4, matching the labels set in setupStepAndViews.
     */
    private void setStepText(int step, String title) {
        stepStatus.setStep(step);
        stepActionTv.setText(title);
    }

    /**
     * The enabled state and the background resource always change together, so a disabled button
     * never keeps the active background.
     */
    private void setStepButtonState(boolean buttonEnable, int resourceId) {
        stepActionTv.setEnabled(buttonEnable);
        stepActionTv.setBackgroundResource(resourceId);
    }

    /**
     * Shown when the user needs real-name verification first. "立即认证" starts verification, and the
     * left button and dismiss store false under "authencation_dialog".
     */
    private void showAuthRequiredDialog() {
        CommentDialog.showTwoButtonDialog(getActivity(), null,
                "尚未实名认证", "为了确保本人操作，请先实名认证", "稍后再说", "立即认证",
                new CommentDialog.Dialog2Listener() {
                    @Override
                    public void onLeftClick() {
                        dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        startIdentityVerify();
                    }

                    @Override
                    public void dismiss() {
                        SPUtils.getDefault().putValue("authencation_dialog", Boolean.FALSE);
                    }
                });
    }

    /**
     * isContract chooses the source: contract beans when true, AIC sign files when false. Example:
     * two contracts give the title "您有2份待签的合同".
     */
    private void showSignContractDialog(boolean isContract, List<ContractListBean.ContractBean> list, List<BMAicSignFile> items) {
        List<SignContractAicListResult> dataList;
        String bigTitle;
        if (isContract) {
            dataList = toContractItems(list);
            bigTitle = "您有" + dataList.size() + "份待签的合同";
        } else {
            dataList = toSignFileItems(items);
            bigTitle = "待签文书";
        }

        // Nothing is shown while MainActivity's update dialog is open, or when the converted list
        // is empty.
        if (((MainActivity) getActivity()).mUpdateDialog.isShowing()) {
            return;
        }

        if (CollectionUtils.isEmptyList(dataList)) {
            return;
        }
        Bundle arg = new Bundle();
        arg.putParcelableArrayList("RESULT_KEY", (ArrayList) dataList);
        arg.putBoolean("IS_CONTRACT_KEY", isContract);
        arg.putString("BIG_TITLE_TEXT_KEY", bigTitle);
        arg.putString("SMALL_TITLE_TEXT_KEY", "");

        // The callback is attached only on creation. Later calls dismiss the existing instance and
        // show it again with the new arguments.
        if (signContractDialog == null) {
            signContractDialog = SignContractAicFragmentDialog.newInstance(getActivity(), arg, new SignContractAicFragmentDialog.OnclickCallBack() {
                @Override
                public void onConfirm(boolean choice) {
                    signContractDialog.dismiss();
                    openContractPage(choice);
                }
            });
        } else {
            signContractDialog.dismiss();
        }
        signContractDialog.setArguments(arg);
        signContractDialog.show();
    }

    /**
     * Maps contract fields into the shared result type: contractId goes into remark, contractType
     * into status, signStatus into date and fileId into url. The dialog reads them from those
     * fields.
     */
    private List<SignContractAicListResult> toContractItems(List<ContractListBean.ContractBean> list) {
        List<SignContractAicListResult> dataList = new ArrayList<>();

        if (!CollectionUtils.isEmptyList(list)) {
            for (ContractListBean.ContractBean bean : list) {
                SignContractAicListResult item = new SignContractAicListResult();
                item.setName(bean.getFileName());
                item.setRemark(bean.getContractId());
                item.setStatus(bean.getContractType());
                item.setDate(bean.getSignStatus());
                item.setUrl(bean.getFileId());
                dataList.add(item);
            }
        }

        return dataList;
    }

    /**
     * Sign files only carry a name and a URL; the other result fields stay unset.
     */
    private List<SignContractAicListResult> toSignFileItems(List<BMAicSignFile> list) {
        List<SignContractAicListResult> dataList = new ArrayList<>();

        if (!CollectionUtils.isEmptyList(list)) {
            for (BMAicSignFile bean : list) {
                SignContractAicListResult item = new SignContractAicListResult();
                item.setName(bean.getName());
                item.setUrl(bean.getUrl());
                dataList.add(item);
            }
        }

        return dataList;
    }

    /**
     * Called from refreshStepStatus when aicInfoStatus is 3, and shows the sign-file dialog when
     * data arrives.
     */
    private void loadAicSignFiles() {
        ((BaseActivity) mActivity).showDialog();
        PelvaraRestClient.get("api/ssb/aic/aicSign/file")
                .execute(new WbgResponseCallback<WbgResponse<BMAicSignFileBean>>() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        ((BaseActivity) mActivity).dismissDialog();
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(WbgResponse<BMAicSignFileBean> response) {
                        ((BaseActivity) mActivity).dismissDialog();
                        if (response.data != null) {
                            showSignContractDialog(false, null, response.data.getItems());
                        }
                    }
                });
    }

    /**
     * One-button dialog with no icon. Both confirm and dismiss do nothing beyond closing it, and
     * it is used for notice contents.
     */
    private void showSimpleDialog(String title, String msg, String s) {
        CommentDialog.showOneButtonDialog(getActivity(), null, title, msg, s, new CommentDialog.Dialog1Listener() {
            @Override
            public void onConfirmClick() {
                dismiss();
            }

            @Override
            public void dismiss() {

            }
        });
    }

    @OnClick({R.id.image_1, R.id.image_2, R.id.image_3, R.id.image_4})
    public void onViewClicked(View view) {
        // image_1 to image_4 map to customers 0 to 3, and each opens the entry's URL in
        // JsWebSiteActivity. The analytics event below is logged for every click.
        switch (view.getId()) {
            case R.id.image_1: {
                CustomersBean customer = customers.get(0);
                if (customer != null) {
                    Intent intent = new Intent(getActivity(), JsWebSiteActivity.class);
                    intent.putExtra("param_wap_url", customer.getUrl());
                    startActivity(intent);
                }
                break;
            }
            case R.id.image_2: {
                CustomersBean customer = customers.get(1);
                if (customer != null) {
                    Intent intent = new Intent(getActivity(), JsWebSiteActivity.class);
                    intent.putExtra("param_wap_url", customer.getUrl());
                    startActivity(intent);
                }
                break;
            }
            case R.id.image_3: {
                CustomersBean customer = customers.get(2);
                if (customer != null) {
                    Intent intent = new Intent(getActivity(), JsWebSiteActivity.class);
                    intent.putExtra("param_wap_url", customer.getUrl());
                    startActivity(intent);
                }
                break;
            }
            case R.id.image_4: {
                CustomersBean customer = customers.get(3);
                if (customer != null) {
                    Intent intent = new Intent(getActivity(), JsWebSiteActivity.class);
                    intent.putExtra("param_wap_url", customer.getUrl());
                    startActivity(intent);
                }
                break;
            }
            default:
                break;
        }
        MobclickAgent.onEvent(getActivity().getApplicationContext(), "Home", "Home_Crowd_Event");
    }

    /**
     * greenrobot EventBus calls onEvent on the posting thread, while the onEventMainThread
     * handlers below run on the main thread. Any login reloads the whole tab.
     */
    public void onEvent(LoginEvent loginEvent) {
        if (loginEvent == null) return;
        loadData();
    }

    /**
     * Posted by startRpVerify with 1 or 2. Either value reloads, so the step bar takes the new
     * server status.
     */
    public void onEventMainThread(AuthencationEvent authencationEvent) {
        if (authencationEvent == null) return;
        loadData();
    }

    /**
     * Every status field goes back to 0 and the bar back to step 1, so nothing from the old
     * session stays on screen. loadData then loads the session requests only if Account still
     * reports a login.
     */
    public void onEvent(OutLoginEvent loginEvent) {
        if (loginEvent == null) return;
        authStatus = 0;
        auditStatus = 0;
        auditReason = 0;
        aicInfoStatus = 0;
        contractSignStatus = 0;
        miniAppMarked = 0;
        MainActivity.idCardNo = "";
        TencentAuthManager.getInstance().resetFlags();
        stepStatusLinear.setVisibility(View.VISIBLE);
        linearAgreeement.setVisibility(View.GONE);
        setStepText(1, "去签署协议");

        loadData();
    }

    /**
     * Posted by showSignSuccessDialog with 2, so the step bar moves on once the user acknowledges
     * the signature.
     */
    public void onEventMainThread(RegisterEvent event) {
        if (event == null) return;
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration from createContentView before the views are unbound.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Each return to this fragment fetches the user detail and contract state again, for a
     * logged-in user, so changes made in other screens show up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Account.getInstance().isLogin()) {
            loadUserDetail();
            checkContractState();
        }
    }

    public void setupAgreementText() {
        String textOne = "取得电子营业执照后需完成“税务实名认证”，如已认证，可忽略";
        SpannableString spannableString = new SpannableString(textOne);
        tvAgreement.setText(spannableString);
        // A tap launches the mini program and marks it as done on the server at once. On success
        // markMiniApp hides the tip.
        tvAgreementClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 完成操作通知服务端
                launchMiniProgram();

                markMiniApp();
            }
        });
    }

    private void showTaxDialog(final boolean state) {
        String title = "税收征收管理法";
        String msg = "自从2015年10月1日起，全国实行“营业执照、税务登记证、组织机构代码证”三证合一后，在工商局提交的工商登记注册资料会同步推送给税务局、技术监督局等部门，待核准登记后，其“统一社会信用代码”同时也是税务登记证、组织机构代码证号码。在您取得电子营业执照后，请尽快在二十天之内办理税务实名认证。";
        String leftBtnTxt = "我已完成";
        String rightBtnTxt = "立即办理";
        CommentDialog.showTwoButtonDialog(getActivity(), null, title, msg, leftBtnTxt, rightBtnTxt, new CommentDialog.Dialog2Listener() {
            @Override
            public void onRightClick() {
                launchMiniProgram();
                // Only a state of true marks it as done. The question-list path passes false, so
                // from there it only opens WeChat.
                if (state) {
                    markMiniApp();
                }
            }

            @Override
            public void onLeftClick() {
            }

            @Override
            public void dismiss() {
            }
        });
    }

    // 标记小程序已经办理
    private void markMiniApp() {
        // Sends an empty body. On success only the tip is hidden, and miniAppMarked changes with
        // the next user-detail load. Errors are ignored.
        PelvaraRestClient.post("api/user/mark/miniApp/status").tag(this).jsonBody("").execute(new WbgResponseCallback<WbgResponse>() {
            @Override
            public void onSuccess(WbgResponse response) {
                linearAgreeement.setVisibility(View.GONE);
            }

            @Override
            public void onError(String code, String msg) {
            }
        });
    }

    // 打开微信小程序
    private void launchMiniProgram() {
        // Opens the WeChat mini program in its release version through the WeChat open SDK; no
        // response is handled here.
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");  //微信开放平台的应用AppID
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_USERNAME";
        //拉起的小程序的username
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        //拉起小程序的类型  正式版
        api.sendReq(req);
    }

    private void submitAicConfirm(String aicAppId, String json) {
        // Channel two confirms through the "ssb" endpoint, and the others through the plain one.
        // Both get the same two fields.
        String api = ChannelTypeManager.getInstance().isChannelTwo() ? "api/ssb/aic/confirm" : "api/aic/confirm";
        JsonObject q = new JsonObject();
        // aicAppId and json come from the PuHua or Qkk callbacks. Either outcome closes the
        // progress dialog opened before signing.
        q.addProperty("sign", aicAppId);
        q.addProperty("certificate", json);
        PelvaraRestClient.post(api).tag(getActivity())
                .jsonBody(q.toString())
                .execute(new WbgResponseCallback<WbgResponse>() {

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        ((BaseActivity) mActivity).dismissDialog();
                        showWarningDialog(errorMsg);
                    }

                    @Override
                    public void onSuccess(WbgResponse response) {
                        ((BaseActivity) mActivity).dismissDialog();
                        showSignSuccessDialog();
                    }
                });
    }

    /**
     * Shows msg with the error icon and a single "知道了" button. Used for signing and confirmation
     * failures.
     */
    private void showWarningDialog(String msg) {
        Drawable img = getActivity().getResources().getDrawable(R.mipmap.icon_login_wrong);
        CommentDialog.showOneButtonDialog(getActivity(), img, "提醒", msg, "知道了", new CommentDialog.Dialog1Listener() {
            @Override
            public void onConfirmClick() {
                dismiss();
            }

            @Override
            public void dismiss() {
            }
        });
    }

    private void showSignSuccessDialog() {
        CommentDialog.showOneButtonDialog(getActivity(), null, "签名成功", "签名成功，请等待审核结果~", "知道了", new CommentDialog.Dialog1Listener() {
            @Override
            public void onConfirmClick() {
                // Confirming posts RegisterEvent(2), which makes this fragment reload and redraw
                // the step bar.
                EventBus.getDefault().post(new RegisterEvent(2));
            }

            @Override
            public void dismiss() {

            }
        });
    }

    // 对第一个待确认的合作邀请弹出签署协议提示
    private void showCooperationDialog(ArrayList<ContractModel.Contract> list) {
        // Looks only at contracts with status 1, and needs at least one AIC entry in Account
        // (filled just before by loadUserDetail).
        if (CollectionUtils.isEmptyList(list)) {
            return;
        }
        for (ContractModel.Contract contract : list) {
            if (contract.getContractStatus() != 1) {
                continue;
            }
            String cropName = contract.getCropName();
            final int tenantId = contract.getTenantId();
            final String tenantName = contract.getTenantName();
            boolean showDialog = Account.getInstance().isShowDialog();
            List<AICInfo> aicInfo = Account.getInstance().getAICInfo();
            if (CollectionUtils.isEmptyList(aicInfo)) {
                continue;
            }
            // Example: aicStatus 2, auditStatus 2 and the show flag set open the invitation; any
            // other combination skips the contract and checks the next one.
            int aicStatus = aicInfo.get(0).getAicStatus();
            int aicAuditStatus = aicInfo.get(0).getAuditStatus();
            if (aicStatus == 2 && aicAuditStatus == 2 && showDialog) {
                // Marked at once: the home tab loads the user detail on start and on resume, and the
                // second answer must not stack another invitation.
                Account.getInstance().isShowDialogUpdata(false);
                CommentDialog.showTwoButtonDialog(getActivity(), null, "", cropName + "邀请您合作\n" + "如您同意合作，请尽快与该公司\n" + "签署合作协议。", "稍后再说",
                        "立即签署", new CommentDialog.Dialog2Listener() {
                            @Override
                            public void onLeftClick() {
                                dismiss();
                            }

                            @Override
                            public void onRightClick() {
                                Bundle bundle = new Bundle();
                                bundle.putString("tenantId", String.valueOf(tenantId));
                                bundle.putString("tenantName", tenantName);
                                openActivity(SignAgreementActivity.class, bundle);
                                dismiss();
                            }

                            @Override
                            public void dismiss() {
                                Account.getInstance().isShowDialogUpdata(false);
                            }
                        });
                // Stops after the first invitation shown, so at most one dialog opens per
                // response.
                break;
            }
        }
    }
}

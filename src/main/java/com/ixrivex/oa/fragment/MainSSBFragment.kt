/*
 * Drives a home screen that shows notices, banner ads, a four-image customer row and a question
 * list, and walks a logged-in user through signing generated registration documents and pending
 * contracts. Refreshes start in refreshHome and loadHomeData, which run from onResume,
 * pull-to-refresh and EventBus events. Their REST callbacks write into fields such as customers,
 * notices, bannerItems and signStatus, and the click handlers later read those fields. Signing
 * runs fetchAicSignFile, then showSignDialog, then either startQkkSign or the host's getPuHuaSign,
 * then confirmSign, and ends in a success or failure dialog; a success reloads user detail. The
 * code casts its host to both MainActivity and BaseActivity, so it must be hosted by an activity
 * that is both.
 */
package com.ixrivex.oa.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.pelvara.design.app.BaseActivity
import com.pelvara.lib.sdk.log.PelvaraLog
import com.pelvara.lib.sdk.net.http.PelvaraRestClient
import com.pelvara.lib.sdk.net.http.WbgResponse
import com.pelvara.lib.sdk.net.http.WbgResponseCallback
import com.pelvara.lib.sdk.utils.CollectionUtils
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.mm.qkksign.IResultCallback
import com.mm.qkksign.QkkUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.sdk.WebView
import com.umeng.analytics.MobclickAgent
import com.youth.banner.listener.OnBannerListener
import com.ixrivex.oa.R
import com.ixrivex.oa.activity.ContractListActivity
import com.ixrivex.oa.activity.ContractSignActivity
import com.ixrivex.oa.activity.LoginActivity
import com.ixrivex.oa.activity.MainActivity
import com.ixrivex.oa.activity.RegisterActivity
import com.ixrivex.oa.adapter.HomeTaskListNewAdapter
import com.ixrivex.oa.adapter.NormalQuestionListAdapter
import com.ixrivex.oa.base.BaseFragment
import com.ixrivex.oa.channel2.ChannelTypeManager
import com.ixrivex.oa.channel2.TencentAuthListener
import com.ixrivex.oa.channel2.TencentAuthManager
import com.ixrivex.oa.channel2.UserContractManager
import com.ixrivex.oa.databinding.HomeFragmentSsbBinding
import com.ixrivex.oa.event.AuthencationEvent
import com.ixrivex.oa.event.LoginEvent
import com.ixrivex.oa.event.OutLoginEvent
import com.ixrivex.oa.event.RegisterEvent
import com.ixrivex.oa.model.AICInfo
import com.ixrivex.oa.model.Account
import com.ixrivex.oa.model.BMAicSignFile
import com.ixrivex.oa.model.BannerModel
import com.ixrivex.oa.model.CompanyModel
import com.ixrivex.oa.model.CustomersBean
import com.ixrivex.oa.model.FileModel
import com.ixrivex.oa.model.NoticeBean
import com.ixrivex.oa.model.NoticeItemsBean
import com.ixrivex.oa.model.PuHuaLog
import com.ixrivex.oa.model.SSBModel
import com.ixrivex.oa.model.UserAllInfoModel
import com.ixrivex.oa.model.contract.ContractListBean
import com.ixrivex.oa.sdk.LejiehuoSdk
import com.ixrivex.oa.utils.CollectLog
import com.ixrivex.oa.utils.CommentDialog
import com.ixrivex.oa.utils.ImageLoad.BannerGlideImageLoader
import com.ixrivex.oa.utils.ImageLoad.ImageLoaderProxy
import com.ixrivex.oa.utils.PuHuaManager
import com.ixrivex.oa.utils.SPUtils
import com.ixrivex.oa.widgets.dialog.SignContractAicFragmentDialog
import com.ixrivex.oa.widgets.dialog.SignContractAicListResult
import com.ixrivex.oa.widgets.web.JsWebSiteActivity

import de.greenrobot.event.EventBus

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

class MainSSBFragment : BaseFragment(R.layout.home_fragment_ssb), SwipeRefreshLayout.OnRefreshListener,
    OnBannerListener, TencentAuthListener {
    /**
     * View binding for home_fragment_ssb, obtained through the FragmentViewBinding delegate;
     * initFragment reads it once before any other view work.
     */
    val binding: HomeFragmentSsbBinding by FragmentViewBinding(HomeFragmentSsbBinding::class.java, this)

    /**
     * The last sign status, copied from the first AICInfo entry by loadUserDetail.
     * updateSignStatusView reads it, and the logout event resets it to 0, which makes the step
     * panel show.
     */
    private var signStatus = 0

    /**
     * Customer entries from the ad list response. The four image click handlers index it at 0 to
     * 3, and showAdImages shows that row only when it holds four or more items.
     */
    private var customers: MutableList<CustomersBean>? = null
    /**
     * Question entries from the same ad response, passed on to showQuestions.
     */
    private var questions: MutableList<CustomersBean>? = null

    /**
     * Both adapters are created in initViews. showQuestions calls the question adapter with a
     * non-null assertion, so initViews must run before any ad response is handled.
     */
    private var taskAdapter: HomeTaskListNewAdapter? = null
    private var questionAdapter: NormalQuestionListAdapter? = null
    private val companies: MutableList<CompanyModel> = mutableListOf()
    /**
     * Replaced as a whole by setNotices. onNoticeClick indexes it by the position the scrolling
     * notice view reports.
     */
    private var notices = mutableListOf<NoticeBean>()
    /**
     * Holds one content string per notice, in the same order as notices. The same list instance
     * goes to the scrolling view and is refilled in place.
     */
    private val noticeTitles: MutableList<CharSequence> = ArrayList()
    /**
     * Banner image URLs, rebuilt in the same order as bannerItems, so banner position i maps to
     * bannerItems[i] in OnBannerClick.
     */
    private val bannerImages = mutableListOf<String>()
    /**
     * At most one contract dialog is kept; showSignContractDialog dismisses the previous one
     * before it creates the next.
     */
    private var signDialog: SignContractAicFragmentDialog? = null
    /**
     *  banner 广告列表
     */
    private val bannerItems: MutableList<CustomersBean> = mutableListOf()
    /**
     * Requests the sign file only when all three runtime permissions are held. Otherwise
     * checkPermissions asks for them, and this method returns without retrying. On success, a
     * non-empty docIds string becomes the hash that showSignDialog passes to the signer.
     */
    private fun fetchAicSignFile() {
        if (!this.checkPermissions()) return
        (context as BaseActivity).showDialog()
        PelvaraRestClient.get("api/aic/aicSign").execute(object:WbgResponseCallback<WbgResponse<FileModel>>() {
            public override fun onError(status: String, errorMsg: String) {
                (context as BaseActivity).dismissDialog()
                ToastUtils.showShort(errorMsg)
            }

            public override fun onSuccess(fileModelWbgResponse: WbgResponse<FileModel>) {
                (context as BaseActivity).dismissDialog()
                val fileModel = fileModelWbgResponse.data
                if (fileModel != null) {
                    val docIds = fileModel.docIds
                    // When docIds is null or empty, no dialog is shown and the flow ends here
                    // without a message.
                    if (!TextUtils.isEmpty(docIds)) {
                        this@MainSSBFragment.showSignDialog(docIds)
                    }
                }
            }
        })
    }

    /**
     * 签单成功弹框提示
     */
    private fun showSignSuccessDialog() {
        // Confirming reloads user detail, which refreshes signStatus and the step panel; dismiss
        // does nothing.
        CommentDialog.showOneButtonDialog(this.getActivity(), null, "签名成功", "签名成功，请等待审核结果~", "知道了", object :
            CommentDialog.Dialog1Listener {
            override fun onConfirmClick() {
                this@MainSSBFragment.loadUserDetail()
            }

            override fun dismiss() {
            }
        })
    }

    private fun updateSignStatusView() {
        // Only status 9 counts as complete; it shows the tax tip until the mini program is marked.
        // Every other status keeps the step panel visible with the progress button text.
        if (this.signStatus == 9) {
            this.binding.llComplete.setVisibility(View.VISIBLE)
            this.binding.stepStatusLinear.setVisibility(View.GONE)
            // The tax tip and its click handler are set up only while the user's miniAppMarked is
            // 0. A successful loadMiniAppStatus hides this panel again.
            if (Account.getInstance()!!.user.miniAppMarked == 0) {
                this.binding.linearAgreement.setVisibility(View.VISIBLE)
                this.showTaxTip()
            }
        } else {
            this.binding.llComplete.setVisibility(View.GONE)
            this.binding.stepStatusLinear.setVisibility(View.VISIBLE)
            this.setButtonText(0, "查看进度")
        }
    }

    /**
     * Builds a JSON payload from the logged-in user's name, mobile and ID number plus the document
     * hash, and hands it to QkkUtils with the signing WebView. A PuHuaLog records a start time,
     * then a fail time or an end time, and either callback uploads it. With no user, the method
     * returns before doing anything.
     */
    private fun startQkkSign(hashtex: String) {
        val userModel = Account.getInstance()!!.getUser() ?: return
        val puHuaLog = PuHuaLog()
        puHuaLog.setPuhuaStatus("qkk init")
        puHuaLog.setStartT(System.currentTimeMillis())
        val jSONObject = JSONObject()
        // A JSONException is only printed, and the request goes on with whatever fields were added
        // before it.
        try {
            jSONObject.put("name", userModel.getName())
            jSONObject.put("phone", userModel.getMobile())
            jSONObject.put("cardId", userModel.getIdNo())
            jSONObject.put("hashtex", hashtex)
            jSONObject.put("signName", "示例企业")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The WebView stays GONE while the SDK starts; both callbacks later set it to 4, which is
        // View.INVISIBLE.
        this.binding.qqkSignWebview.setVisibility(View.GONE)
        QkkUtils.getInstance().initElec(this.getContext(), this.binding.qqkSignWebview, jSONObject.toString(), object :
            IResultCallback {
            public override fun failResult(errorInfo: String) {
                puHuaLog.setFailT(System.currentTimeMillis())
                puHuaLog.setRemark("qkk sign error, info=" + errorInfo)
                CollectLog.uploadLog(this@MainSSBFragment.getContext(), puHuaLog)
                (this@MainSSBFragment.context as BaseActivity).dismissDialog()
                val webview: WebView? = this@MainSSBFragment.binding.qqkSignWebview
                // Posted through the view so that the visibility change runs on the UI thread.
                webview!!.post {
                    webview.setVisibility(4)
                }
                // A failure ends the flow with the error dialog, and confirmSign is not called.
                this@MainSSBFragment.showSignFailDialog(errorInfo)
            }

            public override fun updateStatus(signResult: String, signature: String, certificate: String) {
                puHuaLog.setEndT(System.currentTimeMillis())
                puHuaLog.setRemark("qkk sign success")
                CollectLog.uploadLog(this@MainSSBFragment.getContext(), puHuaLog)
                val webview: WebView? = this@MainSSBFragment.binding.qqkSignWebview
                webview!!.post {
                    webview.setVisibility(4)
                }
                // Passes signResult as the sign field, together with the certificate, to
                // confirmSign, which also dismisses the progress dialog that showSignDialog
                // opened.
                this@MainSSBFragment.confirmSign(signResult, certificate)
            }
        })
    }

    /**
     * Routes the step button: a logged-out user goes to login, and a logged-in user goes to
     * registration.
     */
    private fun gotoLoginOrRegister() {
        if (!Account.getInstance()!!.isLogin) {
            openActivity(LoginActivity::class.java)
        } else {
            openActivity(RegisterActivity::class.java)
        }
    }

    /**
     * Opens a WeChat mini program through the WeChat open SDK; miniprogramType 0 selects the
     * release build, as the inline comment notes.
     */
    private fun launchMiniProgram() {
        val miniProgramAppId = "YOUR_WECHAT_APP_ID"
        val userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"

        val api = WXAPIFactory.createWXAPI(this.getContext(), miniProgramAppId)
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName
        req.miniprogramType = 0  //正式版
        api.sendReq(req)
    }

    /**
     * Maps each contract bean onto a dialog row field by field: file name to id, contract id to
     * remark, contract type to status, sign status to date and file id to url. Null or empty input
     * gives an empty list.
     */
    private fun toSignContractResults(data: List<ContractListBean.ContractBean>?): List<SignContractAicListResult> {
        val results: MutableList<SignContractAicListResult> = mutableListOf()
        if (!CollectionUtils.isEmptyList(data)) {
            for (contractBean in data!!) {
                val result: SignContractAicListResult = SignContractAicListResult()
                result.setId(contractBean.getFileName())
                result.setRemark(contractBean.getContractId())
                result.setStatus(contractBean.getContractType())
                result.setDate(contractBean.getSignStatus())
                result.setUrl(contractBean.getFileId())
                results.add(result)
            }
        }
        return results
    }

    /**
     * Posts the sign value and certificate as JSON to a channel-specific endpoint: channel two
     * uses the ssb path and every other channel uses the plain path. Both callbacks first dismiss
     * the progress dialog, then show either the failure dialog with the server message or the
     * success dialog.
     */
    private fun confirmSign(sign: String?, certificate: String?) {
        var url = "api/aic/confirm"
        if (ChannelTypeManager.getInstance().isChannelTwo()) {
            url = "api/ssb/aic/confirm"
        }
        val param = JsonObject()
        param.addProperty("sign", sign)
        param.addProperty("certificate", certificate)
        PelvaraRestClient.post(url).tag(this.getActivity()).jsonBody(param.toString()).execute(object :
            WbgResponseCallback<WbgResponse<*>>() {
            public override fun onError(status: String, errorMsg: String) {
                (this@MainSSBFragment.context as BaseActivity).dismissDialog()
                this@MainSSBFragment.showSignFailDialog(errorMsg)
            }

            public override fun onSuccess(wbgResponse: WbgResponse<*>) {
                (this@MainSSBFragment.context as BaseActivity).dismissDialog()
                this@MainSSBFragment.showSignSuccessDialog()
            }
        })
    }

    /**
     * 请求广告
     */
    private fun loadBannerAds() {
        // The request body is an empty JSON object.
        val params: JsonElement = JsonObject()
        PelvaraRestClient.post("api/user/ad/list").tag(this.getActivity()).jsonBody(params.toString()).execute(object :
            WbgResponseCallback<WbgResponse<BannerModel?>>() {
            public override fun onError(status: String, error: String) {
                this@MainSSBFragment.binding.swipeLayout.dissmissLoading()
                ToastUtils.showShort(error)
            }

            // One response fills three areas: customers for the image row, questions for the list
            // and ads for the banner. Null data hides the image row and the question list but
            // leaves the banner as it was.
            public override fun onSuccess(dataWbgResponse: WbgResponse<BannerModel?>) {
                this@MainSSBFragment.binding.swipeLayout.dissmissLoading()
                val model: BannerModel? = dataWbgResponse.data
                if (model == null) {
                    this@MainSSBFragment.showAdImages(null)
                    this@MainSSBFragment.showQuestions(null)
                    return
                }
                this@MainSSBFragment.customers = model!!.getCustomers()
                this@MainSSBFragment.questions = model.getQuestions()
                // This local ads list shadows the field of the same name; setBannerItems copies it
                // into the field.
                val bannerItems = model.getAds()
                this@MainSSBFragment.showAdImages(this@MainSSBFragment.customers)
                this@MainSSBFragment.showQuestions(this@MainSSBFragment.questions)
                this@MainSSBFragment.setBannerItems(bannerItems)
            }
        })
    }

    /**
     * Asks UserContractManager for the hand-sign state and passes its three callback values
     * unchanged to onContractsLoaded.
     */
    private fun listenContractUpdates() {
        UserContractManager.getInstance()
            .getHandSign(this.getActivity()) { isFromCache, isSuccess, errorMsg ->
                this@MainSSBFragment.onContractsLoaded(
                    isFromCache,
                    isSuccess,
                    errorMsg
                )
            }
    }

    /**
     * Only the first value decides anything: a non-empty String starts the register-contract
     * query, and any other value does nothing.
     */
    private fun onContractsLoaded(isFromCache: Any?, isSuccess: Boolean, errorMsg: String?) {
        if (isFromCache is String && !TextUtils.isEmpty(isFromCache)) {
            this.loadRegisterContracts()
        }
    }

    /**
     * Fetches the notice list. Null data leaves the current notices as they are, and an error only
     * stops the spinner and shows a toast.
     */
    private fun loadNotices() {
        PelvaraRestClient.get("api/config/notice/list").execute(object : WbgResponseCallback<WbgResponse<NoticeItemsBean?>>() {
            override fun onError(status: String, error: String) {
                if (this@MainSSBFragment.binding.swipeLayout != null)
                    this@MainSSBFragment.binding.swipeLayout.dissmissLoading()
                ToastUtils.showShort(error)
            }

            override fun onSuccess(dataWbgResponse: WbgResponse<NoticeItemsBean?>) {
                if (this@MainSSBFragment.binding.swipeLayout != null)
                    this@MainSSBFragment.binding.swipeLayout.dissmissLoading()
                val model = dataWbgResponse.data
                if (model != null) {
                    this@MainSSBFragment.setNotices(model.getItems())
                }
            }
        })
    }

    /**
     * Updates the shared Account with the response even when data is null, then takes signStatus
     * from the first AICInfo entry only. The ID number stored on MainActivity comes from that
     * entry and falls back to the user's own ID number when the entry's is empty.
     */
    private fun loadUserDetail() {
        PelvaraRestClient.get("api/user/detail").tag(this.getActivity()).execute(object:WbgResponseCallback<WbgResponse<UserAllInfoModel?>>() {
            public override fun onError(status: String, error: String) {
                this@MainSSBFragment.binding.swipeLayout.dissmissLoading()
                ToastUtils.showShort(error)
            }

            public override fun onSuccess(data: WbgResponse<UserAllInfoModel?>) {
                this@MainSSBFragment.binding.swipeLayout.dissmissLoading()
                val model = data.data
                Account.getInstance()!!.update(model)
                if (model != null && model.user != null) {
                    if (!CollectionUtils.isEmptyList(model.aicInfo)) {
                        // Only index 0 is read; any further AICInfo entries do not affect the
                        // screen.
                        val AicInfo = model.aicInfo[0] as AICInfo
                        this@MainSSBFragment.setSignStatus(AicInfo.getAicInfoStatus())
                        MainActivity.idCardNo = AicInfo.getIdNo()
                        if (TextUtils.isEmpty(MainActivity.idCardNo)) {
                            MainActivity.idCardNo = model.user.getIdNo()
                        }
                        // With aicStatus 4, the sign files from LejiehuoSdk are fetched only while
                        // the fragment is resumed. They are then shown as documents, not
                        // contracts, and only if the response has items.
                        if (AicInfo.getAicStatus() == 4) {
                            val r: Boolean = this@MainSSBFragment.isResumed()
                            PelvaraLog.debugWithCaller("----resumed " + r)
                            if (r) {
                                LejiehuoSdk
                                    .getSignWithContext(this@MainSSBFragment.lifecycle) { response ->
                                        if (response.getItems() != null) {
                                            this@MainSSBFragment.showSignContractDialog(
                                                false, mutableListOf(), response
                                                    .getItems()
                                            )
                                        }
                                    }
                            }
                        }
                    }

                    // This runs whenever a user is present. A user with no AICInfo entries
                    // therefore keeps the previous signStatus.
                    this@MainSSBFragment.updateSignStatusView()
                }
            }
        })
    }

    /**
     * Receives the sign dialog's result. True opens a contract screen (ContractSignActivity on
     * channel two, ContractListActivity otherwise); false starts fetchAicSignFile and the document
     * signing path.
     */
    private fun navigateAfterSign(submitPending: Boolean) {
        if (submitPending) {
            if (ChannelTypeManager.getInstance().isChannelTwo()) {
                openActivity(ContractSignActivity::class.java)
            } else {
                openActivity(ContractListActivity::class.java)
            }
        } else {
            this.fetchAicSignFile()
        }
    }

    /**
     * Shows a confirm dialog for the generated registration document; result is the docIds hash.
     * Confirming with a user present shows a progress message and signs through startQkkSign on
     * channel two, or through the activity's getPuHuaSign on other channels. getPuHuaSign's
     * success goes on to confirmSign.
     */
    private fun showSignDialog(result: String) {
        // Returns before showing anything when the fragment is detached, because the icon needs
        // the activity's resources.
        val activity = this.getActivity() ?: return
        val drawable = activity.getResources().getDrawable(R.mipmap.icon_resiger_sign)
        CommentDialog.showOneButtonDialog(this.getActivity(), drawable, "", "工商注册文书已生成\n请点击以进行签名确认", "确认签名", object :
            CommentDialog.Dialog1Listener {
            override fun onConfirmClick() {
                if (!TextUtils.isEmpty(result)) {
                    // A missing user returns from onConfirmClick, so the flag reset in dismiss
                    // below is skipped as well.
                    val userModel = Account.getInstance()!!.user ?: return
                    val activity = this@MainSSBFragment.getActivity() as MainActivity?
                    activity?.showDialog("签署过程耗时较长,请耐心等待")
                    if (ChannelTypeManager.getInstance().isChannelTwo()) {
                        this@MainSSBFragment.startQkkSign(result)
                        // This return leaves onConfirmClick before the dismiss() call below. On
                        // channel two the show-sign flag is therefore left unchanged here.
                        return
                    } else {
                        //普华签
                        val activity = this@MainSSBFragment.getActivity() as MainActivity?
                        activity!!.getPuHuaSign(userModel.name, userModel.idNo, userModel.mobile, "证书签名", result, PuHuaManager.defaultPassword, PuHuaManager.appTitle, PuHuaManager.appName, object : MainActivity.AicConfirm {
                                public override fun onSuccess(sign: String, certificate: String) {
                                    this@MainSSBFragment.confirmSign(sign, certificate)
                                }

                                // The PuHua path reports failure the same way as the Qkk path: it
                                // dismisses the progress dialog and shows the failure dialog.
                                public override fun fail(errorInfo: String) {
                                    (this@MainSSBFragment.context as BaseActivity).dismissDialog()
                                    this@MainSSBFragment.showSignFailDialog(errorInfo)
                                }
                            })
                    }
                }

                // Calls this listener's own dismiss, which clears the show-sign flag on Account.
                this.dismiss()
            }

            override fun dismiss() {
                Account.getInstance()!!.isShowSignUpdata(false)
            }
        })
    }

    /**
     * Notices and ads load side by side, and each callback stops the refresh spinner on its own.
     */
    private fun loadHomeData() {
        this.loadNotices()
        this.loadBannerAds()
    }

    /**
     * Clears the stored ID number first, so it holds a value only after loadUserDetail sets it
     * again. Logged-in users reload detail and contracts; logged-out users see the step panel with
     * the login button text.
     */
    private fun refreshHome() {
        MainActivity.idCardNo = ""
        if (Account.getInstance()!!.isLogin) {
            this.loadUserDetail()
            this.listenContractUpdates()
        } else {
            this.binding.stepStatusLinear.setVisibility(View.VISIBLE)
            this.binding.llComplete.setVisibility(View.GONE)
            this.setButtonText(1, "去登录")
        }
    }

    /**
     * Each image is tied to a fixed customer index from 0 to 3, the same order in which
     * showAdImages loads them.
     */
    private fun bindClickListeners() {
        this.binding.image1.setOnClickListener { view -> this.openCustomerItem0(view) }

        this.binding.image2.setOnClickListener { view -> this.openCustomerItem1(view) }

        this.binding.image3.setOnClickListener { view -> this.openCustomerItem2(view) }

        this.binding.image4.setOnClickListener { view -> this.openCustomerItem3(view) }
    }

    /**
     * Reads customers[0]. The image is visible only after showAdImages has found at least four
     * customers. The analytics event is sent whether or not a page opens.
     */
    private fun openCustomerItem0(view: View) {
        val customersBean = customers!![0]
        if (customersBean != null) {
            val intent = Intent(this.getActivity(), JsWebSiteActivity::class.java)
            intent.putExtra("param_wap_url", customersBean.getUrl())
            startActivity(intent)
        }

        MobclickAgent.onEvent(this.getActivity()!!.getApplicationContext(), "Home", "Home_Crowd_Event")
    }

    /**
     * Same as openCustomerItem0, for index 1.
     */
    private fun openCustomerItem1(view: View) {
        val customersBean = customers!![1]
        if (customersBean != null) {
            val intent = Intent(this.getActivity(), JsWebSiteActivity::class.java)
            intent.putExtra("param_wap_url", customersBean.getUrl())
            startActivity(intent)
        }

        MobclickAgent.onEvent(this.getActivity()!!.getApplicationContext(), "Home", "Home_Crowd_Event")
    }

    /**
     * Same as openCustomerItem0, for index 2.
     */
    private fun openCustomerItem2(view: View) {
        val customersBean = customers!![2]
        if (customersBean != null) {
            val intent = Intent(this.getActivity(), JsWebSiteActivity::class.java)
            intent.putExtra("param_wap_url", customersBean.getUrl())
            startActivity(intent)
        }

        MobclickAgent.onEvent(this.getActivity()!!.getApplicationContext(), "Home", "Home_Crowd_Event")
    }

    /**
     * Same as openCustomerItem0, for index 3.
     */
    private fun openCustomerItem3(view: View) {
        val customersBean = customers!![3]
        if (customersBean != null) {
            val intent = Intent(this.getActivity(), JsWebSiteActivity::class.java)
            intent.putExtra("param_wap_url", customersBean.getUrl())
            startActivity(intent)
        }

        MobclickAgent.onEvent(this.getActivity()!!.getApplicationContext(), "Home", "Home_Crowd_Event")
    }

    /**
     * Starts the scrolling notice view on the shared noticeTitles list; a click position is then
     * used to index notices.
     */
    private fun setupNoticeList() {
        this.binding.itemName.startWithList(this.noticeTitles)
        this.binding.itemName.setOnItemClickListener { position, v -> this.onNoticeClick(position, v) }
    }

    /**
     * Empty content opens no dialog, but the analytics event is still recorded.
     */
    private fun onNoticeClick(position: Int, v: TextView) {
        val notice = this.notices[position]
        val content = notice.getContent()
        if (!TextUtils.isEmpty(content)) {
            this.showInfoDialog("公告", content, "知道了")
        }

        MobclickAgent.onEvent(this.getActivity()!!.getApplicationContext(), "Home", "Home_Notice_Event")
    }

    /**
     * 初始化控件
     */
    private fun initViews() {
        //企业列表
        this.taskAdapter = HomeTaskListNewAdapter(this.getActivity())
        this.binding.companyRecycler.setAdapter(this.taskAdapter)
        this.binding.companyRecycler.setLayoutManager(LinearLayoutManager(this.getActivity()))
        // The question adapter's click handler opens the tax notice with isSetp3 false. Its right
        // button then launches the mini program but does not record the mark.
        this.questionAdapter = NormalQuestionListAdapter(this.getActivity())
        this.questionAdapter?.setClick3 { view -> this@MainSSBFragment.onTaxNoticeClick(view) }
        //一般疑问
        this.binding.recyclerView.setAdapter(this.questionAdapter)
        this.binding.recyclerView.setLayoutManager(LinearLayoutManager(this.getActivity()))
        // Shows the loading state before any request starts; the notice, ad and user-detail
        // callbacks end it.
        this.binding.swipeLayout.showLoading()
        this.binding.itemName.setVisibility(View.GONE)
        // INVISIBLE hides the signing WebView but keeps its layout space; startQkkSign later hands
        // this view to the Qkk SDK.
        this.binding.qqkSignWebview.setVisibility(View.INVISIBLE)
        this.setupNoticeList()
        // Only pull-to-refresh is enabled, and this fragment is its listener through onRefresh.
        this.binding.swipeLayout.setLoadMore(false)
        this.binding.swipeLayout.setOnRefreshListener(this)
        this.binding.stepActionTv.setOnClickListener { view -> this.onLoginClick(view) }
        // The banner starts on the shared, still empty image list with a 5000 ms delay;
        // setBannerImages restarts it once ads arrive.
        this.binding.banner.setImages(bannerImages).setImageLoader(BannerGlideImageLoader()).setOnBannerListener(this).setDelayTime(5000).start()
    }

    private fun onTaxNoticeClick(view: View?) {
        this.showTaxNoticeDialog(false)
    }

    private fun onLoginClick(view: View) {
        this.gotoLoginOrRegister()
    }

    /**
     * Posts an empty body to record the mini-program mark. Success hides the tax tip panel; errors
     * are ignored, so the panel stays visible.
     */
    private fun loadMiniAppStatus() {
        PelvaraRestClient.post("api/user/mark/miniApp/status").tag(this).jsonBody("").execute(object : WbgResponseCallback<WbgResponse<*>>() {
                override fun onSuccess(data: WbgResponse<*>?) {
                    this@MainSSBFragment.binding.linearAgreement.setVisibility(View.GONE)
                }

                override fun onError(status: String, error: String) {}
            })
    }

    /**
     * Fallback query used after the register-contract query. Null data or an error ends the chain
     * without a dialog.
     */
    private fun loadOtherContracts() {
        PelvaraRestClient.get("api/ssb/userContract/queryOtherContracts").execute(object : WbgResponseCallback<WbgResponse<ContractListBean?>>() {
            override fun onSuccess(response: WbgResponse<ContractListBean?>?) {
                val model = response?.data
                if (model != null) {
                    this@MainSSBFragment.showSignContractDialog(true, model.getData(), null)
                }
            }

            override fun onError(status: String, error: String) {}
        })
    }
    /**
     * Tries register contracts first; an error or null data falls through to loadOtherContracts.
     * Non-null data with an empty list stops here, and showSignContractDialog then shows nothing.
     */
    private fun loadRegisterContracts() {
        PelvaraRestClient.get("api/ssb/userContract/queryRegisterContracts").execute(object :WbgResponseCallback<WbgResponse<ContractListBean?>>() {
                public override fun onError(status: String, error: String) {
                    this@MainSSBFragment.loadOtherContracts()
                }

                public override fun onSuccess(response: WbgResponse<ContractListBean?>?) {
                    val model = response?.data
                    if (model != null) {
                        this@MainSSBFragment.showSignContractDialog(true, model.getData(), null)
                    } else {
                        this@MainSSBFragment.loadOtherContracts()
                    }
                }
            })
    }

    /**
     * 检测运行时权限申请，6.0以上系统才需要申请
     */
    private fun checkPermissions(): Boolean {
        // Starts as granted, so devices below API 23, which grant permissions at install, skip the
        // check entirely.
        var granted = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
            var i = 0
            while (i < permissions.size) {
                val permission = permissions[i]
                // The first missing permission, or a detached fragment, requests all three
                // permissions at once with code 101 and stops the loop. The method returns false
                // at once without waiting for the user's answer.
                if (this.getContext() == null || this.getContext()!!.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    this.requestPermissions(permissions, 101)
                    granted = false
                    break
                }
                i++
            }
        }

        return granted
    }

    /**
     * Non-empty ads replace bannerItems and show the carousel. An empty list shows the static
     * image instead and leaves bannerItems as it was.
     */
    private fun setBannerItems(bannerItems: MutableList<CustomersBean>) {
        if (!CollectionUtils.isEmptyList(bannerItems)) {
            this.bannerItems.clear()
            this.bannerItems.addAll(bannerItems)
            this.setBannerImages(this.bannerItems)
            this.binding.bannerImg.setVisibility(View.GONE)
            this.binding.banner.setVisibility(View.VISIBLE)
        } else {
            this.binding.bannerImg.setVisibility(View.VISIBLE)
            this.binding.banner.setVisibility(View.GONE)
        }
    }

    private fun setSignStatus(signStatus: Int) {
        this.signStatus = signStatus
    }

    /**
     * Rebuilds bannerImages in the same order as items, so banner positions match bannerItems. The
     * banner background is cleared only when at least one URL exists.
     */
    private fun setBannerImages(items: MutableList<CustomersBean>) {
        bannerImages.clear()

        for (bannerItem in items) {
            bannerImages.add(bannerItem.getImageUrl())
        }
        if (bannerImages.size > 0) {
            binding.banner.setBackground(null)
        }

        this.binding.banner.setImages(bannerImages).setImageLoader(BannerGlideImageLoader()).setOnBannerListener(this).setDelayTime(5000).start()
    }

    //4个客户列表，隐藏或者显示
    private fun showAdImages(customers: MutableList<CustomersBean>?) {
        // The row has exactly four image slots, so it needs at least four customers. Null, empty
        // or up to three items hide the whole row; for example, five items show entries 0 to 3 and
        // ignore the fifth.
        if (CollectionUtils.isEmptyList(customers)) {
            this.binding.customersLinear.setVisibility(View.GONE)
        } else {
            if (customers!!.size >= 4) {
                this.binding.customersLinear.setVisibility(View.VISIBLE)
                ImageLoaderProxy.getInstance().loadImage(this.getContext(), customers[0].getImageUrl(), this.binding.image1)
                ImageLoaderProxy.getInstance().loadImage(this.getContext(), customers[1].getImageUrl(), this.binding.image2)
                ImageLoaderProxy.getInstance().loadImage(this.getContext(), customers[2].getImageUrl(), this.binding.image3)
                ImageLoaderProxy.getInstance().loadImage(this.getContext(), customers[3].getImageUrl(), this.binding.image4)
            } else {
                this.binding.customersLinear.setVisibility(View.GONE)
            }
        }
    }

    private fun showQuestions(questions: MutableList<CustomersBean>?) {
        // A null or empty list hides the section without clearing the rows the adapter already
        // holds.
        if (CollectionUtils.isEmptyList(questions)) {
            this.binding.questionLinear.setVisibility(View.GONE)
        } else {
            this.binding.questionLinear.setVisibility(View.VISIBLE)
            this.questionAdapter!!.updateData(questions, true)
        }
    }

    private fun setButtonText(register: Int, str: String?) {
        this.binding.stepActionTv.setText(str)
    }

    /**
     * Each call sets the tip text again and replaces the click listener on the link.
     */
    fun showTaxTip() {
        val spannableString = SpannableString("取得电子营业执照后需完成“税务实名认证”，如已认证，可忽略")
        this.binding.tvAgreement.setText(spannableString)
        this.binding.tvAgreementClick.setOnClickListener { view -> this.onSignConfirmClick(view) }
    }

    /**
     * Launches the mini program and records the mark at once, without waiting for the user to
     * finish inside it.
     */
    private fun onSignConfirmClick(view: View) {
        this.launchMiniProgram()
        this.loadMiniAppStatus()
    }

    /**
     * The right button always launches the mini program, and records the mark only when isSetp3 is
     * true. The left button and dismiss do nothing.
     */
    private fun showTaxNoticeDialog(isSetp3: Boolean) {
        CommentDialog.showTwoButtonDialog(this.getActivity(), null, "税收征收管理法", "自从2015年10月1日起，全国实行“营业执照、税务登记证、组织机构代码证”三证合一后，在工商局提交的工商登记注册资料会同步推送给税务局、技术监督局等部门，待核准登记后，其“统一社会信用代码”同时也是税务登记证、组织机构代码证号码。在您取得电子营业执照后，请尽快在二十天之内办理税务实名认证。", "我已完成", "立即办理", object :
            CommentDialog.Dialog2Listener {
            override fun onRightClick() {
                this@MainSSBFragment.launchMiniProgram()
                if (isSetp3) {
                    this@MainSSBFragment.loadMiniAppStatus()
                }
            }

            override fun onLeftClick() {
            }

            override fun dismiss() {
            }
        })
    }

    /**
     * 展示合同
     *
     * @param n 是否为合同数据
     * @param union 待签合同
     * @param fileList 签名文件
     */
    private fun showSignContractDialog(n: Boolean, union: MutableList<ContractListBean.ContractBean>?, fileList: MutableList<BMAicSignFile>?) {
        // n picks the source: true uses contract beans and a title with their count, false uses
        // sign files with a fixed title. For example, three contracts give the title 您有3份待签的合同.
        val results: List<SignContractAicListResult>
        val title: String?
        if (n) {
            results = this.toSignContractResults(union)
            title = "您有" + results.size + "份待签的合同"
        } else {
            results = this.toSignFileResults(fileList)
            title = "待签文书"
        }

        // The host's update dialog comes first: while it is showing, no contract dialog opens and
        // nothing is retried later.
        val activity = this.getActivity() as MainActivity
        if (activity.mUpdateDialog.isShowing) {
            return
        }

        // An empty result opens nothing and leaves any existing dialog in place.
        if (CollectionUtils.isEmptyList(results)) return

        val args = Bundle()
        // The cast holds because both converters build their lists with mutableListOf, which
        // creates an ArrayList on the JVM.
        args.putParcelableArrayList("RESULT_KEY", results as ArrayList<SignContractAicListResult>)
        args.putBoolean("IS_CONTRACT_KEY", n)
        args.putString("BIG_TITLE_TEXT_KEY", title)
        args.putString("SMALL_TITLE_TEXT_KEY", "")
        if (signDialog != null) {
            (signDialog as SignContractAicFragmentDialog).dismiss()
            signDialog = null
        }
        // The callback's flag decides the next step, which onSignDialogResult carries out.
        signDialog = SignContractAicFragmentDialog.newInstance(activity, args) { needGetRegisterContracts: Boolean ->
                this@MainSSBFragment.onSignDialogResult(
                    needGetRegisterContracts
                )
            }
        signDialog?.setArguments(args)
        // The dialog is shown only while the fragment has a fragment manager.
        if (this.getFragmentManager() != null) {
            this.getSignDialog()?.show()
        }
    }

    /**
     * Reads the field, so it relies on signDialog still holding the dialog that called back; it
     * closes that dialog before navigating.
     */
    private fun onSignDialogResult(needGetRegisterContracts: Boolean) {
        val dialog = this.getSignDialog()
        dialog!!.dismiss()
        this.navigateAfterSign(needGetRegisterContracts)
    }

    /**
     * 展示提示框
     */
    private fun showInfoDialog(title: String?, content: String?, button: String?) {
        CommentDialog.showOneButtonDialog(this.getActivity(), null, title, content, button, object : CommentDialog.Dialog1Listener {
            override fun onConfirmClick() {
                this.dismiss()
            }

            override fun dismiss() {
            }
        })
    }

    /**
     * Sign-file items carry only a name and a URL. A null or empty input gives an empty list.
     */
    private fun toSignFileResults(fileModel: List<BMAicSignFile>?): List<SignContractAicListResult> {
        val results: MutableList<SignContractAicListResult> = mutableListOf()
        if (!CollectionUtils.isEmptyList(fileModel)) {
            for (model in fileModel!!) {
                val result = SignContractAicListResult()
                result.setName(model.name)
                result.setUrl(model.url)
                results.add(result)
            }
        }

        return results
    }

    /**
     * Needs an attached activity for the error icon. The error text comes from the server, the Qkk
     * SDK or the PuHua callback.
     */
    private fun showSignFailDialog(error: String?) {
        val drawable = this.getActivity()!!.getResources().getDrawable(R.mipmap.icon_login_wrong)
        CommentDialog.showOneButtonDialog(this.getActivity(), drawable, "提醒", error, "知道了", object : CommentDialog.Dialog1Listener {
            override fun onConfirmClick() {
                this.dismiss()
            }

            override fun dismiss() {
            }
        })
    }

    /**
     * A non-empty list replaces notices and rebuilds noticeTitles from each item's content, which
     * keeps indexes aligned for onNoticeClick. Null or empty hides the view but keeps the previous
     * notices and titles.
     */
    fun setNotices(items: MutableList<NoticeBean>?) {
        if (items != null && items.size > 0) {
            this.notices = items
            this.binding.itemName.setVisibility(View.VISIBLE)
            this.noticeTitles.clear()
            for (item in items) {
                val content = item.getContent()
                noticeTitles.add(content)
            }

            this.binding.itemName.startWithList(noticeTitles)
        } else {
            this.binding.itemName.setVisibility(View.GONE)
        }

        this.binding.itemName.startWithList(noticeTitles)
    }

    fun getSignDialog(): SignContractAicFragmentDialog? {
        return this.signDialog
    }

    /**
     * position indexes bannerItems, whose order matches the banner images. The analytics event is
     * logged before the null check, so it counts clicks even when no page opens.
     */
    public override fun OnBannerClick(position: Int) {
        val `in` = Intent(this.getActivity(), JsWebSiteActivity::class.java)
        val item = bannerItems[position]
        MobclickAgent.onEvent(this.getActivity()!!.getApplicationContext(), "Home", "Home_Banner_Event")
        if (item != null) {
            `in`.putExtra("param_wap_url", item.getUrl())
            this.startActivity(`in`)
        }
    }

    /**
     * Reads binding before anything else, and registers with EventBus only if this fragment is not
     * already registered. The views must be set up before loadHomeData, because its callbacks
     * touch them.
     */
    public override fun initFragment() {
        this.binding
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        this.initViews()
        this.loadHomeData()
        this.bindClickListeners()
    }

    /**
     * Unregisters when the view is destroyed, so events whose handlers touch binding stop arriving
     * once the views are gone.
     */
    public override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * A login event refreshes the screen only while the fragment is resumed; otherwise onResume
     * refreshes it when the fragment returns.
     */
    fun onEvent(event: LoginEvent?) {
        if (event == null) {
            return
        }
        val r: Boolean = this.isResumed()
        PelvaraLog.debugWithCaller("----resumed " + r)
        if (r) {
            this.refreshHome()
            LogUtils.d("---load LoginEvent")
        }
    }

    /**
     * EventBus delivers onEventMainThread handlers on the main thread. This one refreshes whether
     * or not the fragment is resumed.
     */
    fun onEventMainThread(event: AuthencationEvent?) {
        if (event == null) return

        this.refreshHome()
        LogUtils.d("---load AuthencationEvent")
    }

    /**
     * Reloads both the user state and the home content, while onResume reloads only the user
     * state.
     */
    public override fun onRefresh() {
        this.refreshHome()
        this.loadHomeData()
        LogUtils.d("---load onRefresh")
    }

    /**
     * Each resume refreshes the user state, so returning from the login, register or contract
     * screens redraws the step panel.
     */
    override fun onResume() {
        super.onResume()
        this.refreshHome()
        LogUtils.d("---load init")
    }

    fun setSignDialog(signDialog: SignContractAicFragmentDialog?) {
        this.signDialog = signDialog
    }

    /**
     * Redraws only from the stored signStatus; the model passed in is not read.
     */
    public override fun refreshTencentAuth(model: SSBModel) {
        this.updateSignStatusView()
    }

    /**
     * Like the authentication event, this refreshes on the main thread whatever the resume state.
     */
    fun onEventMainThread(registerEvent: RegisterEvent?) {
        if (registerEvent == null) return

        this.refreshHome()
        LogUtils.d("---load RegisterEvent")
    }

    /**
     * Resets local sign state, the stored ID number and the Tencent auth flags, clears preferences
     * through clear2 and hides the tax tip. refreshHome then redraws from the account's current
     * login state.
     */
    fun onEvent(outLoginEvent: OutLoginEvent?) {
        if (outLoginEvent == null) {
            return
        }
        this.signStatus = 0
        MainActivity.idCardNo = ""
        TencentAuthManager.getInstance().resetFlags()
        SPUtils.getDefault().clear2()
        this.binding.linearAgreement.setVisibility(View.GONE)
        this.refreshHome()
        LogUtils.d("---load OutLoginEvent")
    }
}

/*
 * Fetches contract and signing data over REST, runs a timed pipeline that prepares and downloads
 * contract PDFs, and maps user details to a registration status code. getPdfLocalPathLists resets
 * the shared lists, queues contracts and starts a 2-second timer. Each tick sends every queued
 * contract through getStep, getPdfUrl, downloadPdf and onPdfDownloaded. Each failure puts the
 * contract back into contractBeans, so a later tick tries it again, and progress text goes to
 * contractCall once per stage. refreshRegisterStatus pairs user details with hand-sign info, and
 * getStatus turns them into a code, updates the shared status fields and notifies statusCalls.
 */
package com.ixrivex.oa.sdk

import android.text.TextUtils

import androidx.lifecycle.Lifecycle

import com.pelvara.design.app.BaseActivity
import com.pelvara.lib.sdk.log.PelvaraLog
import com.pelvara.lib.sdk.net.http.PelvaraRestClient
import com.pelvara.lib.sdk.net.http.WbgResponse
import com.pelvara.lib.sdk.net.http.WbgResponseCallback
import com.pelvara.lib.sdk.utils.App
import com.pelvara.lib.sdk.utils.CollectionUtils
import com.ixrivex.oa.channel2.UserContractManager
import com.ixrivex.oa.model.Account
import com.ixrivex.oa.model.BMAicSignFileBean
import com.ixrivex.oa.model.UserAllInfoModel
import com.ixrivex.oa.model.contract.ContractListBean
import com.ixrivex.oa.utils.CoroutineLifecycleListener2

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object LejiehuoSdk {

    /**
     * Set by getPdfLocalPathLists to the list it was given, and read only within that call.
     */
    private var mContractListBean: ContractListBean? = null

    //待下载pdf的合同
    private var contractBeans: MutableList<ContractListBean.ContractBean> = mutableListOf()

    //本地下载好的pdf路径
    var localPdfPaths: MutableList<String> = mutableListOf()

    //进度状态
    var progress: MutableSet<Int> = mutableSetOf()

    //合同状态
    var contractSignStatus = 0


    //哪些pdf下载好
    var local2Contract: MutableList<ContractListBean.ContractBean> = mutableListOf()

    //非合同状态的一些状态->认证失败,注册信息被拒
    var aicStatus = 0
    /**
     * getStatus overwrites these fields. auditReason, auditStatus and aicStatus come from the
     * first aicInfo entry, so they keep their earlier values when aicInfo is empty.
     */
    var authencationStatus = 0
    var auditReason = 0
    var auditStatus = 0

    //所有的pdf数量
    var allPdfNum = 0

    //是否生成合同回调
    var contractCall: ContractCall? = null

    //监听其他状态
    val statusCalls: MutableList<StatusCall?> = mutableListOf()

    /**
     * Last code returned by getStatus; it stays 0 until a refresh completes.
     */
    var registerStatus = 0

    /**
     * The 2-second PDF polling timer. getNoDownPdf replaces it, and it is disposed once every PDF
     * path has been collected.
     */
    var subscribe: Disposable? = null
    /**
     * The 1-second polling timer of getContracts, disposed after a merged result is delivered or
     * on the last tick.
     */
    var subscribe3: Disposable? = null

    /**
     * getStatus calls every registered listener with the five current field values, in this
     * argument order.
     */
    interface StatusCall {
        fun status(
            contractSignStatus: Int,
            authencationStatus: Int,
            auditStatus: Int,
            auditReason: Int,
            aicStatus: Int,
        )
    }

    /**
     * progress receives the stage text for 20, 40, 60 and 80 percent, and call fires after each
     * PDF is stored locally.
     */
    interface ContractCall {
        fun progress(percent: String)
        fun call()
    }

    /**
     * Suspends until the sign-file GET request succeeds, then resumes with the response data.
     */
    suspend fun getBMAicSignFileBean(): BMAicSignFileBean = suspendCoroutine { continuation ->
        PelvaraRestClient.get("api/ssb/aic/aicSign/file").execute(object : WbgResponseCallback<WbgResponse<BMAicSignFileBean>>() {
            override fun onSuccess(response: WbgResponse<BMAicSignFileBean>) {
                response.data?.let {
                    continuation.resume(it)
                }
            }
        })
    }

    /**
     * Starts the request in an IO scope and delivers it from a Main scope by awaiting the deferred
     * result, so call runs on the main thread. Both jobs are handed to CoroutineLifecycleListener2
     * observers on the given lifecycle.
     */
    fun getSignWithContext(lifecycle: Lifecycle, call: (BMAicSignFileBean) -> Unit) {
        val async = CoroutineScope(Dispatchers.IO).async {
            getBMAicSignFileBean()
        }
        lifecycle.addObserver(
            CoroutineLifecycleListener2(
                async
            )
        )
        val launch = CoroutineScope(Dispatchers.Main).launch {
            call.invoke(
                async.await()
            )
        }
        lifecycle.addObserver(
            CoroutineLifecycleListener2(
                launch
            )
        )
    }

    /**
     * Same suspend pattern as getBMAicSignFileBean, against the other-contracts endpoint.
     */
    suspend fun getContractListBean(): ContractListBean = suspendCoroutine { continuation ->
        PelvaraRestClient.get("api/ssb/userContract/queryOtherContracts").execute(object : WbgResponseCallback<WbgResponse<ContractListBean>>() {
            override fun onSuccess(response: WbgResponse<ContractListBean>) {
                response.data?.let {
                    continuation.resume(it)
                }
            }
        })
    }

    /**
     * Same IO-then-Main pattern as getSignWithContext, delivering the other-contracts list.
     */
    fun getContractWithContext(lifecycle: Lifecycle, call: (ContractListBean) -> Unit) {
        val async = CoroutineScope(Dispatchers.IO).async {
            getContractListBean()
        }
        lifecycle.addObserver(
            CoroutineLifecycleListener2(
                async
            )
        )
        val launch = CoroutineScope(Dispatchers.Main).launch {
            call(
                async.await()
            )
        }
        lifecycle.addObserver(
            CoroutineLifecycleListener2(
                launch
            )
        )
    }

    /**
     * 签署合同
     */
    fun signContract(currentSignPosition: Int, activity: BaseActivity?, call: (Boolean, String) -> Unit) {
        // currentSignPosition must be a valid index into local2Contract, which holds only
        // downloaded contracts. A contract with an empty ID is skipped, and call is not invoked.
        if (TextUtils.isEmpty(local2Contract[currentSignPosition].contractId)) return
        if (activity != null) {
            // A signStatus of "-1" leads to a first signature, and any other value leads to a
            // re-signature. When the manager passes no message, call receives "success" or "fail"
            // to match the result.
            if (local2Contract[currentSignPosition].signStatus.equals("-1")) {
                UserContractManager.getInstance()
                    .signContract(
                        activity,
                        local2Contract[currentSignPosition].contractId
                    ) { _, success, msg ->
                        if (msg == null) {
                            call.invoke(
                                success,
                                if (success) "success" else "fail"
                            )
                        } else {
                            call.invoke(
                                success,
                                msg
                            )
                        }
                    }
            } else {
                UserContractManager.getInstance()
                    .resignContract(
                        activity,
                        local2Contract[currentSignPosition].contractId
                    ) { _, success, msg ->
                        if (msg == null) {
                            call.invoke(
                                success,
                                if (success) "success" else "fail"
                            )
                        } else {
                            call.invoke(
                                success,
                                msg
                            )
                        }
                    }
            }
        }
    }

    /**
     * Polls for up to 30 one-second ticks (0 to 29). Each tick reports call(false, tick, null) as
     * a heartbeat. When a merged contract list arrives, call(true, tickOfRequest, list) is sent
     * and the timer stops.
     */
    fun getContracts(call: (Boolean, Long, ContractListBean?) -> Unit) {
        val callList = mutableListOf<String>().apply {
            add("1")
        }

        subscribe3?.dispose()
        subscribe3 = Flowable.interval(0, 1, TimeUnit.SECONDS)
            .take(30)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it < 29) {
                    // The "1" token in callList means no request is in flight. It is removed when
                    // a request starts and restored on error or empty data. Example: a request
                    // sent at tick 3 fails, so the next one goes out at tick 6.
                    if (callList.isNotEmpty() && it.toInt().rem(3) == 0) {
                        callList.remove("1")
                        PelvaraRestClient.get("api/ssb/userContract/queryRegisterContracts")
                            .execute(object : WbgResponseCallback<WbgResponse<ContractListBean>>() {
                                override fun onError(status: String?, errorMsg: String?) {
                                    super.onError(status, errorMsg)
                                    callList.add("1")
                                }

                                override fun onSuccess(response1: WbgResponse<ContractListBean>) {
                                    PelvaraLog.errorWithCaller("time--111111")
                                    val contWant = response1.data
                                    // Register contracts are fetched first, then the other
                                    // contracts. If the second request fails or returns no data,
                                    // the register list is delivered alone.
                                    if (contWant != null) {
                                        //获取完看合同接口之后再获取其他合同，
                                        PelvaraRestClient.get("api/ssb/userContract/queryOtherContracts")
                                            .execute(object : WbgResponseCallback<WbgResponse<ContractListBean>>() {
                                                override fun onError(status: String?, errorMsg: String?) {
                                                    super.onError(status, errorMsg)
                                                    call.invoke(true, it, contWant)
                                                    subscribe3?.dispose()
                                                }

                                                override fun onSuccess(response2: WbgResponse<ContractListBean>) {
                                                    response2.data?.let { allContWant ->
                                                        allContWant.data.addAll(contWant.data)
                                                        call.invoke(true, it, allContWant)
                                                        subscribe3?.dispose()
                                                        // Returns from onSuccess so the fallback delivery
                                                        // below does not also run.
                                                        return
                                                    }
                                                    call.invoke(true, it, contWant)
                                                    subscribe3?.dispose()
                                                }

                                            })
                                    } else {
                                        callList.add("1")
                                    }
                                }
                            })
                    }
                    // Runs on every tick before 29, including ticks on which a request was just
                    // sent.
                    call.invoke(false, it, null)
                } else {
                    // Tick 29 is the last one: the timer stops and one final heartbeat is sent.
                    subscribe3?.dispose()
                    call.invoke(false, it, null)
                }
            }
    }


    /**
     * 初始化所有p值
     */
    private fun initDownPdf() {
        // Clearing progress lets the stage messages be reported again for a new run.
        contractBeans.clear()
        localPdfPaths.clear()
        local2Contract.clear()
        progress.clear()
    }

    fun getPdfLocalPathLists(contractListBean: ContractListBean, activity: BaseActivity?) {
        initDownPdf()
        mContractListBean = contractListBean
        // The timer stops when localPdfPaths reaches this count. With null data the count is 0, so
        // the first tick disposes the timer at once.
        allPdfNum = contractListBean.data?.size ?: 0
        mContractListBean?.let { bean ->
            bean.data?.forEach { item ->
                if (!isContact(item)) {
                    contractBeans.add(item)
                }
            }
            getNoDownPdf(activity)
        }
    }

    /**
     * 判读合同集合里是否已经下载好了该合同
     */
    private fun isContact(contractBean: ContractListBean.ContractBean): Boolean {
        // Contracts are matched by fileId only.
        local2Contract.forEach {
            if (contractBean.fileId == it.fileId) {
                return true
            }
        }
        return false
    }

    fun getNoDownPdf(activity: BaseActivity?) {
        // Disposes any previous timer, so only one polling loop runs at a time.
        subscribe?.dispose()
        // 3600 * 2 = 7200 ticks every 2 seconds, which caps polling at about four hours.
        subscribe = Flowable.interval(0, 2, TimeUnit.SECONDS)
            .take(3600 * 2)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onNoDownPdfTick(activity) }
    }

    private fun onNoDownPdfTick(activity: BaseActivity?) {
        if (localPdfPaths.size == allPdfNum) {
            subscribe?.dispose()
        } else {
            // getStep removes each contract from the queue through App.postOnUiThread. A contract
            // being processed therefore leaves the queue and is not sent again until a failure
            // re-adds it.
            contractBeans.forEach {
                getStep(it, activity)
            }
        }
    }

    private fun getStep(contractBean: ContractListBean.ContractBean, activity: BaseActivity?) {
        // The progress set records which stages (0 to 3) have been announced, so each message is
        // sent at most once per run.
        if (!progress.contains(0)) {
            progress.add(0)
            contractCall?.progress("合同生成...20%")
        }

        App.postOnUiThread {
            contractBeans.remove(contractBean)
        }

        // A contract whose signStatus is "2" is recreated first, and its URL is requested only
        // after the recreation succeeds.
        if (contractBean.signStatus == "2") {
            UserContractManager.getInstance()
                .recreateContract(
                    activity,
                    contractBean.contractId
                ) { _, success, _ ->
                    if (success) {
                        getPdfUrl(contractBean, activity)
                    } else {
                        App.postOnUiThread {
                            contractBeans.add(contractBean)
                        }
                    }
                }
        } else {
            getPdfUrl(contractBean, activity)
        }
    }

    private fun getPdfUrl(contractBean: ContractListBean.ContractBean, activity: BaseActivity?) {
        if (!progress.contains(1)) {
            progress.add(1)
            contractCall?.progress("合同生成...40%")
        }
        // viewNotSignContract is looked up by fileId. Only a String result counts as a URL, and
        // anything else puts the contract back into the queue.
        UserContractManager.getInstance()
            .viewNotSignContract(
                activity,
                contractBean.fileId
            ) { data, success, _ ->
                if (success && data is String) {
                    downloadPdf(data, activity, contractBean)
                } else {
                    App.postOnUiThread {
                        contractBeans.add(contractBean)
                    }
                }
            }
    }

    private fun downloadPdf(pdfUrl: String, activity: BaseActivity?, contractBean: ContractListBean.ContractBean) {
        // An empty URL puts the contract back into the queue without reaching the 60% stage.
        if (TextUtils.isEmpty(pdfUrl)) {
            App.postOnUiThread {
                contractBeans.add(contractBean)
            }
            return
        }
        if (!progress.contains(2)) {
            progress.add(2)
            contractCall?.progress("合同生成...60%, 正在加载文件.如果一直加载不成功，请退出重试或者联系管理员")
        }
        // The download is started only when an activity is present.
        activity?.let { mActivity ->
            UserContractManager.getInstance()
                .downloadContract(
                    mActivity,
                    pdfUrl
                ) { data, success, _ ->
                    val path = if (data is String) {
                        data
                    } else {
                        null
                    }
                    if (success && !path.isNullOrEmpty()) {
                        App.postOnUiThread {
                            onPdfDownloaded(
                                path,
                                contractBean,
                                pdfUrl
                            )
                        }
                    } else {
                        /**下载失败*/
                        App.postOnUiThread {
                            contractBeans.add(
                                contractBean
                            )
                        }
                    }
                }
        }

    }

    /**
     * Records a finished download. Example: with allPdfNum 3, the third stored path makes the size
     * 3, and the timer below is disposed.
     */
    private fun onPdfDownloaded(path: String?, contractBean: ContractListBean.ContractBean, pdfUrl: String) {
        if (!progress.contains(3)) {
            progress.add(3)
            contractCall?.progress("合同生成...80%")
        }
        if (path != null) {
            localPdfPaths.add(path)
            // Makes sure a successful contract is not left in the queue, and keeps the URL it was
            // downloaded from on the bean.
            contractBeans.remove(contractBean)
            contractBean.pdfUrl = pdfUrl
            local2Contract.add(contractBean)
            contractCall?.call()
            // This stops polling once the path count reaches allPdfNum.
            if (localPdfPaths.size == allPdfNum) subscribe?.dispose()
        }

    }


    /**
     * 刷新注册状态，结果通过 call 回调，请求用户信息失败时回调 -1
     */
    fun refreshRegisterStatus(activity: BaseActivity, call: (Int) -> Unit) {

        // Emits the user details once, after copying them into Account. When the data is missing
        // or the request fails, call gets -1 directly, and o1 emits nothing.
        val o1 = Observable.create(object : ObservableOnSubscribe<UserAllInfoModel> {
            override fun subscribe(ob: ObservableEmitter<UserAllInfoModel>) {

                PelvaraRestClient.get("api/user/detail")
                    .tag(this)
                    .execute(object : WbgResponseCallback<WbgResponse<UserAllInfoModel>>() {
                        override fun onSuccess(userInfoModelWbgResponse: WbgResponse<UserAllInfoModel>) {
                            // The elvis return invokes call(-1) and leaves onSuccess.
                            val userInfoModel: UserAllInfoModel = userInfoModelWbgResponse.data ?: return call(-1)
                            Account.getInstance().update(userInfoModel)
                            ob.onNext(userInfoModel)
                        }

                        override fun onError(status: String, errorMsg: String) {
                            call(-1)
                        }

                    })

            }
        }).subscribeOn(Schedulers.io())

        // Emits the hand-sign data, or "sign" when the data is not a non-empty String, and then
        // completes.
        val o2 = Observable.create(
            ObservableOnSubscribe { emitter: ObservableEmitter<String> ->
                UserContractManager.getInstance()
                    .getHandSignInfo(
                        activity
                    ) { data, _, _ ->
                        if (data is String && !TextUtils.isEmpty(data)) {
                            emitter.onNext(data)
                        } else {
                            // getStatus reads "sign" as "no signature stored".
                            emitter.onNext("sign")
                        }
                        emitter.onComplete()
                    }
            }).subscribeOn(Schedulers.io())

        // zip waits for one item from each source before calling getStatus. There is no observeOn,
        // so call runs on the thread that delivers the later of the two items.
        Observable.zip(
            o1,
            o2
        ) { user: UserAllInfoModel, result: String ->
            getStatus(user, result)
        }.subscribe { registerStatus ->
            call.invoke(registerStatus)
        }
    }

    /**
     * When contractSignStatus is 0, the result is 0 unless authentication is 1; then it is 1 for
     * "sign" and 2 otherwise. Otherwise auditStatus 0 or 3 gives 3, aicStatus 2 with auditStatus 2
     * gives 5, and anything else gives 4. Example: sign 1, aic 2, audit 2 gives 5.
     */
    private fun getStatus(data: UserAllInfoModel, result: String): Int {
        var registerStatus = 0
        data.user?.let {
            authencationStatus = data.user.authenticationStatus
            contractSignStatus = data.user.contractSignStatus

            // Only the first aicInfo entry is read.
            if (!CollectionUtils.isEmptyList(data.aicInfo)) {
                data.aicInfo[0].let {
                    aicStatus = it.aicStatus
                    auditStatus = it.auditStatus
                    auditReason = it.auditReason
                }
            }

            // contractSignStatus 合同签署状态
            registerStatus = if (contractSignStatus == 0) {
                //authencationStatus 身份验证结果
                if (authencationStatus == 1) {
                    //检查本地有没有桌面
                    if (result == "sign") {
                        //没有桌面签名
                        1
                    } else {
                        //有桌面签名
                        2
                    }
                } else {
                    0
                }
            } else {
                //注册信息不正确
                if (auditStatus == 0 || auditStatus == 3) {
                    3
                } else {
                    //认证失败
                    if (aicStatus == 2 && auditStatus == 2) {
                        5
                    } else {
                        4
                    }
                }
            }
        }
        // Listeners are notified even when user is null; in that case they receive the earlier
        // field values, and the method returns 0. Null entries in the list are skipped.
        statusCalls.forEach {
            it?.status(
                contractSignStatus,
                authencationStatus,
                auditStatus,
                auditReason,
                aicStatus
            )
        }
        // Writes the object field, since the local variable shadows it.
        this.registerStatus = registerStatus

        return registerStatus
    }
}

/*
 * Fetches one contract PDF to a local path, retrying on a one-second timer. getPdfLocalPathLists
 * resets the shared state, queues the file id and starts a main-thread interval. Each tick pops
 * the queued id and runs getStep, then the signed-view or unsigned-view request, then downloadPdf.
 * A failing step puts the id back, so a later tick retries. Success or the twentieth tick reports
 * through contractCall. Because all state lives in this object, a new call cancels the previous
 * run.
 */
package com.ixrivex.oa.sdk

import android.text.TextUtils

import com.pelvara.design.app.BaseActivity
import com.pelvara.lib.sdk.utils.App
import com.ixrivex.oa.channel2.UserContractManager

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

//渠道二合同
object LjhContractSdk {
    var pdfUrl = ""
    private var pdfPath = ""
    private var isLoadPdfSuccess = false
    /**
     * Disposed on success, on timeout, or when a new fetch starts.
     */
    var subscribe: Disposable? = null

    interface ContractCall {
        fun progress(percent: String)
        fun call(isSuccess: Boolean, url: String)
    }

    //成功、失败、进度
    var contractCall: ContractCall? = null
    /**
     * Holds at most one id: removing it starts an attempt and a failure re-adds it. A tick that
     * finds the list empty skips, because a request is still running.
     */
    private var mfilIds: MutableList<String> = ArrayList()
    fun getPdfLocalPathLists(
        id: String?,
        signStatus: String,
        contractId: String,
        activity: BaseActivity,
    ) {
        subscribe?.dispose()
        isLoadPdfSuccess = false;
        mfilIds.clear()
        progress.clear()
        pdfUrl = ""
        pdfPath = ""
        mfilIds.add(id ?: "")
        // The first tick fires at once and ticks 0 to 19 try or report success. Tick 20, about
        // twenty seconds in, always ends the run, so the 3600 limit is never reached.
        subscribe = Flowable.interval(0, 1, TimeUnit.SECONDS).take(3600).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it < 20) {
                    if (isLoadPdfSuccess) {
                        contractCall?.call(true, pdfPath)
                        subscribe?.dispose()
                        contractCall = null
                    } else if (mfilIds.size > 0) {
                        // Example: tick 0 pops the id, the request fails after 1.5 s and re-adds
                        // it, and tick 2 retries.
                        getStep(mfilIds.removeAt(0),signStatus,contractId,activity)
                    }
                } else {
                    if (isLoadPdfSuccess) {
                        contractCall?.call(true, pdfPath)
                    } else {
                        // A timeout without success reports false together with pdfPath, which was
                        // cleared at the start.
                        contractCall?.call(false, pdfPath)
                    }
                    subscribe?.dispose()
                    contractCall = null
                }
            }
    }

    private fun getStep(
        mfileId: String,
        signStatus: String,
        contractId: String,
        activity: BaseActivity,
    ) {
        if (!progress.contains(0)) {
            progress.add(0)
            contractCall?.progress("合同生成...20%")
        }
        // Status "1" downloads the signed file directly; "2" first recreates the contract by
        // contractId; anything else fetches the unsigned view at once.
        if (signStatus == "1") {
            UserContractManager.getInstance()
                .viewSignedContract(activity, mfileId) { o, b, s ->
                    if (b && o is String) {
                        downloadPdf(
                            mfileId, o as String, activity
                        )
                    } else {
                        // Re-queued on the UI thread, which is the thread the timer observes on,
                        // so the list is only touched there.
                        App.postOnUiThread {
                            mfilIds.add(mfileId)
                        }
                    }
                }
        } else {
            if (signStatus == "2") {
                UserContractManager.getInstance().recreateContract(
                    activity,
                    contractId
                ) { o, b, s ->
                    if (b) {
                        getPdfUrl(
                            mfileId, activity
                        )
                    } else {
                        App.postOnUiThread {
                            mfilIds.add(mfileId)
                        }
                    }
                }
            } else {
                getPdfUrl(mfileId, activity)
            }
        }

    }

    /**
     * Records which of stages 0 to 3 have already been announced, so each percentage message fires
     * once per run.
     */
    private var progress: MutableSet<Int> = LinkedHashSet()
    private fun getPdfUrl(
        mfileId: String,
        activity: BaseActivity,
    ) {
        if (progress.contains(1) == false) {
            progress.add(1)
            contractCall?.progress("合同生成...40%")
        }
        UserContractManager.getInstance()
            .viewNotSignContract(activity, mfileId) { o, b, s ->
                if (b && o is String) {
                    downloadPdf(
                        mfileId, o as String, activity
                    )
                } else {
                    App.postOnUiThread {
                        mfilIds.add(mfileId)
                    }
                }
            }
    }

    private fun downloadPdf(
        mfileId: String,
        url: String,
        activity: BaseActivity
    ) {
        // An empty URL counts as a failure and is retried on a later tick.
        if (TextUtils.isEmpty(url)) {
            App.postOnUiThread {
                mfilIds.add(mfileId)
            }
        } else {
            pdfUrl = url
            if (progress.contains(2) == false) {
                progress.add(2)
                contractCall?.progress("合同生成...60%,此过程耗时较久，请耐心等待")
            }
            UserContractManager.getInstance()
                .downloadContract(activity, url) { any, b, _ ->
                    val path: String?
                    if (any is String) {
                        path = any
                    } else {
                        path = null
                    }
                    if (b && !TextUtils.isEmpty(path)) {
                        App.postOnUiThread {
                            if (progress.contains(3) == false) {
                                progress.add(3)
                                contractCall?.progress("合同生成...80%")
                            }
                            if (path != null) {
                                // Stopping the timer prevents a later timeout report; unlike the
                                // timer paths, contractCall is not cleared here.
                                subscribe?.dispose()
                                isLoadPdfSuccess = true
                                pdfPath = path
                                contractCall?.call(isLoadPdfSuccess, pdfPath)
                            }
                        }
                    } else {
                        App.postOnUiThread {
                            mfilIds.add(mfileId)
                        }
                    }
                }
        }

    }
}

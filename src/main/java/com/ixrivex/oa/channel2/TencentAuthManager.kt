package com.ixrivex.oa.channel2

import com.google.gson.JsonObject
import com.pelvara.design.app.BaseActivity
import com.pelvara.lib.sdk.net.http.PelvaraRestClient
import com.pelvara.lib.sdk.net.http.WbgResponse
import com.pelvara.lib.sdk.net.http.WbgResponseCallback
import com.pelvara.lib.sdk.utils.App
import com.ixrivex.oa.model.SSBModel
import com.tencent.cloud.verify.TencentVerifyService

/**
 * Channel two's real-name verification: Tencent ID-card OCR, then the face check. Each result is
 * reported to the server (api/ssb/user/authentication/...), which keeps the user's
 * authenticationStatus (6: card read, face next; 1: verified). ocrPassed / facePassed say that a
 * step passed here while the server may not show it yet; callers then wait instead of starting
 * the step again, and scheduleFlagReset lets them retry a minute later.
 */
class TencentAuthManager private constructor() {

    companion object {
        /** Time after which a scheduled reset clears a passed flag. */
        private const val FLAG_RESET_DELAY = 60_000L

        @JvmField
        var ocrPassed = false

        @JvmField
        var facePassed = false

        var isOcrPassed: Boolean
            get() = ocrPassed
            set(value) {
                ocrPassed = value
            }

        var isFacePassed: Boolean
            get() = facePassed
            set(value) {
                facePassed = value
            }

        private val instance = TencentAuthManager()

        @JvmStatic
        fun getInstance(): TencentAuthManager = instance
    }

    /**
     * Reads the ID card, reports it, then goes on to the face check. The caller has shown the
     * loading dialog; it is closed here.
     */
    fun startIdCardAuth(activity: BaseActivity?, listener: TencentAuthListener) {
        if (activity == null) return
        TencentVerifyService.startOcr(activity) { card ->
            if (card == null) {
                activity.dismissDialog()
                listener.onAuthDismissed()
                return@startOcr
            }
            val body = JsonObject().apply {
                addProperty("name", card.name)
                addProperty("idNo", card.idNo)
                addProperty("sex", card.sex)
                addProperty("nation", card.nation)
                addProperty("address", card.address)
            }
            PelvaraRestClient.post("api/ssb/user/authentication/ocr").tag(activity).jsonBody(body.toString())
                .execute(object : WbgResponseCallback<WbgResponse<SSBModel>>() {
                    override fun onSuccess(response: WbgResponse<SSBModel>) {
                        ocrPassed = true
                        activity.dismissDialog()
                        startFaceAuth(activity, listener)
                    }

                    override fun onError(status: String?, msg: String?) {
                        activity.dismissDialog()
                        activity.showToast(msg)
                        listener.onAuthDismissed()
                    }
                })
        }
    }

    /**
     * Runs the face check and reports it; the listener gets the server's verification state.
     */
    fun startFaceAuth(activity: BaseActivity?, listener: TencentAuthListener) {
        if (activity == null) return
        TencentVerifyService.startFace(activity) { cancelled, passed ->
            if (cancelled) {
                activity.dismissDialog()
                listener.onAuthDismissed()
                return@startFace
            }
            val body = JsonObject().apply { addProperty("passed", passed) }
            activity.showDialog()
            PelvaraRestClient.post("api/ssb/user/authentication/face").tag(activity).jsonBody(body.toString())
                .execute(object : WbgResponseCallback<WbgResponse<SSBModel>>() {
                    override fun onSuccess(response: WbgResponse<SSBModel>) {
                        activity.dismissDialog()
                        val model = response.data ?: SSBModel()
                        facePassed = model.authenticationStatus == 1
                        listener.refreshTencentAuth(model)
                    }

                    override fun onError(status: String?, msg: String?) {
                        activity.dismissDialog()
                        activity.showToast(msg)
                        listener.onAuthDismissed()
                    }
                })
        }
    }

    /** Clears the OCR flag (ocr) or the face flag a minute from now. */
    fun scheduleFlagReset(ocr: Boolean) {
        App.postOnUiThreadDelayed({
            if (ocr) ocrPassed = false else facePassed = false
        }, FLAG_RESET_DELAY)
    }

    fun resetFlags() {
        ocrPassed = false
        facePassed = false
    }
}

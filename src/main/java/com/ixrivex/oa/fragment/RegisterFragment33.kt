/*
 * Runs a contract-signing step. It asks LejiehuoSdk for contracts and shows a waiting or retry
 * state until they arrive. Once the SDK reports downloaded PDFs through call(), it opens them one
 * at a time, either in a TbsReaderView or in a WebView fallback. A countdown plus a checkbox gate
 * the sign button, and each successful signature moves pdfIndex to the next local path until the
 * last one, which hands control back to RegisterActivity. The fragment registers itself as
 * LejiehuoSdk.contractCall in onCreateView and unregisters and disposes the shared SDK
 * subscriptions in onDestroyView.
 */
package com.ixrivex.oa.fragment

import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.pelvara.design.app.BaseActivity
import com.pelvara.lib.sdk.log.PelvaraLog
import com.tencent.smtt.sdk.TbsReaderView
import com.ixrivex.oa.R
import com.ixrivex.oa.activity.RegisterActivity
import com.ixrivex.oa.base.BaseFragment
import com.ixrivex.oa.databinding.FragmentRegister3Binding
import com.ixrivex.oa.model.contract.ContractListBean
import com.ixrivex.oa.sdk.LejiehuoSdk
import com.ixrivex.oa.sdk.X5Sdk

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class RegisterFragment33 : BaseFragment(R.layout.fragment_register3), TbsReaderView.ReaderCallback, LejiehuoSdk.ContractCall {
    /**
     * Non-null only while a countdown is running; tick 9 sets it to null, and the checkbox
     * listener reads null or disposed as "countdown finished".
     */
    var countdownDisposable: Disposable? = null
    var pollDisposable: Disposable? = null
    /**
     * Assigned in onCreateView; the binding getter below throws if it is read while this is null.
     */
    private var _binding: FragmentRegister3Binding? = null
    var statusStep: Int = 0
    private var contract: ContractListBean? = null
    /**
     * Index into both LejiehuoSdk.localPdfPaths and LejiehuoSdk.local2Contract for the contract on
     * screen; it only advances after a successful signature.
     */
    var pdfIndex: Int = 0
    private var readerView: TbsReaderView? = null
    /**
     * Makes call() open the first PDF just once, even if the SDK notifies more than once.
     */
    var pdfLoaded: Boolean = false
    /**
     * Reset by every openPdf and set at tick 9; the sign button refuses to proceed until it is
     * true.
     */
    private var countdownEnded: Boolean = false
    private val handler = Handler()

    private val binding: FragmentRegister3Binding
        get() = _binding!!

    /**
     * Throws if the fragment is detached (activity null) or if the host is not a BaseActivity.
     */
    private val activityContext: BaseActivity
        get() = activity as BaseActivity

    /**
     * Stops and replaces any previous reader so that only one TbsReaderView sits in mViewParent.
     * When preOpen succeeds, the countdown is deferred to onCallBackAction; otherwise the web
     * fallback starts it right away.
     */
    private fun openPdf(path: String) {
        readerView?.onStop()
        readerView = null
        countdownEnded = false
        readerView = TbsReaderView(activity, this)
        binding.mViewParent.removeAllViews()
        binding.mViewParent.addView(readerView, FrameLayout.LayoutParams(-1, -1))
        val bundle = Bundle().apply {
            putString("filePath", path)
            putString(
                "tempPath",
                Environment.getExternalStorageDirectory().path
            )
        }
        // Stays false if readerView is null, which forces the web fallback.
        var ixOpen = false

        readerView?.let {
            ixOpen = it.preOpen("pdf", false)
        }
        // When the fragment is detached, neither viewer nor countdown is started.
        activity?.run {
            this@RegisterFragment33.activityContext.dismissDialog()
            // Fall back to the web viewer when the X5 reader is not available
            if (X5Sdk.isInitSuccess && ixOpen) {
                readerView?.openFile(bundle)
            } else {
                showPdfInWebView()
                startCountdown()
            }
        }
    }

    /**
     * Loads the bundled asset page with the contract's pdfUrl as its query string, so pdfIndex
     * must also be valid in local2Contract and not only in localPdfPaths.
     */
    private fun showPdfInWebView() {
        binding.webviewConstract.visibility = View.VISIBLE
        binding.webviewConstract.settings.apply {
            javaScriptEnabled = true
            allowFileAccess = true
            builtInZoomControls = true
            setSupportZoom(true)
            displayZoomControls = false
        }

        PelvaraLog.debugWithCaller("-----${LejiehuoSdk.allPdfNum} ${LejiehuoSdk.localPdfPaths} ${LejiehuoSdk.local2Contract[pdfIndex].pdfUrl}")
        binding.webviewConstract.loadUrl("file:///android_asset/index2.html?${LejiehuoSdk.local2Contract[pdfIndex].pdfUrl}")
    }

    /**
     * Status 0 shows group g1, 1 shows the waiting timer, and 2 shows the retry area cl3; any
     * other value leaves visibility unchanged.
     */
    private fun updateStepVisibility(status: Int) {
        when (status) {
            0 -> {
                binding.g1.visibility = View.VISIBLE
                binding.g2.visibility = View.GONE
            }

            1 -> {
                binding.g1.visibility = View.GONE
                binding.g2.visibility = View.VISIBLE
                binding.cl3.visibility = View.GONE
                binding.tvTime2.visibility = View.VISIBLE
            }

            2 -> {
                binding.g1.visibility = View.GONE
                binding.g2.visibility = View.VISIBLE
                binding.cl3.visibility = View.VISIBLE
                binding.tvTime2.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the GIF overlay and unticks the checkbox, so the user has to confirm again for every
     * PDF.
     */
    private fun startCountdown() {
        Glide.with(this)
            .load(R.drawable.gif2).also {
                it.into(binding.gif)
            }
        binding.clzhaozi.visibility = View.VISIBLE
        binding.checkBox.isChecked = false
        // Ten one-second ticks (0..9) before signing is allowed
        countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .take(10L)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Long> {
                // Ticks arriving after the field has been cleared are ignored. Clearing it at tick
                // 9 is also what the checkbox listener treats as "countdown over"; the sign button
                // checks countdownEnded.
                if (countdownDisposable == null) {
                    return@Consumer
                }
                // Example: with pdfIndex 0 and allPdfNum 3 the button reads (1/3). The button
                // image follows the checkbox state at this moment.
                if (it == 9L) {
                    binding.btSure.text = "确认签署(${pdfIndex + 1}/${LejiehuoSdk.allPdfNum})"
                    binding.clzhaozi.visibility = View.GONE
                    countdownDisposable?.dispose()
                    countdownDisposable = null
                    countdownEnded = true
                    if (binding.checkBox.isChecked) {
                        binding.btnsureBg.setImageDrawable(
                            resources.getDrawable(
                                R.drawable.ic_go_shiren
                            )
                        )
                    } else {
                        binding.btnsureBg.setImageDrawable(
                            resources.getDrawable(
                                R.drawable.ic_go_shiren_un
                            )
                        )
                    }

                } else {
                    // Counts down from 10: tick 0 shows 10s and tick 8 shows 2s. Tick 9 takes the
                    // branch above, so 1s never appears.
                    binding.btSure.text = "我确认(${10 - it}s)"
                }
            })
    }

    /**
     * On success it stores the contract and asks the SDK to fetch local PDF paths, and the SDK
     * later calls call(). On failure, time drives the UI: for example, time 5 shows "24s", and
     * time 29 switches to the retry state.
     */
    private fun loadContracts() {
        LejiehuoSdk.getContracts { success, time, contract ->
            if (success) {
                updateStepVisibility(0)
                contract?.let {
                    this@RegisterFragment33.contract = it
                    LejiehuoSdk.getPdfLocalPathLists(it, activity as BaseActivity?)
                }
            } else {
                // Still waiting: show the remaining time, offer a retry at the end
                if (time == 29L) {
                    updateStepVisibility(2)
                } else {
                    updateStepVisibility(1)
                    binding.tvTime2.text = "${29 - time}s"
                }
            }
        }
    }


    /**
     * Runs 500 ms after progress step 3. It toasts when X5 failed to initialise and dismisses the
     * dialog either way.
     */
    private fun checkPluginInit() {
        if (!X5Sdk.isInitSuccess) {
            ToastUtils.showShort("插件初始化失败，点击右上角图标手动安装,或者重启应用")
        }
        activityContext.dismissDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRegister3Binding.inflate(inflater, container, false)
        // Registered before loadContracts so that the SDK's call and progress callbacks reach this
        // fragment.
        LejiehuoSdk.contractCall = this
        bindListeners()
        loadContracts()

        return binding.root
    }

    private fun bindListeners() {
        // Ticking the box shows the enabled image only after the countdown has ended; otherwise,
        // and on untick, it shows the disabled image.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (countdownDisposable == null || countdownDisposable?.isDisposed == true) {
                    binding.btnsureBg.setImageDrawable(
                        resources.getDrawable(
                            R.drawable.ic_go_shiren
                        )
                    )
                } else {
                    binding.btnsureBg.setImageDrawable(
                        resources.getDrawable(
                            R.drawable.ic_go_shiren_un
                        )
                    )
                }
            } else {
                binding.btnsureBg.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.ic_go_shiren_un
                    )
                )
            }
        }

        // The retry area restarts the whole contract request.
        binding.cl3.setOnClickListener {
            loadContracts()
        }
        binding.btSure.setOnClickListener {
            if (!binding.checkBox.isChecked) {
                ToastUtils.showShort("请勾选《我已完整阅读并确认次份协议》")
                return@setOnClickListener
            }
            if (!countdownEnded) {
                ToastUtils.showShort("请在倒计时结束后再确认")
                return@setOnClickListener
            }
            // Blocks signing on the last downloaded PDF while downloads are still missing. For
            // example, with allPdfNum 3, two local paths and pdfIndex 1, it requests the missing
            // PDFs and stops here.
            if (LejiehuoSdk.localPdfPaths.size < LejiehuoSdk.allPdfNum) {
                if (pdfIndex == LejiehuoSdk.localPdfPaths.size - 1) {
                    LejiehuoSdk.getNoDownPdf(activity as BaseActivity)
                    ToastUtils.showShort("合同异常，联系管理员，或者稍后重试")
                    return@setOnClickListener
                }
            }
            activityContext.showDialog()
            // After the last index it calls refreshStatus, which needs a RegisterActivity host.
            // Otherwise it opens the next path, and because openPdf resets countdownEnded, the
            // next PDF needs its own countdown.
            LejiehuoSdk.signContract(pdfIndex, activity as BaseActivity) { result, msg ->
                if (result) {
                    activityContext.dismissDialog()
                    if (pdfIndex == LejiehuoSdk.allPdfNum - 1) {
                        PelvaraLog.debugWithCaller(" -- 已加载完成，开始下一步")
                        (activity as RegisterActivity).refreshStatus()
                    } else {
                        pdfIndex++
                        openPdf(LejiehuoSdk.localPdfPaths[pdfIndex])
                        binding.btSure.text = "确认签署(${pdfIndex + 1}/${LejiehuoSdk.allPdfNum})"

                    }
                } else {
                    activityContext.dismissDialog()
                    ToastUtils.showShort(msg)
                }
            }
        }

        // Hiding the overlay does not stop or shorten the countdown.
        binding.clzhaozi.setOnClickListener {
            binding.clzhaozi.visibility = View.GONE
        }
    }

    fun onTimeout() {
        PelvaraLog.errorWithCaller("time--4")
    }

    /**
     * Triggered by the SDK once local paths exist. It opens the PDF at pdfIndex only if at least
     * one path is present and nothing has been opened yet.
     */
    override fun call() {
        PelvaraLog.debugWithCaller("-----${LejiehuoSdk.allPdfNum} ${LejiehuoSdk.localPdfPaths}")
        if (LejiehuoSdk.localPdfPaths.size > 0 && !pdfLoaded) {
            openPdf(LejiehuoSdk.localPdfPaths[pdfIndex])
            pdfLoaded = true
        }
    }

    /**
     * On the X5 path the countdown starts only when the reader reports code 12.
     */
    override fun onCallBackAction(p0: Int?, p1: Any?, p2: Any?) {
        if (p0 == 12) {
            activityContext.dismissDialog()
            startCountdown()
        }
        PelvaraLog.debugWithCaller("-----onCallBackAction ${p0} ${p1} ${p2} ")
    }

    /**
     * The percent argument is not used. last() throws on an empty list, so the SDK must have
     * recorded a step before calling this, and steps outside 0..3 leave the dialog as it is.
     */
    override fun progress(percent: String) {

        // The latest reported step decides the progress message
        var step = LejiehuoSdk.progress.last()
        when (step) {
            0 -> {
                activityContext.showDialog("合同生成...20%")
            }

            1 -> {
                activityContext.showDialog("合同生成...40%")
            }

            2 -> {
                activityContext.showDialog("合同生成...60%,若加载失败请联系管理员")
            }

            3 -> {
                activityContext.showDialog("合同生成80%,正在初始化加载插件")
                // The pending check is cleared by removeCallbacksAndMessages in onDestroyView, so
                // it cannot run after the view is gone.
                handler.postDelayed({
                    checkPluginInit()
                }, 500)

            }
        }

    }

    /**
     * Stops the reader, disposes the local and shared SDK subscriptions, drops pending handler
     * work, and unregisters from LejiehuoSdk so that no later callback reaches this destroyed
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (pollDisposable != null && pollDisposable?.isDisposed == false) {
            pollDisposable?.dispose()
        }
        readerView?.onStop()
        readerView = null
        if (LejiehuoSdk.subscribe != null && LejiehuoSdk.subscribe?.isDisposed == false) {
            LejiehuoSdk.subscribe?.dispose()
        }
        if (LejiehuoSdk.subscribe3 != null && LejiehuoSdk.subscribe3?.isDisposed == false) {
            LejiehuoSdk.subscribe3?.dispose()
        }
        if (countdownDisposable != null && countdownDisposable?.isDisposed == false) {
            countdownDisposable?.dispose()
        }
        handler.removeCallbacksAndMessages(null)
        LejiehuoSdk.contractCall = null
    }
}

/*
 * Records a video of the logged-in user and submits it for review. The prompt text shows the
 * user's name, and a VideoRecordSurface2 placed in mediaLayoutView records into a folder on
 * external storage. A progress bar follows the values the surface reports, while startBtnView,
 * finishLayoutView and clComplete switch between the idle, recording and finished states.
 * Submitting uploads the file through UploadMangerUtils, then posts its key and metadata to a
 * review endpoint, and each stage sends a PuHuaLog through CollectLog. onStart rebuilds the
 * surface and resets the controls to idle, and onStop stops the surface.
 */
package com.ixrivex.oa.activity

import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import com.pelvara.design.app.BaseActivity
import com.pelvara.lib.sdk.convert.Convert
import com.pelvara.lib.sdk.log.PelvaraLog
import com.pelvara.lib.sdk.net.http.PelvaraRestClient
import com.pelvara.lib.sdk.net.http.WbgResponse
import com.pelvara.lib.sdk.net.http.WbgResponseCallback
import com.pelvara.lib.sdk.utils.App
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils
import com.ixrivex.oa.R
import com.ixrivex.oa.channel2.ChannelTypeManager
import com.ixrivex.oa.contants.NetConstants
import com.ixrivex.oa.databinding.ActivityRecordVideo2Binding
import com.ixrivex.oa.event.RegisterEvent
import com.ixrivex.oa.model.Account
import com.ixrivex.oa.model.FileModel
import com.ixrivex.oa.model.PuHuaLog
import com.ixrivex.oa.model.QiniuFile
import com.ixrivex.oa.model.params.AICParam
import com.ixrivex.oa.utils.CollectLog
import com.ixrivex.oa.utils.CommentDialog2
import com.ixrivex.oa.utils.StringUtil
import com.ixrivex.oa.utils.UploadMangerUtils
import com.ixrivex.oa.widgets.VideoRecordSurface2
import java.io.File

class RecordVideo2Activity : BaseActivity() {

    val binding by ActivityViewBinding(ActivityRecordVideo2Binding::class.java, this)

    /**
     * Replaced on each initRecordSurface call; null until the first call in onCreate.
     */
    private var recordSurface: VideoRecordSurface2? = null
    private var recordDir: String? = null
    /**
     * Last value reported through onProgress, in the same units as the surface's mRecordMaxTime.
     */
    private var recordCurSecond: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the delegate once creates the binding here, before any view in it is used.
        binding
        val user = Account.getInstance().user
        // Without a logged-in user the prompt keeps the text from the layout.
        if (user != null) {
            val speakMsg = String.format("%s，自愿通过示例平台注册为个体户", user.name)
            binding.speakTxtView.text = speakMsg
        }

        StatusBarUtils.transparentStatusBar(window)
        StatusBarUtils.setDarkMode(window)
        onEvent()
        showIdleState()
        initRecordSurface()
    }

    fun onEvent(registerEvent: RegisterEvent?) {
    }

    fun onEvent() {
        binding.backBtnView.setOnClickListener { view -> onBackClick(view) }
        binding.startBtnView.setOnClickListener { view -> onStartRecordClick(view) }
        binding.finishLayoutView.setOnClickListener { view -> onStopRecordClick(view) }
        binding.regainRecordBtn.setOnClickListener { view -> onRetakeClick(view) }
        binding.submitRecordBtn.setOnClickListener { view -> onSubmitClick(view) }
    }

    /**
     * Idle state shows only the start button; INVISIBLE rather than GONE keeps the other controls'
     * space in the layout.
     */
    private fun showIdleState() {
        binding.startBtnView.visibility = View.VISIBLE
        binding.finishLayoutView.visibility = View.INVISIBLE
        binding.clComplete.visibility = View.INVISIBLE
    }


    /**
     * Creates the folder if it is missing (mkdir makes only the last level). Any previous surface
     * is removed from mediaLayoutView before the new one is added, so the calls from onCreate and
     * onStart do not stack two surfaces. The bar's max is set to the surface's mRecordMaxTime, so
     * progress values map onto it directly.
     */
    private fun initRecordSurface() {
        val recordDir = Environment.getExternalStorageDirectory().absolutePath + "/custom/"
        val file = File(recordDir)
        if (!file.exists()) {
            file.mkdir()
        }
        this.recordDir = recordDir
        recordSurface?.let { binding.mediaLayoutView.removeView(it) }
        recordSurface = VideoRecordSurface2(this, recordDir)
        PelvaraLog.errorTag("size0--", "12121212")
        binding.mediaLayoutView.addView(recordSurface)
        binding.progressBar.max = recordSurface!!.mRecordMaxTime
        binding.progressBar.progress = 0
    }

    /**
     * UI work is posted through runOnUiThread. When no time remains, for example a max of 15 and a
     * current value of 15 (15 - 15 = 0), it shows the finished controls and stops the surface
     * instead of updating the bar, so the bar keeps its previous value in that case.
     */
    private val recordListener: VideoRecordSurface2.OnRecordListener = object :
        VideoRecordSurface2.OnRecordListener {
        override fun onProgress(current: Int) {
            recordCurSecond = current
            runOnUiThread {
                if (recordSurface!!.mRecordMaxTime - recordCurSecond <= 0) {
                    binding.finishLayoutView.visibility = View.INVISIBLE
                    binding.clComplete.visibility = View.VISIBLE
                    recordSurface?.stop()
                } else {
                    binding.progressBar.progress = recordCurSecond
                }
            }
        }

        override fun onFinish() {}
    }

    /**
     * 回退
     *
     */
    private fun onBackClick(view: View) {
        // Calls resetData on the surface and restores the idle controls before closing the screen.
        recordSurface?.resetData()
        showIdleState()
        finish()
    }

    /**
     * 开始视频录制
     */
    private fun onStartRecordClick(view: View) {
        binding.startBtnView.visibility = View.INVISIBLE
        binding.finishLayoutView.visibility = View.VISIBLE
        // The listener carries progress and the time-limit stop back to this screen; 270 is passed
        // to the surface unchanged.
        recordSurface?.record(recordListener, 270)
    }

    /**
     * 结束录制
     */
    private fun onStopRecordClick(view: View) {
        // Acts only while recording. If the surface reports the recording as short, it keeps
        // recording and only a toast appears; otherwise recording stops and the retake and submit
        // controls appear.
        if (recordSurface?.isRecording()!!) {
            if (recordSurface?.isShort()!!) {
                showToast("录制时间太短")
            } else {
                binding.finishLayoutView.visibility = View.INVISIBLE
                binding.clComplete.visibility = View.VISIBLE
                recordSurface?.stop()
            }
        }
    }

    /**
     * 重新录制
     */
    private fun onRetakeClick(view: View) {
        // Restores the idle controls and calls resetData on the surface before the user can press
        // start again.
        binding.clComplete.visibility = View.INVISIBLE
        binding.finishLayoutView.visibility = View.INVISIBLE
        binding.startBtnView.visibility = View.VISIBLE
        recordSurface?.resetData()
    }

    /**
     * 上传视频 请求审核接口
     */
    private fun onSubmitClick(view: View) {
        // All submit work, including the loading dialog, happens in uploadVideo.
        uploadVideo()
    }


    private fun showFailDialog(des: String) {
        // Confirm does nothing; only dismissing calls dismissDialog, and the screen stays open.
        CommentDialog2.showSingleDialog(this, des, object : CommentDialog2.Dialog1Listener {
            override fun onConfirm() {
            }

            override fun dismiss() {
                dismissDialog()
            }
        })
    }

    private fun showSuccessDialog() {
        val drawable = resources.getDrawable(R.mipmap.ic_over2);
        //tel
        StringUtil.maskPhoneNumber(Account.getInstance().mobile)
        // Either button closes the dialog and then the activity, ending the flow after a
        // successful submit.
        CommentDialog2.showOneButtonDialog(
            this, drawable, "视频已提交，系统审核中", "视频通过后将以短信通知您签署合作协议，请注意查收", "关闭",
            object : CommentDialog2.Dialog1Listener {
                override fun onConfirm() {
                    dismiss()
                    finish()
                }

                override fun dismiss() {
                    dismissDialog()
                    finish()
                }
            }
        )
    }

    //请求确认视频接口
    private fun submitVideoForReview(qiniuFile: QiniuFile, recordDir: String) {
        // fileId is the upload key, name and length come from the local file at recordDir, and url
        // joins NetConstants.getQiniuUrl() with the key. For example, a key "abc" gives the base
        // followed by "abc".
        val aicParam = AICParam()
        val file = File(recordDir)
        val fileModel = FileModel()
        fileModel.fileId = qiniuFile.key
        fileModel.mimeType = "video/mp4"
        fileModel.name = file.name
        fileModel.length = file.length()
        fileModel.url = NetConstants.getQiniuUrl() + qiniuFile.key
        aicParam.video = fileModel
        val startTime = System.currentTimeMillis()
        // Both logs get their start time now; only the one matching the outcome is uploaded.
        val successLog = PuHuaLog()
        successLog.setPuhuaStatus("qiniuAicSubmitStart")
        successLog.setStartT(System.currentTimeMillis())

        val failLog = PuHuaLog()
        failLog.setPuhuaStatus("qiniuAicSubmitFaile")
        failLog.setStartT(System.currentTimeMillis())
        // Channel two posts to its own endpoint; the request body is the same either way.
        val url = if (ChannelTypeManager.getInstance().isChannelTwo) {
            "api/ssb/aic/submitAic"
        } else {
            "api/aic/submit"
        }
        PelvaraRestClient.post(url)
            .tag(this)
            .jsonBody(Convert.toJson2(aicParam))
            .execute(object : WbgResponseCallback<WbgResponse<Boolean>>() {
                override fun onSuccess(response: WbgResponse<Boolean>) {
                    dismissDialog()
                    // A delivered response still counts as a failure unless status is "0"; in that
                    // case the failure log is sent and the fail dialog is shown.
                    if ("0" == response.status) {
                        successLog.setEndT(System.currentTimeMillis())
                        CollectLog.uploadLog(baseContext, successLog)
                        showSuccessDialog()
                    } else {
                        failLog.setFailT(System.currentTimeMillis())
                        CollectLog.uploadLog(baseContext, failLog)
                        showFailDialog("视频提交失败，请检查网络重新上传")
                    }
                }

                // Errors show a toast and the fail dialog, and the message is stored in the
                // failure log's remark.
                override fun onError(status: String, errorMsg: String) {
                    super.onError(status, errorMsg)
                    dismissDialog()
                    showToast("信息提交失败：$errorMsg")
                    failLog.setFailT(System.currentTimeMillis())
                    failLog.setRemark("错误信息：" + errorMsg)
                    CollectLog.uploadLog(baseContext, failLog)
                    showFailDialog(errorMsg)
                }
            })
    }

    /**
     * 上传视频
     */
    private fun uploadVideo() {
        //开始上传视频到七牛
        val qiniuVideoStart = PuHuaLog()
        // Two logs are stamped at the start: the first is completed when the upload succeeds, the
        // second when the upload reports an error.
        qiniuVideoStart.setPuhuaStatus("qiniuVideoStart")
        qiniuVideoStart.setStartT(System.currentTimeMillis())

        val faileStart = PuHuaLog()
        faileStart.setPuhuaStatus("qiniuvideoFaile")
        faileStart.setStartT(System.currentTimeMillis())
        // The loading dialog stays up through the upload and the review request; every outcome
        // path below, including those in submitVideoForReview, calls dismissDialog.
        showDialog()
        //视频地址
        val recordMp4Dir = recordSurface!!.recordDir
        UploadMangerUtils.uploadFile(recordMp4Dir, object : UploadMangerUtils.CompleteCallback {
            override fun onComplete(qiniuFile: QiniuFile?) {
                // A null result or an empty hash counts as a failed upload: a toast is shown and
                // no failure log is sent.
                if (qiniuFile == null || TextUtils.isEmpty(qiniuFile.hash)) {
                    dismissDialog()
                    App.showShortToast("上传失败")
                } else {
                    //上传成功 请求审核接口
                    qiniuVideoStart.setEndT(System.currentTimeMillis())
                    qiniuVideoStart.setRemark("key:${qiniuFile.key}")
                    CollectLog.uploadLog(baseContext, qiniuVideoStart)
                    submitVideoForReview(qiniuFile, recordMp4Dir)
                }
            }

            override fun onError(msg: String) {
                faileStart.setFailT(System.currentTimeMillis())
                faileStart.setRemark("错误信息：" + msg)
                CollectLog.uploadLog(baseContext, faileStart)
                dismissDialog()
                showToast(getString(R.string.text_upload_pic_fail))
            }
        })

    }


    /**
     * Runs after onCreate and each time the screen returns. It resets the controls to idle,
     * rebuilds the surface and calls resetData, so each visit starts in the idle state.
     */
    override fun onStart() {
        super.onStart()
        binding.clComplete.visibility = View.INVISIBLE
        binding.finishLayoutView.visibility = View.INVISIBLE
        binding.startBtnView.visibility = View.VISIBLE
        initRecordSurface()
        recordSurface?.resetData()
    }


    /**
     * Stops the surface whenever the screen is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        recordSurface?.stop()
    }

}

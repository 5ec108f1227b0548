/*
 * Records a short video of the signed-in user reading a statement, uploads it, and submits it with
 * a signature image to a registration endpoint. The click handler and the progress listener move
 * the screen through a few visibility states. Start shows the finish control. Finish, or reaching
 * the 20-second limit, reveals re-record and submit. Re-record goes back to recording. Submit
 * uploads the path from recordSurface.getRecordDir(), and only a result with a non-empty hash
 * reaches submitAicRequest, whose successful response opens a dialog that routes by channel type.
 * PuHuaLog entries carry start, end and failure times of both steps to CollectLog.
 */
package com.ixrivex.oa.activity;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.lib.sdk.convert.Convert;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.pelvara.lib.sdk.utils.App;
import com.ixrivex.oa.R;
import com.ixrivex.oa.channel2.ChannelTypeManager;
import com.ixrivex.oa.contants.NetConstants;
import com.ixrivex.oa.event.RegisterEvent;
import com.ixrivex.oa.event.SSBEvent;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.model.FileModel;
import com.ixrivex.oa.model.PuHuaLog;
import com.ixrivex.oa.model.QiniuFile;
import com.ixrivex.oa.model.UserModel;
import com.ixrivex.oa.model.params.AICParam;
import com.ixrivex.oa.utils.CollectLog;
import com.ixrivex.oa.utils.CommentDialog;
import com.ixrivex.oa.utils.StringUtil;
import com.ixrivex.oa.utils.UploadMangerUtils;
import com.ixrivex.oa.widgets.VideoRecordSurface;

import de.greenrobot.event.EventBus;

import java.io.File;

public class RecordVideoActivity extends BaseActivity {

    @BindView(R.id.media_layout_view)
    FrameLayout mediaLayoutView;
    @BindView(R.id.back_btn_view)
    ImageView backImgView;
    @BindView(R.id.speak_txt_view)
    TextView speakTxtView;
    @BindView(R.id.start_btn_view)
    TextView startTxtView;
    @BindView(R.id.finish_layout_view)
    RelativeLayout finishLayoutView;
    @BindView(R.id.regain_record_btn)
    TextView regainTxtView;
    @BindView(R.id.submit_record_btn)
    TextView submitTxtView;
    @BindView(R.id.time_txt_view)
    TextView timeTxtView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private VideoRecordSurface recordSurface;
    /**
     * Last seconds value reported by onProgress; it is compared against the 20-second limit.
     */
    private int recordedSeconds = 0;
    /**
     * External-storage directory ending in "/custom/" that is handed to VideoRecordSurface;
     * uploadVideo reads the path back from the surface, not from this field.
     */
    private String recordDir;

    /**
     * The same listener instance is passed to record() on both the first take and every re-record.
     */
    private VideoRecordSurface.OnRecordListener recordListener = new VideoRecordSurface.OnRecordListener() {
        @Override
        public void onProgress(final int seconds) {
            recordedSeconds = seconds;
            // Views are only touched inside runOnUiThread because progress may be reported off the
            // UI thread. For example, seconds=7 sets the bar to 7 of 20, and seconds=20 gives
            // 20-20=0, which ends recording.
            runOnUiThread(() -> {
                // recording stops once 20 seconds are reached
                if ((20 - recordedSeconds) <= 0) {
                    recordSurface.stop();
                    // This mirrors the manual finish branch in onclick, so both ways of ending a
                    // take leave re-record and submit visible.
                    finishLayoutView.setVisibility(View.INVISIBLE);
                    regainTxtView.setVisibility(View.VISIBLE);
                    submitTxtView.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setProgress(recordedSeconds);
                }
            });
        }

        @Override
        public void onRecordStart() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_video);
        ButterKnife.bind(this);

        // With no user, speakTxtView keeps whatever text the layout gives it.
        UserModel userModel = Account.getInstance().getUser();
        if (userModel != null) {
            String str = String.format("%s，自愿通过易工坊注册为个体户", userModel.getName());
            speakTxtView.setText(str);
        }
        // Views are put into their initial state before the surface is added to mediaLayoutView.
        resetRecordViews();
        initRecordSurface();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // stop() runs whenever the activity leaves the foreground; the null check covers a surface
        // that was never created.
        if (recordSurface != null) {
            recordSurface.stop();
        }
    }

    private void initRecordSurface() {
        // Only the final "custom" directory is created here; its parent is the external storage
        // root.
        recordDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/custom/";
        File file = new File(recordDir);
        if (!file.exists()) {
            file.mkdir();
        }
        recordSurface = new VideoRecordSurface(this, recordDir);
        mediaLayoutView.addView(recordSurface);
        // The maximum matches the 20-second cutoff in onProgress, so the bar is full when
        // recording is forced to stop.
        progressBar.setMax(20);
        progressBar.setProgress(0);
    }

    /**
     * Initial state: only the start control is visible.
     */
    private void resetRecordViews(){
        startTxtView.setVisibility(View.VISIBLE);
        finishLayoutView.setVisibility(View.INVISIBLE);
        regainTxtView.setVisibility(View.INVISIBLE);
        submitTxtView.setVisibility(View.INVISIBLE);
    }

    /**
     * Shown only after a successful submission; the message includes the masked account mobile
     * number.
     */
    private void showSuccessDialog() {
        CommentDialog.showOneButtonDialog(this, getResources().getDrawable(R.mipmap.sign_file_icon),
                "恭喜您，已操作了90%",
                "审核通过后会有短信提示发送到" + StringUtil.maskPhoneNumber(Account.getInstance().getMobile()) + ",接收短信时间为工作日4小时内,即可签署文书,请注意查收",
                "我知道了", new CommentDialog.Dialog1Listener() {
                    @Override
                    public void onConfirmClick() {
                        dismissDialog();
                        // Channel one posts RegisterEvent(1), opens MainActivity and then posts
                        // RegisterEvent(0), in that order. Other channels post SSBEvent and close
                        // this screen.
                        if(ChannelTypeManager.getInstance().isChannelOne()) {
                            EventBus.getDefault().post(new RegisterEvent(1));
                            readyGo(MainActivity.class);
                            EventBus.getDefault().post(new RegisterEvent(0));
                        }else {
                            EventBus.getDefault().post(new SSBEvent());
                            finish();
                        }
                    }

                    @Override
                    public void dismiss() {
                        showToast("请求失败");
                        dismissDialog();
                    }
                });
    }

    /**
     * Builds an AICParam from two uploads. The signature image comes from the "qiniu" and "path"
     * intent extras, which must be present unless the channel is two. The video comes from the key
     * just uploaded. The JSON is posted to an endpoint chosen by channel.
     */
    private void submitAicRequest(QiniuFile qiniuFile,String path) {
        QiniuFile qiniuFile1 = (QiniuFile) getIntent().getSerializableExtra("qiniu");
        String filePath = getIntent().getStringExtra("path");


        AICParam param = new AICParam();
        if (!ChannelTypeManager.getInstance().isChannelTwo()){
            File file = new File(filePath);
            FileModel fileModel1 = new FileModel();
            fileModel1.setFileId(qiniuFile1.key);
            fileModel1.setMimeType("image/jpeg");
            fileModel1.setName(file.getName());
            fileModel1.setLength(file.length());
            // The signature URL comes from getQiniuFileUrl(key), while the video URL below is
            // getQiniuUrl() with the key appended.
            fileModel1.setUrl(NetConstants.getQiniuFileUrl(qiniuFile1.key));
            param.setSignature(fileModel1);
        }


        // path is the value uploadVideo got from getRecordDir(); its name and length are read from
        // disk at this point.
        File file = new File(path);
        FileModel fileModel = new FileModel();
        fileModel.setFileId(qiniuFile.key);
        fileModel.setMimeType("video/mp4");
        fileModel.setName(file.getName());
        fileModel.setLength(file.length());
        fileModel.setUrl(NetConstants.getQiniuUrl() + qiniuFile.key);
        param.setVideo(fileModel);

        long startT = System.currentTimeMillis();

        // The start log is uploaded only on success, with an end time. The failure log is uploaded
        // on a bad status or on onError.
        PuHuaLog puHuaLog1 = new PuHuaLog();
        puHuaLog1.setPuhuaStatus("qiniuAicSubmitStart");
        puHuaLog1.setStartT(System.currentTimeMillis());

        PuHuaLog puHuaLog = new PuHuaLog();
        puHuaLog.setPuhuaStatus("qiniuAicSubmitFaile");
        puHuaLog.setStartT(System.currentTimeMillis());

        String url = "api/aic/submit";
        if (ChannelTypeManager.getInstance().isChannelTwo()){
            url = "api/ssb/aic/submitAic";
        }
        PelvaraRestClient.post(url)
                .tag(RecordVideoActivity.this)
                .jsonBody(Convert.toJson2(param))
                .execute(new WbgResponseCallback<WbgResponse<Boolean>>() {
                    @Override
                    public void onSuccess(WbgResponse<Boolean> response) {
                        dismissDialog();
                        dismissDialog();
                        // Success needs a non-null response whose status string is exactly "0";
                        // anything else counts as a failure.
                        if (response == null || !"0".equals(response.status)) {
                            puHuaLog.setFailT(System.currentTimeMillis());
                            CollectLog.uploadLog(getBaseContext(),puHuaLog);
                            showToast("信息提交失败");
                            return;
                        }
                        puHuaLog1.setEndT(System.currentTimeMillis());
                        CollectLog.uploadLog(getBaseContext(),puHuaLog1);
                        showSuccessDialog();
                    }

                    @Override
                    public void onError(String code, String message) {
                        super.onError(code, message);
                        dismissDialog();
                        showToast("信息提交失败："+message);
                        puHuaLog.setFailT(System.currentTimeMillis());
                        puHuaLog.setRemark("错误信息："+message);
                        CollectLog.uploadLog(getBaseContext(),puHuaLog);
                    }
                });
    }

    /**
     * One handler serves all five bound views and is chosen by view id.
     */
    @OnClick({R.id.back_btn_view, R.id.start_btn_view, R.id.finish_layout_view, R.id.regain_record_btn, R.id.submit_record_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back_btn_view:
                // Back clears the surface data and the views before closing the screen.
                recordSurface.resetData();
                resetRecordViews();
                finish();
                break;
            case R.id.start_btn_view:
                startTxtView.setVisibility(View.INVISIBLE);
                finishLayoutView.setVisibility(View.VISIBLE);
                // The same listener and argument are used here as for re-record.
                recordSurface.record(recordListener, 270);
                break;
            case R.id.finish_layout_view:
                // Finish does nothing unless a take is in progress. If the take is too short,
                // recording continues after the toast.
                if(recordSurface.isRecording()){
                    if(recordSurface.isShort()){
                        showToast("录制时间太短");
                    }else {
                        finishLayoutView.setVisibility(View.INVISIBLE);
                        regainTxtView.setVisibility(View.VISIBLE);
                        submitTxtView.setVisibility(View.VISIBLE);
                        recordSurface.stop();
                    }
                }

                break;
            case R.id.regain_record_btn:
                regainTxtView.setVisibility(View.INVISIBLE);
                submitTxtView.setVisibility(View.INVISIBLE);
                finishLayoutView.setVisibility(View.VISIBLE);
                // The surface is cleared before record() starts a new take.
                recordSurface.resetData();
                recordSurface.record(recordListener, 270);
                break;
            case R.id.submit_record_btn:
                uploadVideo();
                break;
        }
    }

    /**
     * Shows a progress dialog that stays up through the upload and, on success, until
     * submitAicRequest's callback dismisses it.
     */
    private void uploadVideo() {
        PuHuaLog puHuaLog = new PuHuaLog();
        puHuaLog.setPuhuaStatus("qiniuVideoStart");
        puHuaLog.setStartT(System.currentTimeMillis());
        PuHuaLog puHuaLog1 = new PuHuaLog();
        puHuaLog1.setPuhuaStatus("qiniuvideoFaile");
        puHuaLog1.setStartT(System.currentTimeMillis());
        showDialog();
        final String recordDir = recordSurface.getRecordDir();
        UploadMangerUtils.uploadFile(recordDir, new UploadMangerUtils.CompleteCallback() {
            @Override
            public void onComplete(@Nullable QiniuFile commitModel) {
                // Only a non-null result with a non-empty hash counts as an upload. Otherwise the
                // dialog is dismissed and a toast is shown, without uploading a failure log.
                if (commitModel != null && !TextUtils.isEmpty(commitModel.hash)) {
                    puHuaLog.setEndT(System.currentTimeMillis());
                    puHuaLog.setRemark("key:"+commitModel.key);
                    CollectLog.uploadLog(getBaseContext(),puHuaLog);
                    // The uploaded key and the same local path feed the submission, which reads
                    // the file's name and length again.
                    submitAicRequest(commitModel,recordDir);
                } else {
                    dismissDialog();
                    App.showShortToast("上传失败");
                }
            }

            @Override
            public void onError(String msg) {
                puHuaLog1.setFailT(System.currentTimeMillis());
                puHuaLog1.setRemark("错误信息："+msg);
                CollectLog.uploadLog(getBaseContext(),puHuaLog1);
                dismissDialog();
                showToast(getString(R.string.text_upload_pic_fail));
            }
        });

    }

    public void onEvent(RegisterEvent event) {
    }
}

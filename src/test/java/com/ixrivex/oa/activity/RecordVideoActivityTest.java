/*
 * Records, uploads and submits a video with RecordVideoActivity, with a signature file passed in
 * by the intent. Setup writes channel_type 1 to the "channel" preferences, registers a front
 * camera with ShadowCamera and marks every contract of the user as signed. It also writes a small
 * signature file whose path and upload key go into the launch intent. The test records for five
 * seconds of looper time and taps finish. Because the shadow recorder writes nothing, it then
 * writes bytes to the surface's record file itself. It submits and waits until the backend record
 * holds the video and the signature key.
 */
package com.ixrivex.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;
import com.ixrivex.backend.ContractRoutes;
import com.ixrivex.backend.State;
import com.ixrivex.oa.R;
import com.ixrivex.oa.model.QiniuFile;
import com.ixrivex.oa.widgets.VideoRecordSurface;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

public class RecordVideoActivityTest extends ScreenTestBase {

    @Test
    public void aRecordedVideoIsUploadedAndSubmittedWithTheSignature() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes the preference at once, before the screen is started and reads it.
        app.getSharedPreferences("channel", Context.MODE_PRIVATE).edit().putInt("channel_type", 1).commit();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        State.User user = registeredUser("13800000063", "pw");
        for (ContractRoutes.Contract contract : ContractRoutes.contracts(backend.state(), user)) {
            contract.signStatus = "1";
        }
        loggedIn(user);
        File signature = new File(app.getCacheDir(), "sign.png");
        // The signature file needs only to exist with some content; its three bytes are arbitrary.
        try (FileOutputStream out = new FileOutputStream(signature)) {
            out.write(new byte[]{1, 2, 3});
        }
        QiniuFile signatureUpload = new QiniuFile();
        signatureUpload.key = "sign-key";
        Intent intent = new Intent(app, RecordVideoActivity.class)
                .putExtra("qiniu", signatureUpload).putExtra("path", signature.getPath());
        RecordVideoActivity screen = start(RecordVideoActivity.class, intent);

        screen.findViewById(R.id.start_btn_view).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Idling the looper runs the scheduled recording ticks; after 5 s of looper time the
        // progress bar reads 5.
        assertEquals(5, ((ProgressBar) screen.findViewById(R.id.progressBar)).getProgress());
        screen.findViewById(R.id.finish_layout_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.submit_record_btn).getVisibility());

        // The recorder's output (MediaRecorder writes nothing under Robolectric).
        VideoRecordSurface surface = (VideoRecordSurface) ((ViewGroup) screen.findViewById(R.id.media_layout_view)).getChildAt(0);
        try (FileOutputStream out = new FileOutputStream(surface.getRecordDir())) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        screen.findViewById(R.id.submit_record_btn).performClick();

        // Entry 0 of aicInfo is what the submit sent to the backend; once it has a video key, both
        // the upload and the submit are done.
        waitFor(() -> user.aicInfo.get(0).getAsJsonObject().has("video"));
        JsonObject record = user.aicInfo.get(0).getAsJsonObject();
        assertEquals("video/mp4", record.getAsJsonObject("video").get("mimeType").getAsString());
        // The key from the intent's QiniuFile reaches the submitted record as the signature's
        // fileId.
        assertEquals("sign-key", record.getAsJsonObject("signature").get("fileId").getAsString());
        // The test ends once a dialog is showing after the submit.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}

/*
 * SurfaceView that shows the front camera's preview and records it with sound into a new
 * timestamped MPEG-4 file under the folder given at construction. The surface callbacks open the
 * camera when the surface appears and release it when the surface or view goes away. record()
 * hands the open camera to a MediaRecorder and starts a main-thread tick that counts seconds. A
 * recording ends through stop(), which reports onFinish, or silently through resetData() or
 * teardown; isShort() and getRecordDir() read the result.
 */
package com.ixrivex.oa.widgets;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.pelvara.lib.sdk.log.PelvaraLog;

import java.io.File;
import java.io.IOException;

/**
 * The consent-video recorder of RecordVideo2Activity: a preview of the front camera that records
 * video and sound (MediaRecorder, MPEG-4) into a new file under the given folder for at most
 * mRecordMaxTime seconds. Each second goes to the listener's onProgress, and onFinish follows
 * once the recording stops (by stop() or at the limit). getRecordDir() names the recorded file
 * once a recording has started (the folder before that).
 */
public class VideoRecordSurface2 extends SurfaceView implements SurfaceHolder.Callback {

    public interface OnRecordListener {
        void onProgress(int current);

        void onFinish();
    }

    /** Longest recording, in seconds. */
    public int mRecordMaxTime = 15;
    /** Recordings shorter than this many seconds are too short. */
    private static final int MIN_RECORD_TIME = 3;

    /**
     * Fixed folder in which every new recording file is created; recordDir starts equal to it and
     * is replaced by the file path on each record() call.
     */
    private final String folder;
    private String recordDir;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Camera camera;
    private MediaRecorder mediaRecorder;
    private OnRecordListener listener;
    private boolean recording;
    private int seconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) return;
            // With mRecordMaxTime 15, the listener hears 1 through 15, and the 15th tick calls
            // stop(), which sends onFinish.
            seconds++;
            if (listener != null) listener.onProgress(seconds);
            // Checked again because the listener may have called stop() inside onProgress; then no
            // second stop and no further tick happen.
            if (!recording) return;
            if (seconds >= mRecordMaxTime) {
                stop();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public VideoRecordSurface2(Context context, String recordDir) {
        super(context);
        this.folder = recordDir;
        this.recordDir = recordDir;
        new File(recordDir).mkdirs();
        getHolder().addCallback(this);
    }

    public String getRecordDir() {
        return recordDir;
    }

    /** Starts recording; degrees is the rotation of the recorded picture. */
    public void record(OnRecordListener listener, int degrees) {
        this.listener = listener;
        // Silently ends any recording still running, without onFinish, and restarts the seconds
        // count at zero.
        resetData();
        if (!openCamera()) return;
        // recordDir names the new file from here on, even if the setup below fails.
        recordDir = new File(folder, "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        mediaRecorder = new MediaRecorder();
        try {
            // The camera must be unlocked before MediaRecorder can take it over; releaseRecorder
            // locks it again.
            camera.unlock();
            mediaRecorder.setCamera(camera);
            // MediaRecorder needs this order: sources, then output format, then encoders and size,
            // then output file, prepare and start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoSize(640, 480);
            mediaRecorder.setVideoEncodingBitRate(1024 * 1024);
            mediaRecorder.setOrientationHint(degrees);
            // The recorder gets the same cap in milliseconds (15 s gives 15000), alongside the
            // tick's own stop.
            mediaRecorder.setMaxDuration(mRecordMaxTime * 1000);
            mediaRecorder.setOutputFile(recordDir);
            mediaRecorder.setPreviewDisplay(getHolder().getSurface());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            PelvaraLog.printExceptionIfEnabled(e);
            // On any setup failure the recorder is freed and the camera relocked, leaving
            // recording false and no tick posted.
            releaseRecorder();
            return;
        }
        recording = true;
        handler.postDelayed(tick, 1000);
    }

    public void stop() {
        // Does nothing unless recording, so onFinish is reported at most once per recording.
        if (!recording) return;
        stopRecorder();
        if (listener != null) listener.onFinish();
    }

    public void resetData() {
        if (recording) stopRecorder();
        handler.removeCallbacks(tick);
        seconds = 0;
    }

    private void stopRecorder() {
        // Cleared first so that a tick already queued returns without counting.
        recording = false;
        handler.removeCallbacks(tick);
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any frame was written: the file is unusable.
            PelvaraLog.printExceptionIfEnabled(e);
        }
        releaseRecorder();
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isShort() {
        // seconds counts completed ticks: stopping after 2.5 s leaves 2, below 3, so the recording
        // is short.
        return seconds < MIN_RECORD_TIME;
    }

    /** Opens the front camera (else the first one) and shows its preview; false when there is none. */
    private boolean openCamera() {
        // An open camera is reused, so surfaceCreated and record() do not open it twice.
        if (camera != null) return true;
        try {
            int id = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    id = i;
                    break;
                }
            }
            camera = Camera.open(id);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
            return true;
        } catch (IOException | RuntimeException e) {
            PelvaraLog.printExceptionIfEnabled(e);
            releaseCamera();
            return false;
        }
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            try {
                // Takes the camera back from the recorder so this object can drive it directly
                // again.
                camera.lock();
            } catch (RuntimeException e) {
                PelvaraLog.printExceptionIfEnabled(e);
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview surface is gone, so recording stops without onFinish and the camera is
        // freed.
        resetData();
        releaseCamera();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // resetData and releaseCamera both check their state, so running them again after
        // surfaceDestroyed only clears the tick again.
        resetData();
        releaseCamera();
    }
}

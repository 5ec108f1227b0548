package com.ixrivex.oa.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.io.File;

/**
 * The consent-video recorder of RecordVideo2Activity: a camera preview surface that records into
 * recordDir for at most mRecordMaxTime seconds, reporting each second and the end. This piece
 * keeps the recording clock and state (record, stop, resetData, isRecording, isShort); the camera
 * and MediaRecorder behind the preview come with RecordVideo2Activity (step 6).
 */
public class VideoRecordSurface2 extends SurfaceView {

    public interface OnRecordListener {
        void onProgress(int current);

        void onFinish();
    }

    /** Longest recording, in seconds. */
    public int mRecordMaxTime = 15;
    /** Recordings shorter than this many seconds are too short. */
    private static final int MIN_RECORD_TIME = 3;

    private final String recordDir;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRecordListener listener;
    private boolean recording;
    private int seconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) return;
            seconds++;
            if (listener != null) listener.onProgress(seconds);
            if (seconds >= mRecordMaxTime) {
                stop();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public VideoRecordSurface2(Context context, String recordDir) {
        super(context);
        this.recordDir = recordDir;
        new File(recordDir).mkdirs();
    }

    public String getRecordDir() {
        return recordDir;
    }

    /** Starts recording; degrees is the rotation of the recorded picture. */
    public void record(OnRecordListener listener, int degrees) {
        this.listener = listener;
        resetData();
        recording = true;
        handler.postDelayed(tick, 1000);
    }

    public void stop() {
        if (!recording) return;
        recording = false;
        handler.removeCallbacks(tick);
        if (listener != null) listener.onFinish();
    }

    public void resetData() {
        recording = false;
        handler.removeCallbacks(tick);
        seconds = 0;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isShort() {
        return seconds < MIN_RECORD_TIME;
    }
}

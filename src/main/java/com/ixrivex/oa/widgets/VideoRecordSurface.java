package com.ixrivex.oa.widgets;

import android.content.Context;

/**
 * The recorder of RecordVideoActivity: the same front-camera preview and MediaRecorder as
 * VideoRecordSurface2, with that screen's 20-second limit and a listener told when recording has
 * started and of each second. getRecordDir() names the recorded file.
 */
public class VideoRecordSurface extends VideoRecordSurface2 {

    public interface OnRecordListener {
        void onProgress(int seconds);

        void onRecordStart();
    }

    public VideoRecordSurface(Context context, String dir) {
        super(context, dir);
        mRecordMaxTime = 20;
    }

    /** Starts recording; rotation is the rotation of the recorded picture. */
    public void record(final OnRecordListener listener, int rotation) {
        record(new VideoRecordSurface2.OnRecordListener() {
            @Override
            public void onProgress(int current) {
                listener.onProgress(current);
            }

            @Override
            public void onFinish() {
            }
        }, rotation);
        if (isRecording()) {
            listener.onRecordStart();
        }
    }
}

/*
 * Plays one audio source at a time through a single MediaPlayer and reports its state to an
 * AudioPlayerListener, and can drive a SeekBar whose units are seconds. play() resets the player,
 * sets the source and prepares asynchronously; onPrepared then sizes the SeekBar and calls
 * start(). Player callbacks and public methods post message codes to a Handler, which calls the
 * listener on the thread whose Looper was current when the player was built. A Timer ticking each
 * second posts progress updates while audio plays, and release() ends both the player and the
 * timer, leaving mediaPlayer null.
 */
package com.pelvara.lib.sdk.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.widget.SeekBar;

import com.pelvara.lib.sdk.log.PelvaraLog;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 音频播发器
 */
public class AudioPlayer implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener
        , MediaPlayer.OnErrorListener {

    /**
     * Message codes handled by the handler below; each maps to one listener callback, except
     * MSG_UPDATE_PROGRESS, which also moves the SeekBar.
     */
    private static final int MSG_START = 0;
    private static final int MSG_COMPLETE = 1;
    private static final int MSG_PAUSE = 2;
    private static final int MSG_PREPARE = 3;
    private static final int MSG_UPDATE_PROGRESS = 4;
    private static final int MSG_STOP = 5;
    private static final int MSG_ERROR = 6;

    /**
     * Extension DownAudioUtil uses when naming cached files.
     */
    public static final String MP3_EXTENSION = ".mp3";

    public interface AudioPlayerListener {
        void onStart();
        void onPause();
        void onStop();
        void onProgress(int progress);
        void onPrepare();
        void onComplete();
        void onError2();
    }

    private PowerManager.WakeLock wakeLock;
    private AudioPlayerListener listener;             //监听器

    private SeekBar seekBar;                          //播发进度条
    private String dataSource;                        //数据源
    private Timer progressTimer = new Timer();        //进度条定时器

    public MediaPlayer mediaPlayer;                   //音频播发器
    /**
     * Set true when play() starts a source, and false on stop, on a failed play or on a player
     * error; release() only calls stop() while it is true.
     */
    private boolean isActive;                         //是否激活状态

    public AudioPlayer(Context context, SeekBar seekBar) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Screen-dim wake lock; it is taken with a 78-second timeout each time MSG_PREPARE is
        // handled, and this class never releases it explicitly, so it lapses on its own.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "AudioPlayer");
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);

        this.seekBar = seekBar;
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags seek; setProgress from the progress update also fires this
                    // listener, with fromUser false, and must not seek back.
                    if (fromUser) {
                        if (mediaPlayer != null) {
                            int pos = progress;
                            int max = seekBar.getMax();
                            // Maps the SeekBar position to milliseconds: with max 120 and the
                            // thumb dragged to 30, multi is 0.25, and a 120000 ms track seeks to
                            // 30000.
                            float multi = (float) pos / max;
                            mediaPlayer.seekTo((int) (mediaPlayer.getDuration() * multi));
                            if (listener != null) {
                                listener.onProgress(progress);
                            }
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            // The timer only runs when a SeekBar exists, so progressTask can read seekBar without
            // a null check. progressTask and handler are already set here because field
            // initializers run before the constructor body.
            progressTimer.schedule(progressTask, 0, 1000);
        }
    }

    public String getDataSource() {
        return dataSource;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public boolean isActive() {
        return isActive;
    }

    public void pause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.sendEmptyMessage(MSG_PAUSE);
        }
    }

    public void start() {
        // Called by onPrepared once the source is ready.
        mediaPlayer.start();
        handler.sendEmptyMessage(MSG_START);
    }

    public void play(String dataSource) {
        try {
            handler.sendEmptyMessage(MSG_PREPARE);
            isActive = true;
            // Reset first so that a player already holding a source, or left in an error state,
            // can accept a new one.
            mediaPlayer.reset();
            this.dataSource = dataSource;
            mediaPlayer.setDataSource(dataSource);
            // Preparation runs asynchronously, and playback begins in onPrepared via start().
            // Failures here are logged and reported through onError2, after onPrepare has
            // already been posted.
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            PelvaraLog.printExceptionIfEnabled(e);
            isActive = false;
            handler.sendEmptyMessage(MSG_ERROR);
        }
    }

    public void stop() {
        // The listener's onStop arrives later, on the handler's thread, after this method has
        // already stopped and reset the player.
        handler.sendEmptyMessage(MSG_STOP);
        mediaPlayer.stop();
        mediaPlayer.reset();
        isActive = false;
        dataSource = "";
    }

    public void setListener(AudioPlayerListener listener) {
        this.listener = listener;
    }

    public void release() {
        // Stops only while active, then releases. Afterwards mediaPlayer is null and isPlaying()
        // returns false.
        if (mediaPlayer != null) {
            if (isActive) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        progressTimer.cancel();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (seekBar != null) {
            // Scales the buffered share to the bar's units: max 120 at 50 percent gives 60.
            seekBar.setSecondaryProgress(seekBar.getMax() * percent / 100);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.sendEmptyMessage(MSG_COMPLETE);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START:
                    if (listener != null) {
                        listener.onStart();
                    }
                    break;

                case MSG_COMPLETE:
                    if (listener != null) {
                        listener.onComplete();
                    }
                    break;

                case MSG_PAUSE:
                    if (listener != null) {
                        listener.onPause();
                    }
                    break;

                case MSG_PREPARE:
                    // Keeps the screen dimly on for up to 78 seconds from the start of each
                    // preparation.
                    wakeLock.acquire(78 * 1000);
                    if (listener != null) {
                        listener.onPrepare();
                    }
                    break;

                case MSG_ERROR:
                    if (listener != null) {
                        listener.onError2();
                    }
                    break;

                case MSG_UPDATE_PROGRESS:
                    //当音频播放时，更新播发器播放进度
                    if (seekBar != null && mediaPlayer != null) {
                        int pos = mediaPlayer.getCurrentPosition();
                        int duration = mediaPlayer.getDuration();
                        Log.i("update progress", "position : " + pos + "  duration : " + duration + "  seekbar max : " + seekBar.getMax() + "  progress : " + seekBar.getProgress());
                        // Skips the update while the duration is not yet known (zero or negative),
                        // which also avoids dividing by zero.
                        if (duration > 0) {
                            float factor = (float) mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration();
                            // Position 30000 of a 120000 ms track with max 120 gives factor 0.25
                            // and progress 30.
                            int progress = (int) (seekBar.getMax() * factor);
                            Log.i("update progress", "percentage : " + factor + "  seekbar position : " + progress);

                            seekBar.setProgress(progress);
                            if (listener != null) {
                                listener.onProgress(progress);
                            }
                        }
                    }
                    break;

                case MSG_STOP:
                    if (listener != null) {
                        listener.onStop();
                    }
                    break;
            }
        }
    };

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mediaPlayer.stop();
        mediaPlayer.reset();
        isActive = false;
        handler.sendEmptyMessage(MSG_ERROR);
        // Returning false tells MediaPlayer the error was not handled, so it then also calls
        // onCompletion, and the listener receives onError2 followed by onComplete.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (seekBar != null) {
            // getDuration() / 1000 is integer division, so a 125900 ms track gives max 125; the
            // bar counts whole seconds.
            seekBar.setMax(Math.round(mp.getDuration() / 1000));
        }
        start();
    }

    private TimerTask progressTask = new TimerTask() {
        @Override
        public void run() {
            if (mediaPlayer == null) {
                return;
            }
            // Runs on the Timer thread, so it only posts a message, and the SeekBar and listener
            // are touched on the handler's thread; updates pause while the user holds the thumb.
            if (mediaPlayer.isPlaying() && !seekBar.isPressed()) {
                handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
            }
        }
    };

}

package com.pelvara.design.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.pelvara.lib.design.R;

/**
 * A loading dialog that appears only after a delay, so quick requests never flash it.
 * getState: 1 not showing, 2 waiting for the delay, 3 showing.
 */
public class DelayProgressDialog extends Dialog {

    public static final int STATE_IDLE = 1;
    public static final int STATE_WAITING = 2;
    public static final int STATE_SHOWING = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView loadingText;
    private int state = STATE_IDLE;

    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            state = STATE_SHOWING;
            show();
        }
    };

    public DelayProgressDialog(Context context) {
        super(context, R.style.DelayProgressDialog);
        setContentView(R.layout.design_delay_progress_dialog);
        loadingText = findViewById(R.id.delay_progress_text);
    }

    public void setLoadingText(String text) {
        loadingText.setText(text);
    }

    public int getState() {
        return state;
    }

    /**
     * Shows the dialog once delayMillis have passed; 0 or less shows it now.
     */
    public void showDelayed(long delayMillis) {
        handler.removeCallbacks(showRunnable);
        if (delayMillis <= 0) {
            showRunnable.run();
        } else {
            state = STATE_WAITING;
            handler.postDelayed(showRunnable, delayMillis);
        }
    }

    /**
     * Also drops a show that is still waiting for its delay.
     */
    @Override
    public void dismiss() {
        handler.removeCallbacks(showRunnable);
        state = STATE_IDLE;
        if (isShowing()) {
            super.dismiss();
        }
    }
}

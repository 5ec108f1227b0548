/*
 * ViewFlipper that turns a list of lines into one single-line, end-ellipsized TextView each and,
 * when there are at least two, cycles through them every 3 seconds with the platform fade
 * animations. startWithList rebuilds the children from scratch on each call, and every child keeps
 * its own index, so a tap reports that position and the tapped view to the listener set by
 * setOnItemClickListener.
 */
package com.ixrivex.oa.utils.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑马灯: shows the given lines one at a time, each sliding up in turn; a tap on a line reports its
 * position and view.
 */
public class MarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;

    private final List<CharSequence> notices = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
    }

    /**
     * Replaces the lines and starts flipping when there is more than one.
     */
    public void startWithList(List<? extends CharSequence> list) {
        // Stopping and clearing first means a second call replaces the old lines rather than
        // adding to them, and no flip runs while views are being removed.
        stopFlipping();
        removeAllViews();
        notices.clear();
        // A null list leaves the view empty.
        if (list != null) {
            notices.addAll(list);
        }
        for (int i = 0; i < notices.size(); i++) {
            addView(createTextView(notices.get(i), i));
        }
        // With a single line there is nothing to flip to, so it stays still.
        if (notices.size() > 1) {
            startFlipping();
        }
    }

    private TextView createTextView(CharSequence text, final int position) {
        final TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(text);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after startWithList still receives
                // taps.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, textView);
                }
            }
        });
        return textView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}

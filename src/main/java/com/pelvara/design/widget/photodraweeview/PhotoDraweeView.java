/*
 * A SimpleDraweeView that feeds every touch event to a GestureDetector and reports confirmed
 * single taps to the listener set through setOnViewTapListener.
 */
package com.pelvara.design.widget.photodraweeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The Fresco image view of the image viewer: reports single taps through OnViewTapListener;
 * a long press still reaches the view's OnLongClickListener.
 */
public class PhotoDraweeView extends SimpleDraweeView {

    private OnViewTapListener onViewTapListener;
    private final GestureDetector tapDetector;

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onViewTapListener != null) {
                    onViewTapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
                }
                // The tap counts as consumed only when a listener received it.
                return onViewTapListener != null;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        onViewTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees the event first, then the superclass still handles it so click and
        // long-click listeners keep working. Returning true keeps the rest of the gesture coming
        // here, which onSingleTapConfirmed needs.
        tapDetector.onTouchEvent(event);
        super.onTouchEvent(event);
        return true;
    }
}

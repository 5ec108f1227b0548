/*
 * A TextView that reports a touch as handled only while its TouchableMovementMethod holds a
 * pressed span, so touches on plain text go on to parent views.
 */
package com.pelvara.design.link;

import android.content.Context;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class LinkConsumableTextView extends AppCompatTextView {

    public LinkConsumableTextView(Context context) {
        super(context);
    }

    public LinkConsumableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkConsumableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning false means containers that check for focusable children do not count this view as
     * one.
     */
    @Override
    public boolean hasFocusable() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super runs first so the movement method sees the event and updates its pressed span
        // before it is read; with any other movement method the result is false.
        super.onTouchEvent(event);
        boolean isTouchableTextView = false;
        MovementMethod movementMethod = getMovementMethod();
        if (movementMethod instanceof TouchableMovementMethod) {
            TouchableMovementMethod touchableMovementMethod = (TouchableMovementMethod) movementMethod;
            isTouchableTextView = (touchableMovementMethod.getPressedSpan() != null);
        }
        return isTouchableTextView;
    }
}

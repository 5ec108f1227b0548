/*
 * Turns touches on a TouchableSpan into clicks. ACTION_DOWN finds and selects the span under the
 * finger and records the time, and ACTION_UP within 500 ms calls that span's onClick. A longer
 * press only clears the selection, and every other event clears it and defers to
 * LinkMovementMethod. LinkConsumableTextView reads getPressedSpan to decide whether to consume the
 * touch.
 */
package com.pelvara.design.link;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class TouchableMovementMethod extends LinkMovementMethod {

    public static boolean consumed = false;
    private static TouchableMovementMethod instance;
    private TouchableSpan pressedSpan = null;
    private long pressTime = 0;

    /**
     * One lazily created instance is shared by every text view that uses it, so pressedSpan and
     * pressTime hold the latest touch across all of them.
     */
    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new TouchableMovementMethod();
        }
        return instance;
    }

    public TouchableSpan getPressedSpan() {
        return pressedSpan;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            pressTime = System.currentTimeMillis();
            pressedSpan = getTouchedSpan(widget, buffer, event);
            if (null != pressedSpan) {
                Selection.setSelection(buffer,
                        buffer.getSpanStart(pressedSpan),
                        buffer.getSpanEnd(pressedSpan));
                return true;
            }
        } else if (action == MotionEvent.ACTION_UP) {
            if (pressedSpan != null) {
                // Example: down at 1000 ms and up at 1400 ms gives 400, under 500, so onClick
                // runs; up at 1600 ms only clears the selection.
                if (System.currentTimeMillis() - pressTime < 500) {
                    pressedSpan.onClick(widget);
                    return true;
                } else {
                    Selection.removeSelection(buffer);
                    return true;
                }
            }
        }
        // Reached for moves, cancels, a down that hit no span, and an up with no pressed span.
        Selection.removeSelection(buffer);
        return super.onTouchEvent(widget, buffer, event);
    }

    private TouchableSpan getTouchedSpan(TextView widget, Spannable buffer, MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();

        // Event coordinates are relative to the view; removing total padding and adding scroll
        // gives layout coordinates, e.g. x 50 with left padding 16 and scrollX 0 becomes 34.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        int lineEnd = layout.getLineEnd(line);
        if (off == lineEnd || off == lineEnd - 1) { // touches at the end of a line hit no span
            return null;
        }
        // getSpans(off, off) returns spans covering that offset; when several overlap, the first
        // in the returned array is used.
        TouchableSpan[] link = buffer.getSpans(off, off, TouchableSpan.class);
        TouchableSpan touchedSpan = null;
        if (link.length > 0)
            touchedSpan = link[0];
        return touchedSpan;
    }
}

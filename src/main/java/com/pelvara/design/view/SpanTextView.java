/*
 * Stores each selection whose ends are both set. When the selection becomes cleared, it writes
 * that range back into Spannable text instead of passing the clear to the superclass. On API 17
 * and below, text selection is turned off at construction.
 */
package com.pelvara.design.view;

import android.content.Context;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Restores the last valid selection when the selection is cleared.
 */

public class SpanTextView extends AppCompatTextView {

    /**
     * Both ends start at 0, so a clear before any selection restores an empty range at 0.
     */
    private int oldSelStart;
    private int oldSelEnd;

    public SpanTextView(Context context) {
        super(context);
        init();
    }

    public SpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpanTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // JELLY_BEAN_MR1 is API 17.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setTextIsSelectable(false);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        if (selStart == -1 || selEnd == -1) {
            CharSequence text = getText();
            if (text instanceof Spannable) {
                Spannable sb = (Spannable) text;
                // Only Spannable text can hold a selection, so other text leaves the cleared
                // selection as it is. The cleared change is not passed to super.
                Selection.setSelection(sb, oldSelStart, oldSelEnd);
            }
        } else {
            oldSelStart = selStart;
            oldSelEnd = selEnd;
            // Only selections with both ends set are recorded and passed to super.
            super.onSelectionChanged(selStart, selEnd);
        }
    }
}

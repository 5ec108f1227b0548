/*
 * Sorts clicks into single or double by time: a click less than 300 ms after the previous click
 * calls onDoubleClick, and any other click calls onSingleClick.
 */
package com.pelvara.design;

import android.view.View;

public abstract class OnDoubleClickListener implements View.OnClickListener {

    private static final long doubleClickInterval = 300;  //ms

    long lastClickTime = 0;

    @Override
    public void onClick(View v) {

        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < doubleClickInterval) {
            onDoubleClick(v);
        } else {
            onSingleClick(v);
        }

        // Updated after every click, double ones too, so three quick taps give single, double,
        // double.
        lastClickTime = currentTime;
    }

    //响应double click
    public abstract void onDoubleClick(View v);

    public void onSingleClick(View v) {

    }
}

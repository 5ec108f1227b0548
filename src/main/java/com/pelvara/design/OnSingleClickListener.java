/*
 * Drops repeated clicks: onSingleClick runs only when more than 600 ms separate this click from
 * the last accepted one, and dropped clicks leave that time unchanged.
 */
package com.pelvara.design;

import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener {

    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - lastClickTime) > 600) {
            lastClickTime = currentTime;
            onSingleClick(v);
        }
    }


    public abstract void onSingleClick(View v);
}

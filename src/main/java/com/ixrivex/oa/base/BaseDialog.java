/*
 * Base dialog that pins itself to the top of the screen at full width, with custom styling and
 * animation. Subclasses can call bindTouchDismiss after their content exists to close the dialog
 * on taps above a chosen view.
 */
package com.ixrivex.oa.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ixrivex.oa.R;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.orderResultDialog);
    }

    // Dismisses the dialog when a touch on rootViewId is released above the top of viewId
    public void bindTouchDismiss(int rootViewId, int viewId) {
        findViewById(rootViewId).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The top is read on every event, so it follows the current layout. getY is
                // relative to the root view and getTop to the view's parent, so the comparison
                // holds when viewId is a direct child of rootViewId.
                int top = findViewById(viewId).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                // Consuming every event keeps the gesture on the root view, which is what lets
                // ACTION_UP arrive here.
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setGravity(Gravity.TOP);

        final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        View decorView = window.getDecorView();
        // Removing the decor padding together with MATCH_PARENT width lets the content span the
        // full screen width.
        decorView.setPadding(0, 0, 0, 0);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.AnimBottom);
    }
}

/*
 * Shows a view in its own overlay window through WindowManager and lets the user drag it around
 * the screen. attachView must run first: it keeps the view, installs this object as its touch
 * listener plus a click forwarder, and builds the window LayoutParams. show and dismiss add and
 * remove the window, guarded by isShowing. onTouch records the press point, moves the window
 * during ACTION_MOVE, and decides on release whether the gesture counts as a drag.
 */
package com.pelvara.design.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.utils.Utils;

public abstract class BaseFloatingWindow implements View.OnTouchListener {
    public static final String TAG = "BaseFloatingWindow";
    private View floatView;
    private Context context;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private int statusBarHeight;
    //开始的位置
    private float downX;
    private float downY;
    private float downRawX;
    private float downRawY;
    //移动后的位置
    private float lastX;
    private float lastY;
    private float rawX;
    private float rawY;
    private boolean isShowing;
    private float viewOffsetX;
    private float viewOffsetY;
    private FloatWindowClickListener clickListener;

    public BaseFloatingWindow(Context context) {
        this.context = context.getApplicationContext();
        // Only the application context is kept; statusBarHeight is subtracted from raw Y in
        // onTouch so touch positions line up with the window's y.
        statusBarHeight = Utils.getStatusBarHeight(this.context);
    }

    private void updatePosition() {
        // Keeps the point first pressed inside the view under the finger: raw x 300 with the press
        // 40px into the view gives x = 260.
        layoutParams.x = (int) (rawX - viewOffsetX);
        layoutParams.y = (int) (rawY - viewOffsetY);
        if (floatView != null && windowManager != null) {
            windowManager.updateViewLayout(floatView, layoutParams);
        }
    }

    public void dismiss() {
        PelvaraLog.errorTag(TAG, "关闭悬浮窗");
        // Only a showing window is removed, so removeView is not called for a view that was never
        // added.
        if (!isShowing) return;
        if (windowManager != null && floatView != null) {
            windowManager.removeView(floatView);
            isShowing = false;
        }
    }

    public void setClickListener(FloatWindowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void attachView(View view, int x, int y) {
        if (view == null) return;
        floatView = view;
        // Unspecified specs give the view its natural size before it is added.
        floatView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        floatView.setOnTouchListener(this);
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onClick(v);
            }
        });
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;
        // The window type is chosen by SDK level, TYPE_TOAST from KITKAT and TYPE_APPLICATION_OVERLAY from O onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // FLAG_NOT_TOUCH_MODAL lets touches outside the view reach windows behind it, and
        // FLAG_NOT_FOCUSABLE leaves key input with them.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With START | TOP gravity, x and y are offsets from the top-left, the same frame as the
        // raw coordinates used while dragging.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.x = x;
        layoutParams.y = y;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void show() {
        PelvaraLog.errorTag(TAG, "开启悬浮窗");
        if (isShowing) return;
        if (windowManager != null && floatView != null && layoutParams != null) {
            windowManager.addView(floatView, layoutParams);
            isShowing = true;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean isClicked = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // The press point inside the view becomes the drag offset for the whole gesture.
                viewOffsetX = downX;
                downY = event.getY();
                viewOffsetY = downY;
                downRawX = event.getRawX();
                rawX = downRawX;
                downRawY = event.getRawY() - statusBarHeight;
                rawY = downRawY;
                break;
            case MotionEvent.ACTION_MOVE:
                lastX = event.getX();
                lastY = event.getY();
                rawX = event.getRawX();
                rawY = event.getRawY() - statusBarHeight;
                // Either axis must move more than 3px before the window follows the finger.
                if (Math.abs(downRawX - rawX) > 3 || Math.abs(downRawY - rawY) > 3) {
                    PelvaraLog.errorTag(TAG, "移动");
                    updatePosition();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 拖动过时消费事件, 不再触发点击
                if (Math.abs(downRawX - event.getRawX()) > 5 || Math.abs(downRawY - (event.getRawY() - statusBarHeight)) > 5) {
                    // Returning true for a release more than 5px from the press consumes it, so
                    // the click listener does not fire after a drag; a smaller move returns false
                    // and the click goes through.
                    isClicked = true;
                } else {
                    isClicked = false;
                }
                break;
        }
        return isClicked;
    }

    public interface FloatWindowClickListener {
        public void onClick(View v);
    }
}

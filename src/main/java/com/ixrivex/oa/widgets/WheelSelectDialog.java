/*
 * Shows a WheelSelectView as a full-screen popup over an Activity and dims the Activity's window
 * while the popup is open. The constructor builds the wheel view with the caller's listener, then
 * configures the popup window. Callers fill the wheel through setWheelList and setCenterTip and
 * then open it with showAtLocation or showAsDropDown. Both of these set the window alpha to 0.6
 * before showing, and the dismiss listener sets it back to 1.
 */
package com.ixrivex.oa.widgets;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ixrivex.oa.R;

import java.util.List;

public class WheelSelectDialog extends PopupWindow {

    Activity activity;
    private WheelSelectView wheelSelectView;
    WheelSelectView.OnListener listener;

    /**
     * The fields must be assigned before initView, because initView hands the listener to the new
     * view; setupWindow then runs on a popup whose content is already set.
     */
    public WheelSelectDialog(Activity activity, WheelSelectView.OnListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        initView();
        setupWindow();
    }

    private void setupWindow() {
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setAnimationStyle(R.style.dialog);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Reverses dimBackground on every dismissal, but skips the window once the Activity is
        // finishing.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (activity != null && !activity.isFinishing()) {
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    params.alpha = 1f;
                    activity.getWindow().setAttributes(params);
                }
            }
        });

        Drawable drawable = activity.getResources().getDrawable(R.drawable.shape_stroke_transparent);
        setBackgroundDrawable(drawable);
    }

    private void initView() {
        wheelSelectView = new WheelSelectView(activity);
        setContentView(wheelSelectView);
        wheelSelectView.setListener(listener);
        wheelSelectView.visible();
    }

    public void setCenterTip(String text) {
        wheelSelectView.setTvCenterTip(text);
    }

    /**
     * The view's fromId is always 0 here, so confirm callbacks made through this dialog report 0
     * as fromId.
     */
    public void setWheelList(List<String> list, int selectedPosition) {
        wheelSelectView.setWheelList(list, selectedPosition, 0);
    }

    public void setNotLoop() {
        wheelSelectView.setNotLoop();
    }

    /**
     * The alpha applies to the whole Activity window behind the popup, not to the popup itself.
     */
    private void dimBackground() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.6f;
        activity.getWindow().setAttributes(params);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        dimBackground();
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and above, the popup height is limited to the space below the anchor. For
        // example, a 1920 px tall screen with the anchor's bottom at 400 gives a height of 1520
        // instead of MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        dimBackground();
        super.showAsDropDown(anchor);
    }
}

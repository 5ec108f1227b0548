/*
 * Shows a bottom-sheet style picker: a LoopView wheel between Cancel and Confirm buttons, inflated
 * from a layout into this FrameLayout and bound with ButterKnife. The two clicks go to click,
 * which first calls the registered OnListener. It then slides the view down and hides it, unless
 * visible() has set isVisible. setWheelList loads the items, the start position and an id that is
 * echoed back on confirm. show() slides the view up, and visible() shows it at once and turns off
 * the hide animation.
 */
package com.ixrivex.oa.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.loopview.LoopView;

import java.util.List;

public class WheelSelectView extends FrameLayout {

    /**
     * Once visible() sets this flag, no code here clears it, so later Cancel and Confirm clicks
     * leave the view on screen and only notify the listener.
     */
    boolean isVisible = false;
    private OnListener mOnListener;
    TranslateAnimation mShowAction;
    TranslateAnimation mHiddenAction;

    private View rootView;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvCenterTip)
    TextView tvCenterTip;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.wheelSelect)
    LoopView wheelSelect;

    /**
     * Caller-chosen tag, passed unchanged as the first argument of confirm.
     */
    private int mFromId = 0;

    public interface OnListener {

        void confirm(int fromId, int selectedPosition);

        void cancel();
    }

    public WheelSelectView(@NonNull Context context) {
        super(context);
        initLayout(context);
    }

    public WheelSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    private void initLayout(Context context) {
        // Inflating with this as the parent returns this view, so the animations and visibility
        // changes act on the whole widget.
        rootView = FrameLayout.inflate(context, R.layout.layout_show_wheelview, this);
        ButterKnife.bind(this);
        initAnim();
    }

    @OnClick({R.id.tvCancel, R.id.tvConfirm})
    public void click(View view) {
        // The listener is called before the hide animation starts, so it runs while the view is
        // still shown. Both branches skip the listener when none has been set.
        switch (view.getId()) {
            case R.id.tvCancel:
                if (mOnListener != null) {
                    mOnListener.cancel();
                }
                if (!isVisible) {
                    rootView.startAnimation(mHiddenAction);
                }
                break;
            case R.id.tvConfirm:
                if (mOnListener != null) {
                    mOnListener.confirm(mFromId, wheelSelect.getSelectedItem());
                }
                if (!isVisible) {
                    rootView.startAnimation(mHiddenAction);
                }
                break;
        }
    }

    public int getCurrentSelectPosition() {
        return wheelSelect.getSelectedItem();
    }

    /**
     * Both animations move only along Y, by the view's own height, over 300 ms. The hide animation
     * goes from 0 to 1 (sliding down out of view), and the show animation goes from 1 to 0
     * (sliding up into place).
     */
    public void initAnim() {
        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        mHiddenAction.setDuration(300);
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        mShowAction.setDuration(300);

        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Without this, the view would spring back to its place after the slide, because
                // the translation is not kept.
                rootView.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void setListener(OnListener onListener) {
        this.mOnListener = onListener;
    }

    public void setNotLoop() {
        wheelSelect.setNotLoop();
    }

    public void setTvCenterTip(String tip) {
        tvCenterTip.setText(tip);
    }

    /**
     * The items must be set before the position, so the position is applied to the new list.
     */
    public void setWheelList(List<String> wheelList, int selectedPosition, int fromId) {
        mFromId = fromId;
        wheelSelect.setItems(wheelList);
        wheelSelect.setCurrentPosition(selectedPosition);
    }

    /**
     * The view is made visible in the same call, because the slide-up animation runs on the view
     * after the visibility change.
     */
    public void show() {
        rootView.startAnimation(mShowAction);
        rootView.setVisibility(VISIBLE);
    }

    public void visible() {
        isVisible = true;
        rootView.setVisibility(VISIBLE);
    }
}

/*
 * Shows a centred dialog card with an optional title, caller-supplied content and one or two
 * bottom buttons, and dims the screen behind it. The card's scale and the dim animate in on show
 * and out on dismiss. The outer dialog owns the window and checks whether the activity is
 * finishing. The inner view builds the card, lays out the buttons and draws each frame; its
 * AnimRunnable drives a small state machine (NONE, SHOWING, NORMAL, DISMISSING) whose scale and
 * alpha fields drawChild reads. show() posts the show animation, and dismiss() plays the dismiss
 * animation before dismissDialog() removes the window. The inner view also watches the activity's
 * content layout so it can shift the card when the soft keyboard opens.
 */
package com.pelvara.design.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvara.lib.sdk.utils.Utils;
import com.pelvara.lib.design.R;

/**
 * <pre>
 * @Usage:
 *  1.支持使用{@link #TitleContentDialog}展示: 标题、内容、底部按钮
 *  You can use the following method:
 *  {@link #setDialogTitle}、{@link #setContentView}、{@link #setConfirmButton}、
 *  {@link #setCancelButton}
 *  {@link #show()}、{@link #dismiss()}
 *  2.全屏Dialog支持{@link #TitleContentDialog}展示
 * </pre>
 */
public class TitleContentDialog extends Dialog {

    /**
     * The activity whose finishing state gates show and dismiss, and whose soft keyboard is hidden
     * on close.
     */
    private Activity activity;
    /**
     * The full-window view that draws the dim and the card; every public setter here forwards to
     * it.
     */
    private CustomTitleContentDialogView contentView;

    public TitleContentDialog(Activity activity) {
        this(activity, false);
    }

    public TitleContentDialog(Activity activity, boolean isFullDialog) {
        super(activity, R.style.CustomDialogTheme);

        // Window features must be requested before content is added, so this runs ahead of
        // setContentView below.
        if (isFullDialog) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        this.activity = activity;
        contentView = new CustomTitleContentDialogView(activity);
        // This is the two-argument Dialog.setContentView, not the one overridden below, so the
        // custom view becomes the window's whole content and fills it, letting the dim cover the
        // window.
        setContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void dismiss() {
        // Dismissal first plays the shrink animation and removes the window only when it ends.
        // While the activity is finishing the window is removed at once, without the animation.
        if (activity.isFinishing()) {
            super.dismiss();
            return;
        }
        // The callback runs from the dismiss animation's last frame, after the card has shrunk to
        // scale 0.
        contentView.dismiss(new OnDialogDismissListener() {
            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    public void dismissDialog() {
        // Runs at the end of the dismiss animation. It does nothing if the dialog is already
        // closed.
        if (!isShowing()) {
            return;
        }
        Utils.hideSoftKeyboard(activity);
        super.dismiss();
    }

    /**
     * 底部取消按钮
     */
    public void setCancelButton(String btnText, View.OnClickListener cancelListener) {
        contentView.setCancelButton(btnText, cancelListener);
    }

    /**
     * 底部确定按钮
     */
    public void setConfirmButton(String btnText, View.OnClickListener confirmListener) {
        contentView.setConfirmButton(btnText, confirmListener);
    }

    /**
     * optional customization:
     * 相关属性定制:
     */
    public void setDialogTitle(String title) {
        contentView.setDialogTitle(title);
    }

    /**
     * 自定义内容显示，需要自己通过{@link #setCancelButton} {@link #setConfirmButton}设置底部按钮等
     */
    @Override
    public void setContentView(View view) {
        // Only the one-argument form comes here: the view goes into the card's content area and
        // replaces what was there, while the title and buttons stay in place.
        contentView.setDialogContent(view);
    }


    @Override
    public void show() {
        // No window is added for an activity that is already finishing.
        if (activity.isFinishing()) {
            return;
        }
        super.show();
        // The no-argument Handler uses the calling thread's Looper, so show() must be called on a
        // Looper thread. The start is posted so it runs after show() returns, and the finishing
        // check repeats because the activity can start finishing in between.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    contentView.startShowAnimation();
                }
            }
        }, 0);
    }

    /**
     * Called once the dismiss animation's last frame has run.
     */
    private interface OnDialogDismissListener {
        void onFinish();
    }

    /**
     * NONE is idle with scale 0. SHOWING and DISMISSING are the frame-stepped animations. NORMAL
     * holds the card fully shown.
     */
    private enum AnimState {
        SHOWING, DISMISSING, NORMAL, NONE
    }

    /**
     * All custom transition animations here.
     */
    private class CustomTitleContentDialogView extends RelativeLayout {

        /**
         * Used as the card's width, as a fraction of the shorter screen side.
         */
        private final static float MIN_SCALE = 0.75F;
        private final static float MAX_SIZE = 200.0F;
        private final static int SHOW_DURATION_FRAMES_UNUSED_60 = 60;
        /**
         * Peak dim alpha, out of 255, reached when the card is fully shown.
         */
        private final static int MAX_ALPHA = 150;
        private final static float HALF_PROGRESS = 0.5F;
        /**
         * Each animation splits at half its frames: the show grows the card to this overshoot and
         * then settles to 1, and the dismiss starts at it, settles to 1 and then shrinks to 0.
         */
        private final static float OVERSHOOT_SCALE = 1.1F;

        /**
         * 内嵌View组件
         */
        private LinearLayout contentLayout;
        private LinearLayout doubleButtonLayout;
        private LinearLayout singleButtonLayout;
        private TextView titleView;

        /**
         * The inflated card; it is the view whose top margin changes when the keyboard opens or
         * closes.
         */
        private View dialogView;
        // 动画及相关点击回调
        private AnimRunnable animRunnable;
        /**
         * Set by dismiss(listener) and called when the dismiss animation ends.
         */
        private OnDialogDismissListener dismissListener;
        private View.OnClickListener cancelListener;
        private View.OnClickListener confirmListener;
        /**
         * The button texts and listeners are kept so updateButtons can rebuild the bottom row
         * whenever either pair changes.
         */
        private String confirmText;
        private String cancelText;
        /**
         * The activity's content view, whose layout passes signal the keyboard. The listener is
         * added on attach and removed on detach.
         */
        private View keyboardContent;
        private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

        /**
         * Written by AnimRunnable and read by drawChild on each frame. scale starts at 0, so the
         * card is not drawn until the first show frame.
         */
        private int alpha = 0;
        private float scale;

        public CustomTitleContentDialogView(Context context) {
            super(context);
            initViews();
        }

        public CustomTitleContentDialogView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initViews();
        }

        private void initViews() {
            setWillNotDraw(false);
            animRunnable = new AnimRunnable();
            removeAllViews();
            dialogView = RelativeLayout.inflate(getContext(), R.layout.titlecontent_dialog, null);

            int width = (int) Utils.getScreenWidth(getContext());
            int height = (int) Utils.getScreenHeight(getContext());
            // The card is 0.75 of the shorter screen side wide: on a 1080 by 1920 screen that is
            // 1080 × 0.75 = 810 px, centred in the full-window view.
            float mainDiameter = width > height ? height : width;

            LayoutParams params = new LayoutParams((int) (mainDiameter * MIN_SCALE), LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            addView(dialogView, params);

            titleView = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
            contentLayout = (LinearLayout) dialogView.findViewById(R.id.ll_dialog_content);
            doubleButtonLayout = (LinearLayout) dialogView.findViewById(R.id.ll_dialog_btn_double);
            singleButtonLayout = (LinearLayout) dialogView.findViewById(R.id.ll_dialog_btn_single);

            observeKeyboard();
        }

        private void observeKeyboard() {
            // getContext() must be an Activity, as the dialog's constructor supplies. The listener
            // watches that activity's content view, not the dialog window.
            final View content = ((Activity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
            keyboardContent = content;
            keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                private boolean keyboardVisible;

                @Override
                public void onGlobalLayout() {

                    Rect r = new Rect();
                    content.getWindowVisibleDisplayFrame(r);

                    int screenHeight = content.getRootView().getHeight();
                    // The gap is the root height minus the visible frame height and the status
                    // bar. With a 1920 px root, a 1037 px visible frame and a 63 px status bar the
                    // gap is 820, above the 100 px threshold, so the keyboard counts as open.
                    int heightDifference = screenHeight - (r.bottom - r.top) - Utils.getStatusBarHeight(getContext());
                    boolean isVisible = heightDifference > 100;

                    // Only a change between open and closed moves the card; every other layout
                    // pass returns here.
                    if (isVisible == keyboardVisible) {
                        return;
                    }
                    keyboardVisible = isVisible;

                    // Any exception here, such as layout params of another type, is caught and
                    // leaves the card where it is.
                    try {
                        LayoutParams lp = (LayoutParams) dialogView.getLayoutParams();
                        if (keyboardVisible) {
                            int[] pos = new int[2];
                            dialogView.getLocationInWindow(pos);
                            // The top margin becomes the negative of the card's y in the window
                            // plus the double-button row's top in its parent. Closing the keyboard
                            // puts the margin back to 0.
                            lp.topMargin = -pos[1] + doubleButtonLayout.getTop();
                        } else {
                            lp.topMargin = 0;
                        }
                        dialogView.setLayoutParams(lp);
                    } catch (Exception ignored) {

                    }
                }
            };
        }

        /**
         * With both listeners set, the two-button row shows. With exactly one set, the single
         * button takes the confirm text if it is non-null, else the cancel text, plus the non-null
         * listener. With neither set, both rows keep their current visibility.
         */
        private void updateButtons() {
            if (confirmListener != null && cancelListener != null) {
                Button confirmButton = (Button) doubleButtonLayout.findViewById(R.id.btn_dialog_confirm);
                Button cancelButton = (Button) doubleButtonLayout.findViewById(R.id.btn_dialog_cancel);
                confirmButton.setText(confirmText);
                confirmButton.setOnClickListener(confirmListener);
                cancelButton.setText(cancelText);
                cancelButton.setOnClickListener(cancelListener);

                doubleButtonLayout.setVisibility(VISIBLE);
                singleButtonLayout.setVisibility(GONE);
            } else if (confirmListener != null || cancelListener != null) {
                Button mainButton = (Button) singleButtonLayout.findViewById(R.id.btn_dialog);

                mainButton.setText(confirmText == null ? cancelText : confirmText);
                mainButton.setOnClickListener(confirmListener == null ? cancelListener : confirmListener);

                doubleButtonLayout.setVisibility(GONE);
                singleButtonLayout.setVisibility(VISIBLE);
            }
        }

        public void setCancelButton(String btnText, View.OnClickListener cancelListener) {
            this.cancelText = btnText;
            this.cancelListener = cancelListener;
            updateButtons();
        }

        public void setConfirmButton(String btnText, View.OnClickListener confirmListener) {
            this.confirmText = btnText;
            this.confirmListener = confirmListener;
            updateButtons();
        }

        /**
         * Clearing the content area first makes each call replace the earlier view. The view's own
         * layout params are reused with width and height forced to MATCH_PARENT. If it has none,
         * or they are not RelativeLayout params, the access throws and fresh MATCH_PARENT params
         * are used instead.
         */
        public void setDialogContent(View view) {
            contentLayout.removeAllViews();
            LayoutParams lp;
            try {
                lp = (LayoutParams) view.getLayoutParams();
                lp.width = LayoutParams.MATCH_PARENT;
                lp.height = LayoutParams.MATCH_PARENT;
            } catch (Exception e) {
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            contentLayout.addView(view, lp);
        }

        /**
         * A null or empty title hides the title view instead of showing blank text.
         */
        public void setDialogTitle(String title) {
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(GONE);
            } else {
                titleView.setVisibility(VISIBLE);
                titleView.setText(title);
            }
        }

        /**
         * Does nothing when the dialog is not showing, so the listener never fires for a closed
         * dialog; otherwise it stores the listener for the last dismiss frame.
         */
        public void dismiss(OnDialogDismissListener dismissListener) {
            if (!TitleContentDialog.this.isShowing()) {
                return;
            }
            this.dismissListener = dismissListener;
            animRunnable.transitionTo(AnimState.DISMISSING);
        }

        /**
         * Refreshes the buttons before the first frame so the row matches the latest setters.
         */
        public void startShowAnimation() {
            updateButtons();
            animRunnable.transitionTo(AnimState.SHOWING);
        }

        @Override
        protected void onAttachedToWindow() {
            //保存当前动画的状态
            AnimState currentState = animRunnable.getState();
            // A saved SHOWING or DISMISSING animation restarts from frame 0. transitionTo ignores
            // NONE, and NORMAL when starting from NONE, so any other saved state ends up as NONE.
            animRunnable.reset();
            animRunnable.transitionTo(currentState);
            keyboardContent.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
            super.onAttachedToWindow();
        }

        @Override
        protected void onDetachedFromWindow() {
            // Stops pending frames and returns to NONE so no frame runs on a detached view; the
            // keyboard listener is removed with it.
            animRunnable.reset();
            keyboardContent.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardListener);
            super.onDetachedFromWindow();
        }

        @Override
        protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
            canvas.save();
            // The canvas is scaled about the view's centre before the black fill at the current
            // alpha and the child are drawn. The dim and the card therefore scale together, and
            // save/restore keeps the scale from reaching later draws.
            canvas.scale(scale, scale, getWidth() / 2, getHeight() / 2);
            canvas.drawARGB(alpha, 0, 0, 0);
            boolean ret = super.drawChild(canvas, child, drawingTime);
            canvas.restore();
            return ret;
        }


        /**
         * Each call runs one frame and reposts itself every 16 ms while SHOWING or DISMISSING,
         * stepping frame from 0 to totalFrames (12), about 200 ms per animation.
         */
        private class AnimRunnable implements Runnable {
            private AnimState state = AnimState.NONE;
            /**
             * A dismiss requested mid-show is parked here and started once the show ends.
             */
            private AnimState pendingState = AnimState.NONE;

            private int frame;
            private int totalFrames = 12;

            AnimState getState() {
                return state;
            }

            /**
             * Cancels any posted frame and rewinds to NONE at frame 0; pendingState is left as it
             * was.
             */
            void reset() {
                removeCallbacks(this);
                state = AnimState.NONE;
                frame = 0;
            }

            /**
             * 在不同状态切换
             */
            void transitionTo(AnimState newState) {
                // Only four moves take effect: NONE to SHOWING, SHOWING to NORMAL, a DISMISSING
                // request during SHOWING (which is parked), and DISMISSING from any other state.
                // Every other request does nothing.
                if (state == AnimState.NONE && newState == AnimState.SHOWING) {
                    reset();
                    state = AnimState.SHOWING;
                    pendingState = AnimState.NONE;

                    post(this);
                }

                if (state == AnimState.SHOWING && newState == AnimState.NORMAL) {
                    reset();
                    state = AnimState.NORMAL;
                    post(this);
                }

                if (state == AnimState.SHOWING && newState == AnimState.DISMISSING) {
                    pendingState = AnimState.DISMISSING;
                    return;
                }

                if (newState == AnimState.DISMISSING) {
                    reset();
                    state = AnimState.DISMISSING;
                    post(this);
                }
            }

            @Override
            public void run() {
                if (state == AnimState.SHOWING) {

                    // Show trace: frame 3 gives ratio 0.25, alpha 37 and scale 1.1 × 0.5 = 0.55.
                    // Frame 6 reaches the 1.1 overshoot, frame 9 gives 1 + 0.1 × 0.5 = 1.05, and
                    // frame 12 ends at scale 1 with alpha 150.
                    float linearRatio = (float) frame / totalFrames;
                    alpha = (int) (MAX_ALPHA * linearRatio);

                    float accelerationScale = Math.min(1, linearRatio / HALF_PROGRESS);
                    float decelerationRatio = Math.min(1, Math.max(0, (linearRatio - HALF_PROGRESS) / HALF_PROGRESS));

                    if (accelerationScale < 1) {
                        scale = OVERSHOOT_SCALE * accelerationScale;
                    } else {
                        scale = 1 + (OVERSHOOT_SCALE - 1) * (1 - decelerationRatio);
                    }
                }

                if (state == AnimState.DISMISSING) {
                    // Dismiss trace: frame 0 jumps to scale 1.1 with alpha 150. Frame 3 gives 1.05
                    // with alpha 112, frame 6 is back to 1, frame 9 is 0.5, and frame 12 reaches
                    // scale 0 with alpha 0.
                    float linearRatio = (float) frame / totalFrames;
                    alpha = (int) (MAX_ALPHA * (1 - linearRatio));

                    float accelerationScale = Math.min(1, linearRatio / HALF_PROGRESS);
                    float decelerationRatio = Math.min(1, Math.max(0, (linearRatio - HALF_PROGRESS) / HALF_PROGRESS));

                    if (accelerationScale < 1) {
                        scale = 1 + (OVERSHOOT_SCALE - 1) * (1 - accelerationScale);
                    } else {
                        scale = 1 - decelerationRatio;
                    }
                }

                if (state == AnimState.NORMAL) {
                    alpha = MAX_ALPHA;
                    scale = 1;
                }

                if (state == AnimState.NONE) {
                    alpha = 0;
                    scale = 0;
                }

                // The frame where frame equals totalFrames is computed before the state ends, so
                // each animation draws 13 frames, 0 through 12.
                if (state != AnimState.NORMAL && frame < totalFrames) {
                    frame++;
                } else if (state == AnimState.SHOWING) {
                    if (pendingState == AnimState.NONE) {
                        transitionTo(AnimState.NORMAL);
                    } else {
                        // reset must come first: with state still SHOWING, transitionTo would only
                        // park the dismiss again instead of starting it.
                        reset();
                        transitionTo(AnimState.DISMISSING);
                    }
                } else if (state == AnimState.DISMISSING) {
                    // Returning to NONE before the callback stops further frames, so the last
                    // values drawn are scale 0 and alpha 0.
                    reset();
                    if (dismissListener != null) {
                        dismissListener.onFinish();
                    }
                }

                // NORMAL is reached through transitionTo, which posts one run to set the final
                // values; that run does not repost.
                if (state != AnimState.NORMAL && state != AnimState.NONE) {
                    postDelayed(this, 16L);
                }

                invalidate();
            }
        }

    }
}

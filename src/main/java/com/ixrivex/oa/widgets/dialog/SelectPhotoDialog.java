/*
 * Shows a photo-source picker with take, pick and an optional preview row, and reports back
 * through two callbacks. Option taps go through forwardClickListener to the caller's click
 * listener without closing the dialog. The cancel row and taps above the content container set
 * cancelled and close the dialog. Each dismiss() passes the cancelled flag to the dismiss listener
 * unless mode is above zero.
 */
package com.ixrivex.oa.widgets.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixrivex.oa.R;
import com.ixrivex.oa.base.BaseDialog;

public class SelectPhotoDialog extends BaseDialog {
    private TextView previewView;
    private View previewLine;
    private TextView takePhotoView;
    private TextView pickPhotoView;
    private TextView cancelView;

    private View.OnClickListener clickCallback;
    private Boolean showPreview = false;

    private DissMissInterface dismissListener;

    // 仅当 mode <= 0 时关闭弹框才回调 dismissListener
    private int mode = 0;

    /**
     * True when the last close came from cancel or an outside tap; an option tap resets it to
     * false, and dismiss() reports it as it stands.
     */
    private boolean cancelled = false;

    public SelectPhotoDialog(Context context, View.OnClickListener clickCallback) {
        super(context);
        this.clickCallback = clickCallback;
    }

    public SelectPhotoDialog(Context context, View.OnClickListener clickCallback, DissMissInterface dismissListener) {
        super(context);
        this.clickCallback = clickCallback;
        this.dismissListener = dismissListener;
    }

    public SelectPhotoDialog(Context context, boolean showPreview, View.OnClickListener clickCallback) {
        super(context);
        this.clickCallback = clickCallback;
        this.showPreview = showPreview;
    }



    private void initViews() {
        previewView = findViewById(R.id.selectpop_preview_photo);
        // forwardClickListener is set by a field initializer, so it is already assigned when
        // onCreate reaches here even though it is declared further down.
        previewView.setOnClickListener(forwardClickListener);
        previewLine = findViewById(R.id.selectpop_preview_line);
        takePhotoView = findViewById(R.id.selectpop_take_photo);
        pickPhotoView = findViewById(R.id.selectpop_pick_photo);
        cancelView = findViewById(R.id.selectpop_cancel);
        cancelView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                cancelled = true;
                dismiss();
            }
        });
        takePhotoView.setOnClickListener(forwardClickListener);
        pickPhotoView.setOnClickListener(forwardClickListener);
        if (showPreview) {
            previewView.setVisibility(View.VISIBLE);
            previewLine.setVisibility(View.VISIBLE);
            takePhotoView.setBackgroundResource(R.drawable.common_rect_round_white_black);
        } else {
            previewView.setVisibility(View.GONE);
            previewLine.setVisibility(View.GONE);
            takePhotoView.setBackgroundResource(R.drawable.common_rect_round_white_black_lt_rt);
        }
        bindTouchDismiss(R.id.selectpop_root, R.id.selectpop_container);

        refreshOptions(showPreview);
    }

    @Override
    public void bindTouchDismiss(int root, int container) {
        findViewById(root).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only an ACTION_UP whose y inside the root view lies above the container's top
                // closes the dialog: with the container top at 800, a release at y=500 dismisses
                // as cancelled, while one at 900 does nothing.
                int height = findViewById(container).getTop(); // 内容容器的顶部位置
                int y = (int) event.getY();
                if(event.getAction() == MotionEvent.ACTION_UP){
                    if(y<height){
                        cancelled = true;
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root, including the DOWN that must be
                // accepted for the later UP to arrive.
                return true;
            }
        });
    }

    public int getMode() {
        return mode;
    }

    @Override
    public void dismiss() {
        // The window closes first and then the listener gets the flag; a mode above zero
        // suppresses the callback.
        super.dismiss();
        if (mode <= 0 && dismissListener != null) {
            dismissListener.onDismiss(cancelled);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Lets the caller switch the preview row after showing; before initViews has run, the view
     * fields are null and the call has no effect.
     */
    public void refreshOptions(boolean showPreview) {
        if (previewView == null || previewLine == null || takePhotoView == null) {
            return;
        }

        if (showPreview) {
            previewView.setVisibility(View.VISIBLE);
            previewLine.setVisibility(View.VISIBLE);
            takePhotoView.setBackgroundResource(R.drawable.common_rect_round_white_black);
        } else {
            previewView.setVisibility(View.GONE);
            previewLine.setVisibility(View.GONE);
            takePhotoView.setBackgroundResource(R.drawable.common_rect_round_white_black_lt_rt);
        }
    }

    View.OnClickListener forwardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An option tap marks the interaction as not cancelled, so a later dismiss() reports
            // false; closing the dialog is left to the callback.
            cancelled = false;
            if (clickCallback != null) {
                clickCallback.onClick(v);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_photo);

        initViews();
    }

    public interface DissMissInterface {
        void onDismiss(boolean cancelled);
    }
}

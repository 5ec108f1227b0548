/*
 * Shows a centered guide dialog with a title, scrollable detail text, a picture and buttons, and
 * it cannot be cancelled. Everything is gated by the enabled flag, which starts false. The setters
 * only touch views when it is set, and show() does nothing without it. The view fields are only
 * assigned in onCreate, so setters must run after the dialog has been created. Each setter returns
 * this so calls can be chained.
 */
package com.pelvara.design.widget.guide;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvara.lib.design.R;

public class UserGuideDialog extends Dialog {

    /**
     * While this is false, the dialog neither shows nor changes any of its views.
     */
    private boolean enabled = false;
    private Button confirmButton;
    private Button actionButton;
    private TextView title;
    private TextView detail;
    private ImageView picture;

    public UserGuideDialog(Context context) {
        super(context, R.style.DesignDialog);
    }

    public UserGuideDialog setDetailText(int id) {
        if (enabled)
            detail.setText(id);
        return this;
    }

    public UserGuideDialog setPictureResource(int id) {
        if (enabled)
            picture.setImageResource(id);
        return this;
    }

    public UserGuideDialog setTitleText(int id) {
        if (enabled)
            title.setText(id);
        return this;
    }

    public UserGuideDialog setActionButton(int resId, final OnClickListener listener) {
        if (enabled) {
            // Swaps the single confirm button for the button group that holds the action button.
            confirmButton.setVisibility(View.GONE);
            findViewById(R.id.guide_btns).setVisibility(View.VISIBLE);
            actionButton.setText(resId);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The caller's listener runs before the dialog closes, and a null listener
                    // still lets the button dismiss the dialog.
                    if (listener != null)
                        listener.onClick(v);
                    dismiss();
                }
            });
        }
        return this;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.Theme_animation);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        setContentView(R.layout.user_guide_dialog_layout);
        // Neither outside taps nor the back key close the dialog, so only the confirm, action and
        // close buttons can close it.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        confirmButton = (Button) findViewById(R.id.guide_btn_1);
        actionButton = (Button) findViewById(R.id.guide_btn_3);
        title = (TextView) findViewById(R.id.guide_title);
        detail = (TextView) findViewById(R.id.guide_detail);
        // Lets long detail text scroll inside its TextView.
        detail.setMovementMethod(ScrollingMovementMethod.getInstance());
        picture = (ImageView) findViewById(R.id.guide_pic);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ImageView closeButton = (ImageView) findViewById(R.id.close_guide_dialog);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // When disabled, the call is silently skipped, so onCreate does not run and the view
        // fields stay unset.
        if (enabled)
            super.show();
    }

    /**
     * The dialog's own click callback, which receives the clicked View.
     */
    public interface OnClickListener {
        void onClick(View v);
    }
}

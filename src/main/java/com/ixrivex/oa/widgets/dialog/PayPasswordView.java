/*
 * Payment password panel: a PasswordEditText fed by an on-screen keypad, plus a close icon and a
 * forgot-password link, all reporting to one OnActionClickListener. The constructor registers this
 * view as the click listener of every leaf view inside the keyboard layout, so onClick receives
 * key presses as well as close and forgot clicks. Text keys append their label and image keys call
 * deletePassword. When PasswordEditText reports the input full, passwordFull forwards the password
 * to the host.
 */
package com.ixrivex.oa.widgets.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.PasswordEditText;

public class PayPasswordView extends LinearLayout implements View.OnClickListener,
        PasswordEditText.PasswordFinishListener {
    private ImageView iv_close;
    private PasswordEditText mPasswordEditText;
    private LinearLayout mKeyBoardView;

    public interface OnActionClickListener {
        void onCloseClick();

        void onPasswordFull(String password);

        void onForgetPasswordClick();
    }

    private OnActionClickListener actionClickListener;

    public PayPasswordView(Context context) {
        this(context, null);
    }

    public PayPasswordView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPasswordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_pay_password, this);
        iv_close = (ImageView) this.findViewById(R.id.iv_close);
        mKeyBoardView = (LinearLayout) this.findViewById(R.id.keyboard);
        mPasswordEditText = (PasswordEditText) this.findViewById(R.id.passwordEdt);
        mPasswordEditText.setPasswordFullListener(this);
        (findViewById(R.id.tv_forget_pwd)).setOnClickListener(this);
        setItemClickListener(mKeyBoardView);
        iv_close.setOnClickListener(this);
    }

    /**
     * Recurses through ViewGroups and attaches the listener only to leaves; the containers
     * themselves get none. Example: a keyboard of row layouts holding key TextViews gives each key
     * a listener and no row one.
     */
    private void setItemClickListener(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                setItemClickListener(viewGroup.getChildAt(i));
            }
        } else {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, key presses are dropped too, not only close and forgot, because
        // this check comes before the key handling.
        if (actionClickListener == null) {
            return;
        }
        int i = v.getId();
        // Close and forgot are matched by id first and return, so the close ImageView never
        // reaches the delete branch below.
        if (R.id.iv_close == i) {
            actionClickListener.onCloseClick();
            return;
        } else if (R.id.tv_forget_pwd == i) {
            actionClickListener.onForgetPasswordClick();
            return;
        }
        // A text key sends its trimmed label, for example "7", to addPassword.
        if (v instanceof TextView) {
            String key = ((TextView) v).getText().toString().trim();
            mPasswordEditText.addPassword(key);
        }
        // Any other ImageView leaf in the keyboard acts as backspace.
        if (v instanceof ImageView) {
            mPasswordEditText.deletePassword();
        }
    }

    @Override
    public void passwordFull(String password) {
        if (actionClickListener != null) {
            actionClickListener.onPasswordFull(password);
        }
    }

    public void setActionClickListener(OnActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }
}

/*
 * Numeric password field capped at six characters; digits arrive from the keyboard or from
 * addPassword and deletePassword, which edit the Editable directly, so the same length filter and
 * text watcher apply. Whenever the text reaches six characters the listener receives it, however
 * it got there.
 */
package com.ixrivex.oa.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 支付密码输入框: six hidden digits, typed or given key by key through addPassword/deletePassword;
 * the listener hears the whole password once the sixth digit is in.
 */
public class PasswordEditText extends AppCompatEditText {
    private static final int PASSWORD_LENGTH = 6;
    private PasswordFinishListener passwordFullListener;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The password variation masks the digits while keeping the number keyboard.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with 12345 entered, addPassword("6") makes the length 6 and
                // passwordFull receives 123456.
                if (s.length() == PASSWORD_LENGTH && passwordFullListener != null) {
                    passwordFullListener.passwordFull(s.toString());
                }
            }
        });
    }

    public void addPassword(String number) {
        Editable text = getText();
        // At six characters further digits are ignored, so the listener is not called again until
        // a digit is deleted and another added.
        if (text != null && text.length() < PASSWORD_LENGTH) {
            text.append(number);
        }
    }

    public void deletePassword() {
        Editable text = getText();
        if (text != null && text.length() > 0) {
            // Removes only the last character; an empty field is left alone.
            text.delete(text.length() - 1, text.length());
        }
    }

    public void setPasswordFullListener(PasswordFinishListener listener) {
        this.passwordFullListener = listener;
    }

    public interface PasswordFinishListener {
        void passwordFull(String password);
    }
}

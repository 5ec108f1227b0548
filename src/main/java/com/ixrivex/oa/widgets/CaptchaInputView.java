/*
 * Numeric EditText capped at six characters whose text watcher tells the listener about every
 * change and, when the text is exactly six long, hands over the whole code; getCode and clearCode
 * read and reset the text.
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
 * 短信验证码输入框: six digits; every change is reported, and the full code once the sixth digit
 * is in.
 */
public class CaptchaInputView extends AppCompatEditText {
    private static final int CODE_LENGTH = 6;
    private OnInputListener onInputListener;

    public CaptchaInputView(Context context) {
        this(context, null);
    }

    public CaptchaInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters from XML, including an android:maxLength, so six is the
        // only limit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onInputListener == null) {
                    return;
                }
                // Fires for every edit, clearCode() included, so callers can clear an error state
                // as the user types.
                onInputListener.onInputChange();
                // Exactly six, which the filter makes the longest possible; setting the same six
                // digits again fires completion again.
                if (s.length() == CODE_LENGTH) {
                    onInputListener.onInputComplete(s.toString());
                }
            }
        });
    }

    public String getCode() {
        return getText() == null ? "" : getText().toString();
    }

    public void clearCode() {
        setText("");
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public interface OnInputListener {
        void onInputComplete(String code);

        void onInputChange();
    }
}

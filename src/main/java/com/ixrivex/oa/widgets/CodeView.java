/*
 * Numeric EditText limited to six characters; setFilters replaces any filters from XML, so an
 * android:maxLength there has no effect, and there is no listener or code helper.
 */
package com.ixrivex.oa.widgets;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 验证码输入框: digits only, at most six.
 */
public class CodeView extends AppCompatEditText {
    private static final int CODE_LENGTH = 6;

    public CodeView(Context context) {
        this(context, null);
    }

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
    }
}

package com.pelvara.design.widget.text;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvara.design.view.LineEditText;

/**
 * The search field: the library's LineEditText, whose right-hand icon clears the text.
 */
public class ClearEditText extends LineEditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * A TextView that converts full-width characters to half-width and inserts its own line breaks
 * wherever a line would be wider than the space inside the padding. autoSplitText measures with
 * the view's Paint, keeps lines that fit and breaks longer ones character by character. onMeasure
 * reruns the split once the view has a size. setSingleLineText sets the converted text and splits
 * it at once; while the width is still zero, the text stays without breaks.
 */
package com.pelvara.design.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 以单行显示时，自动填充成多行
 */
public class FillLineTextView extends AppCompatTextView {
    public FillLineTextView(Context context) {
        super(context);
    }

    /**
     * 自动分割文本
     */
    private String autoSplitText(final TextView view) {
        final String originalText = view.getText().toString();
        final String tvText = toDBC(originalText);
        final Paint paint = view.getPaint();
        // 控件可用宽度
        final int controlWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        // Before layout the width minus padding is zero or less, so the converted text is returned
        // with no breaks added.
        if (controlWidth <= 0) {
            return tvText;
        }
        // 换行位置符
        final char wrap = '\n';;
        final StringBuilder sbNewText = new StringBuilder();
        // 原文本按行分割
        final String[] tvTextLines = tvText.replaceAll("\r", "").split("\n");
        for (final String tvTextLine : tvTextLines) {
            // 如果整行宽度在控件可用宽度之内
            if (paint.measureText(tvTextLine) <= controlWidth) {
                sbNewText.append(tvTextLine);
            } else {
                // 否则把它们接好，再逐个分析
                String textLine = tvTextLine;
                float lineWidth = 0;
                for (int cnt = 0; cnt != textLine.length(); ++cnt) {
                    char ch = textLine.charAt(cnt);
                    float chWidth = paint.measureText(String.valueOf(ch));
                    lineWidth += chWidth;
                    // lineWidth == chWidth holds for the first character on a line, so a character
                    // wider than the control still goes in alone rather than breaking forever.
                    if (lineWidth <= controlWidth || lineWidth == chWidth) {
                        sbNewText.append(ch);
                    } else {
                        // The break is inserted, the width reset, and cnt stepped back so the same
                        // character starts the next line; with width 100 and 30-wide characters,
                        // the fourth reaches 120, so it moves down and starts the new line at 30.
                        sbNewText.append(wrap);
                        lineWidth = 0;
                        // 换行后重新处理当前字符
                        --cnt;
                    }
                }
            }
            sbNewText.append(wrap);
        }
        // 把结尾多余的\n去掉
        if (!tvText.endsWith("\n")) {
            // Drops the break appended after the last line, unless the text itself ended with a
            // newline; empty text comes back empty.
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }

        return toDBC(sbNewText.toString());
    }

    /**
     * 全角转半角
     */
    public static String toDBC(String input) {
        // Null or empty input gives an empty string.
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 is the ideographic space U+3000, mapped to an ordinary space.
            if (c[i] == 12288) {
                c[i] = (char)32;
                continue;
            }
            // 65281 to 65374 are the full-width ASCII forms; subtracting 65248 maps them to 33 to
            // 126, so full-width 'A' (65313) becomes 65.
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char)(c[i] - 65248);
            }
        }
        return new String(c);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs only after layout has given the view a size, and sets the split text before super
        // measures it so the new breaks count toward the height; an empty result leaves the text
        // alone.
        if (getWidth() > 0 && getHeight() > 0) {
            String string = autoSplitText(this);
            if (!TextUtils.isEmpty(string)) {
                setText(string);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setSingleLineText(CharSequence charSequence) {
        setText(toDBC(charSequence.toString()));
        setText(autoSplitText(this));
    }


    public FillLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * Edit field that shows emotion codes, the bracketed names built by EmoticonsTextView.init, as
 * inline images. Every setText with non-empty text goes through replace, which matches the codes
 * listed in EmoticonsTextView and spans each one with its small drawable. The shared tables are
 * read under the same class lock that EmoticonsTextView.init holds while it fills them.
 */
package com.pelvara.design.emoticon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmoticonsEditText extends AppCompatEditText {


    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The pattern is rebuilt on each call, so codes added to the list later are still matched.
     * Pattern.quote keeps '[' and ']' literal. With an empty list the string is only ")", compile
     * throws, and replace falls back to the plain text.
     */
    private Pattern buildPattern() {
        // 正则表达式用来匹配字符串中已存在的表情
        StringBuilder patternString = new StringBuilder(
                EmoticonsTextView.emotionList.size() * 3);
        patternString.append('(');
        for (int i = 0; i < EmoticonsTextView.emotionList.size(); i++) {
            patternString.append(Pattern.quote(EmoticonsTextView.emotionList.get(i).text));
            patternString.append('|');
        }
        // 替换最后一个 | 为 )
        patternString.replace(patternString.length() - 1,
                patternString.length(), ")");
        return Pattern.compile(patternString.toString());
    }

    // 将文本中的表情文字替换为表情图片
    private CharSequence replace(CharSequence text) {
        try {
            synchronized (EmoticonsTextView.class) {
            SpannableStringBuilder builder = new SpannableStringBuilder(
                    text);
            Pattern mPattern = buildPattern();
            Matcher matcher = mPattern.matcher(text);
            // 循环遍历
            while (matcher.find()) {
                // 获取匹配到的具体字符
                String key = matcher.group();
                // A code with no small drawable, such as the delete entry that init adds only to
                // emotionList, is matched but left as text.
                if (EmoticonsTextView.mSmallEmoticonsId.containsKey(key)) {
                    int resId = EmoticonsTextView.mSmallEmoticonsId.get(key);
                    Bitmap bitmap = BitmapFactory
                            .decodeResource(getResources(), resId);
                    if (bitmap != null) {
                        ImageSpan span = new ImageSpan(getContext(), bitmap);
                        builder.setSpan(span, matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            return builder;
            }
        } catch (Exception e) {
            return text;
        }
    }


    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!TextUtils.isEmpty(text)) {
            super.setText(replace(text), type);
        } else {
            super.setText(text, type);
        }
    }

}

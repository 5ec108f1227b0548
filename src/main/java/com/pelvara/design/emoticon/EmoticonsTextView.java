/*
 * Holds the app-wide emotion tables and a text view that draws their codes as images. init fills
 * the static maps and lists from resources inside a Callable handed to Task.g, holding the class
 * lock while it does so. replace, here and in EmoticonsEditText, takes that same lock, so matching
 * sees a table either before or after it is filled. setText routes all non-empty text through
 * replace, which builds a pattern from emotionList and spans each code that has a small drawable.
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

import bolts.Task;

import com.pelvara.design.view.SpanTextView;
import com.pelvara.lib.design.R;
import com.qiyu.wbg.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmoticonsTextView extends SpanTextView {
    /**
     * Maps a code such as "[name]" to its large drawable id; init fills it alongside the small
     * table.
     */
    public static Map<String, Integer> mEmoticonsId = new HashMap<String, Integer>();
    /**
     * Maps a code to its small drawable id; replace spans only codes found here.
     */
    public static Map<String, Integer> mSmallEmoticonsId = new HashMap<String, Integer>();
    /**
     * Grid order for the emotion bar: 70 codes, with a delete entry after each run, giving 74
     * items once init has run. Each init call appends the entries again.
     */
    public static List<Emotions> emotionList = new ArrayList<>();
    /**
     * Bundled animated emotions, one for each description that init reads.
     */
    public static List<ActionEmotion> actionEmotionList = new ArrayList<>();

    public EmoticonsTextView(Context context) {
        super(context);
    }

    public EmoticonsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonsTextView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Works as in EmoticonsEditText: one quoted alternative per emotionList entry, rebuilt on each
     * call. An empty list leaves only ")", and compile fails.
     */
    private Pattern buildPattern() {
        // 正则表达式用来匹配字符串中已存在的表情
        StringBuilder patternString = new StringBuilder(
                emotionList.size() * 3);
        patternString.append('(');
        for (int i = 0; i < emotionList.size(); i++) {
            patternString.append(Pattern.quote(emotionList.get(i).text));
            patternString.append('|');
        }
        // 替换最后一个 | 为 )
        patternString.replace(patternString.length() - 1,
                patternString.length(), ")");
        return Pattern.compile(patternString.toString());
    }

    public static void init(final Context context) {
        Task.g(new Callable<Void>() {
            @Override
            public Void call() {
                synchronized (EmoticonsTextView.class) {
                // Drawables are looked up by name in this package; getIdentifier returns 0 for a
                // missing name.
                String packageName = ContextUtil.getModulePackageName("design");
                // 普通表情
                String[] emoticonsBigNames = context.getResources()
                        .getStringArray(R.array.emotions);
                // Face i uses name i-1 from the array, so R.array.emotions needs at least 70
                // entries. The large drawable goes into the Emotions item, and the small one goes
                // only into mSmallEmoticonsId.
                for (int i = 1; i <= 70; i++) {
                    String emoticonStr = "[" + emoticonsBigNames[i - 1] + "]";
                    int emoticonBigId = context.getResources().getIdentifier(
                            "hzemoticon_big_" + i, "drawable", packageName);
                    int emoticonSmaId = context
                            .getResources()
                            .getIdentifier("hzemoticon_" + i, "drawable",
                                    packageName);
                    mEmoticonsId.put(emoticonStr, emoticonBigId);
                    mSmallEmoticonsId.put(emoticonStr, emoticonSmaId);
                    Emotions item = new Emotions(emoticonBigId, emoticonStr);
                    emotionList.add(item);
                }
                // 添加删除表情
                Emotions mDelete_Emotions = new Emotions(
                        R.drawable.emotions_delete,
                        "[删除]");
                // Each insert shifts the later items, so with 70 faces the delete entry ends up at
                // indices 20, 41, 62 and 73, after runs of 20, 20, 20 and 10 faces. The same
                // Emotions object fills all four slots.
                emotionList.add(20, mDelete_Emotions);
                emotionList.add(41, mDelete_Emotions);
                emotionList.add(62, mDelete_Emotions);
                emotionList.add(73, mDelete_Emotions);

                // 动画表情
                String[] animation_emotionNames = new String[] {"580d7566c62d783b4971431c",
                        "580d75cfccaa888ec563a9af",
                        "580d760f1605c1fce67efec5",
                        "580d762dea7354d228a66743",
                        "580d764ab5dc05598c7044b4",
                        "580d76694b45674accde2d95",
                        "580d7688c486e296520c02ff",
                        "580d76a5b15de5e2fbdb3ce2",
                        "580d76c08e7a1de530d43f47",
                        "580d76d8bb0d1b6209dc6310",
                        "580d76f1ae50cbd1cc674e78",
                        "580d770bc5c90054b2c1e5d3",
                        "580d7724e103f3d491c33660",
                        "580d773ce103f3d491c33676",
                        "580d775718962f80e8e7f790",
                        "580d7773d2864b5fadc87967",
                        "580d778e2d441dd0fd0e0f6c",
                        "580d77c048b03736aa4c9c1e",
                        "580d77d98b887c5212ea8e4b",
                        "580d77fbd6dd0f669a6472a4",
                        "580d7818b6076829db79a239",
                        "580d78323579c9b28953c983",
                        "580d784949ef9afbf1b821c6",
                        "580d786592299139289beae3"};
                String[] animation_emotion_des = context.getResources()
                        .getStringArray(R.array.action_emotions);

                // The loop length comes from the descriptions, and each index also reads
                // animation_emotionNames, so the resource array may hold at most 24 entries. The
                // drawable name is PREFIX plus the id, which matches the name ActionEmotion
                // stores.
                for (int i = 0; i < animation_emotion_des.length; i++) {
                    int animation_EmotionId = context.getResources().getIdentifier(
                            ActionEmotion.PREFIX + animation_emotionNames[i], "drawable", packageName);
                    ActionEmotion aItem = new ActionEmotion(context, animation_EmotionId,
                            animation_emotionNames[i],
                            animation_emotion_des[i]);
                    actionEmotionList.add(aItem);
                }
                return null;
                }
            }
        });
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
                // Codes without a small drawable, such as the delete entry, keep their text.
                if (mSmallEmoticonsId.containsKey(key)) {
                    int resId = mSmallEmoticonsId.get(key);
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

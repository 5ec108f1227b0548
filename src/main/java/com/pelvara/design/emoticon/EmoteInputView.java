/*
 * Shows a grid of emotions and edits an attached EmoticonsEditText when a cell is tapped: the last
 * cell deletes backwards, and any other cell inserts its text code at the cursor. setEditText must
 * be called first; until then, taps change nothing. Only the constructor that takes a list gives
 * real items to the grid; the other constructors hand the adapter the initial empty list.
 */
package com.pelvara.design.emoticon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.pelvara.lib.design.R;

import java.util.ArrayList;
import java.util.List;

public class EmoteInputView extends LinearLayout implements AdapterView.OnItemClickListener {
    private EmoticonsEditText mEEtView;
    private boolean mIsSelectedDefault;
    private List<Emotions> mEmoticons_Zem = new ArrayList<>();

    public EmoteInputView(Context context, List<Emotions> emotionlist) {
        super(context);
        this.mEmoticons_Zem = emotionlist;
        init();
    }

    public EmoteInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("NewApi")
    public EmoteInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Deletes backwards from the cursor. If the character just before the cursor is ']' and an
     * unclosed '[' opens it, the whole code is removed; otherwise one character is removed. For
     * "ab[x]" with the cursor at 5, startIndex is 2 and no ']' comes before it, so "[x]" is
     * removed and the cursor lands at 2.
     */
    public void deleteEmotions() {
        if (mEEtView != null) {
            int curPosition = mEEtView.getSelectionStart();
            if(curPosition==0)
                return;
            String content_string = mEEtView.getText().toString();
            if (TextUtils.isEmpty(content_string))
                return;
            String content_left = content_string.substring(0, curPosition);
            String content_right = content_string.substring(curPosition,
                    content_string.length());
            String after_string = content_string.substring(curPosition - 1,
                    curPosition);
            int startIndex = content_left.lastIndexOf("[");
            // The ']' right before the cursor is cut off first, so lastIndex finds only an
            // earlier, closed code. If a '[' comes before that earlier code, the trailing ']' is
            // not treated as part of a code.
            int lastIndex = content_left.substring(0,
                    content_left.length() - 1).lastIndexOf("]");
            if ("]".equals(after_string) && startIndex > lastIndex
                    && startIndex != -1) {
                content_string = content_left.substring(0, startIndex)
                        + content_right;
                // setText replaces the whole text, so the cursor has to be placed again
                // afterwards.
                mEEtView.setText(content_string);
                Editable edtext = mEEtView.getText();
                if (edtext != null) {
                    Selection.setSelection(edtext, startIndex);
                }
                return;
            }
            content_string = content_left.substring(0, curPosition - 1)
                    + content_right;
            mEEtView.setText(content_string);
            Editable edtext = mEEtView.getText();
            if (edtext != null) {
                Selection.setSelection(edtext, curPosition - 1);
            }
        }
    }

    public void init() {
        inflate(getContext(),R.layout.common_emotionbar, this);
        GridView gView = (GridView) findViewById(R.id.emotionbar_gv_display);
        gView.setOnItemClickListener(this);
        EmoteAdapter gAdapter = new EmoteAdapter(getContext(), mEmoticons_Zem);
        gView.setAdapter(gAdapter);
        // This is set only here and always to true, so a tap always takes the item's text.
        mIsSelectedDefault = true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Only the last position deletes; every other position inserts that item's text.
        if (i == mEmoticons_Zem.size() - 1) {
            deleteEmotions();
            return;
        }
        String content = null;
        if (mIsSelectedDefault) {
            content = mEmoticons_Zem.get(i).text;
        }
        if (mEEtView != null) {
            if (!TextUtils.isEmpty(content)) {
                int curPosition = mEEtView.getSelectionStart();
                Editable edit = mEEtView.getText().insert(curPosition, content);
                // Passing the text through setText lets EmoticonsEditText turn the newly inserted
                // code into an image span.
                mEEtView.setText(edit);
                // 定位光标位置
                Editable etable = mEEtView.getText();
                if (etable != null) {
                    Selection.setSelection(etable, curPosition
                            + content.length());
                }
            }
        }
    }

    public void setEditText(EmoticonsEditText et) {
        mEEtView = et;
    }
}

/*
 * Holds the text, optional colour and size resources, and optional click listener for one
 * action-sheet row.
 */
package com.pelvara.design.dialog.actionsheet;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;

import com.facebook.common.internal.DoNotStrip;

@DoNotStrip
public class ActionSheetItem {
    public interface OnSheetItemClickListener {
        void onItemClick(View source, Dialog dialog);
    }

    /**
     * May be null, in which case the row is made unclickable.
     */
    public OnSheetItemClickListener clickListener;
    public String text;
    /**
     * 0 means the layout's default colour is kept; textSizeRes treats 0 the same way.
     */
    @ColorRes
    public int textColorRes;
    @DimenRes
    public int textSizeRes;

    public ActionSheetItem(String text, OnSheetItemClickListener listener) {
        this(text, 0, 0, listener);
    }

    public ActionSheetItem(String text, @ColorRes int textColorRes, OnSheetItemClickListener listener) {
        this(text, textColorRes, 0, listener);
    }

    public ActionSheetItem(String text, @ColorRes int textColorRes, @DimenRes int textSizeRes,
                           @Nullable OnSheetItemClickListener clickListener) {
        this.text = text;
        this.clickListener = clickListener;
        this.textColorRes = textColorRes;
        this.textSizeRes = textSizeRes;
    }

    /**
     * Setters return this for chaining. The row reads these fields once when it is built, so later
     * changes do not reach an existing row.
     */
    public ActionSheetItem setTextColor(@ColorRes int color) {
        textColorRes = color;
        return this;
    }

    public ActionSheetItem setTextSize(@DimenRes int size) {
        textSizeRes = size;
        return this;
    }

    public ActionSheetItem setText(String text) {
        this.text = text;
        return this;
    }

}

/*
 * Builds one action-sheet row by inflating the item layout and styling its text from an
 * ActionSheetItem, and sends tags set on the row to the inner text view.
 */
package com.pelvara.design.dialog.actionsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvara.lib.design.R;

public class ActionSheetDialogItemView extends LinearLayout {
    private TextView mTextViewTitle;

    private ActionSheetItem mActionSheetItem;

    public ActionSheetDialogItemView(Context context, ActionSheetItem actionSheetItem) {
        super(context);
        mActionSheetItem = actionSheetItem;
        initView(context);
    }

    public ActionSheetDialogItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The layout is inflated without attaching so it can be styled before addView. With no item,
     * as from the XML constructor, it is added unstyled. A colour or size of 0 keeps the layout's
     * default.
     */
    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.actionsheet_alertdialog_item, this, false);
        mTextViewTitle = (TextView) rootView.findViewById(R.id.action_sheet_item);
        if (mActionSheetItem == null) {
            addView(rootView);
            return;
        }
        if (mActionSheetItem.textColorRes != 0) {
            mTextViewTitle.setTextColor(context.getResources().getColor(mActionSheetItem.textColorRes));
        }
        if (mActionSheetItem.textSizeRes != 0) {
            mTextViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(mActionSheetItem.textSizeRes));
        }
        mTextViewTitle.setText(mActionSheetItem.text);
        addView(rootView);
    }

    public TextView getTextViewTitle() {
        return mTextViewTitle;
    }

    @Override
    public void setTag(Object tag) {
        if (mTextViewTitle != null) {
            mTextViewTitle.setTag(tag);
        }
    }

    @Override
    public void setTag(int key, Object tag) {
        if (mTextViewTitle != null) {
            mTextViewTitle.setTag(key, tag);
        }
    }


}

/*
 * A two-label row that inflates a layout with a left and a right TextView into itself. When the
 * view is built from XML, the Item2TextView attributes set the starting text. Setters and getters
 * then read and write the labels directly.
 */
package com.ixrivex.oa.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrivex.oa.R;

public class Item2TextView extends FrameLayout {

    TextView leftTextView;
    TextView rightTextView;
    View rootView;

    String leftText;
    String rightText;

    /**
     * The code-only constructor reads no attributes, so both labels keep whatever text the layout
     * gives them.
     */
    public Item2TextView(@NonNull Context context) {
        super(context);
        initLayout(context);
    }

    private void initAttribute(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Item2TextView);
        // Indexes 0 and 1 are positions in the styleable array. Empty or missing values are
        // skipped below, so the layout's own text stays.
        leftText = typedArray.getString(0);
        rightText = typedArray.getString(1);
        typedArray.recycle();
        if (!TextUtils.isEmpty(leftText)){
            setLeftText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)){
            setRightText(rightText);
        }
    }

    private void initLayout(Context context){
        // Inflating with this as the root attaches the layout and returns this container, so
        // rootView is this view and the lookups search its children.
        rootView = inflate(context, R.layout.layout_item_money_detail, this);
        leftTextView = rootView.findViewById(R.id.tvLeft);
        rightTextView = rootView.findViewById(R.id.tvRight);
    }

    public String getLeftText() {
        return leftTextView.getText().toString();
    }

    public String getRightText() {
        return rightTextView.getText().toString();
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public void setLeftText(String leftText) {
        leftTextView.setText(leftText);
    }

    public void setRightText(String rightText) {
        rightTextView.setText(rightText);
    }

    public Item2TextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated before initAttribute runs, because the setters it calls
        // write into the TextViews found here. In the reverse order they would be null and throw.
        initLayout(context);
        initAttribute(context, attrs);
    }
}

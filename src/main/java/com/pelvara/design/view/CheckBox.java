/*
 * Image view that acts as a two-state toggle: each click flips mChecked, swaps in the checked or
 * unchecked drawable, then reports the new state to the listener. The drawable ids come from XML
 * attributes, with the same fallback icon for both states when an attribute is absent or the view
 * is built from code.
 */
package com.pelvara.design.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelvara.lib.design.R;

public class CheckBox extends AppCompatImageView {
    boolean mChecked = false;
    int checkedDrawableId;
    int unCheckedDrawableId;
    OnCheckChangeListener stateListener;

    public CheckBox(Context context) {
        super(context);
        checkedDrawableId = R.drawable.attachment_del_icon;
        unCheckedDrawableId = R.drawable.attachment_del_icon;
        setUp();
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        setUp();
    }

    public CheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        setUp();
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckBox);
        checkedDrawableId = typedArray.getResourceId(R.styleable.CheckBox_checkedDrawable, R.drawable.attachment_del_icon);
        unCheckedDrawableId = typedArray.getResourceId(R.styleable.CheckBox_unCheckedDrawable, R.drawable.attachment_del_icon);
        typedArray.recycle();
    }

    private void setUp() {
        // setUp runs after the drawable ids are set, so the first unchecked image uses them; the
        // handler is installed through super because this class's setOnClickListener discards its
        // argument.
        setChecked(false);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!mChecked);
                if (stateListener != null) {
                    stateListener.onCheckChanged(CheckBox.this, mChecked);
                }
            }
        });
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        // Setting the state from code only changes the image and does not call the listener; only
        // clicks do.
        mChecked = checked;
        if (mChecked) {
            setImageResource(checkedDrawableId);
        } else {
            setImageResource(unCheckedDrawableId);
        }
    }

    // 点击由内部切换选中状态, 外部设置的点击监听被忽略
    @Deprecated
    @Override
    public void setOnClickListener(OnClickListener l) {

    }

    public void setOnCheckedChangeListener(OnCheckChangeListener onCheckedChangeListener) {
        stateListener = onCheckedChangeListener;
    }

    public interface OnCheckChangeListener {
        public void onCheckChanged(CheckBox view, boolean checked);
    }
}

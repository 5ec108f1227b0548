/*
 * Adds two behaviors to an editable text field: a light 4 px line along the bottom, and a clear
 * icon on the right that appears only while the field has focus and holds text. The icon is
 * remembered in dRight by the setCompoundDrawables override, so it can be hidden by passing null
 * and shown again later. Text changes and focus changes both rerun setEditTextDrawable, and a tap
 * released near the right edge while the icon shows empties the field.
 */
package com.pelvara.design.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 带有底部分割线的EditText
 *
 */

public class LineEditText extends AppCompatEditText {
    private Paint mPaint;

    // 控制底部线条的显示
    private boolean isShowBottomLine = true;

    // 该EditText是否获得焦点
    private boolean hasFocused = false;

    /**
     * Last non-null right drawable passed to setCompoundDrawables; hiding the icon does not clear
     * it.
     */
    private Drawable dRight;
    /**
     * Bounds of dRight taken at the last ACTION_UP that reached the icon check.
     */
    private Rect rBounds;

    public LineEditText(Context context) {
        super(context);

        initEditText();
    }

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        initEditText();
    }

    public LineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initEditText();
    }

    /**
     * 获取绘制属性，初始化数据
     */
    private void initEditText() {
        // The watcher makes every edit re-decide whether the clear icon shows, so emptying the
        // text hides it at once.
        mPaint = new Paint();

        // 设置底部border线条粗细，颜色，风格
        mPaint.setStrokeWidth(4f);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xfff0f0f0);

        // 设置删除Drawable
        setEditTextDrawable();

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setEditTextDrawable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After a detach, the cached bounds are dropped; the clear icon itself is kept so it
        // shows again once re-attached.
        rBounds = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isShowBottomLine) {
            // 绘制底部border
            canvas.drawLine(1, this.getHeight() - 1, this.getWidth() - 1, this.getHeight() - 1, mPaint);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Stored before setEditTextDrawable runs, because that method reads hasFocused.
        hasFocused = focused;

        if (focused) {
            setEditTextDrawable();
            invalidate();
        } else {
            setEditTextDrawable();
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs only while the icon is actually displayed, not just remembered.
        if(dRight != null && getCompoundDrawables()[2] != null) {

            int actionPointer = event.getAction();

            if(actionPointer == MotionEvent.ACTION_UP) {
                rBounds = dRight.getBounds();

                int x = (int) event.getX();

                // The hit zone is three icon widths from the right edge, for example x above 480
                // in a 600 px field with a 40 px icon.
                if(x > (this.getWidth() - rBounds.width()*3)) {
                    this.setText("");
                    // Turning the release into a cancel stops the base class from handling it as a
                    // normal tap after the text is cleared.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }

            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom){
        if(right != null){
            dRight = right;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    public void setEditTextDrawable() {
        // The icon is hidden when the text is empty or the field lacks focus, and shown from
        // dRight otherwise.
        if(getText().toString().length() == 0 || !hasFocused) {
            setCompoundDrawables(null, null, null, null);
        } else {
            setCompoundDrawables(null, null, dRight, null);
        }
    }

    public void setShowBottomLine(boolean isShowBottomLine) {
        this.isShowBottomLine = isShowBottomLine;
        invalidate();
    }

    /**
     * Sets the color of the bottom line and redraws.
     */
    public void setmPaint(int color) {
        this.mPaint.setColor(color);
        invalidate();
    }
}

/*
 * Draws a vertical strip of seven colour dots on a rounded background and lets the user pick one
 * by touching or dragging over it. onMeasure derives the radii and the dot spacing from the
 * measured size. onDraw paints the background, then every dot, then a larger ringed dot over the
 * current one. Touch input maps the y position to a colour index, and the listener fires only when
 * that index changes; setColorIndex changes it without notifying.
 */
package com.lanritor.file.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class ColorPickerView extends View
{
    public interface OnColorChangeListener
    {
        void onColorChange(int color);
    }

    /**
     * The array order sets each colour's index. measureLength divides by colors.length - 1, so at
     * least two colours are needed.
     */
    private int[] colors = new int[]
    { Color.parseColor("#FF2600"), Color.parseColor("#FF931C"),
            Color.parseColor("#FFF500"), Color.parseColor("#00E700"),
            Color.parseColor("#198EFF"), Color.parseColor("#FA2D69"),
            Color.parseColor("#FFFFFF") };
    private Paint paint;
    private int currColorIndex = 0;
    /**
     * Field initializers run after the super constructor, so getContext already works inside
     * dip2px here.
     */
    private int border = dip2px(2);
    private int bgBorder = dip2px(3);
    private int selectedRadius;
    private int startCenter;
    private int unSelectedRadius;
    private int divider;
    private int borderColor = Color.parseColor("#FFFFFF");
    private int bgColor = Color.parseColor("#4C17191A");
    private OnColorChangeListener onColorChangeListener;

    public ColorPickerView(Context context) {
        super(context);
        paint = new Paint();
        init();
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        init();
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        init();
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel; for example 2 dp at density 2.75 gives
     * (int)(5.5 + 0.5) = 6.
     */
    private int dip2px(float dpValue)
    {
        Context context = this.getContext();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        final float scale = metrics.density;
        return (int) (dpValue * scale + 0.5);
    }

    /**
     * Paints a pill shape from a top half circle, a middle rectangle and a bottom half circle, all
     * 2 * selectedRadius wide and offset by border from the left.
     */
    private void drawBg(Canvas canvas)
    {
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(selectedRadius);
        RectF rectF = new RectF(border, getPaddingTop(), border
                + selectedRadius * 2, selectedRadius * 2 + getPaddingTop());
        canvas.drawArc(rectF, -180, 180, true, paint); // 最上
        rectF.set(border, selectedRadius + getPaddingTop(), border
                + selectedRadius * 2, getHeight() - selectedRadius
                - getPaddingBottom());
        canvas.drawRect(rectF, paint); // 中间
        rectF.set(border, getHeight() - selectedRadius * 2 - getPaddingBottom(),
                border + selectedRadius * 2, getHeight() - getPaddingBottom());
        canvas.drawArc(rectF, 0, 180, true, paint); // 最下
    }

    private void drawSelected(Canvas canvas)
    {
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.FILL);
        // The outer circle in borderColor is border pixels larger than the colour circle painted
        // on top of it, which leaves a ring of that width.
        canvas.drawCircle(
                border + bgBorder + unSelectedRadius,
                startCenter + divider * currColorIndex + getPaddingTop(),
                selectedRadius + border, paint);
        paint.setColor(colors[currColorIndex]);
        canvas.drawCircle(
                border + bgBorder + unSelectedRadius,
                startCenter + divider * currColorIndex + getPaddingTop(),
                selectedRadius, paint);
    }

    private void drawUnselected(Canvas canvas)
    {
        for (int i = 0; i < colors.length; i++)
        {
            int color = colors[i];
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            // Every dot shares the x centre border + bgBorder + unSelectedRadius. For example,
            // with width 60, border 6 and bgBorder 9, that is 6 + 9 + 15 = 30, the middle of the
            // view.
            canvas.drawCircle(border + bgBorder + unSelectedRadius, startCenter
                    + divider * i + getPaddingTop(), unSelectedRadius, paint);
        }
    }

    private int getIndex(float y)
    {
        // Splits the whole measured height into colors.length equal bands and ignores padding; for
        // example, height 700 and y 350 give 350 * 7 / 700 = 3. Touches above or below the view
        // are clamped to the first or last index.
        int index = (int) (y * colors.length / getMeasuredHeight());
        if (index < 0)
            return 0;
        return index > colors.length - 1 ? colors.length - 1 : index;
    }

    private void init()
    {
        setPadding(0, dip2px(2), 0, dip2px(2));
    }

    /**
     * With width 60, border 6 and bgBorder 9: selectedRadius = (60 - 12) / 2 = 24 and
     * unSelectedRadius = (60 - 12 - 18) / 2 = 15. With height 700 and padding 6 on top and bottom,
     * divider = (700 - 18 - 30 - 12) / 6 = 106, so dot centres run from y 30 to 30 + 6 * 106 =
     * 666.
     */
    private void measureLength()
    {
        selectedRadius = (getMeasuredWidth() - 2 * border) / 2;
        unSelectedRadius = (getMeasuredWidth() - 2 * border - 2 * bgBorder) / 2;
        startCenter = unSelectedRadius + bgBorder;
        divider = (getMeasuredHeight() - 2 * bgBorder - 2 * unSelectedRadius
                - getPaddingTop() - getPaddingBottom())
                / (colors.length - 1);
    }

    public int getColor(int index)
    {
        // Any index outside the array returns the first colour instead of throwing.
        if (index < 0 || index > colors.length - 1)
            return colors[0];
        return colors[index];
    }

    public int getColorIndex()
    {
        return currColorIndex;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        drawBg(canvas);
        drawUnselected(canvas);
        drawSelected(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The lengths are recomputed on every measure pass, before the next onDraw uses them.
        measureLength();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
        case MotionEvent.ACTION_UP:
            int index = getIndex(event.getY());
            if (index != currColorIndex)
            {
                currColorIndex = index;
                if (onColorChangeListener != null)
                {
                    onColorChangeListener.onColorChange(colors[index]);
                }
                invalidate();
            }
            break;
        default:
            break;
        }

        // Returning true for every event keeps the following MOVE and UP events of the gesture
        // coming to this view.
        return true;
    }

    public void setColorIndex(int index)
    {
        // index must be in 0 to colors.length - 1, since drawSelected reads colors[index]; no
        // listener is called here.
        currColorIndex = index;
        invalidate();
    }

    public void setOnColorChangeListener(
            OnColorChangeListener onColorChangeListener)
    {
        this.onColorChangeListener = onColorChangeListener;
    }
}

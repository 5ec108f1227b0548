/*
 * Draws a progress value as two concentric rings, each split into a finished arc and an unfinished
 * arc, with "progress/max" written in the middle. The constructor converts the default sizes to
 * pixels, reads XML attributes over them and builds the paints. The setters store their value and
 * call invalidate, which rebuilds the paints before a redraw. onDraw derives both ring rectangles
 * from the view size and stroke widths, and turns progress into a sweep angle through
 * getProgressAngle.
 */
package com.pelvara.design.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.pelvara.lib.design.R;

/**
 * A step progress drawn as an outer and an inner ring, with a "progress/max" label in the center.
 */

public class CircleStepProgress extends View {

    /**
     * Fallback side length, in dp here and in pixels once the constructor converts it; measure
     * uses it when the parent does not fix the size.
     */
    private int min_size = 100;

    /**
     * Canvas angles start at 3 o'clock and grow clockwise, so -90 starts both rings at 12 o'clock.
     */
    private int startingDegree = -90;

    /**
     * progress is only clamped from above (in setMax and setProgress), so getProgressAngle assumes 0 <=
     * progress <= max.
     */
    private int progress = 4;
    private int max = 6;

    /**
     * textSize, both stroke widths and circlePadding start as sp/dp numbers and hold pixels after
     * the constructor, which then lets XML dimensions replace them.
     */
    private float textSize = 18;
    private int sumTextColor = Color.GRAY;

    private int stepTextColor = 0xFF333333;

    private float outStrokeWidth = 8;//圆环宽度
    private float innerStrokeWidth = 3;

    /**
     * Gap in pixels between the outer ring's stroke and the inner ring's stroke; onDraw adds it
     * into the inner ring's inset.
     */
    private float circlePadding = 4;

    private int outFinishedStrokeColor = 0xFF5CCFE6;
    private int outUnfinishedStrokeColor = 0xFFE6EBEC;

    private int innerFinishedStrokeColor = 0xFFBEECF5;
    private int innerUnfinishedStrokeColor = 0xFFE6EBEC;

    private Paint textPaint;

    /**
     * Shared by all four arcs, so onDraw sets width and color before each pair.
     */
    private Paint circlePaint;

    private RectF outerRect = new RectF();
    private RectF innerRect = new RectF();

    public CircleStepProgress(Context context) {
        this(context, null);
    }

    public CircleStepProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleStepProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The (int) casts truncate each converted size to whole pixels.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, metrics);
        outStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, outStrokeWidth, metrics);
        innerStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, innerStrokeWidth, metrics);
        circlePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, circlePadding, metrics);
        min_size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, min_size, metrics);

        final TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CircleStepProgress,
                defStyleAttr,
                0);
        // max is set before progress so setProgress clamps against the XML max rather than the
        // default 6. Both calls invalidate and build paints from colors not yet read, which is why
        // initPainters runs again at the end.
        setMax(attributes.getInt(R.styleable.CircleStepProgress_csp_max, max));
        setProgress(attributes.getInt(R.styleable.CircleStepProgress_csp_progress, progress));
        outFinishedStrokeColor = attributes.getColor(R.styleable.CircleStepProgress_csp_out_finish_stroke_color, outFinishedStrokeColor);
        outUnfinishedStrokeColor = attributes.getColor(R.styleable.CircleStepProgress_csp_out_unfinish_stroke_color, outUnfinishedStrokeColor);
        innerFinishedStrokeColor = attributes.getColor(R.styleable.CircleStepProgress_csp_inner_finish_stroke_color, innerFinishedStrokeColor);
        innerUnfinishedStrokeColor = attributes.getColor(R.styleable.CircleStepProgress_csp_inner_unfinish_stroke_color, innerUnfinishedStrokeColor);

        outStrokeWidth = attributes.getDimension(R.styleable.CircleStepProgress_csp_out_stroke_width, outStrokeWidth);
        innerStrokeWidth = attributes.getDimension(R.styleable.CircleStepProgress_csp_inner_stroke_width, innerStrokeWidth);

        sumTextColor = attributes.getColor(R.styleable.CircleStepProgress_csp_sum_text_color, sumTextColor);
        stepTextColor = attributes.getColor(R.styleable.CircleStepProgress_csp_step_text_color, stepTextColor);

        textSize = attributes.getDimension(R.styleable.CircleStepProgress_csp_text_size, textSize);
        circlePadding = attributes.getDimension(R.styleable.CircleStepProgress_csp_circle_padding, circlePadding);

        attributes.recycle();

        initPainters();
    }

    /**
     * Maps progress onto a full turn, for example 4 of 6 gives 240 degrees. A max of 0 forces
     * progress to 0, and 0/0f would be NaN, so that case returns 0.
     */
    private float getProgressAngle() {
        return max == 0 ? 0 : (getProgress() / (float) max) * 360f;
    }

    /**
     * EXACTLY takes the parent's size, AT_MOST takes min_size capped by the parent, and
     * UNSPECIFIED takes min_size.
     */
    private int measure(int measureSpec) {
        int result = 0;
        int speMode = MeasureSpec.getMode(measureSpec);
        int speSize = MeasureSpec.getSize(measureSpec);
        if(speMode == MeasureSpec.EXACTLY) {
            result = speSize;
        } else {
            result = min_size;
            if(speMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, speSize);
            }
        }
        return result;
    }

    public int getMax() {
        return max;
    }

    public float getProgress() {
        return progress;
    }

    public int getStartingDegree() {
        return startingDegree;
    }

    /**
     * Both paints are built from the current fields, so a changed color or size shows only after
     * this runs again.
     */
    protected void initPainters() {
        textPaint = new TextPaint();
        textPaint.setColor(sumTextColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        circlePaint = new Paint();
        circlePaint.setColor(outFinishedStrokeColor);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(outStrokeWidth);
    }

    /**
     * Every invalidate, including those from the setters, recreates both paints before the redraw
     * request.
     */
    @Override
    public void invalidate() {
        initPainters();
        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // A stroke is centered on its path, so insetting by half the stroke keeps the outer ring
        // inside the view.
        float startX = outStrokeWidth / 2.0f;
        float startY = outStrokeWidth / 2.0f;

        // The inner ring sits inside the outer stroke, the padding and half its own stroke; with
        // 8, 4 and 3 pixels that is 8 + 4 + 1.5 = 11.5.
        float innerStartX = outStrokeWidth + circlePadding + innerStrokeWidth/2.0f;

        outerRect.set(startX, startY, width - startX, height - startY);

        innerRect.set(innerStartX, innerStartX, width - innerStartX, height - innerStartX);

        // Draw the outer arc
        circlePaint.setStrokeWidth(outStrokeWidth);
        // The width is set again each frame because the previous frame left the inner width on the
        // shared paint.
        circlePaint.setColor(outFinishedStrokeColor);
        // The finished arc sweeps the progress angle and the unfinished arc starts where it ends
        // and sweeps the rest; for 4 of 6 that is -90 sweeping 240, then 150 sweeping 120.
        canvas.drawArc(outerRect, getStartingDegree(), getProgressAngle(), false, circlePaint);

        circlePaint.setColor(outUnfinishedStrokeColor);

        canvas.drawArc(outerRect, getStartingDegree() + getProgressAngle(), 360 - getProgressAngle(), false, circlePaint);


        // Draw the inner arc
        circlePaint.setStrokeWidth(innerStrokeWidth);
        circlePaint.setColor(innerFinishedStrokeColor);
        canvas.drawArc(innerRect, getStartingDegree(), getProgressAngle(), false, circlePaint);

        circlePaint.setColor(innerUnfinishedStrokeColor);

        canvas.drawArc(innerRect, getStartingDegree() + getProgressAngle(), 360 - getProgressAngle(), false, circlePaint);


        // Draw the text in the center
        String text = progress + "/" + max;
        // ascent is negative, so this sum is minus the visible height; subtracting it lowers the
        // baseline enough to center the text vertically.
        float txtHeight = textPaint.descent() + textPaint.ascent();

        // The label is drawn in two colors as two strings; both start from the left edge that
        // would center the whole "progress/max" text, and the "/max" part is shifted by the width
        // of the progress digits.
        float sumTxtWidth = (textPaint.measureText(text));
        float stepTxtWidth = textPaint.measureText( progress + "");

        textPaint.setColor(stepTextColor);
        canvas.drawText(progress + "", (width - sumTxtWidth) / 2.0f, (height - txtHeight) / 2.0f, textPaint);
        // Leaving sumTextColor on the paint after drawing matches the color initPainters sets.
        textPaint.setColor(sumTextColor);
        canvas.drawText("/" + max, (width - sumTxtWidth) / 2.0f + stepTxtWidth, (height - txtHeight) / 2.0f, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height are measured separately, so a non-square size turns both rings into
        // ovals.
        int width = measure(widthMeasureSpec);
        int height = measure(heightMeasureSpec);
        setMeasuredDimension(width, height);

    }

    /**
     * Negative values are ignored; lowering max also pulls progress down to it.
     */
    public void setMax(int max) {
        if (max < 0) {
            return;
        }
        this.max = max;
        if (this.progress > max) {
            this.progress = max;
        }
        invalidate();
    }

    /**
     * Values above max are cut to max, for example 9 with max 6 stores 6.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        if (this.progress > getMax()) {
            this.progress = getMax();
        }
        invalidate();
    }

    public void setStartingDegree(int startingDegree) {
        this.startingDegree = startingDegree;
        invalidate();
    }
}

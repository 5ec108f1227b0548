/*
 * Draws a horizontal step indicator: a row of ringed circles joined by line segments, with a text
 * label under each circle, where the first step circles and the segments between them are drawn in
 * the highlight colour. onMeasure derives all geometry (radius, gap length, ring width, circle
 * count) from the measured content width and then rebuilds the paints through intView so they pick
 * up the new sizes. onDraw reads that geometry, so drawing is only meaningful after a measure
 * pass; setStep only repaints, while setTexts also asks for a new layout because the circle count
 * comes from the label count.
 */
package com.ixrivex.oa.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixrivex.oa.R;

public class StepProgressView2 extends View {
    private Paint mCircleOutPaint;
    private Paint mCircleInPaint;
    private Paint mSelectPaint;
    private Paint mTextPaint;
    private Paint mNumTextPaint;
    /**
     * Assigned in onMeasure, first as the measured width and then as the content width after
     * padding is removed.
     */
    float mWidth;
    float radius;
    /**
     * radius is still 0 when these initializers run, so line, circleOutWidth, height and
     * paddingMid all start at 0 until onMeasure computes them.
     */
    float line = 4 * radius;
    float circleOutWidth = radius / 5;
    float height = radius * 10 / 3;
    float paddingMid = radius;
    float textSize = 14;

    /**
     * Number of circles; onMeasure sets it to texts.length, or 4 when texts is null or empty.
     */
    private int point = 4;
    private int step = 0;
    private boolean isAndText = false;
    private String[] texts = {"实名认证", "签署协议", "意愿视频", "工商审核"};


    public StepProgressView2(Context context) {
        super(context);
        intView();
    }

    public StepProgressView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        intView();
    }

    public StepProgressView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intView();
    }

    private void drawBottomText(Canvas canvas) {
        if (texts == null || texts.length == 0) return;
        String text;
        Rect rect = new Rect();
        // Indexes texts up to point, which onMeasure took from texts.length, so a texts array
        // replaced without a following measure pass can have a different length from point.
        for (int i = 0; i < point; i++) {
            text = texts[i];
            mTextPaint.setColor(getResources().getColor(R.color.color_FF686868));
            if (step == i + 1 && isAndText) {
                mTextPaint.setColor(getResources().getColor(R.color.color_FF2D3034));
            }
            mTextPaint.getTextBounds(text, 0, text.length(), rect);
            // Centres each label under its circle by subtracting the text bounds' centre; the
            // baseline 4 * radius + textSize sits one radius plus the text height below the circle
            // bottom at 3 * radius.
            canvas.drawText(text, paddingMid + radius + (radius * 2 + line) * i - rect.centerX(), radius + 2 * radius + textSize + radius, mTextPaint);
        }
    }

    private void drawCircle(Canvas canvas) {
        mCircleInPaint.setColor(getResources().getColor(R.color.color_FF3BC1FF));
        // Circles with index below step get the highlight fill; the inner circle is radius -
        // circleOutWidth, leaving a ring one fifth of the radius wide in the outer paint's colour.
        for (int i = 0; i < step; i++) {
            canvas.drawCircle(paddingMid + radius + (radius * 2 + line) * i, radius + radius, radius, mCircleOutPaint);
            canvas.drawCircle(paddingMid + radius + (radius * 2 + line) * i, radius + radius, radius - circleOutWidth, mCircleInPaint);
        }
        mCircleInPaint.setColor(getResources().getColor(R.color.white));
        for (int i = step; i < point; i++) {
            canvas.drawCircle(paddingMid + radius + (radius * 2 + line) * i, radius + radius, radius, mCircleOutPaint);
            canvas.drawCircle(paddingMid + radius + (radius * 2 + line) * i, radius + radius, radius - circleOutWidth, mCircleInPaint);
        }
    }

    private void drawLine(Canvas canvas) {
        int endLine = 0;
        // Step n highlights the n - 1 segments joining the first n circles; step 0 or 1 highlights
        // none.
        if (step > 1) {
            endLine = step - 1;
        }

        mSelectPaint.setColor(getResources().getColor(R.color.color_FF3BC1FF));
        for (int i = 0; i < endLine; i++) {
            // Each segment runs from the right edge of circle i (centre + radius) to the left edge
            // of circle i + 1, so it spans exactly line.
            canvas.drawLine(paddingMid + radius * 2 + (radius * 2 + line) * i, radius + radius, paddingMid + radius * 2 + (radius * 2 + line) * i + line, radius + radius, mSelectPaint);
        }
        mSelectPaint.setColor(getResources().getColor(R.color.color_FFD8D8D8));
        for (int i = endLine; i < point - 1; i++) {
            canvas.drawLine(paddingMid + radius * 2 + (radius * 2 + line) * i, radius + radius, paddingMid + radius * 2 + (radius * 2 + line) * i + line, radius + radius, mSelectPaint);
        }
    }

    private void intView() {
        mCircleOutPaint = new Paint();
        mCircleOutPaint.setStyle(Paint.Style.FILL);
        mCircleOutPaint.setColor(getResources().getColor(R.color.color_733BC1FF));
        mCircleOutPaint.setAntiAlias(true);

        mCircleInPaint = new Paint();
        mCircleInPaint.setStyle(Paint.Style.FILL);
        mCircleInPaint.setColor(getResources().getColor(R.color.white));
        mCircleInPaint.setAntiAlias(true);

        mSelectPaint = new Paint();
        mSelectPaint.setStyle(Paint.Style.FILL);
        // circleOutWidth is 0 on the constructor call; the call from onMeasure sets the segment
        // thickness to radius / 5.
        mSelectPaint.setStrokeWidth(circleOutWidth);
        mSelectPaint.setColor(getResources().getColor(R.color.color_FFD8D8D8));
        mSelectPaint.setAntiAlias(true);

        mTextPaint = new Paint();
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(getResources().getColor(R.color.color_FF686868));
        textSize = getResources().getDimension(R.dimen.text_13);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setAntiAlias(true);

        mNumTextPaint = new Paint();
        mNumTextPaint.setStyle(Paint.Style.FILL);
        mNumTextPaint.setColor(getResources().getColor(R.color.color_FFA6E3FF));
        mNumTextPaint.setTextSize(radius);
        mNumTextPaint.setAntiAlias(true);
    }

    private float measureHeight(int measureSpec, float width) {
        int specMode = MeasureSpec.getMode(measureSpec);
        float specSize = MeasureSpec.getSize(measureSpec);
        // Unless exact, default to 28% of the width
        if (specMode != MeasureSpec.EXACTLY) {
            // For example, a 440 px wide view defaults to about 123 px tall.
            float defaultSize = width * 0.28f;
            if (specMode == MeasureSpec.AT_MOST) {
                return Math.min(defaultSize, specSize);
            } else {
                return defaultSize;
            }
        }
        return specSize;
    }

    private float measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        float specSize = MeasureSpec.getSize(measureSpec);
        // Unless exact, default to the current width
        if (specMode != MeasureSpec.EXACTLY) {
            // getWidth() is 0 until the view has been laid out once; until then AT_MOST takes the
            // size offered.
            float defaultSize = getWidth();
            if (specMode == MeasureSpec.AT_MOST) {
                return defaultSize == 0 ? specSize : Math.min(defaultSize, specSize);
            } else {
                return defaultSize;
            }
        }
        return specSize;
    }

    public String[] getTexts() {
        return texts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircle(canvas);
        drawLine(canvas);
        drawBottomText(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size set here is immediately replaced by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float width = measureWidth(widthMeasureSpec);
        mWidth = width;
        height = measureHeight(heightMeasureSpec, width);
        setMeasuredDimension((int) mWidth, (int) height);
        width = width - getPaddingLeft() - getPaddingRight();
        mWidth = width;
        // With a content width of 440 px, radius is 20, so paddingMid is 20 plus half the
        // horizontal padding.
        radius = width / 22;
        paddingMid = radius + (getPaddingLeft() + getPaddingRight()) / 2f;
        if (texts == null || texts.length == 0) {
            point = 4;
        } else {
            point = texts.length;
        }
        // Reserves room for every circle plus one radius of margin on each side; with 440 px and
        // four circles, 440 - 160 - 40 = 240 leaves three gaps of line = 80, putting circle
        // centres 120 px apart.
        width = width - point * radius * 2 - 2 * radius;
        line = width / (point - 1);
        circleOutWidth = radius / 5;
        // Rebuilds the paints so stroke width and number text size follow the new radius.
        intView();
    }

    public void setStep(int step) {
        setStep(step,false);
    }

    /**
     * point and spacing are recalculated in onMeasure alone, so this measures again.
     */
    public void setTexts(String[] texts) {
        this.texts = texts;
        requestLayout();
        invalidate();
    }

    /**
     * Only repaints, since step does not change layout; isAndText decides whether the label of the
     * current step (index step - 1) gets the darker colour.
     */
    public void setStep(int step, boolean isAndText) {
        this.isAndText = isAndText;
        this.step = step;
        invalidate();
    }
}

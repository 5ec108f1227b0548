/*
 * Draws a horizontal step indicator: a row of numbered circles joined by line segments, with an
 * optional label under each circle. Measurement fixes all the geometry: the radius is the content
 * width divided by 22, the circle count follows the labels, and the segment length is whatever
 * width remains. The steps before the current one are drawn filled in a solid colour with white
 * numbers, and the connecting lines up to the current step are coloured. setTexts triggers a new
 * measurement, while setStep only redraws.
 */
package com.ixrivex.oa.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvara.lib.sdk.log.PelvaraLog;
import com.ixrivex.oa.R;

public class StepProgressView extends View {

    /**
     * Draws the outer disc of each circle at the full radius; the inner paint covers it leaving a
     * ring one fifth of the radius wide.
     */
    private Paint mCircleOutPaint;
    private Paint mCircleInPaint;
    private Paint mNumTextPaint;
    private Paint mTextPaint;
    private Paint mSelectPaint;
    private String[] texts;

    /**
     * Holds the measured width first, then the width without padding, which the layout maths uses.
     */
    float mWidth;
    /**
     * These initial values are all zero until onMeasure sets radius and recomputes line and
     * circleOutWidth.
     */
    float radius = 0;// 半径
    float line = 4 * radius;// 线段
    /**
     * After measuring this holds the view height, 0.28 of the width, not a multiple of the radius.
     */
    float height = radius * 10 / 3;// 高度，由控件的宽决定
    // 内外圆的宽度
    float circleOutWidth = radius / 5;
    float paddingMid = 0;
    float textSize = 14;

    /**
     * Number of circles: the label count, or 4 when there are no labels.
     */
    private int point = 4;
    /**
     * Count of completed steps; 0 means none, and the circle numbered step is the current one.
     */
    private int step = 0;

    /**
     * When true the label of the current step gets a darker colour.
     */
    private boolean isAndText = false;

    public StepProgressView(Context context) {
        super(context);
        intView();
    }

    public StepProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        intView();
    }

    public StepProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intView();
    }

    /**
     * Also rerun from onMeasure, because the number text size and the line stroke width depend on
     * the radius, which is zero at construction.
     */
    private void intView() {
        mCircleOutPaint = new Paint();
        mCircleOutPaint.setStyle(Paint.Style.FILL);
        mCircleOutPaint.setColor(getResources().getColor(R.color.color_733BC1FF));
        mCircleOutPaint.setAntiAlias(true);

        PelvaraLog.infoWithCaller("====" + getResources().getDimension(R.dimen.text_13));

        mCircleInPaint = new Paint();
        mCircleInPaint.setStyle(Paint.Style.FILL);
        mCircleInPaint.setColor(getResources().getColor(R.color.white));
        mCircleInPaint.setAntiAlias(true);


        mSelectPaint = new Paint();
        mSelectPaint.setStyle(Paint.Style.FILL);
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
        // Digits are as tall as the radius, so they fit inside the circle.
        mNumTextPaint.setTextSize(radius);
        mNumTextPaint.setAntiAlias(true);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawCircle(canvas);
        drawLine(canvas);
        drawCircleText(canvas);
        drawBottomText(canvas);
    }

    /**
     * 已完成的步骤画实心色圆，其余画白色圆
     */
    private void drawCircle(Canvas canvas) {

        mCircleInPaint.setColor(getResources().getColor(R.color.color_FF3BC1FF));
        for (int i = 0; i < step; i++) {
            // Circle i's centre x is paddingMid + radius + (line + 2*radius)*i, and every centre
            // sits at y = 2*radius.
            canvas.drawCircle(paddingMid + radius + (line + 2 * radius) * i, radius + radius, radius, mCircleOutPaint);
            canvas.drawCircle(paddingMid + radius + (line + 2 * radius) * i, radius + radius, radius - circleOutWidth, mCircleInPaint);
        }

        mCircleInPaint.setColor(getResources().getColor(R.color.white));
        for (int i = step; i < point; i++) {

            canvas.drawCircle(paddingMid + radius + (line + 2 * radius) * i, radius + radius, radius, mCircleOutPaint);
            canvas.drawCircle(paddingMid + radius + (line + 2 * radius) * i, radius + radius, radius - circleOutWidth, mCircleInPaint);
        }

    }


    private void drawLine(Canvas canvas) {
        // Only the segments between completed circles are coloured: for step 3 the two segments
        // joining circles 1, 2 and 3; for step 0 or 1 none.
        int selectPoint = step;
        if (step > 1) selectPoint = step - 1;
        else selectPoint = 0;
        mSelectPaint.setColor(getResources().getColor(R.color.color_FF3BC1FF));
        for (int i = 0; i < selectPoint; i++) {
            // Segment i runs from circle i's right edge for the length line, ending at circle
            // i+1's left edge.
            canvas.drawLine(paddingMid + (2 * radius + line) * i + 2 * radius, radius + radius, paddingMid + (2 * radius + line) * i + line + 2 * radius, radius + radius, mSelectPaint);
        }


        mSelectPaint.setColor(getResources().getColor(R.color.color_FFD8D8D8));

        // The grey segments run up to point - 1, because n circles have n - 1 gaps.
        for (int i = selectPoint; i < point - 1; i++) {
            canvas.drawLine(paddingMid + (2 * radius + line) * i + 2 * radius, radius + radius, paddingMid + (2 * radius + line) * i + line + 2 * radius, radius + radius, mSelectPaint);

        }
    }

    private void drawCircleText(Canvas canvas) {
        Rect bounds = new Rect();

        mNumTextPaint.setColor(getResources().getColor(R.color.white));
        for (int a = 0; a < step; a++) {
            String text = String.valueOf(a + 1);
            mNumTextPaint.getTextBounds(text, 0, text.length(), bounds);
            // Subtracting the bounds centre puts the middle of the digit on the circle's centre in
            // both axes.
            canvas.drawText(text, paddingMid + radius - bounds.centerX() + (line + 2 * radius) * (a), radius + radius - bounds.centerY(), mNumTextPaint);
        }

        mNumTextPaint.setColor(getResources().getColor(R.color.color_FFA6E3FF));
        for (int a = step; a < point; a++) {
            String text = String.valueOf(a + 1);
            mNumTextPaint.getTextBounds(text, 0, text.length(), bounds);
            canvas.drawText(text, paddingMid + radius - bounds.centerX() + (line + 2 * radius) * (a), radius + radius - bounds.centerY(), mNumTextPaint);
        }

    }

    private void drawBottomText(Canvas canvas) {
        // Labels are optional; without them only circles, lines and numbers are drawn.
        if (texts == null || texts.length == 0) return;
        Rect bounds = new Rect();
        for (int i = 0; i < point; i++) {

            // Expects at least point labels; after measuring, point equals texts.length.
            String text = texts[i];
            mTextPaint.setColor(getResources().getColor(R.color.color_FF686868));
            if (step == i + 1 && isAndText) {
                mTextPaint.setColor(getResources().getColor(R.color.color_FF2D3034));
            }
            mTextPaint.getTextBounds(text, 0, text.length(), bounds);
            // Each label is centred under its circle, with its baseline one text size plus one
            // radius below the circle's centre.
            canvas.drawText(text, paddingMid + radius + (line + 2 * radius) * (i) - bounds.centerX(), radius + radius + textSize + radius, mTextPaint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = measureWidth(widthMeasureSpec);
        // The height comes from the measured width, so the view keeps its aspect ratio unless an
        // exact height is given.
        height =
                measureHeight(heightMeasureSpec, mWidth);
        setMeasuredDimension((int) mWidth, (int) height);


        mWidth = mWidth - getPaddingLeft() - getPaddingRight();
        // Example: 660 px content width with no padding gives radius 30, paddingMid 30 and, for 4
        // circles, line = (660 - 240 - 60) / 3 = 120, so the centres land at 60, 240, 420 and 600,
        // leaving a 30 px margin at each side.
        radius = mWidth / 22;
        // Half the total padding plus one radius shifts the row so that one radius of space lies
        // before the first circle.
        paddingMid = (getPaddingLeft() + getPaddingRight()) / 2f + radius;
        if (texts == null || texts.length == 0) {
            point = 4;
        } else {
            point = texts.length;
        }
        line = (mWidth - point * radius * 2 - radius * 2) / (point - 1);

        circleOutWidth = radius / 5;
        intView();
    }

    private float measureWidth(int pWidthMeasureSpec) {
        float result = 0;
        int widthMode = MeasureSpec.getMode(pWidthMeasureSpec); //  得到模式
        int widthSize = MeasureSpec.getSize(pWidthMeasureSpec); // 得到尺寸
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                // With AT_MOST, the current width is used, capped by the size the parent offers.
                // Before the first layout there is no width yet, so the offer is taken.
                result = getWidth() == 0 ? widthSize : getWidth();
                result = Math.min(result, widthSize);
                break;
            case MeasureSpec.EXACTLY:
                result = widthSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                // With no limit the current width is reused, which is zero before the first
                // layout.
                result = getWidth();
                break;
        }
        return result;
    }

    private float measureHeight(int pHeightMeasureSpec, float pWidth) {
        float result = 0;
        int widthMode = MeasureSpec.getMode(pHeightMeasureSpec); //  得到模式
        int widthSize = MeasureSpec.getSize(pHeightMeasureSpec); // 得到尺寸
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                // Example: a 660 px width gives a height of 184.8, truncated to 184 when set as
                // the measured size.
                result = pWidth * 0.28f;
                result = Math.min(result, widthSize);
                break;
            case MeasureSpec.EXACTLY:
                result = widthSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                result = pWidth * 0.28f;
                break;
        }
        return result;
    }


    public String[] getTexts() {
        return texts;
    }

    /**
     * point and spacing follow the number of labels, so this measures again.
     */
    public void setTexts(String[] texts) {
        this.texts = texts;
        // The step only changes colours and not the geometry, so setStep redraws without a new
        // measurement.
        requestLayout();
        invalidate();
    }

    public void setStep(int step, boolean isAndText) {
        this.isAndText = isAndText;
        this.step = step;
        invalidate();
    }

    /**
     * The current step's label keeps the normal label colour with this overload.
     */
    public void setStep(int step) {
        setStep(step, false);
    }

}

/*
 * Draws a horizontal bar of four coloured segments with a semicircular cap at each end. The
 * segment sizes come from fractions p1 to p3, and the fourth fills the rest. setProgress clamps
 * and rounds the fractions, then invalidates the view. onMeasure fixes the height at 50 px and
 * computes the usable length between the side paddings. onDraw lays the segments end to end from
 * the left padding and colours each cap to match the first or last segment that is not tiny.
 */
package com.ixrivex.oa.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.pelvara.lib.sdk.utils.Utils;
import com.ixrivex.oa.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class LevelsView extends View {


    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * "#.##" with US symbols rounds to at most two decimals and uses a dot separator, so
     * Float.parseFloat can read the result back in any locale. For example, 0.456 becomes "0.46".
     */
    DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

    private int color1 = getResources().getColor(R.color.color_FF3BC1FF);
    private int color2 = getResources().getColor(R.color.color_FF2B7EFF);
    private int color3 = getResources().getColor(R.color.color_FFF86A55);
    private int color4 = getResources().getColor(R.color.color_FFFBC132);

    /**
     * This is the usable bar width in pixels, set in onMeasure. It stays 0 until the view is
     * measured.
     */
    private int allLength;

    private float padding = Utils.dpToPx(30);
    private float lineWidth = Utils.dpToPx(15);

    private float progress1 = 0;
    private float progress2 = 0;
    private float progress3 = 0;
    private float progress4 = 0;
    private float total123 = 0;

    public LevelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        paint.setStyle(Paint.Style.FILL);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(color1);
        // Each right edge is a running total of the fractions. For example, with allLength 600 and
        // progresses 0.2, 0.3 and 0.1, the edges fall at padding plus 120, 300 and 360.
        RectF rectF = new RectF(padding, 0, padding + progress1 * allLength, 50);
        canvas.drawRect(rectF, paint);

        paint.setColor(color2);
        RectF rectF1 = new RectF(rectF.right, 0, padding + (progress1 + progress2) * allLength, 50);
        canvas.drawRect(rectF1, paint);

        paint.setColor(color3);
        RectF rectF2 = new RectF(rectF1.right, 0, padding + (progress1 + progress2 + progress3) * allLength, 50);
        canvas.drawRect(rectF2, paint);

        paint.setColor(color4);
        // The fourth segment always runs to the end of the bar rather than using progress4, so it
        // absorbs any rounding remainder.
        RectF rectF3 = new RectF(rectF2.right, 0, padding + (allLength), 50);
        canvas.drawRect(rectF3, paint);


        //画start
        if (progress1 >= 0.01f) {
            paint.setColor(color1);
        } else if (progress2 >= 0.01f) {
            paint.setColor(color2);
        } else if (progress3 >= 0.01f) {
            paint.setColor(color3);
        } else {
            paint.setColor(color4);
        }
        // A 50 px box centred on the left padding gives a half circle of radius 25. It is swept
        // from 90 degrees for 180, which draws the left half and matches the bar height.
        RectF arcF = new RectF(padding - 25, 0, padding + 25, 50);
        canvas.drawArc(arcF, 90, 180, true, paint);


        //画end
        RectF arcF1 = new RectF(padding + allLength - 25, 0, padding + allLength + 25, 50);
        // Above 0.95 the last segments may be thin, so the cap searches backward from the fourth
        // for a segment at least 0.01 wide. Otherwise the fourth segment covers at least 0.05 and
        // color4 is used.
        if (total123 > 0.95f) {
            if (progress4 >= 0.01f) {
                paint.setColor(color4);
            } else if (progress3 >= 0.01f) {
                paint.setColor(color3);
            } else if (progress2 >= 0.01f) {
                paint.setColor(color2);
            } else {
                paint.setColor(color1);
            }
        } else {
            paint.setColor(color4);
        }
        canvas.drawArc(arcF1, -90, 180, true, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, a width of 1080 with a padding of 90 px leaves 900 for the bar.
        allLength = getMeasuredWidth() - (int) (padding * 2);
        // The height is forced to 50 px whatever heightMeasureSpec asks for, matching the 50 used
        // for the rectangles and arcs.
        setMeasuredDimension(getMeasuredWidth(), 50);
    }

    public void setProgress(float p1, float p2, float p3) {
        // Negative inputs clamp to 0. Other values are rounded to two decimals but not capped at
        // 1.
        progress1 = p1 < 0 ? 0 : Float.parseFloat(decimalFormat.format(p1));
        progress2 = p2 < 0 ? 0 : Float.parseFloat(decimalFormat.format(p2));
        progress3 = p3 < 0 ? 0 : Float.parseFloat(decimalFormat.format(p3));
        total123 = progress1 + progress2 + progress3;
        // progress4 comes from the rounded sum. For example, 0.25, 0.25 and 0.3 give a total of
        // 0.8, so progress4 is 0.2.
        progress4 = Float.parseFloat(decimalFormat.format(1 - total123));
        invalidate();
    }
}

/*
 * Clips a text view's background and text to a rounded rectangle, then strokes the same outline as
 * a border. Every corner starts from a shared cornerRadius, 10dp by default. Each corner can then
 * be overridden by its own attribute. The results go into the eight-value arrayRadius that the
 * path is built from on every draw. Border width and color come from attributes, with defaults of
 * 0 and white.
 */
package com.pelvara.design.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelvara.lib.design.R;

public class RoundCornerTextView extends AppCompatTextView {

    private float cornerRadius = 10;
    private float topLeftRadius = 0;
    private float topRightRadius = 0;
    private float bottomLeftRadius = 0;
    private float bottomRightRadius = 0;


    private float stokeWidth = 0;
    private int stokeColor = Color.WHITE;

    /**
     * Pairs of x and y radii in the order Path.addRoundRect reads them: top-left, top-right,
     * bottom-right, bottom-left.
     */
    private float[] arrayRadius = new float[]{0, 0, 0, 0, 0, 0, 0, 0};

    private Paint paint;

    private Path path;

    private RectF rectF;

    public RoundCornerTextView(Context context) {
        this(context, null);
    }

    public RoundCornerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // The dp defaults are turned into pixels first, so attribute fallbacks share the pixel
        // units that getDimension returns. For example, 10dp at density 3 becomes 30 px.
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                cornerRadius, metrics);
        topLeftRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                topLeftRadius, metrics);
        topRightRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                topRightRadius, metrics);
        bottomLeftRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                bottomLeftRadius, metrics);
        bottomRightRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                bottomRightRadius, metrics);

        stokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                stokeWidth, metrics);


        // Reading through the theme with defStyleAttr lets theme and style values apply as well as
        // XML attributes.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundCornerTextView, defStyleAttr, 0);

        cornerRadius = typedArray.getDimension(R.styleable.RoundCornerTextView_rct_cornerRadius, cornerRadius);
        // Every corner gets the shared radius first, so any corner without its own attribute keeps
        // it.
        for (int i = 0; i < arrayRadius.length; i++) {
            arrayRadius[i] = cornerRadius;
        }

        // hasValue keeps an unset corner at the shared radius rather than its own default of 0.
        // For example, with cornerRadius 8 and topLeftRadius 0, the array goes from eight 8s to
        // 0,0,8,8,8,8,8,8.
        if (typedArray.hasValue(R.styleable.RoundCornerTextView_rct_topLeftRadius)) {
            topLeftRadius = typedArray.getDimension(R.styleable.RoundCornerTextView_rct_topLeftRadius, topLeftRadius);
            arrayRadius[0] = topLeftRadius;
            arrayRadius[1] = topLeftRadius;
        }
        if (typedArray.hasValue(R.styleable.RoundCornerTextView_rct_topRightRadius)) {
            topRightRadius = typedArray.getDimension(R.styleable.RoundCornerTextView_rct_topRightRadius, topRightRadius);
            arrayRadius[2] = topRightRadius;
            arrayRadius[3] = topRightRadius;
        }
        if (typedArray.hasValue(R.styleable.RoundCornerTextView_rct_bottomRightRadius)) {
            bottomRightRadius = typedArray.getDimension(R.styleable.RoundCornerTextView_rct_bottomRightRadius, bottomRightRadius);
            arrayRadius[4] = bottomRightRadius;
            arrayRadius[5] = bottomRightRadius;
        }
        if (typedArray.hasValue(R.styleable.RoundCornerTextView_rct_bottomLeftRadius)) {
            bottomLeftRadius = typedArray.getDimension(R.styleable.RoundCornerTextView_rct_bottomLeftRadius, bottomLeftRadius);
            arrayRadius[6] = bottomLeftRadius;
            arrayRadius[7] = bottomLeftRadius;
        }


        // Paint draws a stroke width of 0 as a one-pixel hairline, so the default still shows a
        // thin border.
        stokeWidth = typedArray.getDimension(R.styleable.RoundCornerTextView_rct_strokeWidth, stokeWidth);
        stokeColor = typedArray.getColor(R.styleable.RoundCornerTextView_rct_strokeColor, stokeColor);

        typedArray.recycle();

        path = new Path();
        rectF = new RectF();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(stokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stokeWidth);
    }

    @Override
    public void draw(Canvas canvas) {

        // The path is rebuilt on every draw, so it always matches the current canvas size.
        rectF.set(0, 0, canvas.getWidth(), canvas.getHeight());

        path.reset();
        path.addRoundRect(rectF, arrayRadius, Path.Direction.CW);
        // The clip is set before super.draw, so the background and text are cut to the rounded
        // outline.
        canvas.clipPath(path);

        super.draw(canvas);
        // The border is drawn after the content, so it lies on top of it. The stroke is centred on
        // the path and the clip is still active, so only the inner half of its width shows.
        canvas.drawPath(path, paint);
    }
}

/*
 * Clips what a SurfaceView draws on its own canvas to a rounded rectangle. The corner radius comes
 * from sv_radius, with a default of 5 px. onSizeChanged rebuilds the shared path to the view's
 * current size, and draw and onDraw both apply it as a clip.
 */
package com.pelvara.design.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.pelvara.lib.design.R;

public class RoundCornerSurfaceView extends SurfaceView {

    /**
     * In pixels; getDimensionPixelSize converts the attribute and falls back to this raw value.
     */
    private int radius = 5;


    private Path path;

    public RoundCornerSurfaceView(Context context) {
        this(context, null);
    }

    public RoundCornerSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundCornerSurfaceView);
        radius = typedArray.getDimensionPixelSize(
                R.styleable.RoundCornerSurfaceView_sv_radius, radius);

        typedArray.recycle();

        // Stays empty until the first onSizeChanged fills it.
        path = new Path();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Covers the whole view from its top-left corner, for example 0,0 to 300,200 for a 300x200
        // view.
        RectF rectF = new RectF(0, 0, w, h);
        path.reset();
        // The same radius is used for x and y on all four corners, so each corner is a circular
        // arc.
        path.addRoundRect(rectF, radius, radius, Path.Direction.CCW);
    }


    @Override
    public void draw(Canvas canvas) {
        // The rounded path is intersected with any clip set by the parent.
        canvas.clipPath(path);
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only clips; nothing is drawn here.
        canvas.clipPath(path);
    }

}

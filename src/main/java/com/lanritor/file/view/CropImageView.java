/*
 * Keeps two rectangles in view coordinates: imageRect, where the fitted picture is drawn, and
 * frame, the square crop box. layoutFrame recomputes both from the view size whenever the picture
 * or the size changes, which resets the box to the centre; drags only move the box and never
 * resize it. getCroppedBitmap maps the box back to bitmap pixels by the fit scale.
 */
package com.lanritor.file.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop surface of ImageFactoryActivity: draws the picture fitted into the view and a square
 * frame over it (the largest square that fits, to begin with) that the user drags; the outside is
 * dimmed. getCroppedBitmap cuts the framed part out of the full-size picture.
 */
public class CropImageView extends View {

    /**
     * Black at alpha 0x99, so the picture shows through, darkened, outside the box.
     */
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private Bitmap bitmap;
    /**
     * Finger position from the previous event; each move is applied as a delta from it.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Before the first layout the size is 0 and layoutFrame returns early; onSizeChanged
        // places the frame later.
        layoutFrame(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFrame(w, h);
    }

    private void layoutFrame(int w, int h) {
        if (bitmap == null || w == 0 || h == 0) {
            return;
        }
        // Fits the whole picture: a 2000x1500 bitmap in a 1080x1600 view takes scale min(0.54,
        // 1.067) = 0.54, is drawn 1080x810 from top 395, and the box is the 810 square centred on
        // it, with left 135.
        float scale = Math.min(w * 1f / bitmap.getWidth(), h * 1f / bitmap.getHeight());
        float iw = bitmap.getWidth() * scale;
        float ih = bitmap.getHeight() * scale;
        imageRect.set((w - iw) / 2, (h - ih) / 2, (w + iw) / 2, (h + ih) / 2);
        float side = Math.min(iw, ih);
        frame.set(imageRect.centerX() - side / 2, imageRect.centerY() - side / 2,
                imageRect.centerX() + side / 2, imageRect.centerY() + side / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, null);
        // Four strips cover everything outside the box: full-width bands above and below it, then
        // side pieces level with it.
        canvas.drawRect(0, 0, getWidth(), frame.top, dimPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, dimPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, dimPaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Taking the down event is what makes the following move events arrive.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The frame moves with the finger but never leaves the picture.
                float dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, event.getX() - lastX));
                float dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, event.getY() - lastY));
                frame.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The framed square of the picture at the picture's own resolution; the whole centre square
     * when the view has not been laid out.
     */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        Rect src;
        if (imageRect.isEmpty()) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            int left = (bitmap.getWidth() - side) / 2;
            int top = (bitmap.getHeight() - side) / 2;
            src = new Rect(left, top, left + side, top + side);
        } else {
            // Converts view pixels to bitmap pixels with the width ratio, which equals the height
            // ratio because the fit keeps the aspect; in the example this is 2000/1080 ≈ 1.852, so
            // box left 135 maps to 250.
            float scale = bitmap.getWidth() / imageRect.width();
            int left = Math.round((frame.left - imageRect.left) * scale);
            int top = Math.round((frame.top - imageRect.top) * scale);
            // Rounding can push the square past the bitmap's edge, so the side is capped by the
            // room left to the right and below; in the example, round(810 × 1.852) = 1500 fits
            // exactly.
            int side = Math.min(Math.round(frame.width() * scale),
                    Math.min(bitmap.getWidth() - left, bitmap.getHeight() - top));
            src = new Rect(left, top, left + side, top + side);
        }
        return Bitmap.createBitmap(bitmap, src.left, src.top, src.width(), src.height());
    }
}

/*
 * Captures a handwritten signature on a SurfaceView and saves it as an image file. Touch events
 * build one Path from smoothed quadratic curves, and each accepted move repaints the whole
 * surface: white fill, the stretched background bitmap, then the path. A move that leaves the view
 * clears the path and notifies the cancel listener. savePicture renders only the path on white,
 * rotates it a quarter turn counter-clockwise and returns the saved file's path.
 */
package com.ixrivex.oa.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvara.lib.camera.ImageUtility;
import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.utils.Utils;
import com.ixrivex.oa.R;

/**
 * 签名绘图
 */
public class SignView2 extends SurfaceView implements SurfaceHolder.Callback {


    //手势画笔
    private final Paint mGesturePaint = new Paint();
    //手势路径
    private final Path mPath = new Path();
    /**
     * Holds the canvas taken by lockCanvas in drawCanvas; the finally block reads it to decide
     * whether the canvas must be posted back.
     */
    private Canvas mCanvas;
    private SurfaceHolder mHolder;
    private Context mContext;
    /**
     * Last raw touch point; it becomes the control point of the next curve segment.
     */
    private float mX, mY;//动笔的坐标
    /**
     * A move shorter than 3 px on both axes is ignored, so finger jitter adds no segments and
     * causes no redraw.
     */
    private static final int TOUCH_TOLERANCE = 3;//容忍值
    /**
     * One instance is reused for every move, so the rect returned by touchMove is only valid until
     * the next move.
     */
    private final Rect mInvalidRect = new Rect();
    /**
     * End point of the last curve segment; the next segment's dirty area starts here.
     */
    private float mCurveEndX;
    private float mCurveEndY;
    /**
     * Drawn stretched over the whole surface under the strokes on screen only; the saved picture
     * does not contain it.
     */
    private Bitmap bgBitmap;
    private int left, top, right, bottom;

    public SignView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SignView2(Context context) {
        super(context);
        init(context);
    }

    public SignView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The resource must be a bitmap drawable, or this cast throws.
        bgBitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_signview)).getBitmap();
        mContext = context;

        mHolder = getHolder();     //获得SurfaceHolder对象

        mGesturePaint.setAntiAlias(true);
        mGesturePaint.setStyle(Paint.Style.STROKE);
        mGesturePaint.setStrokeWidth(10f);
        mGesturePaint.setColor(Color.BLACK);

        // Registering the callback makes surfaceCreated paint the first frame once the surface
        // exists.
        mHolder.addCallback(this);   //添加状态监听

        int viewWidth = getHeight();//获得画面的高度
        PelvaraLog.errorWithCaller("width: " + getWidth());
        PelvaraLog.errorWithCaller("height: " + viewWidth);

        int measuredHeight = this.getMeasuredHeight();
        PelvaraLog.errorWithCaller("measuredWidth: " + this.getMeasuredWidth());
        PelvaraLog.errorWithCaller("measuredHeight: " + measuredHeight);
    }

    /**
     * 图片旋转
     */
    private Bitmap rotateBitmap(Bitmap origin, float alpha) {
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(alpha);
        // 围绕原地进行旋转
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        // createBitmap may hand back the source itself when the transform changes nothing;
        // recycling it then would destroy the result, so the source is recycled only when a new
        // bitmap was made.
        if (newBM.equals(origin)) {
            return newBM;
        }
        origin.recycle();
        return newBM;
    }

    /**
     * True from a down event until up or a boundary reset; moves that arrive while it is false go
     * to the superclass.
     */
    private boolean isDrawing;

    /**
     * Starts a new subpath at the finger without clearing earlier strokes, so a signature can be
     * made of several strokes.
     */
    private void touchDown(MotionEvent event) {
        isDrawing = true;
        final float x = event.getX();
        final float y = event.getY();
        mX = x;
        mY = y;
        mPath.moveTo(x, y);
        mInvalidRect.set((int) x, (int) y, (int) x, (int) y);
        mCurveEndX = x;
        mCurveEndY = y;
    }

    private Rect touchMove(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        PelvaraLog.errorWithCaller("layout2 : " + x + "," + y + " , " + getWidth() + " , " + getHeight());
        // Leaving the view on any side wipes the whole signature, not just the current stroke, and
        // stops drawing until the next down event.
        if (x < 0 || x > getWidth() || y > getHeight() || y < 0) {
            ToastUtils.showShort("签名已重置，请勿超出边界");
            isDrawing = false;
            revert();
            return null;
        }

        final float previousX = mX;
        final float previousY = mY;
        final float dx = Math.abs(x - previousX);
        final float dy = Math.abs(y - previousY);

        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            final Rect rect = mInvalidRect;
            // The dirty area starts as the end point of the previous segment, where the new curve
            // begins.
            rect.set((int) mCurveEndX, (int) mCurveEndY, (int) mCurveEndX, (int) mCurveEndY);

            // 使用贝赛尔曲线使绘制的线条更加平滑
            final float cX = mCurveEndX = (x + previousX) / 2;
            final float cY = mCurveEndY = (y + previousY) / 2;
            // Example: previous point (100,100), new point (110,104) gives dx=10, so a curve is
            // drawn with control point (100,100) ending at the midpoint (105,102); the next
            // segment starts from (105,102).
            mPath.quadTo(previousX, previousY, cX, cY);

            // union with the control point of the new curve
            rect.union((int) previousX, (int) previousY, (int) previousX, (int) previousY);
            // union with the end point of the new curve
            rect.union((int) cX, (int) cY, (int) cX, (int) cY);

            mX = x;
            mY = y;

            // Each accepted move repaints the entire frame, not only the dirty rect.
            drawCanvas();

            return rect;
        }
        return null;
    }

    private void touchUp() {
        isDrawing = false;
    }

    public void drawCanvas() {
        try {
            // lockCanvas gives null while the surface is not available, so nothing is drawn then.
            mCanvas = mHolder.lockCanvas();
            if (mCanvas != null) {
                mCanvas.drawColor(Color.WHITE);
                Rect srcRect = new Rect(0, 0, getWidth(), getHeight());
                mCanvas.drawBitmap(bgBitmap, null, srcRect, null);
                mCanvas.drawPath(mPath, mGesturePaint);
            }
        } catch (Exception e) {
        } finally {
            // The canvas is posted back only when one was actually locked.
            if (mCanvas == null) return;
            mHolder.unlockCanvasAndPost(mCanvas);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawCanvas();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Records the layout bounds and logs them; drawing reads getWidth and getHeight instead.
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        PelvaraLog.errorWithCaller("layout1 : " + left + " , " + top + " , " + right + " , " + bottom);
        super.onLayout(changed, left, top, right, bottom);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect rect;

        // The raw action is compared, so multi-touch pointer actions carrying an index go to the
        // default branch.
        final int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                performClick();    //重写调用这个
                touchDown(event);

                invalidate();

                return true;

            case MotionEvent.ACTION_MOVE:
                if (isDrawing) {
                    rect = touchMove(event);

                    if (rect != null) {
                        invalidate(rect);
                    }
                    return true;
                } else {
                    return super.onTouchEvent(event);
                }

            case MotionEvent.ACTION_UP:
                // When a boundary reset already ended drawing, the up event falls through and is
                // still consumed.
                if (isDrawing) {
                    touchUp();
                    invalidate();
                    return true;
                }
                // fall through
            case MotionEvent.ACTION_OUTSIDE:
                PelvaraLog.errorWithCaller("看看边界问题");
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Clears every stroke, repaints the blank background and then tells the listener, which also
     * runs on each boundary reset.
     */
    public void revert() {
        mPath.reset(); //清除path组件
        drawCanvas();
        if (null != onCancelClickCall) {
            onCancelClickCall.onCancel();
        }
    }

    public String savePicture() {
        // Needs a laid-out view; with zero width or height createBitmap throws.
        Bitmap newbms = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(newbms);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(mPath, mGesturePaint);
        // 绘制文字
        TextPaint textPaint = new TextPaint();
        //  文字大小设置为14sp
        textPaint.setTextSize(Utils.spToPx(14f));
        textPaint.setColor(Color.parseColor("#13000000"));
        textPaint.setAntiAlias(true);

        // Turning -90 degrees swaps the sides, so a 600x300 view becomes a 300x600 image.
        newbms = rotateBitmap(newbms, -90);
        Uri uri = ImageUtility.saveBitmap(mContext, newbms);
        // An empty string means the bitmap could not be saved.
        return uri == null ? "" : uri.getPath();
    }


    /**
     * Optional; it is invoked from revert and may be null.
     */
    public OnCancelClickCall onCancelClickCall;

    public OnCancelClickCall getOnCancelClickCall() {
        return onCancelClickCall;
    }

    public void setOnCancelClickCall(OnCancelClickCall onCancelClickCall) {
        this.onCancelClickCall = onCancelClickCall;
    }

    public interface OnCancelClickCall {
        void onCancel();
    }
}

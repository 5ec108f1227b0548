/*
 * Custom Android view that edits a photo in layers: the source image is drawn scaled and offset,
 * with a freehand doodle bitmap and a text bitmap on top, plus a crop overlay while cropping. A
 * bitmap enters through setImagePath, setBitmap or setImageBitmap, which fit it to the view and
 * build the doodle and text layers at the fitted size. onTouchEvent then routes each gesture by
 * the status mode to stroke drawing, text drag, pinch or tap, or crop-box and image adjustment.
 * Crop mode starts with setCutMode, which saves the state that resetCutMode and cancelCut return
 * to, and cutOk bakes the cropped, rotated result into a new source. The context is cast to
 * PhotoEditorActivity to update toolbar and undo-button state, and getResultBitmap and savePic
 * flatten all layers back to source resolution.
 */
package com.lanritor.file.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelvara.lib.camera.ImageUtility;
import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.utils.Utils;
import com.lanritor.file.R;
import com.lanritor.file.activity.PhotoEditorActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PicEditView extends View {
    /**
     * Touch modes held in status: S_DRAW adds strokes, S_TEXT moves or scales the focused text,
     * S_CUT edits the crop box, and S_NULL ignores drags; getStatus may switch between S_TEXT and
     * S_NULL on each touch-down.
     */
    private static final int S_DRAW = 0x00000000;
    private static final int S_TEXT = 0x00000001;
    private static final int S_CUT = 0x00000002;
    private static final int S_NULL = 0x00000003;

    // 裁剪调整状况
    private static final int CUT_CENTER = 0x00000000;
    /**
     * Handle codes chosen by judegeCutMode at touch-down and read by ACTION_MOVE to decide which
     * crop-box corner or edge follows the finger; CUT_CENTER pans the image instead.
     */
    private static final int CUT_LEFT_TOP = 0x00000001;
    private static final int CUT_TOP = 0x00000002;
    private static final int CUT_RIGHT_TOP = 0x00000003;
    private static final int CUT_LEFT = 0x00000004;
    private static final int CUT_LEFT_BOTTOM = 0x00000005;
    private static final int CUT_RIGHT = 0x00000006;
    private static final int CUT_BOTTOM = 0x00000007;
    private static final int CUT_RIGHT_BOTTOM = 0x00000008;

    /**
     * Image being edited, in its own pixels; cutOk replaces it with the cropped result, and it is
     * the base layer of getResultBitmap.
     */
    private Bitmap sourceBitmap;
    /**
     * Scale, drawScale and image origin captured by setCutMode after the initial crop fit,
     * restored by resetCutMode.
     */
    private float oldScale;
    private float oldDrawScale;
    private int drawColor = Color.RED;
    private int status;

    private PointF oldStartDrawPoint = new PointF();
    /**
     * Set at touch-down only when the already focused text is touched again; ACTION_UP treats the
     * touch as a text click when under 300 ms have passed, and resets it to 0 so an unset value
     * never qualifies.
     */
    private long startTime;
    /**
     * Touch-down time of every gesture; a release within 100 ms outside crop mode counts as a tap
     * that toggles the editor's views.
     */
    private long downStartTime;
    /**
     * Item with focus; dropped on a touch-down that misses every text, but kept (only deselected)
     * by cleanTextFocus.
     */
    private TextInfo curTextInfo;

    /**
     * Stroke being drawn; it is the last entry of pathList while any stroke exists.
     */
    private Path path;
    /**
     * Strokes and their colours as parallel lists of equal length; cancel removes the last pair
     * and replays the rest to rebuild drawBitmap.
     */
    private List<Path> pathList = new ArrayList<>();
    private List<Integer> pathColor = new ArrayList<>();
    private Paint drawPaint;
    /**
     * Doodle layer, created at the image's fitted display size; stroke coordinates are relative to
     * startDrawPoint, so one unit here is one view pixel at that fit.
     */
    private Bitmap drawBitmap;
    private Canvas drawCanvas;
    private Paint textPaint;
    /**
     * Text layer with the same size and frame as drawBitmap; refreshText clears and redraws it
     * from textInfoList.
     */
    private Bitmap textBitmap;
    private Canvas textCanvas;
    /**
     * Crop overlay in raw view coordinates, drawn unrotated above everything; created by
     * setCutMode and set to null by cutOk and cancelCut, which is how onDraw knows whether to show
     * it.
     */
    private Bitmap cutBitmap;
    private Canvas cutCanvas;
    private List<TextInfo> textInfoList = new ArrayList<>();

    /**
     * Factor from source pixels to view pixels for the base image.
     */
    private float scale = 1f;
    /**
     * Factor for the doodle and text layers; it starts at 1 because those layers are built at the
     * fitted size, and every crop-mode zoom multiplies both factors together, so scale/drawScale
     * stays the original fit.
     */
    private float drawScale = 1f;//涂鸦比例，默认为1
    /**
     * True from a second pointer going down until a pointer goes up; selects pinch handling in
     * ACTION_MOVE.
     */
    private boolean doubleCheck = false;

    /**
     * preX/preY and preX2/preY2 are the previous positions of the first and second pointer, pX..
     * the current ones; relative to startDrawPoint in draw and text modes, raw view coordinates in
     * crop mode.
     */
    private float preX, preY, preX2, preY2, pX, pY, pX2, pY2;
    /**
     * Pointer ids, so positions are looked up with findPointerIndex even when pointer indices
     * shift.
     */
    private int firstId;
    private int secondId;

    /**
     * Crop box top-left (cltP) and bottom-right (crbP) in screen coordinates after rotation; the
     * old copies hold the box saved by setCutMode.
     */
    private PointF cltP = new PointF();//裁减点
    private PointF oldCltP = new PointF();
    private PointF crbP = new PointF();//裁减点
    private PointF oldCrbP = new PointF();

    /**
     * Top-left of the scaled image before onDraw applies rotateCount's turn about the view centre;
     * crop-mode pans and zooms move this point.
     */
    private PointF startDrawPoint;//开始画图片的点
    private int cutStatus = CUT_CENTER;
    /**
     * Smallest crop-box width or height that a handle drag may leave.
     */
    private int cutMinWidth = Utils.dpToPx(32);
    /**
     * Margins keeping the crop box off the view edges; reset to 5% of the view size by setCutMode.
     */
    private int cutEdgeX = Utils.dpToPx(32);
    private int cutEdgeY = Utils.dpToPx(32);
    /**
     * Stroke widths of the overlay's corner brackets (cw) and border lines (bw).
     */
    private int cw = Utils.dpToPx(1) * 2;
    private int bw = Utils.dpToPx(0.5f) * 2;

    /**
     * Factor setCutMode applied to fit the image inside the margins; cancelCut divides it back
     * out.
     */
    float cutBeginScale;//最开始裁剪比例
    /**
     * True while a finger is down; refreshCutBitmap then leaves out the dark mask so the whole
     * image shows during a drag.
     */
    private boolean isTouch = false;
    private static final int MAX_WIDTH_PIX = 2048;//加载图片的最大宽度
    private static final int MAX_HEIGHT_PIX = 2048;//加载图片的最大高度
    /**
     * Snapshot of the focused text taken at touch-down, used on release to put the text back if it
     * was dragged wholly off the image.
     */
    TextInfo tmpInfo;
    private OnTextClickListener onTextClickListener;

    /**
     * Applied only at display and crop time: the source and layers stay unrotated, onDraw rotates
     * them and getCutBitmap rotates the result; only the value mod 4 changes any transform.
     */
    private int rotateCount = 0;//顺时针旋转多少个90度

    public PicEditView(Context context) {
        super(context);
    }

    public PicEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PicEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns bm turned clockwise by orientationDegree quarter turns (mod 4) as a new ARGB_4444
     * bitmap, or bm itself for zero turns. For odd turns the output swaps width and height and the
     * translate moves the rotated content into it: a 200x100 bitmap rotated 90 degrees about
     * (100,50) covers x 50..150, y -50..150, and the shift of (-50,50) lands it exactly on the
     * 100x200 output.
     */
    private Bitmap adjustPhotoRotation(final Bitmap bm, final int orientationDegree) {
        Matrix m = new Matrix();
        Bitmap returnBm;
        int modNum = orientationDegree % 4;
        switch (modNum) {
            case 0:
                return bm;
            case 1:
                m.postRotate(90, bm.getWidth() / 2f, bm.getHeight() / 2f);
                m.postTranslate(bm.getHeight() / 2f - bm.getWidth() / 2f, bm.getWidth() / 2f - bm.getHeight() / 2f);
                returnBm = Bitmap.createBitmap(bm.getHeight(), bm.getWidth(), Bitmap.Config.ARGB_4444);
                break;
            case 2:
                m.postRotate(180, bm.getWidth() / 2f, bm.getHeight() / 2f);
                returnBm = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_4444);
                break;
            default:
                m.postRotate(270, bm.getWidth() / 2f, bm.getHeight() / 2f);
                m.postTranslate(bm.getHeight() / 2f - bm.getWidth() / 2f, bm.getWidth() / 2f - bm.getHeight() / 2f);
                returnBm = Bitmap.createBitmap(bm.getHeight(), bm.getWidth(), Bitmap.Config.ARGB_4444);
                break;
        }
        Canvas cv = new Canvas(returnBm);
        cv.drawBitmap(bm, m, null);

        return returnBm;
    }

    /**
     * Rotates p about the view centre by rotateCount clockwise quarter turns, the same rotation
     * onDraw applies with postRotate; with centre (500,1000) and one turn, (600,1000) becomes
     * (500,1100).
     */
    private PointF changePoint(PointF p) {
        PointF pointF = new PointF(getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        PointF tmpP = new PointF();
        int modNum = rotateCount % 4;

        switch (modNum) {
            case 0: {
                tmpP.set(p.x, p.y);
            }
            break;
            case 1: {//顺时针90度旋转
                tmpP.set(pointF.x - (p.y - pointF.y), pointF.y + (p.x - pointF.x));
            }
            break;
            case 2: {//顺时针180度旋转
                tmpP.set(pointF.x + (pointF.x - p.x), pointF.y + (pointF.y - p.y));
            }
            break;
            case 3: {//顺时针270度旋转
                tmpP.set(pointF.x + (p.y - pointF.y), pointF.y - (p.x - pointF.x));
            }
            break;
        }

        return tmpP;
    }

    /**
     * Undoes rotation, zoom and crop-box edits made since setCutMode by restoring its saved
     * values; setCutMode must have run first, since this reads startDrawPoint and redraws
     * cutBitmap.
     */
    public void resetCutMode() {
        this.rotateCount = 0;
        this.scale = this.oldScale;
        this.drawScale = this.oldDrawScale;
        this.startDrawPoint.set(this.oldStartDrawPoint);
        this.cltP.set(oldCltP);
        this.crbP.set(oldCrbP);
        this.refreshCutBitmap();
        this.invalidate();
    }

    /**
     * Turns the crop view a further 90 degrees clockwise: the box is first scaled about the view
     * centre so that, once width and height swap, it still fits inside the margins, then it is
     * swapped in place; the image zooms by the same factor so it stays aligned with the box.
     */
    public void rotateBitmap() {
        ((PhotoEditorActivity) getContext()).setCutResetVisiable(true);
        this.rotateCount++;

        // Crop height is compared with the available width and crop width with the available
        // height, because they swap after the turn. Example: view 1000x2000, margins 50 and 100,
        // box 900x600 gives min(900/600, 1800/900) = 1.5, so the box grows to 1350x900 and turns
        // into 900x1350, filling the width.
        float minScale = (float) Math.min((this.getMeasuredWidth() - cutEdgeX * 2) / (crbP.y - cltP.y),
                (this.getMeasuredHeight() - cutEdgeY * 2) / (crbP.x - cltP.x));

        this.scale *= minScale;
        this.drawScale *= minScale;

        PointF pF = new PointF(this.getMeasuredWidth() / 2, this.getMeasuredHeight() / 2);
        // Scales the image origin about the view centre: a point at offset d from the centre ends
        // at offset d × minScale; the two box corners below move the same way.
        this.startDrawPoint.offset((pF.x - this.startDrawPoint.x) * (1 - minScale), (pF.y - this.startDrawPoint.y) * (1 - minScale));

        this.cltP.offset((pF.x - this.cltP.x) * (1 - minScale), (pF.y - this.cltP.y) * (1 - minScale));
        this.crbP.offset((pF.x - this.crbP.x) * (1 - minScale), (pF.y - this.crbP.y) * (1 - minScale));

        // 裁剪框绕中心点旋转90度
        cltP.set(pF.x - (crbP.y - pF.y), pF.y - (crbP.x - pF.x));
        // With crbP at centre + (a, b), the line above set cltP to centre - (b, a) and this sets
        // crbP to centre + (b, a), so the box keeps its centre and swaps width and height; cltP
        // must be set first because both lines read crbP.
        crbP.set(pF.x + (crbP.y - pF.y), pF.y + (crbP.x - pF.x));

        // The turned box may now reach past the image, so redressCutBitmap enlarges or shifts the
        // image to cover it.
        this.refreshCutBitmap();
        this.redressCutBitmap();
        this.invalidate();
    }

    /**
     * Renders the crop-box region of the image and both layers into a new bitmap, then turns it by
     * rotateCount. Output size is the box size divided by drawScale, in layer pixels rather than
     * source pixels: with scale 0.25 and drawScale 1, a 400x300 box gives a 400x300 bitmap sampled
     * from 1600x1200 source pixels. A box of zero width or height makes Bitmap.createBitmap throw
     * IllegalArgumentException, which cutOk catches.
     */
    public Bitmap getCutBitmap() {
        PointF mltP = new PointF();
        PointF mrbP = new PointF();
        PointF cc = new PointF(this.getMeasuredWidth() / 2, this.getMeasuredHeight() / 2);

        int modNum = rotateCount % 4;

        switch (modNum) {
            case 0: {
                mltP.set(this.cltP);
                mrbP.set(this.crbP);
            }
            break;
            case 1: {
                // For odd turns the box's offsets from the centre have x and y exchanged, giving
                // its extent in the unrotated frame of startDrawPoint; for even turns the screen
                // box is used as it stands.
                mltP.set(cc.x - (cc.y - this.cltP.y), cc.y - (cc.x - this.cltP.x));
                mrbP.set(cc.x - (cc.y - this.crbP.y), cc.y - (cc.x - this.crbP.x));
            }
            break;
            case 2: {
                mltP.set(this.cltP);
                mrbP.set(this.crbP);
            }
            break;
            case 3: {
                mltP.set(cc.x - (cc.y - this.cltP.y), cc.y - (cc.x - this.cltP.x));
                mrbP.set(cc.x - (cc.y - this.crbP.y), cc.y - (cc.x - this.crbP.x));
            }
            break;
        }

        int w = (int) ((mrbP.x - mltP.x) / drawScale);
        int h = (int) ((mrbP.y - mltP.y) / drawScale);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        // Box corners mapped into source pixels by removing the image origin and dividing by
        // scale; fR3 does the same for the layers with drawScale, and both are stretched into the
        // full output rect fR2.
        Rect fR = new Rect((int) ((mltP.x - this.startDrawPoint.x) / this.scale), (int) ((mltP.y - this.startDrawPoint.y) / this.scale), (int) ((mrbP.x - this.startDrawPoint.x) / this.scale), (int) ((mrbP.y - this.startDrawPoint.y) / this.scale)) ;
        Rect fR2 = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawBitmap(sourceBitmap, fR, fR2, null);
        Rect fR3 = new Rect((int) ((mltP.x - this.startDrawPoint.x) / this.drawScale), (int) ((mltP.y - this.startDrawPoint.y) / this.drawScale), (int) ((mrbP.x - this.startDrawPoint.x) / this.drawScale), (int) ((mrbP.y - this.startDrawPoint.y) / this.drawScale));
        canvas.drawBitmap(drawBitmap, fR3, fR2, null);
        canvas.drawBitmap(textBitmap, fR3, fR2, null);

        // The crop is taken in the unrotated frame, so the user's rotation is applied to the
        // result last.
        bitmap = adjustPhotoRotation(bitmap, rotateCount);

        return bitmap;
    }

    /**
     * Receives the focused text item when it is tapped again briefly away from its delete anchor.
     */
    public interface OnTextClickListener {
        void onTextClick(TextInfo textInfo);

    }

    public void setOnTextClickListener(OnTextClickListener onTextClickListener) {
        this.onTextClickListener = onTextClickListener;
    }

    /**
     * Affects strokes started afterwards, since each stroke's colour is recorded in pathColor; the
     * paints exist only after setImageBitmap has run init.
     */
    public void setPaintColor(int color) {
        this.drawColor = color;
        drawPaint.setColor(color);
        textPaint.setColor(color);
    }

    /**
     * 判断调整模式
     */
    private int judegeCutMode(MotionEvent e) {

        // Touch tolerance of 16 dp. Corners are tested first, so a touch near a corner and an edge
        // picks the corner; edges compare one coordinate only, so a touch in line with an edge
        // counts even beyond the box's ends. Edges are tried top, right, left, bottom, and
        // anything else pans.
        int cir = Utils.dpToPx(16);

        if (Math.abs(cltP.x - e.getX()) < cir && Math.abs(cltP.y - e.getY()) < cir) {
            return CUT_LEFT_TOP;
        }
        if (Math.abs(crbP.x - e.getX()) < cir && Math.abs(cltP.y - e.getY()) < cir) {
            return CUT_RIGHT_TOP;
        }
        if (Math.abs(cltP.x - e.getX()) < cir && Math.abs(crbP.y - e.getY()) < cir) {
            return CUT_LEFT_BOTTOM;
        }
        if (Math.abs(crbP.x - e.getX()) < cir && Math.abs(crbP.y - e.getY()) < cir) {
            return CUT_RIGHT_BOTTOM;
        }

        if (Math.abs(cltP.y - e.getY()) < cir) {
            return CUT_TOP;
        }
        if (Math.abs(crbP.x - e.getX()) < cir) {
            return CUT_RIGHT;
        }

        if (Math.abs(cltP.x - e.getX()) < cir) {
            return CUT_LEFT;
        }

        if (Math.abs(crbP.y - e.getY()) < cir) {
            return CUT_BOTTOM;
        }

        return CUT_CENTER;

    }

    /**
     * Keeps the crop box covered by the image, in the unrotated frame. If the box is wider or
     * taller than the displayed image, both scales grow by the larger ratio (an image 500 wide
     * under a 600-wide box gives 1.2), scaling about the image origin. The origin is then pulled
     * left or up so the image starts no later than the box, and pushed right or down so it ends no
     * earlier.
     */
    private void redressCutBitmap() {
        //裁剪后的矩形框
        PointF mltP = new PointF();
        PointF mrbP = new PointF();
        PointF cc = new PointF(this.getMeasuredWidth() / 2, this.getMeasuredHeight() / 2);

        int modNum = rotateCount % 4;

        switch (modNum) {
            case 0: {
                mltP.set(this.cltP);
                mrbP.set(this.crbP);
            }
            break;
            case 1: {
                mltP.set(cc.x - (cc.y - this.cltP.y), cc.y - (cc.x - this.cltP.x));
                mrbP.set(cc.x - (cc.y - this.crbP.y), cc.y - (cc.x - this.crbP.x));
            }
            break;
            case 2: {
                mltP.set(this.cltP);
                mrbP.set(this.crbP);
            }
            break;
            case 3: {
                mltP.set(cc.x - (cc.y - this.cltP.y), cc.y - (cc.x - this.cltP.x));
                mrbP.set(cc.x - (cc.y - this.crbP.y), cc.y - (cc.x - this.crbP.x));
            }
            break;
        }

        // A ratio above 1 means the box is larger than the displayed image along that axis.
        float widthShake = (mrbP.x - mltP.x) / (this.scale * this.sourceBitmap.getWidth());
        float heightShake = (mrbP.y - mltP.y) / (this.scale * this.sourceBitmap.getHeight());

        if (widthShake > 1 || heightShake > 1) {
            if (widthShake < heightShake) {
                ///按照图片高度来
                this.scale *= heightShake;
                this.drawScale *= heightShake;
            } else {
                ///按照宽度来
                this.scale *= widthShake;
                this.drawScale *= widthShake;
            }
        }

        if (this.startDrawPoint.x > mltP.x) {
            this.startDrawPoint.set(mltP.x, this.startDrawPoint.y);
        }

        if (this.startDrawPoint.y > mltP.y) {
            this.startDrawPoint.set(this.startDrawPoint.x, mltP.y);
        }

        if (this.startDrawPoint.x + this.sourceBitmap.getWidth() * this.scale < mrbP.x) {
            float offX = mrbP.x - (this.startDrawPoint.x + this.sourceBitmap.getWidth() * this.scale);
            this.startDrawPoint.offset(offX, 0);
        }

        if (this.startDrawPoint.y + this.sourceBitmap.getHeight() * this.scale < mrbP.y) {
            float offY = mrbP.y - (this.startDrawPoint.y + this.sourceBitmap.getHeight() * this.scale);
            this.startDrawPoint.offset(0, offY);
        }

    }

    /**
     * 刷新裁剪位图
     */
    private void refreshCutBitmap() {
        // A new transparent bitmap of the same size replaces the overlay, so each call redraws
        // from scratch; setCutMode must already have created cutBitmap and cutCanvas.
        this.cutBitmap = Bitmap.createBitmap(this.cutBitmap.getWidth(), this.cutBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        this.cutCanvas.setBitmap(this.cutBitmap);
        int gridWidth = Utils.dpToPx(0.25f) * 2;//网格线宽度
        int cw = this.cw;//顶点线条宽度
        int bw = this.bw;//边框宽度

        //裁剪后的矩形框
        PointF mrT = this.cltP;
        PointF mrB = this.crbP;

        float w = mrB.x - mrT.x;//裁剪框宽度
        float h = mrB.y - mrT.y;

        Paint linePaint = new Paint();
        linePaint.setShadowLayer(0, 0, 0, this.getResources().getColor(R.color.black_20_percent));
        linePaint.setColor(Color.parseColor("#EE000000"));
        linePaint.setStyle(Paint.Style.FILL);
        // Four rectangles darken everything outside the box: full-width bands above and below, and
        // side bands between them.
        if (!this.isTouch) {
            //上
            this.cutCanvas.drawRect(0, 0, this.getMeasuredWidth(), this.cltP.y, linePaint);
            //左边
            this.cutCanvas.drawRect(0, this.cltP.y, this.cltP.x, this.crbP.y, linePaint);
            //右边矩形
            this.cutCanvas.drawRect(this.crbP.x, this.cltP.y, this.getMeasuredWidth(), this.crbP.y, linePaint);
            //下边矩形
            this.cutCanvas.drawRect(0, this.crbP.y, this.getMeasuredWidth(), this.getMeasuredHeight(), linePaint);
        }


        //画网格线条
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setStrokeWidth(gridWidth);
        linePaint.setShadowLayer(0, 0, 0, this.getResources().getColor(R.color.black_30_percent));
        // Grid lines at one and two thirds of the box width and height.
        this.cutCanvas.drawLine(this.cltP.x + (w / 3), this.cltP.y, this.cltP.x + (w / 3), this.crbP.y, linePaint);
        this.cutCanvas.drawLine(this.cltP.x + (w * 2 / 3), this.cltP.y, this.cltP.x + (w * 2 / 3), this.crbP.y, linePaint);

        this.cutCanvas.drawLine(this.cltP.x, this.cltP.y + (h / 3), this.crbP.x, this.cltP.y + (h / 3), linePaint);
        this.cutCanvas.drawLine(this.cltP.x, this.cltP.y + (h * 2 / 3), this.crbP.x, this.cltP.y + (h * 2 / 3), linePaint);

        //画外边框
        linePaint.setStrokeWidth(this.bw);
        linePaint.setShadowLayer(6, 0, 6, this.getResources().getColor(R.color.black_25_percent));
        // Border lines sit half a border width outside the box and run bw past each corner; each
        // line's shadow is offset toward the inside of the box.
        this.cutCanvas.drawLine(this.cltP.x - bw, this.cltP.y - bw / 2, this.crbP.x + bw, this.cltP.y - bw / 2, linePaint);
        linePaint.setShadowLayer(6, 0, -6, this.getResources().getColor(R.color.black_25_percent));
        this.cutCanvas.drawLine(this.cltP.x - bw, this.crbP.y + bw / 2, this.crbP.x + bw, this.crbP.y + bw / 2, linePaint);
        linePaint.setShadowLayer(6, 6, 0, this.getResources().getColor(R.color.black_25_percent));
        this.cutCanvas.drawLine(this.cltP.x - bw / 2, this.cltP.y - bw, this.cltP.x - bw / 2, this.crbP.y + bw, linePaint);
        linePaint.setShadowLayer(6, -6, 0, this.getResources().getColor(R.color.black_25_percent));
        this.cutCanvas.drawLine(this.crbP.x + bw / 2, this.cltP.y - bw, this.crbP.x + bw / 2, this.crbP.y + bw, linePaint);

        //画顶点
        linePaint.setShadowLayer(0, 0, 0, this.getResources().getColor(R.color.black_20_percent));
        linePaint.setStrokeWidth(cw);
        int ch = Utils.dpToPx(24);
        //左上

        this.cutCanvas.drawLine(this.cltP.x - (cw + bw), this.cltP.y - cw, this.cltP.x - (bw + cw) + ch, this.cltP.y - cw, linePaint);
        this.cutCanvas.drawLine(this.cltP.x - cw, this.cltP.y - (cw + bw), this.cltP.x - cw, this.cltP.y - (cw + bw) + ch, linePaint);

        //右上
        this.cutCanvas.drawLine(this.crbP.x + cw + bw, this.cltP.y - cw, this.crbP.x + (bw + cw) - ch, this.cltP.y - cw, linePaint);
        this.cutCanvas.drawLine(this.crbP.x + cw, this.cltP.y - (cw + bw), this.crbP.x + cw, this.cltP.y - (cw + bw) + ch, linePaint);

        //左下
        this.cutCanvas.drawLine(this.cltP.x - (cw + bw), this.crbP.y + cw, this.cltP.x - (bw + cw) + ch, this.crbP.y + cw, linePaint);
        this.cutCanvas.drawLine(this.cltP.x - cw, this.crbP.y + cw + bw, this.cltP.x - cw, this.crbP.y + (cw + bw) - ch, linePaint);

        //右下
        this.cutCanvas.drawLine(this.crbP.x + cw + bw, this.crbP.y + cw, this.crbP.x + (bw + cw) - ch, this.crbP.y + cw, linePaint);
        this.cutCanvas.drawLine(this.crbP.x + cw, this.crbP.y + cw + bw, this.crbP.x + cw, this.crbP.y + (cw + bw) - ch, linePaint);

    }

    /**
     * Runs after a handle drag: scales the box about its own centre until it fills the margins on
     * one axis, then moves it to the view centre, carrying the image along. Example: view
     * 1000x2000, margins 50 and 100, box 450x300 centred at (400,600) gives min(900/450, 1800/300)
     * = 2; the box becomes 900x600 around (400,600) and shifts by (100,400) to centre (500,1000).
     */
    private void moveCutView() {
        //裁剪后矩形框的中心点
        PointF moveP = new PointF();
        moveP.x = (this.crbP.x + this.cltP.x) / 2;
        moveP.y = (this.crbP.y + this.cltP.y) / 2;

        // The image origin lives in the unrotated frame, so the box centre and the view centre
        // pass through changePoint before they steer startDrawPoint.
        PointF rotatedMoveP = changePoint(moveP);

        float minScale = (float) Math.min((this.getMeasuredWidth() - cutEdgeX * 2) / (this.crbP.x - this.cltP.x), (this.getMeasuredHeight() - cutEdgeY * 2) / (this.crbP.y - this.cltP.y));

        this.scale *= minScale;
        this.drawScale *= minScale;

        this.startDrawPoint.offset((rotatedMoveP.x - this.startDrawPoint.x) * (1 - minScale), (rotatedMoveP.y - this.startDrawPoint.y) * (1 - minScale));

        this.cltP.offset((moveP.x - this.cltP.x) * (1 - minScale), (moveP.y - this.cltP.y) * (1 - minScale));
        this.crbP.offset((moveP.x - this.crbP.x) * (1 - minScale), (moveP.y - this.crbP.y) * (1 - minScale));

        PointF pF = new PointF(this.getMeasuredWidth() / 2, this.getMeasuredHeight() / 2);

        PointF rotatedPF = changePoint(pF);

        this.startDrawPoint.offset(rotatedPF.x - rotatedMoveP.x, rotatedPF.y - rotatedMoveP.y);

        this.cltP.offset(pF.x - moveP.x, pF.y - moveP.y);
        this.crbP.offset(pF.x - moveP.x, pF.y - moveP.y);

    }

    /**
     * Flattens through getResultBitmap, saves with ImageUtility and returns the saved URI's path,
     * or an empty string when no URI comes back.
     */
    public String savePic() {
        Uri uri = ImageUtility.saveBitmap(this.getContext(), this.getResultBitmap());
        return null == uri ? "" : uri.getPath();
    }

    /**
     * 剪切图片
     */
    public void cutOk() {
        ((PhotoEditorActivity) this.getContext()).setCutResetVisiable(false);
        ((PhotoEditorActivity) this.getContext()).showCancel(false);
        // Dropping the overlay first stops onDraw from painting the crop frame over the new image.
        this.cutBitmap = null;

        this.setNullMode();

        Bitmap tempBitmap;

        try {
            tempBitmap = this.getCutBitmap();
        } catch (IllegalArgumentException e) {
            // A zero-sized crop makes getCutBitmap throw, and the uncropped source is used
            // instead.
            tempBitmap = this.sourceBitmap;
        }

        // The cropped bitmap already holds the strokes and text, so their records, zoom and
        // rotation are reset before it becomes the source; drawScale must be 1 here because
        // setImageBitmap rebuilds the layers at the fitted size but leaves drawScale alone.
        this.pathList.clear();
        this.pathColor.clear();
        this.textInfoList.clear();
        this.scale = 1f;
        this.drawScale = 1f;
        this.rotateCount = 0;
        this.setImageBitmap(tempBitmap);
        // Zeroed box; setCutMode places it again on the next crop.
        this.cltP.set(0, 0);
        this.crbP.set(0, 0);
        this.invalidate();
    }

    /**
     * Leaves crop mode without applying it: resetCutMode restores the entry state, then dividing
     * both scales by cutBeginScale undoes setCutMode's fit, with the origin scaled about the view
     * centre by 1/cutBeginScale. With cutBeginScale 0.9, scale 0.225 returns to 0.25.
     */
    public void cancelCut() {
        this.resetCutMode();
        this.cltP.set(0, 0);
        this.crbP.set(0, 0);
        this.setNullMode();
        this.scale = this.scale / this.cutBeginScale;
        this.drawScale = this.drawScale / this.cutBeginScale;
        PointF pF = new PointF(this.getMeasuredWidth() / 2, this.getMeasuredHeight() / 2);
        this.startDrawPoint.offset((pF.x - this.startDrawPoint.x) * (1 - 1 / this.cutBeginScale), (pF.y - this.startDrawPoint.y) * (1 - 1 / this.cutBeginScale));
        this.cutBitmap = null;
        ((PhotoEditorActivity) this.getContext()).setCutResetVisiable(false);
    }

    /**
     * Decodes the file within about 2048x2048 and turns it upright from its EXIF orientation
     * before passing it to setImageBitmap; the first decode reads only the dimensions.
     */
    public void setImagePath(String path) {

        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, op);

        float proScale = getProperScale(op.outWidth, op.outHeight, MAX_WIDTH_PIX, MAX_HEIGHT_PIX);

        BitmapFactory.Options op2 = new BitmapFactory.Options();
        if (proScale < 1) {
            // Sample size is the truncated inverse of the fit factor: a 6000x4000 image gives
            // 2048/6000 ≈ 0.341 and inSampleSize 2, while images already inside the limit decode
            // at full size.
            op2.inSampleSize = (int) (1 / proScale);
        }

        Bitmap bitmap = null;
        // Each OutOfMemoryError doubles the sample size (an unset 0 becomes 2) and retries; the
        // loop ends at the first decode that does not throw.
        while (true) {
            try {
                bitmap = BitmapFactory.decodeFile(path, op2);
                break;
            } catch (OutOfMemoryError e) {
                op2.inSampleSize = Math.max(1, op2.inSampleSize) * 2;
            }
        }

        int degree = this.getBitmapDegree(path);
        // Degrees become quarter turns for adjustPhotoRotation, so 270 gives 3.
        int orientationDegree = degree / 90;
        bitmap = adjustPhotoRotation(bitmap, orientationDegree);

        this.setImageBitmap(bitmap);
    }

    /**
     * Maps the EXIF orientation tag to 0, 90, 180 or 270 degrees; any other tag value, including
     * the mirrored ones, and any IOException while reading give 0.
     */
    private int getBitmapDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // 读取图片中相机方向信息
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            PelvaraLog.printExceptionIfEnabled(e);
        }
        return degree;
    }

    /**
     * Adds a focused text item unless tx is empty; the mode becomes S_NULL either way, so drags
     * stop drawing strokes. The item starts 10 dp from the left at half the displayed image
     * height, in text-layer coordinates, and takes focus from any previous item.
     */
    public void addText(String tx, int textColor) {
        this.setNullMode();

        if (TextUtils.isEmpty(tx)) {
            return;
        }

        TextInfo textInfo = new TextInfo();
        textInfo.empty = false;

        // Delete icon that refreshText draws at the item's top-left corner while it is selected.
        textInfo.secondaryBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pic_text_delete);

        textInfo.topLeft = new PointF(Utils.dpToPx(10), this.sourceBitmap.getHeight() * scale / 2);
        textInfo.setText(tx, textColor);
        textInfo.matrix = new Matrix();
        textInfo.matrix.postTranslate(textInfo.topLeft.x, textInfo.topLeft.y);

        this.textInfoList.add(textInfo);

        if (curTextInfo != null) {
            curTextInfo.selected = false;
        }

        curTextInfo = textInfo;

        textInfo.selected = true;

        refreshText();

        this.invalidate();
    }

    /**
     * Rebuilds the text layer from textInfoList in list order, so later items paint over earlier
     * ones, skipping items marked empty. A selected item gets a white frame through its four
     * corners and filled squares at three corners, then its text on top, then the delete icon
     * centred on its top-left corner.
     */
    private void refreshText() {
        this.textBitmap = Bitmap.createBitmap(this.textBitmap.getWidth(), this.textBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        this.textCanvas.setBitmap(this.textBitmap);

        for (TextInfo textInfo : textInfoList) {
            if (textInfo.empty) {
                continue;
            }

            if (textInfo.selected) {

                //划线
                int ci = Utils.dpToPx(2);
                int ciS = Utils.dpToPx(8);
                Paint p = new Paint();
                p.setColor(Color.WHITE);
                p.setStrokeWidth(ci);
                p.setShadowLayer(6, 0, 0, this.getResources().getColor(R.color.black_15_percent));

                this.textCanvas.drawLine(textInfo.topLeft.x, textInfo.topLeft.y, textInfo.topRight.x, textInfo.topRight.y, p);
                this.textCanvas.drawLine(textInfo.topLeft.x, textInfo.topLeft.y, textInfo.bottomLeft.x, textInfo.bottomLeft.y, p);
                this.textCanvas.drawLine(textInfo.bottomLeft.x, textInfo.bottomLeft.y, textInfo.bottomRight.x, textInfo.bottomRight.y, p);
                this.textCanvas.drawLine(textInfo.topRight.x, textInfo.topRight.y, textInfo.bottomRight.x, textInfo.bottomRight.y, p);

                p.setShadowLayer(6, 0, 0, this.getResources().getColor(R.color.black_15_percent));

                //画点
                int cir = 9;
                p.setStrokeWidth(cir);
                p.setStyle(Paint.Style.FILL);
                RectF rF = new RectF(textInfo.topRight.x - cir, textInfo.topRight.y - cir, textInfo.topRight.x + cir, textInfo.topRight.y + cir);
                this.textCanvas.drawRect(rF, p);

                rF.set(textInfo.bottomLeft.x - cir, textInfo.bottomLeft.y - cir, textInfo.bottomLeft.x + cir, textInfo.bottomLeft.y + cir);
                this.textCanvas.drawRect(rF, p);

                rF.set(textInfo.bottomRight.x - cir, textInfo.bottomRight.y - cir, textInfo.bottomRight.x + cir, textInfo.bottomRight.y + cir);
                this.textCanvas.drawRect(rF, p);

                //画叉
                this.textCanvas.drawBitmap(textInfo.textBitmap, textInfo.matrix, null);
                Rect r = new Rect(0, 0, textInfo.secondaryBitmap.getWidth(), textInfo.secondaryBitmap.getHeight());
                // The icon is stretched into a square of half-side 1.6 × 8 dp around topLeft.
                rF.set(textInfo.topLeft.x - 1.6f * ciS, textInfo.topLeft.y - 1.6f * ciS, textInfo.topLeft.x + 1.6f * ciS, textInfo.topLeft.y + 1.6f * ciS);
                this.textCanvas.drawBitmap(textInfo.secondaryBitmap, r, rF, null);

            } else {
                this.textCanvas.drawBitmap(textInfo.textBitmap, textInfo.matrix, null);
            }
        }
    }

    /**
     * 撤销最后一笔涂鸦
     */
    public void cancel() {
        // Undoes the last stroke; an empty history does nothing. The doodle layer is replaced with
        // a blank bitmap and every remaining path is replayed in its recorded colour, then the
        // paint returns to the current colour, and with nothing left the activity's undo control
        // is hidden. ACTION_UP also calls this to discard the stroke a quick tap starts in draw
        // mode.
        if (pathList.size() == 0) {
            return;
        }
        // path is the same object as the last list entry removed below.
        this.path.reset();
        this.drawBitmap = Bitmap.createBitmap(this.drawBitmap.getWidth(), this.drawBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        this.drawCanvas.setBitmap(this.drawBitmap);
        pathList.remove(pathList.size() - 1);
        pathColor.remove(pathColor.size() - 1);

        for (int i = 0; i < pathList.size(); i++) {
            drawPaint.setColor(pathColor.get(i));
            this.drawCanvas.drawPath(pathList.get(i), drawPaint);
        }

        drawPaint.setColor(drawColor);

        if (pathList.size() == 0) {
            ((PhotoEditorActivity) this.getContext()).showCancel(false);
        }

        this.invalidate();

    }

    /**
     * Updates the given item, or the focused one when null is passed; does nothing if neither
     * exists.
     */
    public void changeText(TextInfo textInfo, String text, int textColor) {
        if (null == textInfo) {
            if (null == curTextInfo) {
                return;
            }
            textInfo = curTextInfo;
        }

        textInfo.updateText(text, textColor);

        refreshText();
        this.invalidate();
    }

    /**
     * Deselects the focused item and redraws the layer but keeps it as curTextInfo, so changeText
     * and setTextColor can still target it; it does not invalidate the view.
     */
    public void cleanTextFocus() {

        if (null != curTextInfo) {
            curTextInfo.selected = false;
            refreshText();
        }

    }

    /**
     * Re-sets the focused item's own text so only its colour changes.
     */
    public void setTextColor(int textColor) {
        if (null == curTextInfo) {
            return;
        }
        curTextInfo.setText(curTextInfo.getText(), textColor);
        refreshText();
        this.invalidate();
    }

    private float distance(PointF p1, PointF p2) {
        float disX = p2.x - p1.x;
        float disY = p2.y - p1.y;
        return (float) Math.sqrt(disX * disX + disY * disY);
    }

    private float distance(float x1, float y1, float x2, float y2) {
        float disX = x1 - x2;
        float disY = y1 - y2;
        return (float) Math.sqrt(disX * disX + disY * disY);
    }

    /**
     * Creates the stroke paint (10 px wide) and the text paint (size 40) in drawColor; rerun on
     * every setImageBitmap, so a colour chosen earlier carries over only through drawColor.
     */
    private void init() {
        drawPaint = new Paint();
        drawPaint.setColor(drawColor);
        drawPaint.setStrokeWidth(10);
        drawPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setColor(drawColor);
        textPaint.setTextSize(40);
        textPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Returns the factor that fits a src-sized box inside des with aspect ratio kept, choosing the
     * limiting axis by comparing aspect ratios: 4000x3000 into 1000x2000 has 2 > 0.75, so width
     * limits and the result is 1000/4000 = 0.25 (1000x750). The result exceeds 1 when src is
     * smaller than des.
     */
    public static float getProperScale(float srcWidth, float srcHeight, float desWidth, float desHeight) {
        if (desHeight / desWidth > srcHeight / srcWidth) {
            return desWidth / srcWidth;
        } else {
            return desHeight / srcHeight;
        }
    }

    /**
     * Makes the bitmap the image being edited: fits it to the measured view, rebuilds the paints
     * and blank doodle and text layers at the fitted size, and centres it. The view must already
     * be measured, because a zero size gives scale 0 and layer sizes of 0, which
     * Bitmap.createBitmap rejects. drawScale, rotateCount, strokes and text items are left as they
     * are.
     */
    public void setImageBitmap(Bitmap sourceBitmap) {

        this.sourceBitmap = sourceBitmap;

        scale = getProperScale(sourceBitmap.getWidth(), sourceBitmap.getHeight(), getMeasuredWidth(), getMeasuredHeight());
        this.init();

        drawBitmap = Bitmap.createBitmap((int) (this.sourceBitmap.getWidth() * scale), (int) (this.sourceBitmap.getHeight() * scale), Bitmap.Config.ARGB_4444);
        drawCanvas = new Canvas(drawBitmap);

        textBitmap = Bitmap.createBitmap((int) (this.sourceBitmap.getWidth() * scale), (int) (this.sourceBitmap.getHeight() * scale), Bitmap.Config.ARGB_4444);
        textCanvas = new Canvas(textBitmap);

        this.startDrawPoint = new PointF();
        // Centres the fitted image: a 1000x750 image in a 1000x2000 view starts at (0, 625).
        startDrawPoint.set((this.getMeasuredWidth() - this.sourceBitmap.getWidth() * scale) / 2,
                (this.getMeasuredHeight() - this.sourceBitmap.getHeight() * scale) / 2);

        this.invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        // Zero quarter turns returns the same bitmap, so this behaves like setImageBitmap.
        this.setImageBitmap(adjustPhotoRotation(bitmap, 0));
    }

    /**
     * Enters stroke mode and drops the text selection highlight; no redraw is requested here.
     */
    public void setDrawMode() {
        status = S_DRAW;

        if (curTextInfo != null) {
            curTextInfo.selected = false;
            refreshText();
        }
    }

    public TextInfo getCurrentInfo() {
        return this.curTextInfo;
    }

    public boolean isDrawMode() {
        return this.status == S_DRAW;
    }

    /**
     * Enters crop mode: creates the overlay, clears text focus, sets 5% margins and shrinks the
     * image about its centre to fit inside them, then puts the crop box on the image bounds and
     * saves what resetCutMode returns to. Example: a 1000x750 image in a 1000x2000 view gets
     * margins 50 and 100 and cutBeginScale 900/1000 = 0.9, becoming 900x675 and spanning x
     * 50..950.
     */
    public void setCutMode() {
        this.invalidate();
        this.cutBitmap = Bitmap.createBitmap(this.getMeasuredWidth() + Utils.dpToPx(1), this.getMeasuredHeight() + Utils.dpToPx(1), Bitmap.Config.ARGB_4444);
        this.cutCanvas = new Canvas(cutBitmap);
        this.status = S_CUT;
        this.cleanTextFocus();

        //最初裁剪边缘
        cutEdgeX = (int) (this.getMeasuredWidth() * 0.05f);
        cutEdgeY = (int) (this.getMeasuredHeight() * 0.05f);

        cutBeginScale = getProperScale(this.sourceBitmap.getWidth() * scale, this.sourceBitmap.getHeight() * scale, this.getMeasuredWidth() - cutEdgeX * 2, this.getMeasuredHeight() - cutEdgeY * 2);

        this.scale *= cutBeginScale;
        this.drawScale *= cutBeginScale;
        this.oldScale = this.scale;
        this.oldDrawScale = this.drawScale;
        // Width × scale / cutBeginScale is the size before shrinking, so each offset is half the
        // size lost (1000 × 0.1 / 2 = 50 above), which keeps the image centre fixed.
        this.startDrawPoint.offset(this.sourceBitmap.getWidth() * scale / cutBeginScale * (1 - cutBeginScale) / 2, this.sourceBitmap.getHeight() * scale / cutBeginScale * (1 - cutBeginScale) / 2);
        //定位裁剪框
        this.cltP.set(this.startDrawPoint.x, this.startDrawPoint.y);
        this.crbP.set(this.startDrawPoint.x + this.sourceBitmap.getWidth() * scale, this.startDrawPoint.y + this.sourceBitmap.getHeight() * scale);

        this.oldStartDrawPoint.set(this.startDrawPoint);

        this.oldCltP.set(this.cltP);
        this.oldCrbP.set(this.crbP);

        this.refreshCutBitmap();
        this.invalidate();
    }

    public void setNullMode() {
        this.status = S_NULL;
    }

    /**
     * Chooses the mode for a new touch: crop mode is kept; a touch on any text gives S_TEXT; a
     * miss while in S_TEXT drops to S_NULL, so later drags neither draw nor move text until a mode
     * is set again; otherwise the current mode stays.
     */
    private int getStatus(MotionEvent event) {

        if (status == S_CUT) {
            return S_CUT;
        }

        // Hit tests use coordinates relative to the image origin, the text layer's frame; a hit
        // also marks that item selected.
        TextInfo textInfo = this.getFocusText(event.getX() - this.startDrawPoint.x, event.getY() - this.startDrawPoint.y);
        if (null != textInfo) {
            return S_TEXT;
        }

        if (this.status == S_TEXT) {
            return S_NULL;
        }

        return status;
    }

    /**
     * Returns the first item in list order that contains (x, y), given in text-layer coordinates,
     * and marks it selected; null if none does.
     */
    public TextInfo getFocusText(float x, float y) {
        for (TextInfo textInfo : textInfoList) {

            if (textInfo.isInside(x, y)) {
                textInfo.selected = true;
                return textInfo;
            }

        }

        return null;
    }

    /**
     * Flattens the edit at source resolution: clears the selection so frame and icon are not baked
     * in, draws the source, then both layers scaled by 1/scale back to source pixels, a mapping
     * that holds while drawScale is 1, as it is outside crop mode.
     */
    public Bitmap getResultBitmap() //打包结果图片
    {
        this.cleanTextFocus();
        Bitmap resultBitmap = Bitmap.createBitmap(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(sourceBitmap, 0, 0, null);
        Matrix m = new Matrix();
        m.postScale(1 / scale, 1 / scale, 0, 0);
        canvas.drawBitmap(drawBitmap, m, null);
        canvas.drawBitmap(textBitmap, m, null);

        return resultBitmap;
    }

    /**
     * Whether the editor's surrounding views are shown; toggled by quick taps in ACTION_UP.
     */
    boolean showView = true;

    public boolean isShowView() {
        return showView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setImageBitmap has built the image and both layers.
        if (null == sourceBitmap || null == drawBitmap || null == textBitmap) {
            super.onDraw(canvas);
            return;
        }

        // Base image: scale, move to startDrawPoint, then turn rotateCount quarter turns about the
        // view centre; the layers take the same steps with drawScale, so they stay aligned while
        // the two scales keep their ratio.
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale, 0, 0);
        matrix.postTranslate(this.startDrawPoint.x, this.startDrawPoint.y);

        matrix.postRotate(this.rotateCount * 90, this.getMeasuredWidth() / 2, this.getMeasuredHeight() / 2);

        Matrix m = new Matrix();
        m.postScale(drawScale, drawScale, 0, 0);
        m.postTranslate(this.startDrawPoint.x, this.startDrawPoint.y);
        m.postRotate(this.rotateCount * 90, this.getMeasuredWidth() / 2, this.getMeasuredHeight() / 2);

        canvas.drawBitmap(sourceBitmap, matrix, null);
        canvas.drawBitmap(drawBitmap, m, null);
        canvas.drawBitmap(textBitmap, m, null);


        //绘制裁剪条目
        if (null != cutBitmap) {

            // The overlay is drawn with an identity matrix, in screen coordinates unaffected by
            // rotation.
            Matrix m2 = new Matrix();
            canvas.drawBitmap(cutBitmap, m2, null);

        }

    }

    /**
     * Dispatches by action: touch-down fixes the mode through getStatus and starts a stroke, picks
     * the text to move or picks the crop handle; moves draw, drag or pinch text, or adjust the
     * crop box and image; release finishes crop fitting, text placement and tap handling. Every
     * event is consumed and triggers a redraw.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int actionMasked = event.getActionMasked();
        int index = event.getActionIndex();

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                this.downStartTime = System.currentTimeMillis();
                isTouch = true;
                firstId = event.getPointerId(index);
                status = getStatus(event);

                // A touch that lands on no text removes focus from the previous item.
                if (status != S_TEXT && curTextInfo != null) {
                    curTextInfo.selected = false;
                    curTextInfo = null;
                    refreshText();
                }

                if (status == S_DRAW) {
                    // Stroke points are stored relative to the image origin, the doodle layer's
                    // frame.
                    pX = event.getX(event.findPointerIndex(firstId)) - this.startDrawPoint.x;
                    pY = event.getY(event.findPointerIndex(firstId)) - this.startDrawPoint.y;
                    path = new Path();
                    pathList.add(path);
                    pathColor.add(drawColor);
                    path.moveTo(pX, pY);
                    preX = pX;
                    preY = pY;
                } else if (status == S_TEXT) {
                    ((PhotoEditorActivity) this.getContext()).setDrawEditable(false);
                    status = S_TEXT;
                    pX = event.getX(event.findPointerIndex(firstId)) - this.startDrawPoint.x;
                    pY = event.getY(event.findPointerIndex(firstId)) - this.startDrawPoint.y;
                    if (null == curTextInfo) {
                        curTextInfo = getFocusText(pX, pY);
                    } else {
                        // startTime is set only when the touched item is the one already focused,
                        // so only a second touch on the focused text can become a click; a first
                        // touch leaves startTime at 0 and fails the 300 ms test on release.
                        int lastFocusIndex = textInfoList.indexOf(curTextInfo);
                        curTextInfo.selected = false;
                        curTextInfo = getFocusText(pX, pY);
                        int focusIndex = textInfoList.indexOf(curTextInfo);

                        if (lastFocusIndex == focusIndex) {
                            startTime = System.currentTimeMillis();
                        }
                    }

                    tmpInfo = TextInfo.copy(curTextInfo);
                    this.refreshText();

                    preX = pX;
                    preY = pY;

                } else if (status == S_CUT) {
                    ((PhotoEditorActivity) this.getContext()).setCutResetVisiable(true);
                    // Crop mode works in raw view coordinates because the box is kept in screen
                    // space.
                    pX = event.getX(event.findPointerIndex(firstId));
                    pY = event.getY(event.findPointerIndex(firstId));
                    cutStatus = judegeCutMode(event);
                    preX = pX;
                    preY = pY;
                } else if (status == S_NULL) {
                    this.cleanTextFocus();
                }
            }

            break;
            case MotionEvent.ACTION_UP: {
                isTouch = false;
                if (this.status == S_CUT) {
                    // On release the image is made to cover the box, and after a handle drag the
                    // box is refitted and recentred 200 ms later through handler; the immediate
                    // refreshCutBitmap restores the mask left out during the touch.
                    this.redressCutBitmap();
                    if (cutStatus != CUT_CENTER) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                moveCutView();
                                refreshCutBitmap();
                                postInvalidate();
                            }
                        }, 200);
                    }
                    this.refreshCutBitmap();
                }

                long currentTimeMillis = System.currentTimeMillis();
                if (status == S_TEXT) {
                    // The item counts as lost when it lies wholly left of, above, right of or
                    // below the displayed image; its corners and matrix then return to the
                    // touch-down snapshot.
                    if (curTextInfo.bottomRight.x < 0 || curTextInfo.bottomRight.y < 0 || curTextInfo.topLeft.x > this.sourceBitmap.getWidth() * this.scale || curTextInfo.topLeft.y > this.sourceBitmap.getHeight() * this.scale) {
                        if (null != tmpInfo) {
                            curTextInfo.topLeft.set(tmpInfo.topLeft);
                            curTextInfo.bottomLeft.set(tmpInfo.bottomLeft);
                            curTextInfo.topRight.set(tmpInfo.topRight);
                            curTextInfo.bottomRight.set(tmpInfo.bottomRight);
                            curTextInfo.matrix.set(tmpInfo.matrix);
                            this.refreshText();
                        }
                    }
                    // A short touch on the focused item is a click: near its anchor the item is
                    // cleared through TextInfo.clear, elsewhere the listener receives it.
                    if (currentTimeMillis - startTime < 300) {
                        if (null != onTextClickListener && null != curTextInfo) {
                            pX2 = event.getX() - this.startDrawPoint.x;
                            pY2 = event.getY() - this.startDrawPoint.y;
                            if (curTextInfo.isInside(pX2, pY2)) {
                                if (curTextInfo.isNearAnchor(pX2, pY2)) {
                                    curTextInfo.clear();
                                    this.refreshText();
                                } else {
                                    onTextClickListener.onTextClick(curTextInfo);
                                }
                            }
                        }
                    }
                } else {
                    // A touch shorter than 100 ms outside crop mode toggles the editor's views; in
                    // draw mode the stroke that tap started is undone as well.
                    if (currentTimeMillis - downStartTime < 100 && status != S_CUT) {

                        if (showView) {
                            ((PhotoEditorActivity) this.getContext()).hideAllViews();
                            this.showView = false;
                        } else {
                            ((PhotoEditorActivity) this.getContext()).showAllViews();
                            this.showView = true;
                        }

                        if (this.status == S_DRAW) {
                            this.cancel();
                        }

                    }
                }
                // Reset so the next gesture starts with no pending click and with panning as the
                // default crop action.
                startTime = 0;
                cutStatus = CUT_CENTER;
                ((PhotoEditorActivity) this.getContext()).showCancel(pathList.size() != 0);
            }
            break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                doubleCheck = true;
                secondId = event.getPointerId(index);
                // Second pointer's start, relative to the image origin except in crop mode, where
                // raw coordinates match the first pointer.
                preX2 = event.getX(event.findPointerIndex(secondId)) - this.startDrawPoint.x;
                preY2 = event.getY(event.findPointerIndex(secondId)) - this.startDrawPoint.y;

                if (status == S_CUT) {
                    preX2 = event.getX(event.findPointerIndex(secondId));
                    preY2 = event.getY(event.findPointerIndex(secondId));
                }
            }
            break;
            case MotionEvent.ACTION_POINTER_UP: {
                doubleCheck = false;
                // If the first pointer lifts, the second takes over its role and last position, so
                // a one-finger drag can continue.
                if (event.getActionIndex() == event.findPointerIndex(firstId)) {
                    preX = preX2;
                    preY = preY2;
                    firstId = secondId;
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                if (status == S_DRAW) {
                    pX = event.getX(event.findPointerIndex(firstId)) - this.startDrawPoint.x;
                    pY = event.getY(event.findPointerIndex(firstId)) - this.startDrawPoint.y;
                    // Quadratic segment with the previous point as control and the new point as
                    // end; the whole path is drawn onto the layer again on each move.
                    path.quadTo(preX, preY, pX, pY);
                    preX = pX;
                    preY = pY;
                    drawCanvas.drawPath(path, drawPaint);
                } else if (!doubleCheck && status == S_TEXT) {
                    pX = event.getX(event.findPointerIndex(firstId)) - this.startDrawPoint.x;
                    pY = event.getY(event.findPointerIndex(firstId)) - this.startDrawPoint.y;
                    // The matrix and all four corners move by the same delta, so hit tests and
                    // drawing stay in step.
                    curTextInfo.matrix.postTranslate(pX - preX, pY - preY);
                    curTextInfo.topLeft.offset(pX - preX, pY - preY);
                    curTextInfo.bottomLeft.offset(pX - preX, pY - preY);
                    curTextInfo.topRight.offset(pX - preX, pY - preY);
                    curTextInfo.bottomRight.offset(pX - preX, pY - preY);
                    refreshText();
                    preX = pX;
                    preY = pY;
                } else if (doubleCheck && status == S_TEXT) {
                    pX = event.getX(event.findPointerIndex(firstId)) - this.startDrawPoint.x;
                    pY = event.getY(event.findPointerIndex(firstId)) - this.startDrawPoint.y;
                    pX2 = event.getX(event.findPointerIndex(secondId)) - this.startDrawPoint.x;
                    pY2 = event.getY(event.findPointerIndex(secondId)) - this.startDrawPoint.y;
                    //比例，算距离
                    float originalDis = distance(preX, preY, preX2, preY2);
                    float newDis = distance(pX, pY, pX2, pY2);
                    //要放大缩小的比例
                    float s = newDis / originalDis;
                    float originalWidth = distance(curTextInfo.topLeft, curTextInfo.topRight);
                    float originalHeight = distance(curTextInfo.topLeft, curTextInfo.bottomLeft);
                    float centerX = (curTextInfo.topLeft.x + curTextInfo.topRight.x) / 2;
                    float centerY = (curTextInfo.topLeft.y + curTextInfo.bottomLeft.y) / 2;

                    //对放大倍数做处理 4倍上限 1/2倍下限
                    if ((curTextInfo.scale * s) < 0.5) {
                        s = 0.5f / curTextInfo.scale;
                    } else if ((curTextInfo.scale * s) > 4) {
                        s = 4 / curTextInfo.scale;
                    }

                    //再处理四个顶点
                    curTextInfo.topLeft.offset(-(originalWidth * s - originalWidth) / 2, -(originalHeight * s - originalHeight) / 2);
                    curTextInfo.topRight.offset((originalWidth * s - originalWidth) / 2, -(originalHeight * s - originalHeight) / 2);
                    curTextInfo.bottomLeft.offset(-(originalWidth * s - originalWidth) / 2, (originalHeight * s - originalHeight) / 2);
                    curTextInfo.bottomRight.offset((originalWidth * s - originalWidth) / 2, (originalHeight * s - originalHeight) / 2);
                    curTextInfo.matrix.postScale(s, s, centerX, centerY);
                    curTextInfo.scale *= s;
                    preX = pX;
                    preY = pY;
                    preX2 = pX2;
                    preY2 = pY2;

                    refreshText();

                } else if (!doubleCheck && status == S_CUT) {
                    pX = event.getX(event.findPointerIndex(firstId));
                    pY = event.getY(event.findPointerIndex(firstId));
                    switch (cutStatus) {
                        case CUT_CENTER: {
                            // Panning under rotation turns the finger delta back into the
                            // unrotated frame; with one quarter turn a downward drag of dy moves
                            // the origin by (dy, 0).
                            if (rotateCount % 4 == 0) {
                                this.startDrawPoint.offset(pX - preX, pY - preY);
                            } else if (rotateCount % 4 == 1) {
                                this.startDrawPoint.offset(pY - preY, preX - pX);
                            } else if (rotateCount % 4 == 2) {
                                this.startDrawPoint.offset(preX - pX, preY - pY);
                            } else if (rotateCount % 4 == 3) {
                                this.startDrawPoint.offset(preY - pY, pX - preX);
                            }

                        }
                        break;
                        case CUT_LEFT_TOP: {
                            float w = this.crbP.x - this.cltP.x;
                            float h;
                            // A handle moves only while the box exceeds cutMinWidth on that axis,
                            // and each step is capped so the box stays at least that size: width
                            // 100 with a minimum of 64 and an inward drag of 50 moves the edge 36.
                            if (w > this.cutMinWidth) {
                                this.cltP.offset(Math.min(pX - preX, w - this.cutMinWidth), 0);
                            }

                            h = this.crbP.y - this.cltP.y;

                            if (h > this.cutMinWidth) {
                                this.cltP.offset(0, Math.min(pY - preY, h - this.cutMinWidth));
                            }
                            // After each handle move the image is refitted so it still covers the
                            // box.
                            this.redressCutBitmap();

                        }
                        break;
                        case CUT_RIGHT_TOP: {
                            float w = this.crbP.x - this.cltP.x;
                            float h;
                            if (w > this.cutMinWidth) {
                                this.crbP.offset(Math.max(pX - preX, this.cutMinWidth - w), 0);
                            }
                            h = this.crbP.y - this.cltP.y;

                            if (h > this.cutMinWidth) {
                                this.cltP.offset(0, Math.min(pY - preY, h - this.cutMinWidth));
                            }
                            this.redressCutBitmap();

                        }
                        break;
                        case CUT_LEFT_BOTTOM: {
                            float w = this.crbP.x - this.cltP.x;
                            float h = this.crbP.y - this.cltP.y;
                            if (w > this.cutMinWidth) {
                                this.cltP.offset(Math.min(pX - preX, w - this.cutMinWidth), 0);
                            }

                            if (h > this.cutMinWidth) {
                                this.crbP.offset(0, Math.max(pY - preY, this.cutMinWidth - h));
                            }
                            this.redressCutBitmap();
                        }
                        break;
                        case CUT_RIGHT_BOTTOM: {
                            float w = this.crbP.x - this.cltP.x;
                            float h = this.crbP.y - this.cltP.y;
                            if (w > this.cutMinWidth) {
                                this.crbP.offset(Math.max(pX - preX, this.cutMinWidth - w), 0);
                            }
                            if (h > this.cutMinWidth) {
                                this.crbP.offset(0, Math.max(pY - preY, this.cutMinWidth - h));
                            }

                            this.redressCutBitmap();

                        }
                        break;
                        case CUT_LEFT: {
                            float w = this.crbP.x - this.cltP.x;
                            if (w > this.cutMinWidth) {
                                this.cltP.offset(Math.min(pX - preX, w - this.cutMinWidth), 0);
                            }
                            this.redressCutBitmap();

                        }
                        break;
                        case CUT_TOP: {
                            float h = this.crbP.y - this.cltP.y;
                            if (h > this.cutMinWidth) {
                                this.cltP.offset(0, Math.min(pY - preY, h - this.cutMinWidth));
                            }
                            this.redressCutBitmap();

                        }
                        break;
                        case CUT_RIGHT: {
                            float w = this.crbP.x - this.cltP.x;
                            if (w > this.cutMinWidth) {
                                this.crbP.offset(Math.max(pX - preX, this.cutMinWidth - w), 0);
                            }
                            this.redressCutBitmap();

                        }
                        break;
                        case CUT_BOTTOM: {
                            float h = this.crbP.y - this.cltP.y;
                            if (h > this.cutMinWidth) {
                                this.crbP.offset(0, Math.max(pY - preY, this.cutMinWidth - h));
                            }
                            this.redressCutBitmap();

                        }
                        break;

                    }

                    // Applied after the handle move and image refit, so the box ends within the
                    // margins before the overlay is redrawn.
                    if (this.cltP.x < this.cutEdgeX) {
                        this.cltP.x = this.cutEdgeX;
                    }
                    if (this.cltP.y < this.cutEdgeY) {
                        this.cltP.y = this.cutEdgeY;
                    }
                    if (this.crbP.x > this.getMeasuredWidth() - this.cutEdgeX) {
                        this.crbP.x = this.getMeasuredWidth() - this.cutEdgeX;
                    }
                    if (this.crbP.y > this.getMeasuredHeight() - this.cutEdgeY) {
                        this.crbP.y = this.getMeasuredHeight() - this.cutEdgeY;
                    }

                    this.refreshCutBitmap();
                    preX = pX;
                    preY = pY;
                } else if (doubleCheck && S_CUT == status) {
                    pX = event.getX(event.findPointerIndex(firstId));
                    pY = event.getY(event.findPointerIndex(firstId));
                    pX2 = event.getX(event.findPointerIndex(secondId));
                    pY2 = event.getY(event.findPointerIndex(secondId));

                    //双指放大缩小
                    float originalDis = distance(preX, preY, preX2, preY2);
                    float newDis = distance(pX, pY, pX2, pY2);
                    // Crop-mode pinch scales the image about the previous midpoint of the two
                    // fingers: with factor 2, midpoint (500,500) and origin (100,100), the origin
                    // moves to (-300,-300), so the image point under the midpoint stays put.
                    float proScale = newDis / originalDis;

                    this.scale *= proScale;
                    this.drawScale *= proScale;
                    this.startDrawPoint.offset((-(preX + preX2) / 2 + this.startDrawPoint.x) * (proScale - 1), (-(preY + preY2) / 2 + this.startDrawPoint.y) * (proScale - 1));
                    preX = pX;
                    preY = pY;
                    preX2 = pX2;
                    preY2 = pY2;
                    // Marked as a pan so release refits the image but does not recentre the box.
                    cutStatus = CUT_CENTER;
                }
            }
            break;
        }

        this.invalidate();
        return true;
    }

    /**
     * Posts the delayed crop refit from ACTION_UP; bound to the looper of the thread that
     * constructs the view.
     */
    private Handler handler = new Handler();
}

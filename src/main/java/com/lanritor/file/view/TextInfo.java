/*
 * Holds one text layer. Its text is drawn into a bitmap, and four corner points record where that
 * bitmap sits, scaled by scale, with topLeft as the anchor. setText and updateText render the text
 * again and derive the other three corners from topLeft plus the bitmap size times scale. isInside
 * and isNearAnchor test touch points against those corners. clear and an updateText with empty
 * text only flag the layer as empty; they keep the last bitmap and text.
 */
package com.lanritor.file.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.pelvara.lib.sdk.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TextInfo {

    public Bitmap textBitmap;
    public Bitmap secondaryBitmap;
    public Matrix matrix = new Matrix();
    public float scale = 1.0f;
    public boolean selected;
    /**
     * Set by clear and by updateText with empty text. Only a non-empty updateText resets it.
     */
    public boolean empty = false;

    //文字的4个角的坐标


    public PointF topLeft = new PointF(0, 0);
    /**
     * These three corners are derived from topLeft in setText and updateText. setText swaps in new
     * PointF objects, while updateText and copy write into the existing ones.
     */
    public PointF bottomLeft = new PointF(0, 0);
    public PointF topRight = new PointF(0, 0);
    public PointF bottomRight = new PointF(0, 0);
    public int textColor;

    private String text = "";

    /**
     * Each paragraph wraps at screen width. Width is the widest line plus 8dp on each side; height
     * is 24dp per line plus 24dp. For example, 3 lines give 96dp. Text with no non-newline
     * character leaves width at 0, so the bitmap is created at least 1px wide.
     */
    private Bitmap renderText(String text, int color){
        int textWidth = 0;
        int mScreenWidth = Utils.getSystemScreenWidth();
        int marginLeft = Utils.dpToPx(8);
        int marginTop = Utils.dpToPx(32);
        Paint textPaint = new Paint();
        Typeface normalTypeface = Typeface.create("宋体", Typeface.NORMAL);
        textPaint.setColor(color);
        textPaint.setTypeface(normalTypeface);
        textPaint.setAntiAlias(true);
        textPaint.setFilterBitmap(true);
        textPaint.setTextSize(Utils.dpToPx(24));
        textPaint.setShadowLayer(5, 0, 0, Color.parseColor("#30000000"));

        //按换行符分段，每段再按屏幕宽度折行
        List<String> strings = new ArrayList<>();
        // split drops trailing empty strings, and an empty paragraph never enters the while loop,
        // so blank lines add no rows. For example, "a\n\nb" yields two lines.
        String[] paragraphs = text.split("\\n");
        for (String paragraph : paragraphs) {
            int index = 0;
            while (index < paragraph.length()){
                int length = paragraph.length();
                int start = index;
                // breakText returns how many characters from index fit within the screen width, so
                // each pass takes the longest prefix that fits and moves index past it.
                index += textPaint.breakText(paragraph, index, length, true, mScreenWidth, null);
                strings.add(paragraph.substring(start, index));
                Rect bounds = new Rect();
                // getTextBounds measures only the ink of this line. Its width plus the two side
                // margins can raise textWidth, so the widest line sets the bitmap width.
                textPaint.getTextBounds(paragraph,start,index,bounds);
                if (textWidth < bounds.width()+marginLeft*2){
                    textWidth = bounds.width()+marginLeft*2;
                }
            }
        }
        int textHeight = Utils.dpToPx(24);
        // Each line gets a 24dp row, and the extra 24dp leaves room below the last baseline.
        Bitmap textBitmap = Bitmap.createBitmap(Math.max(textWidth, 1)
                , strings.size()*textHeight+Utils.dpToPx(24), Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(textBitmap);
        for (int i = 0; i < strings.size(); i++) {
            //每行文字
            canvas.drawText(strings.get(i),0,strings.get(i).length(),marginLeft,textHeight*i+marginTop,textPaint);
        }
        return textBitmap;
    }

    /**
     * Copies geometry only: the corners, scale and matrix. Text, bitmaps, color, selected and
     * empty keep their defaults, so the copy has no bitmap until setText is called.
     */
    public static TextInfo copy(TextInfo textInfo) {
        TextInfo copy = new TextInfo();
        copy.topLeft.set(textInfo.topLeft);
        copy.bottomLeft.set(textInfo.bottomLeft);
        copy.topRight.set(textInfo.topRight);
        copy.bottomRight.set(textInfo.bottomRight);
        copy.scale = textInfo.scale;
        copy.matrix.set(textInfo.matrix);
        return copy;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getText() {

        return text;
    }

    /**
     * True when the point is within 15dp of topLeft on both axes, which is a 30dp square centred
     * on that corner. Points on the square's edge count as outside.
     */
    public boolean isNearAnchor(float x,float y) {
        return Math.abs(topLeft.x - x)<Utils.dpToPx(15) && Math.abs(topLeft.y - y)<Utils.dpToPx(15);
    }

    /**
     * 是否在文字范围内
     */
    public boolean isInside(float px,float py){
        // Takes the axis-aligned bounding box of the four corners and tests it strictly, so a
        // point on an edge returns false. For corners spanning (10,10) to (110,60), (50,30) is
        // inside and (10,30) is not.
        PointF[] points = new PointF[]{topLeft,bottomLeft,topRight,bottomRight};
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxX = -1;
        float maxY = -1;
        for (PointF point : points) {
            if (minX > point.x){
                minX = point.x;
            }
            if (minY > point.y){
                minY = point.y;
            }

            if (maxX < point.x){
                maxX = point.x;
            }
            if (maxY < point.y){
                maxY = point.y;
            }
        }

        if (px < maxX && px > minX && py < maxY && py > minY){
            return true;
        }

        return false;
    }

    public void clear() {
        empty = true;
        // Replaces the corner objects rather than zeroing them. Any other holder of the old PointF
        // instances keeps the old coordinates.
        bottomLeft = new PointF(0,0);
        bottomRight = new PointF(0,0);
        topLeft = new PointF(0,0);
        topRight = new PointF(0,0);
    }

    public void setText(String text,int color){
        // Renders first so the corner math uses the new bitmap size. For example, a 200x96px
        // bitmap at scale 1.5 puts bottomRight at topLeft plus (300, 144).
        textBitmap = renderText(text,color);
        this.text = text;
        this.textColor = color;

        bottomLeft = new PointF(topLeft.x,topLeft.y+textBitmap.getHeight()*scale);
        topRight = new PointF(topLeft.x+textBitmap.getWidth()*scale,topLeft.y);
        bottomRight = new PointF(topLeft.x+textBitmap.getWidth()*scale,topLeft.y+textBitmap.getHeight()*scale);

    }
    public void updateText(String text, int color) {
        // Returns early when both text and color match, before the empty check. So calling with ""
        // while the text is already "" does not set empty.
        if (TextUtils.equals(text,this.text) && color == this.textColor){
            return;
        }
        if (TextUtils.isEmpty(text)){
            //清理掉当前文字层
            empty = true;
        } else {
            textBitmap = renderText(text, color);
            this.text = text;
            this.textColor = color;
            empty = false;
            bottomLeft.set(topLeft.x,topLeft.y+textBitmap.getHeight()*scale);
            topRight.set(topLeft.x+textBitmap.getWidth()*scale,topLeft.y);
            bottomRight.set(topLeft.x+textBitmap.getWidth()*scale,topLeft.y+textBitmap.getHeight()*scale);
        }
    }
}

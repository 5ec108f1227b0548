/*
 * Builds a tiled, rotated text watermark from the current account and shows it over an activity or
 * inside a given view. drawWatermarkText lays out rows that alternate a fixed title with the
 * user's name and the last four digits of the mobile number. The two bitmap builders render it at
 * screen width, on a transparent or a solid-colored background. Bitmaps are kept in static maps
 * keyed by user id, or by user id plus color, and nothing in this class removes entries.
 * applyWatermark, addWatermarkWithMargins and removeWatermark return early when
 * Account.safeWaterMark() is false, and removeWatermark finds the overlay through the shared view
 * id.
 */
package com.ixrivex.oa.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.pelvara.lib.sdk.utils.Utils;
import com.ixrivex.oa.model.Account;

import java.util.HashMap;

public class SafeWaterMarkUtils {

    private static HashMap<String, Bitmap> watermarkCache = new HashMap<>();
    private static HashMap<String, Bitmap> colorWatermarkCache = new HashMap<>();

    /**
     * -1 means no overlay has been added yet. findViewById returns null for -1, so removing before
     * adding does nothing.
     */
    private static int watermarkViewId = -1;


    public static void drawWatermarkText(Canvas c, int boardHeight, int boardWidth, TextPaint standardPaint) {

        //修改这里就可以修改将水印的文字、字号、颜色、行间距、字间距、旋转角度
        int lineGap = Utils.dpToPx(10);
        int gap = Utils.dpToPx(40);  // 行距
        int marginLeft = Utils.spToPx(16);
        // Despite its name, this is the row count: board height divided by 32dp in pixels. For
        // example, 2340px at density 3 gives 2340 / 96 = 24 rows.
        int marginTop = boardHeight / Utils.dpToPx(32);
        String title = Account.getInstance().getMobile();
        // The mobile number needs at least four characters, or substring throws.
        String text = Account.getInstance().getUserName() + " " + title.substring(title.length() - 4);
        int num = text.length();   //获取文字中字符个数
        float[] widths = new float[num];    //获取单个字符所占的长度的数组
        standardPaint.getTextWidths(text, widths);   //获取单个字符所占的长度
        float textLen1 = 0;
        for (int i = 0; i < num; i++) {
            textLen1 += widths[i];      //计算文字长度
        }
        float textLen2 = 0;
        // The five slots match the five characters of the fixed title, because getTextWidths needs
        // one slot per character.
        float[] titleWidths = new float[5];
        standardPaint.getTextWidths("示例工作台", titleWidths);
        for (int i = 0; i < titleWidths.length; i++) {
            textLen2 += titleWidths[i];      //计算文字长度
        }
        // The column pitch is the wider of the two texts plus 80px. Widths of 300 and 250 give
        // 380, and a 1080px board then gets ceil(1080 / 380) = 3 columns.
        int horiGap = (int) (80f + Math.max(textLen1, textLen2));  //第一个字符至第二个字符的水平距离等于水印的宽度
        int verticalNum = (int) (Math.ceil(boardWidth / (double) horiGap)); //个数为宽度除以水印之间的水平距离
        for (int i = 0; i < marginTop; i++) {
            for (int j = 0; j < verticalNum; j++) {
                // The parity of i + j makes a checkerboard, so neighbours in a row or a column
                // always differ.
                if ((i + j) % 2 == 0) {
                    // The baseline y is (i + 2) × 16sp + 10dp + i × 40dp. At a scale of 3, row 0
                    // sits at 126px and row 1 at 294px, and each text starts 10px into its column.
                    drawRotatedText(c, "示例工作台", j * horiGap + 10,
                            (i + 2) * marginLeft + lineGap + i * gap, standardPaint, -10);
                } else {
                    drawRotatedText(c, text, j * horiGap + 10, (i + 2) * marginLeft + lineGap + i * gap, standardPaint, -10);
                }
            }
        }
    }

    private static void drawRotatedText(Canvas canvas, String text, float x, float y, Paint paint, float angle) {
        // The canvas turns about the text's own anchor and back again, so later draws are not
        // rotated. An angle of 0 skips both turns.
        if (angle != 0) {
            canvas.rotate(angle, x, y);
        }
        canvas.drawText(text, x, y, paint);
        if (angle != 0) {
            canvas.rotate(-angle, x, y);
        }
    }

    public static Bitmap createColorWatermark(@NonNull final Context context, @ColorInt int color) {
        // The key is the user id with the color int appended, so each user gets one cached bitmap
        // per color.
        Bitmap watermark = colorWatermarkCache.get(Account.getInstance().getUserId()+color);
        if (null != watermark) {
            return watermark;
        }
        // The bitmap is the screen height minus 56dp, but the rows are counted from the full
        // screen height, so the lowest rows can fall outside the bitmap and are clipped.
        int h = (int) Utils.getScreenHeight(context)
                - Utils.dpToPx(56);
        // RGB_565 has no alpha, so the fill color makes the whole bitmap opaque.
        Bitmap bmp = Bitmap.createBitmap((int) Utils.getScreenWidth(context), h, Bitmap.Config.RGB_565);
        Canvas cs = new Canvas(bmp);   //将bmp作为画布
        cs.drawColor(color);
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(Utils.spToPx(14));
        textPaint.setColor(Color.parseColor("#E6E6E6"));
        textPaint.setAntiAlias(true);
        drawWatermarkText(cs, (int) Utils.getScreenHeight(context), (int) Utils.getScreenWidth(context), textPaint);
        colorWatermarkCache.put(Account.getInstance().getUserId()+color, bmp);
        return bmp;
    }

    private static Bitmap createWatermarkBitmap(Context context, int h) {
        Bitmap bmp = Bitmap.createBitmap((int) Utils.getScreenWidth(context), h, Bitmap.Config.ARGB_8888);
        Canvas cs = new Canvas(bmp);   //将bmp作为画布
        TextPaint textPaint = new TextPaint();                  //创建画笔
        textPaint.setTextSize(Utils.spToPx(14));         //设置字体大小
        // An alpha of 0x13 out of 0xFF keeps the black text faint over the transparent ARGB_8888
        // background.
        textPaint.setColor(Color.parseColor("#13000000"));    //采用的颜色
        textPaint.setAntiAlias(true);
        drawWatermarkText(cs, (int) Utils.getScreenHeight(context), (int) Utils.getScreenWidth(context), textPaint);
        return bmp;
    }

    public static void removeWatermark(Context context, ViewGroup viewGroup) {
        if (!Account.getInstance().safeWaterMark()) {
            return;
        }
        View view = viewGroup.findViewById(watermarkViewId);
        if (null != view) viewGroup.removeView(view);
    }

    public static void applyWatermark(@NonNull final Activity context, View target, @ColorInt int color) {
        if (!Account.getInstance().safeWaterMark()) {
            return;
        }
        if (target instanceof ImageView) {
            ImageView imageView = (ImageView) target;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(createColorWatermark(context, color));
        } else if (null != target) {
            // A view that isn't an ImageView gets the bitmap as its background from a posted
            // runnable, and a null target is ignored.
            target.post(new Runnable() {
                @Override
                public void run() {
                    BitmapDrawable drawable = new BitmapDrawable(createColorWatermark(context, color));
                    target.setBackgroundDrawable(drawable);
                }
            });
        }
    }

    public static void addWatermark(@NonNull final Activity context) {
        addWatermarkWithMargins(context, 0, 0);
    }

    public static void addWatermarkWithMargins(@NonNull final Activity context, int marginTop, int marginBottom) {
        if (!Account.getInstance().safeWaterMark()) {
            return;
        }
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The overlay is added to the activity's content frame after the existing children, so it
        // draws on top of them.
        ViewGroup viewGroup = context.findViewById(android.R.id.content);
        Bitmap watermark = watermarkCache.get(Account.getInstance().getUserId());
        if (null == watermark) {
            int bitmapHeight = (int) Utils.getScreenHeight(context)
                    - Utils.dpToPx(56);
            watermark = createWatermarkBitmap(context, bitmapHeight);
            watermarkCache.put(Account.getInstance().getUserId(), watermark);
        }
        imageView.setImageBitmap(watermark);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The height is the screen height less both margins and the status bar, for example 2340 -
        // 0 - 0 - 72 = 2268px.
        layoutParams.height = (int) (Utils.getScreenHeight(context) - marginTop - marginBottom - Utils.getStatusBarHeight(context));
        layoutParams.topMargin = marginTop;
        layoutParams.bottomMargin = marginBottom;
        // The id is generated once and then reused, so every overlay shares it and removeWatermark
        // removes the first one it finds.
        if (watermarkViewId == -1) watermarkViewId = View.generateViewId();
        imageView.setId(watermarkViewId);
        viewGroup.addView(imageView, layoutParams);
    }

}

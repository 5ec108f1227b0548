/*
 * Draws a vertical text wheel from one scroll offset: touch gestures add pixels to the offset,
 * release rounds it to a whole multiple of the item height, and both drawing and getSelectedItem
 * divide the offset by that height to find the middle item. In loop mode, item indexes wrap with a
 * non-negative modulo, so any offset, negative or beyond the list, maps to an item; otherwise the
 * offset is clamped between the first and last items. Sizes come from display density, so one row
 * is 40 dp tall and the view asks for seven rows of height.
 */
package com.ixrivex.oa.widgets.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: a vertical wheel of text items. Dragging or flinging turns it, and on release it
 * settles on the nearest item, which is drawn in the middle and returned by getSelectedItem.
 * By default the wheel wraps around; setNotLoop stops it at the first and last items.
 */
public class LoopView extends View {
    /**
     * Rows the view asks room for in onMeasure; onDraw also uses half of it (3, by integer
     * division) to start above the middle row.
     */
    private static final int VISIBLE_ITEMS = 7;

    private final List<String> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final GestureDetector gestureDetector;
    /**
     * Row height in pixels, fixed at construction; every offset is measured in these units.
     */
    private final float itemHeight;
    private boolean loop = true;
    /** Scroll distance in pixels; item i is in the middle when offset == i * itemHeight. */
    private float offset;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.rgb(0xaf, 0xaf, 0xaf));
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(textSize * 1.1f);
        centerPaint.setColor(Color.rgb(0x31, 0x31, 0x31));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.rgb(0xd5, 0xd5, 0xd5));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous finger position minus the current one, so dragging up
                // makes it positive and brings later items to the middle.
                scrollByPixels(distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The whole fling is added at once as a tenth of the velocity: an upward fling of
                // 2000 px/s has velocityY -2000 and adds 200 px to the offset.
                scrollByPixels(-velocityY / 10f);
                return true;
            }
        });
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // A new list always starts on its first item.
        offset = 0;
        invalidate();
    }

    public void setCurrentPosition(int position) {
        // Out-of-range positions are ignored and leave the offset as it was.
        if (position >= 0 && position < items.size()) {
            offset = position * itemHeight;
            invalidate();
        }
    }

    public int getSelectedItem() {
        if (items.isEmpty()) {
            return 0;
        }
        // Example: with itemHeight 120 and five items, offset -130 rounds to index -1, and the
        // double modulo turns -1 into 4.
        int index = Math.round(offset / itemHeight);
        return ((index % items.size()) + items.size()) % items.size();
    }

    public void setNotLoop() {
        loop = false;
        // Clamps the current offset into the non-loop range; on an empty list the upper bound is
        // negative and Math.max(0, ...) leaves the offset at 0.
        offset = Math.max(0, Math.min(offset, (items.size() - 1) * itemHeight));
        invalidate();
    }

    private void scrollByPixels(float distance) {
        offset += distance;
        if (!loop) {
            // The inner Math.max keeps the upper bound at 0 or above when the list is empty.
            offset = Math.max(0, Math.min(offset, Math.max(0, items.size() - 1) * itemHeight));
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs first because it reports a fling on ACTION_UP; the snap below then
        // rounds an offset that already includes the fling.
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Settle on the nearest item.
            offset = Math.round(offset / itemHeight) * itemHeight;
            invalidate();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for seven rows (280 dp) of height, but resolveSize lets an exact or at-most parent
        // spec take precedence.
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // Two lines bound the middle row, one item height tall and centred on the view.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        // Draws a margin of rows beyond the seven visible ones so that rows sliding in at either
        // edge are drawn; offset 0 gives rows -4 to 5 around the visible -3 to 3.
        int first = (int) Math.floor(offset / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        int last = first + VISIBLE_ITEMS + 2;
        int selected = Math.round(offset / itemHeight);
        for (int i = first; i <= last; i++) {
            // Without looping, rows before the first item or after the last stay blank instead of
            // wrapping.
            if (!loop && (i < 0 || i >= items.size())) {
                continue;
            }
            String text = items.get(((i % items.size()) + items.size()) % items.size());
            float y = centerY + i * itemHeight - offset;
            // The highlight follows the rounded offset, so the larger dark text jumps to the next
            // row as soon as a drag passes halfway.
            Paint paint = i == selected ? centerPaint : textPaint;
            // ascent is negative, so this baseline centres the glyphs vertically on y.
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, centerX, baseline, paint);
        }
    }
}

/*
 * Stretches a grid to the full height of all its rows and swallows move gestures, so the grid
 * itself never scrolls. Touches that land on no item go to an optional blank-space listener, and
 * touches on items get normal grid handling.
 */
package com.pelvara.design.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {

    /**
     * Optional; while it is null, touches on blank space are not consumed.
     */
    OnTouchBlankPositionListener mTouchBlankPosListener;

    public static interface OnTouchBlankPositionListener{
        boolean onTouchBlankPosition();
    };


    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
        // Every move event is claimed here without reaching the grid, so it never scrolls. Down
        // and up events still pass through, so item clicks keep working.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;//消化掉滑动事件  
        }
        return super.dispatchTouchEvent(ev);
    }

    ;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits a MeasureSpec's 30 size bits. With
        // AT_MOST the grid reports a height tall enough for every row instead of a scrolling
        // window.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }


    /**
     * This function handles blank touch listener
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // pointToPosition returns INVALID_POSITION when the point hits no item, such as the gap
        // after the last cell.
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        if (position == INVALID_POSITION) {//空白处
            if (mTouchBlankPosListener != null) {
                // The listener's result is this view's answer. Returning false for a down event
                // means the rest of that gesture is not delivered here.
                return mTouchBlankPosListener.onTouchBlankPosition();
            }
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    /**
     * This function lets user to set touch listener for blank space
     */
    public void setOnTouchBlankPositionListener(OnTouchBlankPositionListener listener) {
        mTouchBlankPosListener = listener;
    }


}

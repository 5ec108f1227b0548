/*
 * Lays out children in rows that wrap to a new row when the next child would pass the content
 * width, or, in VERTICAL orientation, in columns that wrap when the next child would pass the
 * content height. onMeasure sums child sizes with the same kind of wrap test to size the view.
 * onLayout walks the non-GONE children, appends one ViewPosition per child to mListPositions and
 * aligns each finished row or column with the gravity helpers. A final pass then shifts the
 * positions along the other axis and calls child.layout. mListPositions is shared state rebuilt
 * from empty on each layout pass, and its order must match the order of visible children.
 */
package com.pelvara.design.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.pelvara.lib.design.R;
import com.pelvara.lib.sdk.utils.Utils;

import java.util.ArrayList;

/** 类似 LinearLayout + FlowLayout 的布局, 子 View 超出范围时自动换行 */
public class AutoLinearLayout extends FrameLayout {
    /**
     * Position of one visible child in this view's coordinates. In horizontal mode left already
     * includes the child's left margin; in vertical mode top already includes its top margin. pos
     * is the row index (horizontal) or column index (vertical) the child was placed in, which the
     * update methods compare against to pick out the row or column being aligned. The gravity
     * helpers add to left and top in place.
     */
    static class ViewPosition {
        int left;
        int top;
        int pos;

        ViewPosition(int l, int t, int p) {
            left = l;
            top = t;
            pos = p;
        }

        @Override
        public String toString() {
            return "left-" + left + " top" + top + " pos" + pos;
        }
    }

    public static final int HORIZONTAL_SPACE_DEFAULT = Utils.dpToPx(6.0F);
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private int mChildSpaceSize = HORIZONTAL_SPACE_DEFAULT;  //LinearLayout中的 Child 在水平方向上的间距
    private int mOrientation;
    /**
     * Alignment of the whole content inside the padding: its horizontal part shifts each row (or
     * all columns together), its vertical part all rows together (or each column). A child's own
     * lp.gravity only aligns it inside its row or column.
     */
    private int mGravity = Gravity.START | Gravity.TOP;
    /**
     * Filled in child order by layoutHorizontal or layoutVertical, one entry per non-GONE,
     * non-null child, so entry j belongs to getVisibleChildAt(j).
     */
    private ArrayList<ViewPosition> mListPositions = new ArrayList<>();

    public AutoLinearLayout(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoLinearLayout, defStyle, defStyleRes);
        try {
            mOrientation = a.getInt(R.styleable.AutoLinearLayout_auto_orientation, HORIZONTAL);
            mChildSpaceSize = a.getDimensionPixelOffset(R.styleable.AutoLinearLayout_auto_childSpace, HORIZONTAL_SPACE_DEFAULT);
            // -1 marks the attribute as absent, so without it mGravity stays START | TOP; the
            // TypedArray is recycled in finally even if a read throws.
            final int index = a.getInt(R.styleable.AutoLinearLayout_auto_gravity, -1);
            if (index >= 0) {
                setGravity(index);
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * The anchor already includes the margin on the flow axis, so only the cross-axis margin is
     * added here: topMargin in a row, leftMargin in a column.
     */
    private void layout(View child, ViewPosition anchor) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams(); // cannot be null
        if (mOrientation == HORIZONTAL) {
            int childLeft = anchor.left;
            int childTop = anchor.top + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        } else {
            int childLeft = anchor.left + lp.leftMargin;
            int childTop = anchor.top;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    /**
     * Sums child widths, margins included, into rows and adds up the tallest child of each row to
     * get the content height. Example with 100px available and children 40, 40 and 40 wide: the
     * row reaches 80, the third child gives 120 > 100, so row one's height is added and a new row
     * starts at 40.
     */
    private void measureHorizontal(int widthMeasureSpec, int heightMeasureSpec) {
        //水平属性的测量
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - (getPaddingLeft() + getPaddingRight());
        // An unspecified width means no wrapping, so every child goes into one row.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        final int count = getChildCount();
        int maxHeight = 0;
        int curWidth = 0;
        int curHeight = 0;
        int maxRowWidth = getPaddingBottom() + getPaddingTop();
        for (int i = 0; i < count; i++) {
            View subView = getChildAt(i);
            if (subView.getVisibility() == View.GONE) {
                continue;
            }
            measureChildWithMargins(subView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = ((LayoutParams) subView.getLayoutParams());
            // A zero bottom margin becomes 4dp and a zero right margin becomes mChildSpaceSize.
            // These writes go into the child's own LayoutParams, so they stay on the child and
            // later passes see non-zero margins and leave them.
            if (lp.bottomMargin == 0) {
                lp.bottomMargin = Utils.dpToPx(4.0F);
            }
            if (lp.rightMargin == 0) {
                lp.rightMargin += mChildSpaceSize; //LinearLayout中的 Child 在水平方向上的间距
            }

            int childWidth = subView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;

            int childHeight = subView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            if ((curWidth + childWidth) > maxWidth) { // 需要换行
                curHeight += maxHeight;
                maxRowWidth = Math.max(maxRowWidth, curWidth);
                curWidth = childWidth;
                maxHeight = childHeight;
            } else {  //不需要换行
                curWidth += childWidth;
            }

            // The row height is raised after the wrap test. On a wrap it was reset to the height
            // of the child that starts the new row.
            maxHeight = Math.max(maxHeight, childHeight);
        }

        // Adds the last, still open row, which the loop never closes; with no visible child
        // curWidth stays 0 and the content height stays 0, leaving only the padding.
        if (curWidth != 0) {
            maxRowWidth = Math.max(maxRowWidth, curWidth);
            curHeight += maxHeight;
        }

        // With an unspecified width, the widest row (plus horizontal padding) becomes the
        // requested width instead of Integer.MAX_VALUE.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = maxRowWidth + (getPaddingLeft() + getPaddingRight());
        }
        // resolveSize returns the spec size for EXACTLY and caps the requested size at the spec
        // size for AT_MOST.
        final int width = FrameLayout.resolveSize(maxWidth, widthMeasureSpec);
        curHeight = curHeight + getPaddingTop() + getPaddingBottom();
        final int height = FrameLayout.resolveSize(curHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Column counterpart of measureHorizontal: children stack down until the next one would pass
     * the available height, then a new column starts and the widest child of the finished column
     * is added to curWidth. Here maxRowWidth holds the tallest column's height. No margins are
     * filled in on this path.
     */
    private void measureVertical(int widthMeasureSpec, int heightMeasureSpec) {
        //垂直属性的测量
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec) - (getPaddingTop() + getPaddingBottom());
        final int count = getChildCount();
        int curWidth = 0;
        int curHeight = 0;
        int maxRowWidth = 0;
        int maxColumnWidth = 0;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxHeight = Integer.MAX_VALUE;
        }

        for (int i = 0; i < count; i++) {
            View subView = getChildAt(i);
            if (subView.getVisibility() == View.GONE) {
                continue;
            }
            measureChildWithMargins(subView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = ((LayoutParams) subView.getLayoutParams());
            int childWidth = subView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = subView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            if ((curHeight + childHeight) > maxHeight) {
                curWidth += maxColumnWidth;
                maxRowWidth = Math.max(maxRowWidth, curHeight);
                maxColumnWidth = childWidth;
                curHeight = childHeight;
            } else {
                curHeight += childHeight;
            }

            maxColumnWidth = Math.max(maxColumnWidth, childWidth);
        }

        if (curHeight != 0) {
            maxRowWidth = Math.max(maxRowWidth, curHeight);
            curWidth += maxColumnWidth;
        }

        // With an unspecified height, the tallest column plus vertical padding is requested;
        // otherwise the spec size minus padding is passed to resolveSize.
        final int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? maxRowWidth + getPaddingTop() + getPaddingBottom() : maxHeight;
        final int width = FrameLayout.resolveSize(curWidth + getPaddingRight() + getPaddingLeft(), widthMeasureSpec);
        setMeasuredDimension(width, FrameLayout.resolveSize(height, heightMeasureSpec));
    }

    /**
     * Returns the index-th child that is neither null nor GONE, counting from 0, or null if there
     * are fewer; index-- only runs once the earlier tests pass, so index 2 with children visible,
     * GONE, visible, visible returns the fourth child.
     */
    private View getVisibleChildAt(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null && child.getVisibility() != View.GONE && index-- == 0) {
                return child;
            }
        }
        return null;
    }

    //更新View在水平布局中的位置Offset
    private void updateChildPositionHorizontal(int pWidth, int curWidth, int mCurPos, int maxHeight) {
        // In horizontal mode this runs once per finished row with mCurPos as that row's index: it
        // moves the row's entries right by the free width pWidth - curWidth according to mGravity,
        // and aligns each child inside the row height maxHeight by its own lp.gravity. In vertical
        // mode it runs once at the end with the width of all columns, shifts every entry, and is
        // the pass that lays each child out.
        for (int j = 0; j < mListPositions.size(); j++) {
            ViewPosition viewPos = mListPositions.get(j);
            View child = getVisibleChildAt(j);
            if (mOrientation == VERTICAL || viewPos.pos == mCurPos) {
                updateLeftPositionByGravity(viewPos, pWidth - curWidth, mGravity);
            }

            if (mOrientation == HORIZONTAL && viewPos.pos == mCurPos) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // Free space is row height minus child height and vertical margins; for example
                // row 50, child 30, margins 4 and 6 gives 10, so CENTER_VERTICAL moves it down 5.
                updateTopPositionByGravity(viewPos, maxHeight - child.getMeasuredHeight() - lp.topMargin - lp.bottomMargin, lp.gravity);
            }

            //一个个进行布局
            if (mOrientation == VERTICAL) {
                layout(child, viewPos);
            }
        }
    }

    //更新View在垂直布局中的位置Offset
    private void updateChildPositionVertical(int pHeight, int curHeight, int mCurPos, int maxWidth) {
        // In vertical mode this runs once per finished column, moving that column's entries down
        // by pHeight - curHeight per mGravity and aligning each child across the column width
        // maxWidth by its lp.gravity. In horizontal mode it runs once at the end with the height
        // of all rows, shifts every entry and lays each child out, so no child is placed before
        // all rows are known.
        for (int j = 0; j < mListPositions.size(); j++) {
            ViewPosition viewPos = mListPositions.get(j);
            View child = getVisibleChildAt(j);
            if (mOrientation == HORIZONTAL || viewPos.pos == mCurPos) {
                updateTopPositionByGravity(viewPos, pHeight - curHeight, mGravity);
            }
            if (mOrientation == VERTICAL && viewPos.pos == mCurPos) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                updateLeftPositionByGravity(viewPos, maxWidth - child.getMeasuredWidth() - lp.leftMargin - lp.rightMargin, lp.gravity);
            }

            if (mOrientation == HORIZONTAL) {
                layout(child, viewPos);
            }
        }
    }

    /**
     * Adds the free space to left for RIGHT, or half of it rounded down for CENTER_HORIZONTAL (31
     * free gives +15); negative space counts as 0 so an overfull row is not moved left, and any
     * other horizontal value leaves left unchanged.
     */
    private void updateLeftPositionByGravity(ViewPosition viewPos, int left, int gravity) {
        final int horizontalGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontalGravity == Gravity.RIGHT) {
            viewPos.left += left > 0 ? left : 0;
        } else if (horizontalGravity == Gravity.CENTER_HORIZONTAL) {
            viewPos.left += (left > 0 ? left : 0) / 2;
        }
    }

    /**
     * Same rule on the vertical axis: BOTTOM adds all non-negative free space, CENTER_VERTICAL
     * half of it rounded down, and anything else adds nothing.
     */
    private void updateTopPositionByGravity(ViewPosition viewPos, int top, int gravity) {
        final int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (verticalGravity == Gravity.BOTTOM) {
            viewPos.top += top > 0 ? top : 0;
        } else if (verticalGravity == Gravity.CENTER_VERTICAL) {
            viewPos.top += (top > 0 ? top : 0) / 2;
        }
    }

    public int getOrientation() {
        return mOrientation;
    }

    /*
     * 自定义LinearLayout(水平方向) 的排版布局算法
     */
    void layoutHorizontal(int mlLeft, int mlTop, int mRight, int mBottom) {
        // Places children left to right, starting a new row when the next child with its margins
        // would pass the right edge of the content area. Each row is aligned as it closes, and the
        // final updateChildPositionVertical call shifts all rows by mGravity and calls layout for
        // every child.
        final int count = this.getChildCount();
        if (count == 0) {
            return;
        }
        // get parent's width
        final int pWidth = mRight - getPaddingLeft() - mlLeft - getPaddingRight();
        // mRight - mlLeft is this view's own width, so pWidth and pHeight are the content size
        // inside the padding.
        final int pHeight = mBottom - getPaddingTop() - mlTop - getPaddingBottom();

        int mCurTop = getPaddingTop();
        int mCurLeft = getPaddingLeft();
        int mCurPos = 0;
        int mCurRight = 0; // save current width
        int mCurBottom = getPaddingTop() + getPaddingBottom(); // save current height
        int maxHeight = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            if (child == null || child.getVisibility() == View.GONE) {
                continue;
            }

            //measure child width & height
            if (child.getMeasuredHeight() == 0 || child.getMeasuredWidth() == 0) {
                // A child still reporting zero width or height is measured here, capped to the
                // content size, so its size can be used for placement.
                child.measure(MeasureSpec.makeMeasureSpec(pWidth, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(pHeight, MeasureSpec.AT_MOST));
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Fills the child spacing the same way as measureHorizontal; a right margin that is
            // already non-zero is kept.
            if (lp.rightMargin == 0) {
                lp.rightMargin += mChildSpaceSize; //LinearLayout中的 Child 在水平方向上的间距
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Example with padding 0 and pWidth 100: mCurLeft 70 plus a 30px child with right
            // margin 6 gives 106 > 100, so the current row is aligned first, then the next row
            // starts at the left padding, below the tallest child of the finished row.
            if ((mCurLeft + childWidth + lp.leftMargin + lp.rightMargin) > getPaddingLeft() + pWidth) {
                //换行, 先更新上一行的位置
                updateChildPositionHorizontal(pWidth, mCurRight, mCurPos, maxHeight);

                mCurLeft = getPaddingLeft();
                mCurPos++;
                mCurTop += maxHeight;
                mCurRight = 0;
                maxHeight = 0;
            }

            mCurLeft = mCurLeft + lp.leftMargin;

            // save position
            mListPositions.add(new ViewPosition(mCurLeft, mCurTop, mCurPos));

            if (maxHeight < (childHeight + lp.topMargin + lp.bottomMargin)) {
                maxHeight = childHeight + lp.topMargin + lp.bottomMargin;
            }

            mCurLeft += childWidth + lp.rightMargin;

            // mCurRight is the row's used width with all margins, which the row alignment
            // subtracts from pWidth to get its free space.
            mCurRight += childWidth + lp.rightMargin + lp.leftMargin;
        }

        //parent绘制过程中,最后一转childView的排列
        updateChildPositionHorizontal(pWidth, mCurRight, mCurPos, maxHeight);

        mCurTop = mCurTop + maxHeight;
        // After the last row, mCurTop minus the top padding is the height of all rows, which
        // becomes the occupied height when everything is shifted vertically.
        mCurBottom = mCurTop - getPaddingTop();

        updateChildPositionVertical(pHeight, mCurBottom, mCurPos, 0);
    }

    /*
     * 自定义LinearLayout(垂直方向) 的排版布局算法
     */
    void layoutVertical(int mlLeft, int mlTop, int mRight, int mBottom) {
        // Column version of layoutHorizontal: children go top to bottom and a new column starts
        // when the next child with its vertical margins would pass the bottom of the content area.
        // Each column is aligned as it closes, and the final updateChildPositionHorizontal call
        // shifts all columns by mGravity and lays each child out.
        final int count = this.getChildCount();
        if (count == 0) {
            return;
        }
        // get parent's width & height
        final int pWidth = mRight - getPaddingLeft() - mlLeft - getPaddingRight();
        final int pHeight = mBottom - getPaddingTop() - mlTop - getPaddingBottom();

        int mCurLeft = getPaddingLeft();
        int mCurTop = getPaddingTop();
        int mCurPos = 0;
        int mCurRight = getPaddingLeft() + getPaddingRight(); // save current width
        int mCurBottom = 0; // save current height
        int maxWidth = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            if (child == null || child.getVisibility() == View.GONE) {
                continue;
            }

            //measure child width & height
            if (child.getMeasuredHeight() == 0 || child.getMeasuredWidth() == 0) {
                child.measure(MeasureSpec.makeMeasureSpec(pWidth, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(pHeight, MeasureSpec.AT_MOST));
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Example with top padding 0 and pHeight 200: mCurTop 180 and a 30px child give 210 >
            // 200, so the column wraps and the next one starts maxWidth further right.
            if ((mCurTop + childHeight + lp.topMargin + lp.bottomMargin) > getPaddingTop() + pHeight) {
                //换列, 先更新上一列的位置
                updateChildPositionVertical(pHeight, mCurBottom, mCurPos, maxWidth);

                mCurTop = getPaddingTop();
                mCurPos++;
                mCurLeft += maxWidth;
                mCurBottom = 0;
                maxWidth = 0;
            }

            mCurTop = mCurTop + lp.topMargin;

            // save position
            mListPositions.add(new ViewPosition(mCurLeft, mCurTop, mCurPos));

            if (maxWidth < (childWidth + lp.leftMargin + lp.rightMargin)) {
                maxWidth = childWidth + lp.leftMargin + lp.rightMargin;
            }

            mCurTop += childHeight + lp.bottomMargin;

            // mCurBottom is the column's used height with margins, from which the column's free
            // space is computed.
            mCurBottom += childHeight + lp.topMargin + lp.bottomMargin;
        }

        updateChildPositionVertical(pHeight, mCurBottom, mCurPos, maxWidth);

        mCurLeft = mCurLeft + maxWidth;
        // mCurRight becomes the combined width of all columns, measured from the left padding.
        mCurRight = mCurLeft - getPaddingLeft();

        updateChildPositionHorizontal(pWidth, mCurRight, mCurPos, 0);
    }

    /*
     * override from FrameLayout
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Both layout methods only append, so stale entries from the previous pass would shift
        // indexes against getVisibleChildAt.
        mListPositions.clear();

        if (mOrientation == VERTICAL) {
            layoutVertical(l, t, r, b);
        } else {
            layoutHorizontal(l, t, r, b);
        }
    }

    /*
     * override from FrameLayout
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the same VERTICAL test as onLayout to pick the column path.
        if (mOrientation == VERTICAL) {
            measureVertical(widthMeasureSpec, heightMeasureSpec);
        } else {
            measureHorizontal(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Describes how the child views are positioned. A missing horizontal part
     * defaults to START, a missing vertical part defaults to TOP.
     *
     * @param gravity See {@link android.view.Gravity}
     */
    public void setGravity(int gravity) {
        // The comparison uses the value as passed, before the missing START or TOP part is filled
        // in; only then is layout requested.
        if (mGravity != gravity) {
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.START;
            }

            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }

            mGravity = gravity;
            requestLayout();
        }
    }

    /** 设置水平方向上的Gravity */
    public void setHorizontalGravity(int horizontalGravity) {
        // Keeps the vertical bits of mGravity and replaces only the relative horizontal bits; bits
        // of the argument outside that mask are dropped.
        final int gravity = horizontalGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
        if ((mGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) != gravity) {
            mGravity = (mGravity & ~Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) | gravity;
            requestLayout();
        }
    }

    /**
     * Should the layout be a column or a row.
     *
     * @param orientation Pass HORIZONTAL or VERTICAL. Default value is
     *                    HORIZONTAL.
     * @see #getOrientation()
     */
    public void setOrientation(int orientation) {
        // Any int is stored; onMeasure and onLayout take the column path only for VERTICAL.
        if (mOrientation != orientation) {
            mOrientation = orientation;
            requestLayout();
        }
    }

    /** 设置垂直方向上的Gravity */
    public void setVerticalGravity(int verticalGravity) {
        final int gravity = verticalGravity & Gravity.VERTICAL_GRAVITY_MASK;
        // Keeps the horizontal bits of mGravity and replaces only the vertical bits.
        if ((mGravity & Gravity.VERTICAL_GRAVITY_MASK) != gravity) {
            mGravity = (mGravity & ~Gravity.VERTICAL_GRAVITY_MASK) | gravity;
            requestLayout();
        }
    }
}

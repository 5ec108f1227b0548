/*
 * Lays out children left to right in one row, spaced by itemMargin, and shows only as many as fit
 * the width. onMeasure counts that number into maxCount, and onLayout reads it, so layout depends
 * on the preceding measure. When showEllipsis is on and items are cut, an ellipsis view is placed
 * after the last shown child. It is "..." text by default. onMeasure detaches that view so it is
 * never counted as an item, and onLayout attaches it again.
 */
package com.pelvara.design.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelvara.lib.design.R;

public class SingleLineLayout extends ViewGroup {


    /**
     * In pixels when no attribute is given.
     */
    private int itemMargin = 15;

    /**
     * How many leading children fit. It is set by onMeasure and read by onLayout.
     */
    int maxCount;

    /**
     * In pixels after the constructor runs.
     */
    private int ellipsisViewSize = 14;


    /**
     * Off by default.
     */
    private boolean showEllipsis = false;

    private View ellipsisView;
    public SingleLineLayout(Context context) {
        this(context, null);
    }

    public SingleLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.SingleLineLayout, defStyleAttr, 0);
        itemMargin = typedArray.getDimensionPixelOffset(R.styleable.SingleLineLayout_sl_childSpace, itemMargin);
        // In pixels; the default stays 14sp.
        ellipsisViewSize = typedArray.getDimensionPixelOffset(R.styleable.SingleLineLayout_sl_ellipsisViewSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, ellipsisViewSize, getResources().getDisplayMetrics()));

        typedArray.recycle();

        ellipsisView = makeEllipseView();

    }

    /**
     * The text size is set in PX because ellipsisViewSize has already been converted from sp.
     */
    public View makeEllipseView() {
        TextView textView = new TextView(getContext());

        textView.setText("...");
        textView.setText("...");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ellipsisViewSize);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));

        return textView;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        // Only the first maxCount children, as set in onMeasure, are positioned. The rest get
        // empty bounds, so they are not drawn where an earlier pass put them.
        for (int i = 0; i < maxCount; i++) {
            View childView = getChildAt(i);

            // Centres the child vertically. For example, a 40 px row with a 20 px child gives a
            // top of 10.
            int middleH = (getMeasuredHeight() - childView.getMeasuredHeight()) / 2;
            childView.layout(left, middleH,
                    left + childView.getMeasuredWidth(), middleH + childView.getMeasuredHeight());
            // After the loop, left includes a trailing itemMargin, and that is where the ellipsis
            // starts.
            left = left + childView.getMeasuredWidth() + itemMargin;
        }
        for (int i = maxCount; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, 0, 0);
        }
        int itemCount = getChildCount();

        // Only shown when the ellipsis is enabled and at least one child was cut.
        if (showEllipsis && maxCount < itemCount) {

            // The ellipsis view becomes a child only when it is needed. Each measure takes it out
            // again, so it is never counted as an item.
            if (indexOfChild(ellipsisView) == -1) {
                LayoutParams layoutParams = ellipsisView.getLayoutParams();
                addViewInLayout(ellipsisView, -1, layoutParams);
            }

            // Placed at the top edge rather than centred.
            ellipsisView.layout(
                    left, 0, left + ellipsisView.getMeasuredWidth(), ellipsisView.getMeasuredHeight());

        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The ellipsis is measured first and then detached. getChildCount and measureChildren
        // below see only the items, while its measured width stays available.
        measureChild(ellipsisView, widthMeasureSpec, heightMeasureSpec);
        removeViewInLayout(ellipsisView);

        maxCount = 0;
        int itemCount = getChildCount();

        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int allWidth = 0;

        boolean couldBeEllipsis = false;

        /**
         * 判断是否有显示ellipsis
         */
        if (showEllipsis) {

            // Checks whether all items, each with a trailing margin, overflow the width. For
            // example, with width 100, margin 10 and three 30 px items, the totals are 40, 80 and
            // then 120 > 100, so the ellipsis is needed.
            for (int i = 0; i < itemCount; i++) {
                View childView = getChildAt(i);

                allWidth = childView.getMeasuredWidth() + allWidth + itemMargin;

                if (allWidth > widthSize) {
                    couldBeEllipsis = true;
                    break;
                }
            }
        }


        allWidth = 0;

        if (couldBeEllipsis) {
            // Room for the ellipsis is reserved before any item is counted.
            allWidth = ellipsisView.getMeasuredWidth();
        }

        // If the spec size is 0, as can happen with UNSPECIFIED, no child with a positive width
        // fits.
        int leftWidth = widthSize - allWidth;

        int maxHeight = 0;
        // Continuing the example with a 20 px ellipsis: leftWidth starts at 80. It falls to 40 and
        // then 0. The third item does not fit, so maxCount is 2.
        for (int i = 0; i < itemCount; i++) {
            View childView = getChildAt(i);

            int childWidth = childView.getMeasuredWidth();

            int childHeight = childView.getMeasuredHeight();
            maxHeight = Math.max(childHeight, maxHeight);

            // 因为是单行显示，因此 child 只要超出范围就全部不显示
            if (leftWidth < childWidth) {
                // Later children are not tried, even narrower ones that would fit. The first child
                // cut still counts toward maxHeight, because it was added above.
                break;
            }

            maxCount = maxCount + 1;

            allWidth = allWidth + childWidth + itemMargin;
            leftWidth = leftWidth - childWidth - itemMargin;
        }


        int resultWidth = 0;
        int resultHeight = 0;

        if (widthMode == MeasureSpec.EXACTLY) {
            resultWidth = widthSize;
        } else {
            // Includes the reserved ellipsis width and a trailing itemMargin. In the example this
            // is 20 + 40 + 40 = 100.
            resultWidth = allWidth;
        }


        if (heightMode == MeasureSpec.EXACTLY) {
            resultHeight = heightSize;
        } else {
            resultHeight = maxHeight;
        }

        setMeasuredDimension(resultWidth, resultHeight);
    }


    public void setEllipsisView(@NonNull View ellipsisView) {
        // The old ellipsis is detached if it is attached. The new one is measured and added on the
        // next pass.
        removeViewInLayout(this.ellipsisView);
        // A view made in code may have no layout params; it then wraps its content.
        if (ellipsisView.getLayoutParams() == null) {
            // generateDefaultLayoutParams gives wrap-content for both sizes.
            ellipsisView.setLayoutParams(generateDefaultLayoutParams());
        }
        this.ellipsisView = ellipsisView;
        requestLayout();
    }


    public void setItemMargin(int itemMargin) {
        this.itemMargin = itemMargin;
        // Triggers a new measure, because the margin changes how many children fit.
        requestLayout();
    }

    public void showEllipsis(boolean couldShow) {
        // Takes effect at the next measure, because no layout is requested here.
        showEllipsis = couldShow;
    }
}

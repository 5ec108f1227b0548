/*
 * Lays out children as a grid of square cells, row by row. onMeasure sets the cell side: it is
 * fixed, or in non-column mode the parent width is split among the columns. It then forces every
 * child to that square and sizes this view from the number of visible children. onLayout places
 * only the visible children, using the cell side and the child count stored during measuring, so a
 * measure pass must come before layout.
 */
package com.pelvara.design.widget.DeleteableListView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.pelvara.lib.design.R;

/**
 * 自定义网格布局
 */
public class CustomGridLayout extends ViewGroup {

    /*布局属性*/
    private int mColumnNum = 4; //几列
    private int mColumnWidth = 230; //每项宽度
    private int mColumnSpace = 15; //每项水平间隔
    private int mLineSpace = 15; //每行间隔
    private boolean mColumnMode = true; //为false时根据每行总宽度均分每个单元的宽度
    /**
     * Set in onMeasure and used by onLayout as its loop bound, so children added after the last
     * measure are not placed until the next one.
     */
    private int mChildCount = 0; //子元素个数
    /**
     * Recomputed by each measure in getRealHeight, so a value from setLineNum lasts only until the
     * next measure.
     */
    private int mLineNum; //根据孩子总数 和 列数， 算出行数 这就是几行

    public CustomGridLayout(Context context) {
        super(context);
    }

    public CustomGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Defaults equal the field initializers, and dimension attributes come back already
        // converted to pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageGridLayout);
        mColumnNum = typedArray.getInteger(R.styleable.ImageGridLayout_column_num, 4);
        mColumnWidth = typedArray.getDimensionPixelSize(R.styleable.ImageGridLayout_column_width, 230);
        mColumnSpace = typedArray.getDimensionPixelSize(R.styleable.ImageGridLayout_column_space, 15);
        mLineSpace = typedArray.getDimensionPixelSize(R.styleable.ImageGridLayout_column_space, 15);
        mColumnMode = typedArray.getBoolean(R.styleable.ImageGridLayout_column_mode, true);

        typedArray.recycle();
    }

    public CustomGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Only width and height carry over from the given params; any margins on a subclass of
        // params are not kept.
        return new ViewGroup.LayoutParams(p);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);

        if (!mColumnMode) {
            // Integer division drops the remainder: a 1000 px parent with 4 columns and 20 px
            // spaces gives (1000 - 60) / 4 = 235.
            mColumnWidth = (parentWidth - (mColumnNum - 1) * mColumnSpace) / mColumnNum;
        }

        // Width and height both use mColumnWidth, so every child is measured to an exact square.
        int childWidth = MeasureSpec.makeMeasureSpec(mColumnWidth,
                MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(mColumnWidth,
                MeasureSpec.EXACTLY);

        mChildCount = getChildCount();
        //让每个孩子测量自己 高  宽 mColumnWidth
        measureChildren(childWidth, childHeight);

        //设置自身的宽高
        setMeasuredDimension(getRealWidth(parentWidth), getRealHeight());
    }

    private int getRealWidth(int parentWidth) {
        // Column mode sums cells and gaps, for example 4 × 230 + 3 × 15 = 965; otherwise the full
        // parent width is taken.
        return mColumnMode ? mColumnWidth * mColumnNum + mColumnSpace * (mColumnNum - 1) : parentWidth;
    }

    private int getRealHeight() {
        int visAbleCount = getVisableChildCount();
        // Rounds up: 5 visible children in 4 columns give 2 rows, so height is 2 × side + one line
        // space.
        if (visAbleCount % mColumnNum == 0) {
            mLineNum = visAbleCount / mColumnNum;
        } else {
            mLineNum = visAbleCount / mColumnNum + 1;
        }
        // Zero rows gives 0 rather than a negative gap of -mLineSpace.
        return mLineNum == 0 ? 0 : mColumnWidth * mLineNum + mLineSpace * (mLineNum - 1);
    }

    // 获取未被隐藏的数量
    private int getVisableChildCount() {
        int count = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Both INVISIBLE and GONE children are left out, matching the skip in onLayout.
            if (child.getVisibility() == View.VISIBLE) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int left = 0;
        int top = 0;
        int index = 0;

        // index counts only visible children, so hidden ones leave no empty cell in the grid.
        for (int i = 0; i < mChildCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() != View.VISIBLE) {
                continue;
            }
            // Every mColumnNum visible children, top moves down one cell plus a line space and
            // left returns to column 0.
            if (index % mColumnNum == 0 && index != 0) {  // 另起一行了 那么left 又从 第一列开始
                top += mColumnWidth + mLineSpace;   //行数递增  top 也就递增
                left = 0;
            }
            childView.layout(left, top, left + mColumnWidth, top + mColumnWidth);//当前孩子的位置就确定好了
            left = left + mColumnWidth + mColumnSpace;
            index++;
        }
    }

    public int getColumnNum() {
        return mColumnNum;
    }

    public int getColumnSpace() {
        return mColumnSpace;
    }

    public int getColumnWidth() {
        return mColumnWidth;
    }


    public int getLineNum() {
        return mLineNum;
    }

    public int getLineSpace() {
        return mLineSpace;
    }

    public boolean isColumnMode() {
        return mColumnMode;
    }

    public void setColumnMode(boolean columnMode) {
        this.mColumnMode = columnMode;
    }

    public void setColumnNum(int columnNum) {
        this.mColumnNum = columnNum;
    }

    public void setColumnSpace(int columnSpace) {
        this.mColumnSpace = columnSpace;
    }


    public void setColumnWidth(int columnWidth) {
        this.mColumnWidth = columnWidth;
    }


    public void setLineNum(int lineNum) {
        this.mLineNum = lineNum;
    }


    public void setLineSpace(int lineSpace) {
        this.mLineSpace = lineSpace;
    }

}

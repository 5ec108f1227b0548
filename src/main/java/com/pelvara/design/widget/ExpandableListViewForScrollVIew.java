/*
 * An ExpandableListView that measures to the full height of its rows: onMeasure keeps the width
 * spec as given and replaces the height spec with AT_MOST at the largest size a MeasureSpec can
 * hold.
 */
package com.pelvara.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class ExpandableListViewForScrollVIew extends ExpandableListView {
    public ExpandableListViewForScrollVIew(Context context) {
        super(context);
    }

    /**
     * 重写该方法，达到使ListView适应ScrollView的效果
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public ExpandableListViewForScrollVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableListViewForScrollVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

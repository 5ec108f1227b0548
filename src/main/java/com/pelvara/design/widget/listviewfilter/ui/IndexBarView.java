/*
 * Draws a vertical strip of section labels and turns touches on it into jumps in a list. setData
 * supplies the list items, the section start indexes, the IIndexBarFilter receiver and the paint,
 * and setSectionArr supplies the labels. Both must be called before the view is drawn or touched.
 * A touch that begins inside the strip sets mIsIndexing. Each touch point is then mapped to a
 * label slot, matched to the first section whose item starts with that label, and reported to the
 * filter.
 */
package com.pelvara.design.widget.listviewfilter.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelvara.design.widget.listviewfilter.IIndexBarFilter;
import com.pelvara.lib.design.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IndexBarView extends View {

    IIndexBarFilter mIndexBarFilter;

    /**
     * Indexes into mListItems where each section starts. The items at those indexes must be
     * non-empty Strings.
     */
    public ArrayList<Integer> mListSections;

    ArrayList<Object> mListItems;

    float mSideIndexY;

    List<String> sectionArr;

    float mIndexbarMargin;

    boolean mIsIndexing = false;

    int mCurrentSectionPosition = -1;

    Paint mIndexPaint;

    Context mContext;

    public IndexBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public IndexBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public IndexBarView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Checks only the left, top and bottom edges in parent coordinates.
     */
    boolean contains(float x, float y) {
        return (x >= this.getLeft() && y >= getTop() && y <= getTop() + getMeasuredHeight());

    }

    void filterListItem(float y) {
        this.mSideIndexY = y;

        // The height between the two margins is split evenly among the labels. Example: height
        // 500, margin 10 and 4 labels give slots of 120, so a point 250 below the top maps to
        // (250-10)/120 = 2. A point up to one slot above the margin truncates to 0 and still
        // selects the first label.
        mCurrentSectionPosition = (int) ((mSideIndexY - this.getTop() - mIndexbarMargin) / ((this.getMeasuredHeight() - (mIndexbarMargin * 2)) / sectionArr.size()));
        if (mCurrentSectionPosition >= 0 && mCurrentSectionPosition < sectionArr.size()) {
            String curItem = sectionArr.get(mCurrentSectionPosition);
            // Stays -1 if no section item starts with the label, and -1 is still passed to
            // filterList.
            int position = -1;
            Iterator<Integer> iterator = mListSections.iterator();
            while (iterator.hasNext()) {
                int index = iterator.next();
                String sectionFirstChar = ((String) mListItems.get(index)).substring(0, 1);

                if (curItem.equals(sectionFirstChar)) {
                    position = index;
                    break;
                }
            }
            mIndexBarFilter.filterList(mSideIndexY, position, curItem);
        }
    }

    public List<String> getSectionArr() {
        return sectionArr;
    }

    public String getSectionText(int position) {
        return (String) mListItems.get(position);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn for a null list or a single label.
        if (sectionArr != null && sectionArr.size() > 1) {
            float sectionHeight = (this.getMeasuredHeight() - (2 * mIndexbarMargin)) / sectionArr.size();
            float paddingTop = (sectionHeight - (mIndexPaint.descent() - mIndexPaint.ascent())) / 2;

            for (int i = 0; i < sectionArr.size(); i++) {
                // Centers each label horizontally by its measured width.
                float paddingLeft = (this.getMeasuredWidth() - mIndexPaint.measureText(sectionArr.get(i))) / 2;

                canvas.drawText((String) sectionArr.get(i), paddingLeft, mIndexbarMargin + (i * sectionHeight) + paddingTop + mIndexPaint.descent(), mIndexPaint);

            }
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Returning true here claims the gesture, so the MOVE events that follow are
            // delivered.
            case MotionEvent.ACTION_DOWN:
                if (contains(event.getX(), event.getY())) {
                    mIsIndexing = true;
                    filterListItem(event.getY());
                    return true;
                } else {
                    mCurrentSectionPosition = -1;
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // Ignores drags that did not start inside the strip.
                if (!mIsIndexing)
                    return false;
                if (contains(event.getX(), event.getY())) {
                    filterListItem(event.getY());
                    return true;
                } else {
                    mCurrentSectionPosition = -1;
                }

                break;
            case MotionEvent.ACTION_UP:
                if (mIsIndexing) {
                    mIsIndexing = false;
                    mCurrentSectionPosition = -1;
                }
                break;
        }

        return false;

    }

    /**
     * The list view is stored as the IIndexBarFilter receiver. The paint is created here, so
     * onDraw needs this method to run first.
     */
    public void setData(PinnedHeaderListView indexBarFilter, ArrayList<Object> listItems, ArrayList<Integer> listSections) {
        this.mListItems = listItems;
        this.mListSections = listSections;
        this.mIndexBarFilter = indexBarFilter;
        mIndexbarMargin = mContext.getResources().getDimension(R.dimen.index_bar_view_margin);

        mIndexPaint = new Paint();
        mIndexPaint.setColor(mContext.getResources().getColor(R.color.color_black));
        mIndexPaint.setAntiAlias(true);
        mIndexPaint.setTextSize(mContext.getResources().getDimension(R.dimen.index_bar_view_text_size));
    }

    public void setSectionArr(List<String> sectionArr) {
        this.sectionArr = sectionArr;
    }
}

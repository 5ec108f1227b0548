/*
 * Reports a scroll direction for an AbsListView on every onScroll callback by comparing the first
 * visible item index with the one seen on the previous callback.
 */
package com.pelvara.lib.sdk.listener;

import android.widget.AbsListView;

/**
 * 职责：listview滚动方向监听器
 */
public class DirectionScrollListener implements AbsListView.OnScrollListener {
    private int lastFirstVisibleItem;

    //当前滑动方向监听器
    private OnScrollDirectionListener listener;

    public DirectionScrollListener(OnScrollDirectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a smaller first index reports false: last 5 and now 3 gives false, while 3 then 5,
        // or an unchanged 5, gives true. The stored index starts at 0, so the first callback
        // always reports true.
        if (lastFirstVisibleItem > firstVisibleItem) {
            if (listener != null) listener.onDirectionChanged(view,false);
        } else {
            if (listener != null) listener.onDirectionChanged(view,true);
        }

        lastFirstVisibleItem = firstVisibleItem;
    }

    public interface OnScrollDirectionListener {
        /**
         * 滑动方向变化回调接口
         * @param view 当前显示器
         * @param up 向上滑动
         */
        void onDirectionChanged(AbsListView view,boolean up);
    }
}

/*
 * Adds paging to SwipeRefreshLayout. On layout it finds the nested RecyclerView and attaches a
 * scroll listener. A downward scroll that reaches the end calls loadNextPage, which fires onLoad
 * once and sets loading until dissmissLoading clears it. The loadMore flag and a running refresh
 * both block a page load.
 */
package com.pelvara.design.widget.refreshRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull down to refresh (SwipeRefreshLayout's OnRefreshListener) and, while load-more is on,
 * scrolling its list to the last item asks for the next page through OnLoadListener. Either
 * ends with dissmissLoading().
 */
public class CustomSwipeRefreshView extends SwipeRefreshLayout {

    private RecyclerView recyclerView;
    private OnLoadListener onLoadListener;
    private boolean loadMore = true;
    private boolean loading = false;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            // dy > 0 limits this to scrolling toward the end; canScrollVertically(1) returning
            // false means the list cannot move further down.
            if (dy > 0 && !view.canScrollVertically(1)) {
                loadNextPage();
            }
        }
    };

    public CustomSwipeRefreshView(Context context) {
        super(context);
    }

    public CustomSwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The listener is attached once. While no RecyclerView has been found, every layout pass
        // searches again.
        if (recyclerView == null) {
            recyclerView = findRecyclerView(this);
            if (recyclerView != null) {
                recyclerView.addOnScrollListener(scrollListener);
            }
        }
    }

    /**
     * Depth-first search in child order that returns the first RecyclerView it meets, or null.
     */
    private static RecyclerView findRecyclerView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findRecyclerView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void loadNextPage() {
        // loading stops the repeated onScrolled calls from firing onLoad again before the page
        // arrives.
        if (loadMore && !loading && !isRefreshing() && onLoadListener != null) {
            loading = true;
            onLoadListener.onLoad();
        }
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    /**
     * Ends a refresh or a page load.
     */
    public void dissmissLoading() {
        // Must be called after every onLoad, or no further page is requested.
        loading = false;
        setRefreshing(false);
    }

    /**
     * Shows the refresh indicator while the first load runs.
     */
    public void showLoading() {
        setRefreshing(true);
    }

    public interface OnLoadListener {
        void onLoad();
    }
}

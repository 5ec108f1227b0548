package com.pelvara.design.widget.listviewfilter;

import android.view.View;
import android.widget.ListAdapter;

/**
 * Adapter for a pinned-header list: for each position it reports the header state and fills in the
 * header view.
 */
public interface IPinnedHeader extends ListAdapter {

    // Header隐藏
    public static final int stateGone = 0;
    // Header显示
    public static final int stateVisible = 1;
    // Header处于被向上推动的状态
    public static final int statePushedUp = 2;

    /**
     * 获取当前Header的状态，可为 {@link #stateGone}， {@link #stateVisible} or {@link #statePushedUp}.
     */
    public int getPinnedHeaderState(int position);

    /**
     * 配置Header view（每次改变后）.
     */
    public void configurePinnedHeader(View header, int position);
}

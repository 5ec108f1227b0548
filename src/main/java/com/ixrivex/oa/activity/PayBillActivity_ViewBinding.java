/*
 * Assigns PayBillActivity's six view fields from a layout and clears them again on unbind. Each
 * lookup requires the view to exist with the expected type, so a layout missing any of these ids
 * fails at bind time rather than later.
 */
package com.ixrivex.oa.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvara.design.widget.refreshRecyclerView.CustomSwipeRefreshView;
import com.ixrivex.oa.R;

public class PayBillActivity_ViewBinding implements Unbinder {
    private PayBillActivity target;

    @UiThread
    public PayBillActivity_ViewBinding(PayBillActivity target) {
        // Searches from the window's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayBillActivity_ViewBinding(PayBillActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class.
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'tvRight'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.custom_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", CustomSwipeRefreshView.class);
        target.notDetailLinear = Utils.findRequiredViewAsType(source, R.id.not_detail_linear, "field 'notDetailLinear'", LinearLayout.class);
        target.tv_cash_info = Utils.findRequiredViewAsType(source, R.id.tv_cash_info, "field 'tv_cash_info'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayBillActivity target = this.target;
        // Guards against a second unbind call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released with the layout; the activity must not
        // touch them afterwards.
        target.tvRight = null;
        target.tvTitle = null;
        target.recyclerView = null;
        target.swipeLayout = null;
        target.notDetailLinear = null;
        target.tv_cash_info = null;
    }
}

/*
 * Binds the task fragment's views and click handlers to its layout and releases them again. The
 * constructor looks up six required views by id and stores them in the target's fields. It then
 * puts debouncing click listeners on two rows, and both forward the clicked view to the target's
 * onViewClick. unbind is meant to run once after construction: it clears the fields and detaches
 * the listeners, and a second call throws.
 */
package com.ixrivex.oa.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvara.design.widget.refreshRecyclerView.CustomSwipeRefreshView;
import com.ixrivex.oa.R;

public class TaskFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; once it is null, the binding counts as cleared.
   */
  private TaskFragment target;

  /**
   * Kept only so unbind can remove the listener from this row; the target itself does not hold
   * this view.
   */
  private View viewSystemRl;

  private View viewTransRl;

  @UiThread
  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    View view;
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tvTask, "field 'tvTask'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", CustomSwipeRefreshView.class);
    target.system_time_tv = Utils.findRequiredViewAsType(source, R.id.system_time_tv, "field 'system_time_tv'", TextView.class);
    target.system_detail_tv = Utils.findRequiredViewAsType(source, R.id.system_detail_tv, "field 'system_detail_tv'", TextView.class);
    target.trans_time_tv = Utils.findRequiredViewAsType(source, R.id.trans_time_tv, "field 'trans_time_tv'", TextView.class);
    target.trans_detail_tv = Utils.findRequiredViewAsType(source, R.id.trans_detail_tv, "field 'trans_detail_tv'", TextView.class);
    // Both rows call the same target method and pass the clicked view, so any branching on which
    // row was tapped happens in the fragment.
    view = Utils.findRequiredView(source, R.id.system_rl, "method 'onViewClick'");
    viewSystemRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.trans_rl, "method 'onViewClick'");
    viewTransRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFragment target = this.target;
    // The target is nulled right after this check, so every later unbind call fails here instead
    // of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTask = null;
    target.swipeLayout = null;
    target.system_time_tv = null;
    target.system_detail_tv = null;
    target.trans_time_tv = null;
    target.trans_detail_tv = null;

    viewSystemRl.setOnClickListener(null);
    viewSystemRl = null;
    viewTransRl.setOnClickListener(null);
    viewTransRl = null;
  }
}

/*
 * Connects WheelSelectView's annotated fields to the child views found by id, and routes clicks on
 * the Cancel and Confirm views to its click method. unbind undoes this: it clears those fields and
 * the two click listeners and forgets the target, so a second unbind throws.
 */
package com.ixrivex.oa.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.loopview.LoopView;

public class WheelSelectView_ViewBinding implements Unbinder {
  private WheelSelectView target;

  private View tvCancelView;
  private View tvConfirmView;

  @UiThread
  public WheelSelectView_ViewBinding(WheelSelectView target) {
    // The view itself holds its inflated children, so it also serves as the source to search.
    this(target, target);
  }

  @UiThread
  public WheelSelectView_ViewBinding(final WheelSelectView target, View source) {
    this.target = target;

    View view;
    // The text names the field and method that need the view and is used in the error if the id is
    // not found.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'click'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener filters rapid repeated taps before forwarding the clicked view to
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tvCenterTip = Utils.findRequiredViewAsType(source, R.id.tvCenterTip, "field 'tvCenterTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'click'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.wheelSelect = Utils.findRequiredViewAsType(source, R.id.wheelSelect, "field 'wheelSelect'", LoopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WheelSelectView target = this.target;
    // The target is cleared before the fields, so a repeat call fails here instead of nulling
    // views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvCenterTip = null;
    target.tvConfirm = null;
    target.wheelSelect = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}

/*
 * Binds ConfirmCompanyActivity's views by ButterKnife: it finds the company name field and routes
 * btConfirm clicks to the activity's onClick through a debouncing listener. unbind clears the
 * field and the listener once.
 */
package com.ixrivex.oa.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.oa.R;

public class ConfirmCompanyActivity_ViewBinding implements Unbinder {
  private ConfirmCompanyActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View btConfirmView;

  @UiThread
  public ConfirmCompanyActivity_ViewBinding(ConfirmCompanyActivity target) {
    // Searches from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmCompanyActivity_ViewBinding(final ConfirmCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btConfirm, "method 'onClick'");
    btConfirmView = view;
    // Debouncing drops rapid repeat taps on confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmCompanyActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyName = null;

    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}

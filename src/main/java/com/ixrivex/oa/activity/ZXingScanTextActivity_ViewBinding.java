/*
 * Connects ZXingScanTextActivity to its layout. The constructor fills tv_content and routes clicks
 * on the copy view to the activity's copy method, and unbind later drops both references. The
 * target field doubles as a flag, so construction must come before unbind and unbind may run only
 * once.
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

public class ZXingScanTextActivity_ViewBinding implements Unbinder {
  private ZXingScanTextActivity target;

  private View copyView;

  @UiThread
  public ZXingScanTextActivity_ViewBinding(ZXingScanTextActivity target) {
    // Uses the window's decor view as the root in which both ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZXingScanTextActivity_ViewBinding(ZXingScanTextActivity target, View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'copy'");
    copyView = view;
    // The debouncing listener drops repeated taps that arrive too close together before calling
    // copy.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZXingScanTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;

    copyView.setOnClickListener(null);
    copyView = null;
  }
}

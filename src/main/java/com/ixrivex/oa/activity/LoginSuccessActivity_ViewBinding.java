/*
 * Binds a LoginSuccessActivity's auth button, auth text view and back image to its fields and
 * sends their clicks to its onViewClicked, then undoes all of it on unbind. The one-argument
 * constructor searches from the window's decor view, so the activity's content must already be
 * set. The two-argument constructor looks up each required view, casts it into the target field,
 * keeps it privately and attaches a debouncing listener. unbind may run only once; it nulls the
 * target fields and detaches the listeners.
 */
package com.ixrivex.oa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.oa.R;

public class LoginSuccessActivity_ViewBinding implements Unbinder {
  private LoginSuccessActivity target;

  /**
   * Kept so unbind can still reach the view after the target's field has been nulled.
   */
  private View view2131296336;

  private View view2131296908;

  private View view2131296612;

  @UiThread
  public LoginSuccessActivity_ViewBinding(LoginSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSuccessActivity_ViewBinding(final LoginSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from source.
    view = Utils.findRequiredView(source, R.id.bt_auth, "field 'btAuth' and method 'onViewClicked'");
    target.btAuth = Utils.castView(view, R.id.bt_auth, "field 'btAuth'", Button.class);
    view2131296336 = view;
    // The debouncing listener drops rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share this handler, which must tell them apart by the clicked view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auth_gs1, "field 'tvAuthGs1' and method 'onViewClicked'");
    target.tvAuthGs1 = Utils.castView(view, R.id.tv_auth_gs1, "field 'tvAuthGs1'", TextView.class);
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginSuccessActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btAuth = null;
    target.tvAuthGs1 = null;
    target.ivBack = null;

    // Detaching the listeners stops the views from holding the activity through the captured
    // target.
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
  }
}

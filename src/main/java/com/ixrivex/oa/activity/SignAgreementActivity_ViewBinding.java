/*
 * Connects the sign-agreement screen's views to its activity. The constructor finds each view by
 * id under a root view, casts it to the field's widget type and stores it on the activity. Clicks
 * on the cancel text, confirm button, back icon and right-hand title text all go to the activity's
 * single onClick. unbind reverses this once, nulling the activity's fields and removing the four
 * listeners it attached.
 */
package com.ixrivex.oa.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.oa.R;

public class SignAgreementActivity_ViewBinding implements Unbinder {
  private SignAgreementActivity target;

  /**
   * Clickable views are also kept here so unbind can still detach their listeners after the
   * activity's fields have been nulled.
   */
  private View viewTvCancel;

  private View viewBtnSure;

  private View viewIvBack;

  private View viewTvRight;

  @UiThread
  public SignAgreementActivity_ViewBinding(SignAgreementActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignAgreementActivity_ViewBinding(final SignAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // All four clickable views forward to the same onClick with the clicked view, so that method
    // has to tell the sources apart by the view it receives; the debouncing wrapper filters rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignAgreementActivity target = this.target;
    // The target is cleared first, so a second unbind is detected and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvCancel = null;
    target.cbAgree = null;
    target.btnSure = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.title = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}

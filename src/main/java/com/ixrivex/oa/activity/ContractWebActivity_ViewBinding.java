/*
 * Connects ContractWebActivity's annotated fields to views found in a source view, using
 * ButterKnife's Utils lookups. Taps on the sign button are routed to onViewClicked through a
 * DebouncingOnClickListener. The one-argument constructor uses the window's decor view as the
 * source, and each lookup throws if its view is missing or of the wrong type. unbind clears every
 * field and the click listener, and it can succeed only once.
 */
package com.ixrivex.oa.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.oa.R;

public class ContractWebActivity_ViewBinding implements Unbinder {
  private ContractWebActivity activity;

  /**
   * Kept so that unbind can detach the click listener set on it.
   */
  private View signBtnView;

  @UiThread
  public ContractWebActivity_ViewBinding(ContractWebActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ContractWebActivity_ViewBinding(final ContractWebActivity activity, View source) {
    this.activity = activity;

    activity.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    View view;
    // The sign button is looked up once and serves both as the mSignBtn field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.sign_btn_view, "field 'mSignBtn' and method 'onViewClicked'");
    activity.mSignBtn = Utils.castView(view, R.id.sign_btn_view, "field 'mSignBtn'", TextView.class);
    signBtnView = view;
    // ButterKnife's DebouncingOnClickListener drops taps that come too close together, on top of
    // the activity hiding the button while a request is pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.mainDesc = Utils.findRequiredViewAsType(source, R.id.mainDesc, "field 'mainDesc'", TextView.class);
    activity.tvEmptyDesc = Utils.findRequiredViewAsType(source, R.id.tvEmptyDesc, "field 'tvEmptyDesc'", TextView.class);
    activity.mEmptyLayoutView = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mEmptyLayoutView'", LinearLayout.class);
    activity.mViewParent = Utils.findRequiredViewAsType(source, R.id.mViewParent, "field 'mViewParent'", FrameLayout.class);
    activity.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    activity.btnsure_bg = Utils.findRequiredViewAsType(source, R.id.btnsure_bg, "field 'btnsure_bg'", ImageView.class);
    activity.webView = Utils.findRequiredViewAsType(source, R.id.webview_constract, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractWebActivity activity = this.activity;
    // The first call sets activity to null, so any later call reaches this throw.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.img_back = null;
    activity.mSignBtn = null;
    activity.mainDesc = null;
    activity.tvEmptyDesc = null;
    activity.mEmptyLayoutView = null;
    activity.mViewParent = null;
    activity.checkBox = null;
    activity.btnsure_bg = null;
    activity.webView = null;

    // Removing the listener drops its reference to the activity captured in the constructor.
    signBtnView.setOnClickListener(null);
    signBtnView = null;
  }
}

/*
 * Inflates activity_contract_webview, or binds a view tree that already exists, and exposes its
 * ConstraintLayout root with nine typed child views, among them a WebView, a CheckBox and three
 * ImageViews. The two inflate overloads differ only in whether a parent container supplies layout
 * params and receives the view, and both end in bind. bind checks the children one at a time and
 * returns an instance only once all nine are found, so a caller that holds a binding can use any
 * field at once.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class ActivityContractWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnSureBg;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgInfo;

  /**
   * Field names differ from their resource IDs: this one maps to mViewParent and webView maps to
   * webview_constract. To trace a view back to the layout, follow the lookups in bind rather than
   * the field names.
   */
  @NonNull
  public final FrameLayout viewParent;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView signBtnView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final WebView webView;

  private ActivityContractWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnSureBg, @NonNull CheckBox checkBox, @NonNull ImageView imgBack,
      @NonNull ImageView imgInfo, @NonNull FrameLayout viewParent,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView signBtnView,
      @NonNull TextView titleView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnSureBg = btnSureBg;
    this.checkBox = checkBox;
    this.imgBack = imgBack;
    this.imgInfo = imgInfo;
    this.viewParent = viewParent;
    this.relativeLayout = relativeLayout;
    this.signBtnView = signBtnView;
    this.titleView = titleView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContractWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContractWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attaching happens only through the explicit addView
    // below. That call throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_contract_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContractWebviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookup order decides which ID is reported. If both btnsure_bg and webview_constract are
      // absent, the error names btnsure_bg, because the first null breaks out before the later
      // lookups run.
      id = R.id.btnsure_bg;
      ImageView btnSureBg = rootView.findViewById(id);
      if (btnSureBg == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_info;
      ImageView imgInfo = rootView.findViewById(id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.mViewParent;
      FrameLayout viewParent = rootView.findViewById(id);
      if (viewParent == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.sign_btn_view;
      TextView signBtnView = rootView.findViewById(id);
      if (signBtnView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.webview_constract;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityContractWebviewBinding((ConstraintLayout) rootView, btnSureBg, checkBox,
          imgBack, imgInfo, viewParent, relativeLayout, signBtnView, titleView, webView);
    }
    // Reached only by a break, so id still holds the ID whose lookup returned null;
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

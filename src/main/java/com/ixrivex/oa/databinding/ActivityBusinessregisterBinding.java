/*
 * Holds typed references to the ten child views of the activity_businessregister layout and to its
 * RelativeLayout root. Both inflate overloads end in bind, which looks up each view by id in a
 * fixed order. bind builds the instance only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing id. The fields are final and set once in the
 * private constructor, so a built binding never holds a null view.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.HybridWebView;
import com.ixrivex.oa.widgets.ProgressView;

public final class ActivityBusinessregisterBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which narrows the ViewBinding return
   * type from View to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final LinearLayout llJia;

  @NonNull
  public final ProgressView progress;

  /**
   * Held as a plain View, so callers that need the title bar's own children must look them up
   * themselves.
   */
  @NonNull
  public final View titleBar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvJiaFangName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvYiFangName;

  @NonNull
  public final HybridWebView webviewContainer;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has returned
   * non-null.
   */
  private ActivityBusinessregisterBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBox, @NonNull LinearLayout divider, @NonNull LinearLayout llJia,
      @NonNull ProgressView progress, @NonNull View titleBar, @NonNull TextView tvAgreement,
      @NonNull TextView tvJiaFangName, @NonNull TextView tvName, @NonNull TextView tvYiFangName,
      @NonNull HybridWebView webviewContainer) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.divider = divider;
    this.llJia = llJia;
    this.progress = progress;
    this.titleBar = titleBar;
    this.tvAgreement = tvAgreement;
    this.tvJiaFangName = tvJiaFangName;
    this.tvName = tvName;
    this.tvYiFangName = tvYiFangName;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container until it is
   * added to one.
   */
  @NonNull
  public static ActivityBusinessregisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params, but attaching is left to the
    // next step. With attachToParent true and a null parent, the addView call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_businessregister, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessregisterBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by resource name.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return. Lookups run in
    // field order, so if checkBox is found but divider is not, id is R.id.divider and the message
    // names that id.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.divider;
      LinearLayout divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.llJia;
      LinearLayout llJia = rootView.findViewById(id);
      if (llJia == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvJiaFangName;
      TextView tvJiaFangName = rootView.findViewById(id);
      if (tvJiaFangName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvYiFangName;
      TextView tvYiFangName = rootView.findViewById(id);
      if (tvYiFangName == null) {
        break missingId;
      }

      id = R.id.webview_container;
      HybridWebView webviewContainer = rootView.findViewById(id);
      if (webviewContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout, even
      // when all children were found.
      return new ActivityBusinessregisterBinding((RelativeLayout) rootView, checkBox, divider,
          llJia, progress, titleBar, tvAgreement, tvJiaFangName, tvName, tvYiFangName,
          webviewContainer);
    }
    // Reached only through a break, so id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

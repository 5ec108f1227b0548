/*
 * Wraps the activity_businessregisterthree layout, whose LinearLayout root holds a confirm button,
 * an inner linear container, a SignView2, a title bar and a cancel text. Callers either inflate a
 * new tree or bind an existing one, and both routes end in bind's id checks. Those checks run
 * btSure, linear, sign_view, title_bar and tv_cancel in that order and stop at the first id that
 * is absent.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.SignView2;

/**
 * Typed references to the views of activity_businessregisterthree, including a SignView2; an
 * instance is only created by bind, after every view is found.
 */
public final class ActivityBusinessregisterthreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSure;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final SignView2 signView;

  @NonNull
  public final View titleBar;

  @NonNull
  public final TextView tvCancel;

  private ActivityBusinessregisterthreeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btSure, @NonNull LinearLayout linear, @NonNull SignView2 signView,
      @NonNull View titleBar, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.linear = linear;
    this.signView = signView;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessregisterthreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessregisterthreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_businessregisterthree, parent, false);
    // Attaching here rather than in the inflater keeps the inflater's return value equal to the
    // layout's own view, which bind then casts to LinearLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessregisterthreeBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by resource name.
    int id;
    missingId: {
      id = R.id.btSure;
      Button btSure = rootView.findViewById(id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = rootView.findViewById(id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.sign_view;
      // The generic findViewById result is cast to SignView2 on assignment. A view with this id
      // but of another class fails with ClassCastException rather than with the missing-view
      // message.
      SignView2 signView = rootView.findViewById(id);
      if (signView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // Runs only when all five lookups returned non-null; argument order must match the
      // constructor's parameter order.
      return new ActivityBusinessregisterthreeBinding((LinearLayout) rootView, btSure, linear,
          signView, titleBar, tvCancel);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // for example the entry tv_cancel when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

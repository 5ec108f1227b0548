/*
 * Holds typed references to the cancel, center-tip and confirm TextViews and the LoopView inside a
 * layout whose root is a LinearLayout. Both inflate methods end in bind, which finds every child
 * once, up front. Later field access therefore needs no lookups or null checks, and a layout
 * missing any of the four ids fails right away.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.loopview.LoopView;

public final class LayoutShowWheelviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCenterTip;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final LoopView wheelSelect;

  private LayoutShowWheelviewBinding(@NonNull LinearLayout root, @NonNull TextView tvCancel,
      @NonNull TextView tvCenterTip, @NonNull TextView tvConfirm, @NonNull LoopView wheelSelect) {
    this.root = root;
    this.tvCancel = tvCancel;
    this.tvCenterTip = tvCenterTip;
    this.tvConfirm = tvConfirm;
    this.wheelSelect = wheelSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutShowWheelviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShowWheelviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attaching is asked for, so the parent still supplies layout
    // params while bind gets the layout root. Passing attachToParent true with a null parent
    // throws at parent.addView.
    View root = inflater.inflate(R.layout.layout_show_wheelview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShowWheelviewBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so breaking out of the labeled block reports exactly the first
    // view not found, in the order checked below.
    int id;
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCenterTip;
      TextView tvCenterTip = rootView.findViewById(id);
      if (tvCenterTip == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.wheelSelect;
      LoopView wheelSelect = rootView.findViewById(id);
      if (wheelSelect == null) {
        break missingId;
      }

      // Any root other than a LinearLayout throws ClassCastException here, and only after all four
      // lookups have succeeded.
      return new LayoutShowWheelviewBinding((LinearLayout) rootView, tvCancel, tvCenterTip,
          tvConfirm, wheelSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null references to a layout with a linear container, a RecyclerView, a
 * CustomSwipeRefreshView and two text views. Either inflate method builds the tree and passes its
 * root to bind. bind resolves the five children by id in order and constructs the binding only
 * once all are found; otherwise it throws with the missing id's name. Because fields are final, a
 * binding never points at another tree.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvara.design.widget.refreshRecyclerView.CustomSwipeRefreshView;
import com.ixrivex.oa.R;

public final class ActivityPayBillBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to LinearLayout and handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout notDetailLinear;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomSwipeRefreshView swipeLayout;

  @NonNull
  public final TextView tvCashInfo;

  @NonNull
  public final TextView tvEmptyDesc;

  /**
   * Private; bind is the only path in, so no field here can be null.
   */
  private ActivityPayBillBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout notDetailLinear, @NonNull RecyclerView recyclerView,
      @NonNull CustomSwipeRefreshView swipeLayout, @NonNull TextView tvCashInfo,
      @NonNull TextView tvEmptyDesc) {
    this.rootLayout = rootLayout;
    this.notDetailLinear = notDetailLinear;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
    this.tvCashInfo = tvCashInfo;
    this.tvEmptyDesc = tvEmptyDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPayBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBillBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for it. Attaching is left to the
    // addView below, so the returned view is always the layout's root.
    View root = inflater.inflate(R.layout.activity_pay_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is not_detail_linear, recyclerView, swipe_layout, tv_cash_info, tvEmptyDesc. With
   * tv_cash_info absent, the error names it and tvEmptyDesc is never looked up.
   */
  @NonNull
  public static ActivityPayBillBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.not_detail_linear;
      LinearLayout notDetailLinear = rootView.findViewById(id);
      if (notDetailLinear == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      CustomSwipeRefreshView swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_cash_info;
      TextView tvCashInfo = rootView.findViewById(id);
      if (tvCashInfo == null) {
        break missingId;
      }

      id = R.id.tvEmptyDesc;
      TextView tvEmptyDesc = rootView.findViewById(id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here despite all children
      // being present.
      return new ActivityPayBillBinding((LinearLayout) rootView, notDetailLinear, recyclerView,
          swipeLayout, tvCashInfo, tvEmptyDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates activity_contract_sign, or binds a view tree that already exists, and holds typed
 * references to its RelativeLayout root and five child views: two TextViews, a LinearLayout, a
 * RecyclerView and a CustomSwipeRefreshView. Every instance is built by bind, which resolves the
 * children in a fixed order. It either returns an instance with every field set or throws, so
 * callers can use any field without null checks.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvara.design.widget.refreshRecyclerView.CustomSwipeRefreshView;
import com.ixrivex.oa.R;

public final class ActivityContractSignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hadSignTxtView;

  @NonNull
  public final LinearLayout headTypeLayoutView;

  @NonNull
  public final TextView noSignTxtView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The type comes from an outside widget library, and findViewById's generic result is assigned
   * straight to it. If the layout puts a different class under swipe_refresh_view, bind throws
   * ClassCastException.
   */
  @NonNull
  public final CustomSwipeRefreshView swipeRefreshView;

  private ActivityContractSignBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView hadSignTxtView, @NonNull LinearLayout headTypeLayoutView,
      @NonNull TextView noSignTxtView, @NonNull RecyclerView recyclerView,
      @NonNull CustomSwipeRefreshView swipeRefreshView) {
    this.rootView = rootView;
    this.hadSignTxtView = hadSignTxtView;
    this.headTypeLayoutView = headTypeLayoutView;
    this.noSignTxtView = noSignTxtView;
    this.recyclerView = recyclerView;
    this.swipeRefreshView = swipeRefreshView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContractSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContractSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false stops the inflater from attaching, and the conditional addView below does
    // it instead, so the caller's flag decides. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_contract_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContractSignBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.had_sign_txt_view;
      TextView hadSignTxtView = rootView.findViewById(id);
      if (hadSignTxtView == null) {
        break missingId;
      }

      id = R.id.head_type_layout_view;
      LinearLayout headTypeLayoutView = rootView.findViewById(id);
      if (headTypeLayoutView == null) {
        break missingId;
      }

      id = R.id.no_sign_txt_view;
      TextView noSignTxtView = rootView.findViewById(id);
      if (noSignTxtView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_view;
      CustomSwipeRefreshView swipeRefreshView = rootView.findViewById(id);
      if (swipeRefreshView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here rather than a missing-ID error.
      return new ActivityContractSignBinding((RelativeLayout) rootView, hadSignTxtView,
          headTypeLayoutView, noSignTxtView, recyclerView, swipeRefreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

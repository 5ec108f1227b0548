/*
 * Binds a list screen layout whose four children are reached through typed final fields: a linear
 * container, a RecyclerView, a CustomSwipeRefreshView and a text view. Inflating goes through
 * inflateAndAttach to bind, which finds the four children by id and builds the binding only when
 * all exist.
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

public final class ActivityMoneyDetailBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout and returned by getRoot.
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
  public final TextView tvEmptyDesc;

  private ActivityMoneyDetailBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout notDetailLinear, @NonNull RecyclerView recyclerView,
      @NonNull CustomSwipeRefreshView swipeLayout, @NonNull TextView tvEmptyDesc) {
    this.rootLayout = rootLayout;
    this.notDetailLinear = notDetailLinear;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
    this.tvEmptyDesc = tvEmptyDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMoneyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflateAndAttach with no parent, so the root is returned unattached.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ActivityMoneyDetailBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so the returned view is the layout's root. When
    // asked, the root is added to parent by hand below, and parent must then not be null.
    View root = inflater.inflate(R.layout.activity_money_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run not_detail_linear, recyclerView, swipe_layout, tvEmptyDesc. A tree lacking
   * swipe_layout fails on it even if tvEmptyDesc is also absent.
   */
  @NonNull
  public static ActivityMoneyDetailBinding bind(@NonNull View rootView) {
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

      id = R.id.tvEmptyDesc;
      TextView tvEmptyDesc = rootView.findViewById(id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      // Reached only after all four lookups are non-null; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityMoneyDetailBinding((LinearLayout) rootView, notDetailLinear, recyclerView,
          swipeLayout, tvEmptyDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

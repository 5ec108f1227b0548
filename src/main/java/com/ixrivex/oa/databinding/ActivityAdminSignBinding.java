/*
 * Gives typed, non-null access to the children of the activity_admin_sign layout. Both inflate
 * methods build the view tree and pass its root to bind. bind looks up six required children by id
 * in a fixed order and calls the private constructor only after all of them are found, so every
 * view field of an instance holds a view. The first missing child ends the lookup, and its
 * resource name goes into a NullPointerException rather than producing a binding with gaps.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvara.design.widget.refreshRecyclerView.CustomSwipeRefreshView;
import com.ixrivex.oa.R;

public final class ActivityAdminSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final CheckBox cbAllSelect;

  @NonNull
  public final RecyclerView rvSignItem;

  @NonNull
  public final CustomSwipeRefreshView swipeLayout;

  @NonNull
  public final TextView tvOutLogin;

  @NonNull
  public final TextView tvSign;

  private ActivityAdminSignBinding(@NonNull LinearLayout rootView, @NonNull Button btnSure,
      @NonNull CheckBox cbAllSelect, @NonNull RecyclerView rvSignItem,
      @NonNull CustomSwipeRefreshView swipeLayout, @NonNull TextView tvOutLogin,
      @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.cbAllSelect = cbAllSelect;
    this.rvSignItem = rvSignItem;
    this.swipeLayout = swipeLayout;
    this.tvOutLogin = tvOutLogin;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the inflater has no parent from which to
   * build the root's layout params.
   */
  @NonNull
  public static ActivityAdminSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build matching layout params, and addView
   * does any attaching afterwards. When attachToParent is true, parent must not be null, or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityAdminSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_admin_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the whole subtree under rootView, so the children need not be direct
   * ones. Example: if btnSure is found but cbAllSelect is not, the break leaves id at
   * R.id.cbAllSelect and the message names that resource, even if later views are missing too.
   */
  @NonNull
  public static ActivityAdminSignBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view id that was not found.
    int id;
    missingId: {
      id = R.id.btnSure;
      Button btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.cbAllSelect;
      CheckBox cbAllSelect = rootView.findViewById(id);
      if (cbAllSelect == null) {
        break missingId;
      }

      id = R.id.rvSignItem;
      RecyclerView rvSignItem = rootView.findViewById(id);
      if (rvSignItem == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      CustomSwipeRefreshView swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tvOutLogin;
      TextView tvOutLogin = rootView.findViewById(id);
      if (tvOutLogin == null) {
        break missingId;
      }

      id = R.id.tvSign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, the type getRoot promises.
      return new ActivityAdminSignBinding((LinearLayout) rootView, btnSure, cbAllSelect, rvSignItem,
          swipeLayout, tvOutLogin, tvSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

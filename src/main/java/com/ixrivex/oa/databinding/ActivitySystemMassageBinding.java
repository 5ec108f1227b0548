/*
 * Binds the activity_system_massage layout: a LinearLayout root with a RecyclerView, a
 * CustomSwipeRefreshView and an empty-state block that is wrapped in its own
 * CommentEmptyLayoutBinding. inflate creates the tree and passes it to bind. bind finds the three
 * children in order, nests the empty-state binding as soon as its view is found, and builds the
 * instance only when everything is present.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvara.design.widget.refreshRecyclerView.CustomSwipeRefreshView;
import com.ixrivex.oa.R;

public final class ActivitySystemMassageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as a nested binding rather than a View, so callers reach the empty block's children
   * through its fields; the view found at empty_view is what its bind receives.
   */
  @NonNull
  public final CommentEmptyLayoutBinding emptyView;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final CustomSwipeRefreshView swipeLayout;

  private ActivitySystemMassageBinding(@NonNull LinearLayout rootView,
      @NonNull CommentEmptyLayoutBinding emptyView, @NonNull RecyclerView rvMessage,
      @NonNull CustomSwipeRefreshView swipeLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.rvMessage = rvMessage;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemMassageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemMassageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true attachToParent adds the root afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_system_massage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemMassageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested bind runs before rvMessage and swipe_layout are checked, so anything it throws
      // surfaces ahead of a missing-id error for those two.
      CommentEmptyLayoutBinding binding_emptyView = CommentEmptyLayoutBinding.bind(emptyView);

      id = R.id.rvMessage;
      RecyclerView rvMessage = rootView.findViewById(id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      CustomSwipeRefreshView swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, after all three children and
      // the nested binding are in place.
      return new ActivitySystemMassageBinding((LinearLayout) rootView, binding_emptyView, rvMessage,
          swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

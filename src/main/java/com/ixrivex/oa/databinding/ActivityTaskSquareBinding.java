/*
 * Binds the activity_task_square layout to a typed holder. inflate creates the view tree and
 * passes its root to bind. bind finds the empty_view child, wraps it in a
 * CommentEmptyLayoutBinding, and builds the holder with the root cast to LinearLayout. If the
 * child is absent, bind throws a NullPointerException that names its resource instead of returning
 * a holder.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class ActivityTaskSquareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included empty-state layout, created in bind from the view found under
   * R.id.empty_view rather than a plain View reference.
   */
  @NonNull
  public final CommentEmptyLayoutBinding emptyView;

  private ActivityTaskSquareBinding(@NonNull LinearLayout rootView,
      @NonNull CommentEmptyLayoutBinding emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout params while still
    // returning the inflated root, so bind always receives the layout's own top view and not the
    // container.
    View root = inflater.inflate(R.layout.activity_task_square, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskSquareBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      View emptyView;
      id = R.id.empty_view;
      emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      CommentEmptyLayoutBinding binding_emptyView = CommentEmptyLayoutBinding.bind(emptyView);

      // The cast throws ClassCastException if the bound tree's top view is not a LinearLayout,
      // even when empty_view was found.
      return new ActivityTaskSquareBinding((LinearLayout) rootView, binding_emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

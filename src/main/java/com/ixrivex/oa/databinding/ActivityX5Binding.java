/*
 * Binds the activity_x5 layout, whose RelativeLayout root holds a FrameLayout container and a
 * progress bar. inflate inflates the layout and passes the root to bind. bind searches mViewParent
 * first and progressBar1 second. The first one missing is reported by resource name in a
 * NullPointerException.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class ActivityX5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The FrameLayout found under R.id.mViewParent. This binding only holds it as a container and
   * adds no children to it.
   */
  @NonNull
  public final FrameLayout viewParent;

  /**
   * The constructor takes the container before the progress bar, the reverse of the field
   * declarations but the same order bind looks them up.
   */
  private ActivityX5Binding(@NonNull RelativeLayout rootView, @NonNull FrameLayout viewParent,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.viewParent = viewParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityX5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityX5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; bind receives the inflated root.
    View root = inflater.inflate(R.layout.activity_x5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityX5Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.mViewParent;
      FrameLayout viewParent = (FrameLayout) rootView.findViewById(id);
      if (viewParent == null) {
        break missingId;
      }

      // ActivityTbsMainBinding uses the same id constant. Ids are app-wide, but each lookup
      // searches only this rootView's tree.
      id = R.id.progressBar1;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after both
      // children were found.
      return new ActivityX5Binding((RelativeLayout) rootView, viewParent, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

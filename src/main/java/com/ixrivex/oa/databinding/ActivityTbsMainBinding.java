/*
 * Binds the activity_tbs_main layout, whose LinearLayout root holds a progress bar and a
 * FrameLayout container. Either inflate overload inflates the layout and hands the root to bind.
 * bind looks up progressBar1 and then webView1, in that order. The first id that is not found is
 * turned into its resource name for a NullPointerException, so a layout missing both views reports
 * progressBar1.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class ActivityTbsMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as FrameLayout, so the cast in bind throws ClassCastException if the view under
   * R.id.webView1 is any other type.
   */
  @NonNull
  public final FrameLayout webView;

  private ActivityTbsMainBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTbsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTbsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater uses the parent only for layout params and returns the
    // inflated root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_tbs_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTbsMainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.progressBar1;
      // findViewById searches rootView and its descendants and returns null when no view has the
      // id. The null check then jumps past the constructor to the exception.
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView1;
      FrameLayout webView = (FrameLayout) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityTbsMainBinding((LinearLayout) rootView, progressBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

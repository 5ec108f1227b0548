/*
 * Binds the activity_web layout, whose ConstraintLayout root holds an app bar view and an
 * android.webkit.WebView. inflate creates the tree, and bind resolves appbar1 and then webView.
 * bind builds the holder when both views exist. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so bind applies no cast and accepts any view type under R.id.appbar1.
   */
  @NonNull
  public final View appBar;

  @NonNull
  public final WebView webView;

  private ActivityWebBinding(@NonNull ConstraintLayout rootView, @NonNull View appBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params; the inflated root is returned and attached by
    // hand below.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.appbar1;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.webView;
      // Cast to the platform WebView, so a different view type under R.id.webView throws
      // ClassCastException.
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityWebBinding((ConstraintLayout) rootView, appBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

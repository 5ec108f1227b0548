/*
 * Binds the activity_white_website layout, a LinearLayout root holding a SwipeRefreshLayout, a
 * progress bar and a WebView4Scroll. inflate builds the tree and calls bind. bind looks up
 * swipeLayout, takes the root as the content layout, then finds website_progressBar and
 * website_webView. The root appears twice in the holder: as the private rootView returned by
 * getRoot and as the public contentLayout. Both therefore refer to the same LinearLayout.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.web.WebView4Scroll;

public final class ActivityWhiteWebsiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final WebView4Scroll webView;

  /**
   * Parameter order differs from field order: the swipe layout comes second and the content layout
   * third. bind matches this by passing the root in the first and third positions.
   */
  private ActivityWhiteWebsiteBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout contentLayout,
      @NonNull ProgressBar progressBar, @NonNull WebView4Scroll webView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhiteWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhiteWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflated root is returned and becomes both rootView and contentLayout
    // in bind.
    View root = inflater.inflate(R.layout.activity_white_website, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhiteWebsiteBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // This lookup runs before the root is cast. A tree missing swipeLayout therefore fails with
      // a NullPointerException even if its root is not a LinearLayout.
      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The content layout is the root view itself.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.website_progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.website_webView;
      // Cast to the project's WebView4Scroll, so a plain WebView under R.id.website_webView would
      // throw ClassCastException.
      WebView4Scroll webView = (WebView4Scroll) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWhiteWebsiteBinding(contentLayout, swipeRefreshLayout, contentLayout,
          progressBar, webView);
    }
    // The message names whichever of the three looked-up ids failed first; the root cast itself
    // never reaches this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

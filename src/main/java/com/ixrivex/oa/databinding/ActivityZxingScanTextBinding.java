/*
 * Binds the activity_zxing_scan_text layout, a LinearLayout root with content and copy TextViews.
 * inflate builds the tree and calls bind, which looks up tv_content and then tv_copy. bind returns
 * the holder when both are found. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class ActivityZxingScanTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.tv_content.
   */
  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView copyText;

  private ActivityZxingScanTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentText, @NonNull TextView copyText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.copyText = copyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZxingScanTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZxingScanTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is manual so bind always gets the inflated
    // root.
    View root = inflater.inflate(R.layout.activity_zxing_scan_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZxingScanTextBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView contentText = (TextView) rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      // id is reassigned before this search. If tv_content was found but tv_copy is missing, the
      // message names tv_copy.
      id = R.id.tv_copy;
      TextView copyText = (TextView) rootView.findViewById(id);
      if (copyText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityZxingScanTextBinding((LinearLayout) rootView, contentText, copyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

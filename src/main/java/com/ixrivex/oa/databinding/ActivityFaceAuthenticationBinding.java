/*
 * Inflates activity_face_authentication, or binds a view tree that already exists, and exposes its
 * LinearLayout root, a Button and a ProgressView as non-null final fields. Every path ends in
 * bind, which throws a NullPointerException naming the first absent ID instead of returning a
 * partly filled binding.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.ProgressView;

public final class ActivityFaceAuthenticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button startButton;

  /**
   * ProgressView is a widget class from this app's own widgets package. The assignment from
   * findViewById casts to it, so a view of another class under pvView throws ClassCastException in
   * bind.
   */
  @NonNull
  public final ProgressView progressView;

  private ActivityFaceAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull Button startButton, @NonNull ProgressView progressView) {
    this.rootView = rootView;
    this.startButton = startButton;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_face_authentication, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceAuthenticationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btStart;
      Button startButton = rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.pvView;
      ProgressView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      return new ActivityFaceAuthenticationBinding((LinearLayout) rootView, startButton,
          progressView);
    }
    // id holds the ID of the lookup that failed, either btStart or pvView, because each is
    // assigned just before its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_simple_container layout, a LinearLayout root holding a single FrameLayout, so
 * callers can reach that frame as fltContainer after inflating or binding the view tree. inflate
 * produces the tree and defers to bind, which fails with a NullPointerException naming
 * flt_container if the frame is absent.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class ActivitySimpleContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fltContainer;

  private ActivitySimpleContainerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fltContainer) {
    this.rootView = rootView;
    this.fltContainer = fltContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it afterwards when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_simple_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.flt_container;
      FrameLayout fltContainer = rootView.findViewById(id);
      if (fltContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, but only after the frame
      // lookup has succeeded.
      return new ActivitySimpleContainerBinding((LinearLayout) rootView, fltContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

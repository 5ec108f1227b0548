/*
 * Inflates activity_hand_sign, or binds a view tree that already exists, and exposes its
 * RelativeLayout root and a single Fresco SimpleDraweeView. Both inflate overloads end in bind,
 * which throws a NullPointerException naming hand_sign_img_view if that view is absent.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixrivex.oa.R;

public final class ActivityHandSignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView handSignImage;

  private ActivityHandSignBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView handSignImage) {
    this.rootView = rootView;
    this.handSignImage = handSignImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHandSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHandSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hand_sign, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null; otherwise the
      // view is added as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHandSignBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.hand_sign_img_view;
      SimpleDraweeView handSignImage = rootView.findViewById(id);
      if (handSignImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise the cast throws ClassCastException, after the
      // child lookup has already passed.
      return new ActivityHandSignBinding((RelativeLayout) rootView, handSignImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_business_aic_pic layout under a RelativeLayout root, including an included
 * toolbar exposed as its own AppToolbarInfoBinding. bind finds each required child in order, wraps
 * the title_bar subtree in that nested binding, and only then builds the instance. A missing child
 * stops it with a NullPointerException that names the resource.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.RadiusImageView;

public final class ActivityBusinessAicPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btCancellation;

  @NonNull
  public final RadiusImageView image;

  @NonNull
  public final LinearLayout linear;

  /**
   * Nested binding for the title_bar subtree rather than a bare view; the toolbar's own fields are
   * reached through it.
   */
  @NonNull
  public final AppToolbarInfoBinding titleBar;

  private ActivityBusinessAicPicBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btCancellation, @NonNull RadiusImageView image,
      @NonNull LinearLayout linear, @NonNull AppToolbarInfoBinding titleBar) {
    this.rootView = rootView;
    this.btCancellation = btCancellation;
    this.image = image;
    this.linear = linear;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessAicPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent shapes the root's layout params during inflation. addView attaches the root only when
   * asked, and parent must be non-null in that case.
   */
  @NonNull
  public static ActivityBusinessAicPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_business_aic_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessAicPicBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view id that was not found.
    int id;
    missingId: {
      id = R.id.btCancellation;
      Button btCancellation = rootView.findViewById(id);
      if (btCancellation == null) {
        break missingId;
      }

      id = R.id.image;
      RadiusImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = rootView.findViewById(id);
      if (linear == null) {
        break missingId;
      }

      // title_bar is found as a plain View and null-checked here, then handed to
      // AppToolbarInfoBinding.bind. This method checks only that the title_bar view itself is
      // present.
      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      AppToolbarInfoBinding binding_titleBar = AppToolbarInfoBinding.bind(titleBar);

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityBusinessAicPicBinding((RelativeLayout) rootView, btCancellation, image,
          linear, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

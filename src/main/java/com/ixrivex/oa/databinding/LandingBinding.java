/*
 * Binds a screen whose FrameLayout root holds an ImageView, a ViewPager and a RelativeLayout.
 * Callers either inflate the layout, optionally into a parent, or bind an existing root; both
 * routes end in bind. bind resolves welcome_ima, welcome_pager_view and
 * welcome_view_pager_relative in that order and throws on the first one missing. The binding only
 * keeps references and sets no state on the views.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixrivex.oa.R;

public final class LandingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView welcomeImage;

  @NonNull
  public final ViewPager welcomePager;

  @NonNull
  public final RelativeLayout welcomeLayout;

  private LandingBinding(@NonNull FrameLayout root, @NonNull ImageView welcomeImage,
      @NonNull ViewPager welcomePager, @NonNull RelativeLayout welcomeLayout) {
    this.root = root;
    this.welcomeImage = welcomeImage;
    this.welcomePager = welcomePager;
    this.welcomeLayout = welcomeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater returns a plain View; its FrameLayout type is enforced only by the cast in
    // bind.
    View root = inflater.inflate(R.layout.landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      // findViewById searches the root's whole subtree, so these three views may sit at any depth
      // under the FrameLayout.
      id = R.id.welcome_ima;
      ImageView welcomeImage = rootView.findViewById(id);
      if (welcomeImage == null) {
        break missingId;
      }

      id = R.id.welcome_pager_view;
      ViewPager welcomePager = rootView.findViewById(id);
      if (welcomePager == null) {
        break missingId;
      }

      id = R.id.welcome_view_pager_relative;
      RelativeLayout welcomeLayout = rootView.findViewById(id);
      if (welcomeLayout == null) {
        break missingId;
      }

      return new LandingBinding((FrameLayout) rootView, welcomeImage, welcomePager, welcomeLayout);
    }
    // Example: if only welcome_pager_view is absent, the first lookup passes and id is left at
    // that pager's id, so the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

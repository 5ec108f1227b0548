/*
 * Binds the app_toolbar_center layout, an AppBarLayout root holding a Toolbar, two text views and
 * a divider view, into a holder of typed fields. inflate builds the view tree and passes it to
 * bind, which resolves each child by id in a fixed order and returns the holder or throws naming
 * the first missing id. appBarLayout and the private root are the same object.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ixrivex.oa.R;

public final class AppToolbarCenterBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView tvCustomTitle;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarLine;

  /**
   * Reached only from bind, once every looked-up view is non-null.
   */
  private AppToolbarCenterBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView tvCustomTitle, @NonNull TextView tvRightTitle, @NonNull Toolbar toolbar,
      @NonNull View toolbarLine) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.tvCustomTitle = tvCustomTitle;
    this.tvRightTitle = tvRightTitle;
    this.toolbar = toolbar;
    this.toolbarLine = toolbarLine;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppToolbarCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are not applied and the result is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppToolbarCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_toolbar_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppToolbarCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException ahead of any
      // missing-id error.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      // Field and id names differ here: tvCustomTitle comes from custom_title and tvRightTitle
      // from right_title.
      id = R.id.custom_title;
      TextView tvCustomTitle = (TextView) rootView.findViewById(id);
      if (tvCustomTitle == null) {
        break missingId;
      }

      id = R.id.right_title;
      TextView tvRightTitle = (TextView) rootView.findViewById(id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_line;
      View toolbarLine = rootView.findViewById(id);
      if (toolbarLine == null) {
        break missingId;
      }

      return new AppToolbarCenterBinding((AppBarLayout) rootView, appBarLayout, tvCustomTitle,
          tvRightTitle, toolbar, toolbarLine);
    }
    // getResourceName gives the package:id/name form; a layout without toolbar_line but with the
    // other three views yields a message ending in id/toolbar_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

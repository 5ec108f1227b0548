/*
 * Binds the app_toolbar_info layout, an AppBarLayout root with a Toolbar, two text views and a
 * divider view, into typed fields. It looks up the same four ids as the center-title toolbar
 * binding and differs only in the layout it inflates, so both layouts must keep those ids for bind
 * to succeed. bind checks them in field order and throws naming the first missing one.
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

public final class AppToolbarInfoBinding implements ViewBinding {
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

  private AppToolbarInfoBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBarLayout,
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
  public static AppToolbarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attaching; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppToolbarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent; attaching,
    // if asked, is done by addView below.
    View root = inflater.inflate(R.layout.app_toolbar_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppToolbarInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // No lookup for the root: it is cast, so a non-AppBarLayout root throws ClassCastException
      // before any id is checked.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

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
      // Typed as View, so toolbar_line may be any view class.
      View toolbarLine = rootView.findViewById(id);
      if (toolbarLine == null) {
        break missingId;
      }

      return new AppToolbarInfoBinding((AppBarLayout) rootView, appBarLayout, tvCustomTitle,
          tvRightTitle, toolbar, toolbarLine);
    }
    // Resolves the stored int to its package:id/name string for the message; with both
    // custom_title and toolbar missing, only custom_title is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

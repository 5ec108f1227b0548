/*
 * Binds the app_toolbar_company_search layout, an AppBarLayout root with a RelativeLayout search
 * bar, a ClearEditText input, a divider view and a Toolbar, into a holder of typed fields. Callers
 * either inflate the layout here or pass an existing tree to bind; both paths check the four
 * children by id in field order and throw on the first one missing, so a returned holder never has
 * a null field.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.pelvara.design.widget.text.ClearEditText;
import com.ixrivex.oa.R;

public final class AppToolbarCompanySearchBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final ClearEditText searchView;

  @NonNull
  public final View titleBarLine;

  @NonNull
  public final Toolbar toolbar;

  private AppToolbarCompanySearchBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout searchBar,
      @NonNull ClearEditText searchView, @NonNull View titleBarLine, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.searchBar = searchBar;
    this.searchView = searchView;
    this.titleBarLine = titleBarLine;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppToolbarCompanySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppToolbarCompanySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens in the next step, so with
    // attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.app_toolbar_company_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppToolbarCompanySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root itself serves as appBarLayout and is cast before any lookup; a different root
      // type throws ClassCastException.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.search_bar;
      RelativeLayout searchBar = (RelativeLayout) rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_view;
      // ClearEditText comes from a separate design library; the cast fails if the view at
      // search_view is a plain EditText or any other type.
      ClearEditText searchView = (ClearEditText) rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.title_bar_line;
      View titleBarLine = rootView.findViewById(id);
      if (titleBarLine == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppToolbarCompanySearchBinding((AppBarLayout) rootView, appBarLayout, searchBar,
          searchView, titleBarLine, toolbar);
    }
    // Example: if search_bar is absent, id still holds R.id.search_bar and the later three ids are
    // never looked up, so only that one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

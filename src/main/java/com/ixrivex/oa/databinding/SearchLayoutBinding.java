/*
 * Binds a LinearLayout-rooted search layout: an included toolbar wrapped in its own
 * AppToolbarCompanySearchBinding, an EmptyView, a RecyclerView, an ImageView and a ProgressBar.
 * bind finds the toolbar's root by appbar, hands it to that binding's bind, then checks the
 * remaining four views in order. The result gives callers the toolbar's children through appbar
 * and the other views directly.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.EmptyView;

public final class SearchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppToolbarCompanySearchBinding appbar;

  @NonNull
  public final EmptyView emptyImageView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ImageView remindTopImageView;

  @NonNull
  public final ProgressBar searchWaitingBar;

  private SearchLayoutBinding(@NonNull LinearLayout root,
      @NonNull AppToolbarCompanySearchBinding appbar, @NonNull EmptyView emptyImageView,
      @NonNull RecyclerView listView, @NonNull ImageView remindTopImageView,
      @NonNull ProgressBar searchWaitingBar) {
    this.root = root;
    this.appbar = appbar;
    this.emptyImageView = emptyImageView;
    this.listView = listView;
    this.remindTopImageView = remindTopImageView;
    this.searchWaitingBar = searchWaitingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_layout, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception the nested bind throws for its own
      // children propagates out of this method before empty_imageview and the rest are checked.
      AppToolbarCompanySearchBinding binding_appbar = AppToolbarCompanySearchBinding.bind(appbar);

      id = R.id.empty_imageview;
      EmptyView emptyImageView = rootView.findViewById(id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.remind_top_imageView;
      ImageView remindTopImageView = rootView.findViewById(id);
      if (remindTopImageView == null) {
        break missingId;
      }

      id = R.id.search_waiting_bar;
      ProgressBar searchWaitingBar = rootView.findViewById(id);
      if (searchWaitingBar == null) {
        break missingId;
      }

      // The nested binding, not the raw appbar view, is stored. The included layout is bound once
      // here, and its children are already resolved when callers use appbar.
      return new SearchLayoutBinding((LinearLayout) rootView, binding_appbar, emptyImageView,
          listView, remindTopImageView, searchWaitingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a row built on a LinearLayout root, with a divider View and two TextViews,
 * name and num. Inflation goes through bind, which resolves bottom_line, name and num in that
 * order. The first child not found stops the search, and its id is reported in a
 * NullPointerException. The root is exposed twice, through getRoot and as rootLayout, and both
 * refer to the same object.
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

public final class ItemSignAicDetailListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView num;

  /**
   * Same object as root; bind assigns it from rootView rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private ItemSignAicDetailListBinding(@NonNull LinearLayout root, @NonNull View bottomLine,
      @NonNull TextView name, @NonNull TextView num, @NonNull LinearLayout rootLayout) {
    this.root = root;
    this.bottomLine = bottomLine;
    this.name = name;
    this.num = num;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSignAicDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignAicDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sign_aic_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignAicDetailListBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      // If several children are missing, only the first in this order is reported, because each
      // failure jumps past the remaining lookups.
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = rootView.findViewById(id);
      if (num == null) {
        break missingId;
      }

      // rootView is cast twice to the same LinearLayout; a root of any other type throws
      // ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;
      return new ItemSignAicDetailListBinding((LinearLayout) rootView, bottomLine, name, num,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

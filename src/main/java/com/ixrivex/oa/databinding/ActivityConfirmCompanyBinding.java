/*
 * Binds the activity_confirm_company layout: a RelativeLayout root with a confirm button and a
 * company-name text. bind checks btConfirm and then tvCompanyName, and throws a
 * NullPointerException naming whichever is missing first. inflate creates the tree, attaches it on
 * request and defers to bind.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class ActivityConfirmCompanyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final TextView tvCompanyName;

  /**
   * Private constructor; bind is its only caller, after both lookups return non-null.
   */
  private ActivityConfirmCompanyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btConfirm, @NonNull TextView tvCompanyName) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.tvCompanyName = tvCompanyName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own RelativeLayout root, which
    // bind casts.
    View root = inflater.inflate(R.layout.activity_confirm_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmCompanyBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by resource name.
    int id;
    missingId: {
      id = R.id.btConfirm;
      Button btConfirm = rootView.findViewById(id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      TextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      return new ActivityConfirmCompanyBinding((RelativeLayout) rootView, btConfirm,
          tvCompanyName);
    }
    // getResourceName resolves the failing id to its full name, so the exception message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

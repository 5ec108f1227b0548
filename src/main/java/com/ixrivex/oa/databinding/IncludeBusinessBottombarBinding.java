/*
 * Binds the include_business_bottombar layout. Its LinearLayout root is exposed both through
 * getRoot and as the bottomBar field, next to a Button and a TextView that are found by ID.
 * inflate creates the view tree and passes it to bind, and bind throws if either child ID is
 * absent.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class IncludeBusinessBottombarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSure;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView tvCancel;

  private IncludeBusinessBottombarBinding(@NonNull LinearLayout rootView, @NonNull Button btSure,
      @NonNull LinearLayout bottomBar, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.bottomBar = bottomBar;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBusinessBottombarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBusinessBottombarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root is returned; a non-null parent supplies its layout
    // params only.
    View root = inflater.inflate(R.layout.include_business_bottombar, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBusinessBottombarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks here with id holding the ID that was not found, and the return below
    // is skipped.
    missingId: {
      id = R.id.btSure;
      Button btSure = rootView.findViewById(id);
      if (btSure == null) {
        break missingId;
      }

      // bottomBar is not looked up by ID. It is the root cast to LinearLayout, so it is the same
      // object as getRoot() and needs no missing-ID check.
      LinearLayout bottomBar = (LinearLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      return new IncludeBusinessBottombarBinding((LinearLayout) rootView, btSure, bottomBar,
          tvCancel);
    }
    // Converts the failing ID to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

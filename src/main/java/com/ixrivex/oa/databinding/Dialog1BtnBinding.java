/*
 * Binds the dialog_1_btn layout, a LinearLayout root with a top image, a button and two text
 * views, into typed fields. inflate creates the tree and bind resolves ivTop, tvBack, tvContent
 * and tvTitle in that order, returning a holder with no null field or throwing with the first
 * missing id.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class Dialog1BtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Filled from the view with id tvBack, not from a btn-prefixed id.
   */
  @NonNull
  public final Button btnBack;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private Dialog1BtnBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTop,
      @NonNull LinearLayout rootLayout, @NonNull Button btnBack, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Dialog1BtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Dialog1BtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root; parent is used only for
    // layout params until addView below.
    View root = inflater.inflate(R.layout.dialog_1_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Dialog1BtnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivTop;
      ImageView ivTop = (ImageView) rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      // The root is cast, not looked up; it must be a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvBack;
      // Cast to Button, so the tvBack view in dialog_1_btn must be a Button or a subclass; a plain
      // TextView there throws ClassCastException.
      Button btnBack = (Button) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new Dialog1BtnBinding((LinearLayout) rootView, ivTop, rootLayout, btnBack, tvContent,
          tvTitle);
    }
    // Example: a tree lacking ivTop stops at the first check, so the message ends in
    // package:id/ivTop whatever else is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

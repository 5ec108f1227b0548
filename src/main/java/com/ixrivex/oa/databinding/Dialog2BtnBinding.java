/*
 * Binds the dialog_2_btn layout, a LinearLayout root with two buttons, a top image and two text
 * views, into typed fields. bind, reached from both inflate overloads, looks up btnLeft, btnRight,
 * ivTop, tvContent and tvTitle in that order; the holder is built only when all five are found,
 * otherwise the first missing id is reported.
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

public final class Dialog2BtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, so callers can rely on every public field being non-null.
   */
  private Dialog2BtnBinding(@NonNull LinearLayout rootView, @NonNull Button btnLeft,
      @NonNull Button btnRight, @NonNull ImageView ivTop, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.ivTop = ivTop;
    this.rootLayout = rootLayout;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Dialog2BtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Dialog2BtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is a separate addView, so the method always
    // binds the layout root, not parent.
    View root = inflater.inflate(R.layout.dialog_2_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Dialog2BtnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnLeft;
      Button btnLeft = (Button) rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      Button btnRight = (Button) rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = (ImageView) rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      // The cast comes after three lookups, so a wrong root type is only reported as
      // ClassCastException once btnLeft, btnRight and ivTop are all present.
      LinearLayout rootLayout = (LinearLayout) rootView;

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

      return new Dialog2BtnBinding((LinearLayout) rootView, btnLeft, btnRight, ivTop, rootLayout,
          tvContent, tvTitle);
    }
    // Example: with btnRight missing, id is R.id.btnRight at the break and getResourceName yields
    // its package:id/btnRight name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

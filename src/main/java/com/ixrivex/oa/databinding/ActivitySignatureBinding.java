/*
 * Binds the activity_signature layout, whose root is a ConstraintLayout, to six typed child
 * fields, among them a SignView2 and three image views. Both inflate methods inflate the layout
 * without attaching it, optionally add it to the given parent, and hand the result to bind. bind
 * looks up each child once and builds the instance only when none is missing. A missing child ends
 * in a NullPointerException naming it, and a root of another type ends in a ClassCastException.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.SignView2;

public final class ActivitySignatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgComplete;

  @NonNull
  public final SignView2 signView;

  @NonNull
  public final TextView tv;

  /**
   * Only bind calls this, passing the root and the children it has already found.
   */
  private ActivitySignatureBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull ImageView imgBack, @NonNull ImageView imgCancel, @NonNull ImageView imgComplete,
      @NonNull SignView2 signView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.cl = cl;
    this.imgBack = imgBack;
    this.imgCancel = imgCancel;
    this.imgComplete = imgComplete;
    this.signView = signView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which yields a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent but never attaches here; a true attachToParent then adds the
    // root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignatureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.cl;
      // Lookups run in field order and the first null skips the rest, so only one missing id is
      // reported even when several are absent.
      ConstraintLayout cl = rootView.findViewById(id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_cancel;
      ImageView imgCancel = rootView.findViewById(id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.img_complete;
      ImageView imgComplete = rootView.findViewById(id);
      if (imgComplete == null) {
        break missingId;
      }

      id = R.id.sign_view;
      SignView2 signView = rootView.findViewById(id);
      if (signView == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // Casting the root after all six lookups means a wrong root type shows up only when every
      // child exists.
      return new ActivitySignatureBinding((ConstraintLayout) rootView, cl, imgBack, imgCancel,
          imgComplete, signView, tv);
    }
    // getResourceName turns the numeric id into readable text such as com.ixrivex.oa:id/img_back, so
    // the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

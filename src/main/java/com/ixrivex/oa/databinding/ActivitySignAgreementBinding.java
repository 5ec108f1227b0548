/*
 * Wraps the inflated activity_sign_agreement layout so callers reach its ten named children
 * through typed final fields instead of repeated lookups. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or call bind directly on a view
 * tree they already hold. bind resolves every child once, in a fixed order, and passes them all to
 * the private constructor, so an instance exists only when every child was found. The root must be
 * a RelativeLayout, because bind casts it to that type before building the instance.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class ActivitySignAgreementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlBottomLayout;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only path that builds an instance, and each argument has already
   * passed its null check there.
   */
  private ActivitySignAgreementBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSure,
      @NonNull CheckBox cbAgree, @NonNull LinearLayout divider, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlBottomLayout, @NonNull RelativeLayout title,
      @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.cbAgree = cbAgree;
    this.divider = divider;
    this.ivBack = ivBack;
    this.rlBottomLayout = rlBottomLayout;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated with no parent layout params and is
    // not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so layout params can be taken from it, and attaching is
    // left to the next step. With attachToParent true the parent must be non-null, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_sign_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignAgreementBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // findViewById matches the root itself or any descendant, so a child with this id anywhere
      // in the tree satisfies the lookup. The order here decides which id is reported first: if
      // both cbAgree and tvTitle are absent, the message names cbAgree.
      id = R.id.btnSure;
      Button btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.cbAgree;
      CheckBox cbAgree = rootView.findViewById(id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.divider;
      LinearLayout divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlBottomLayout;
      RelativeLayout rlBottomLayout = rootView.findViewById(id);
      if (rlBottomLayout == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, and it runs only
      // after every child has been found.
      return new ActivitySignAgreementBinding((RelativeLayout) rootView, btnSure, cbAgree, divider,
          ivBack, rlBottomLayout, title, tvCancel, tvContent, tvRight, tvTitle);
    }
    // Reached only through a break, with id still holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

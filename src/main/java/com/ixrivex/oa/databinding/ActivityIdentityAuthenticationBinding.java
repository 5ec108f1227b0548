/*
 * Wraps the inflated activity_identity_authentication layout and holds typed references to six of
 * its child views, so screen code reads fields instead of searching the view tree. Both inflate
 * overloads end in bind, which looks up each child by ID and either builds a complete instance or
 * throws, naming the first ID it could not find. Because the constructor is private and only bind
 * calls it, every public field of a returned instance is non-null and fixed for the life of the
 * object.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.ProgressView;

public final class ActivityIdentityAuthenticationBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout's root must be a LinearLayout
   * or a subclass of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final ImageView ivNationalAdd;

  @NonNull
  public final ImageView ivNationalDefault;

  @NonNull
  public final ImageView ivPortraitAdd;

  @NonNull
  public final ImageView ivPortraitDefault;

  /**
   * The view under R.id.pvView must be a ProgressView or a subclass of it, because the result of
   * findViewById is cast to the field type when bind assigns it.
   */
  @NonNull
  public final ProgressView pvView;

  private ActivityIdentityAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btNext, @NonNull ImageView ivNationalAdd,
      @NonNull ImageView ivNationalDefault, @NonNull ImageView ivPortraitAdd,
      @NonNull ImageView ivPortraitDefault, @NonNull ProgressView pvView) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.ivNationalAdd = ivNationalAdd;
    this.ivNationalDefault = ivNationalDefault;
    this.ivPortraitAdd = ivPortraitAdd;
    this.ivPortraitDefault = ivPortraitDefault;
    this.pvView = pvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's layout_ attributes are not turned into
    // LayoutParams until the root is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is done by the addView below, so bind
    // always receives the layout's own root and never the parent itself.
    View root = inflater.inflate(R.layout.activity_identity_authentication, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityAuthenticationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.btNext;
      Button btNext = rootView.findViewById(id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.ivNationalAdd;
      ImageView ivNationalAdd = rootView.findViewById(id);
      if (ivNationalAdd == null) {
        break missingId;
      }

      id = R.id.ivNationalDefault;
      ImageView ivNationalDefault = rootView.findViewById(id);
      if (ivNationalDefault == null) {
        break missingId;
      }

      id = R.id.ivPortraitAdd;
      ImageView ivPortraitAdd = rootView.findViewById(id);
      if (ivPortraitAdd == null) {
        break missingId;
      }

      id = R.id.ivPortraitDefault;
      ImageView ivPortraitDefault = rootView.findViewById(id);
      if (ivPortraitDefault == null) {
        break missingId;
      }

      id = R.id.pvView;
      ProgressView pvView = rootView.findViewById(id);
      if (pvView == null) {
        break missingId;
      }

      return new ActivityIdentityAuthenticationBinding((LinearLayout) rootView, btNext,
          ivNationalAdd, ivNationalDefault, ivPortraitAdd, ivPortraitDefault, pvView);
    }
    // id still holds the ID whose lookup failed, because each step assigns it before searching,
    // and getResourceName turns it into package:type/name form; if ivPortraitAdd and pvView are
    // both absent, the break at ivPortraitAdd means only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

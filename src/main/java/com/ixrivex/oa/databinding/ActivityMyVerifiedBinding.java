/*
 * Binds a small layout whose LinearLayout root holds two RadiusImageView children, exposing them
 * as typed final fields. inflate and inflateAndAttach create the tree and defer to bind, which
 * fetches both children by id and throws if either is absent.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.RadiusImageView;

public final class ActivityMyVerifiedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RadiusImageView rivNationalDefault;

  @NonNull
  public final RadiusImageView rivPortraitDefault;

  private ActivityMyVerifiedBinding(@NonNull LinearLayout rootLayout,
      @NonNull RadiusImageView rivNationalDefault, @NonNull RadiusImageView rivPortraitDefault) {
    this.rootLayout = rootLayout;
    this.rivNationalDefault = rivNationalDefault;
    this.rivPortraitDefault = rivPortraitDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMyVerifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ActivityMyVerifiedBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned. A true attachToParent then
    // adds it via parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_verified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rivNationalDefault is checked first, so a tree lacking both images reports that id.
   */
  @NonNull
  public static ActivityMyVerifiedBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.rivNationalDefault;
      RadiusImageView rivNationalDefault = rootView.findViewById(id);
      if (rivNationalDefault == null) {
        break missingId;
      }

      id = R.id.rivPortraitDefault;
      RadiusImageView rivPortraitDefault = rootView.findViewById(id);
      if (rivPortraitDefault == null) {
        break missingId;
      }

      // Casting the root assumes a LinearLayout top element; another type throws
      // ClassCastException.
      return new ActivityMyVerifiedBinding((LinearLayout) rootView, rivNationalDefault,
          rivPortraitDefault);
    }
    // Uses the id of the failed lookup to build the readable resource name in the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_business_detail layout under a RelativeLayout root: an image, three
 * LinearLayout containers, a ScrollView, two text views and an included toolbar wrapped in
 * AppToolbarInfoBinding. Inflation routes through bind, which resolves the children one by one in
 * a fixed order and builds the toolbar's nested binding partway through. It constructs the
 * instance only after all lookups succeed. The first missing child ends the lookup with a
 * NullPointerException naming its resource.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class ActivityBusinessDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final LinearLayout linearContainer1;

  @NonNull
  public final LinearLayout linearContainer2;

  @NonNull
  public final LinearLayout linearContainer3;

  @NonNull
  public final ScrollView scroll;

  /**
   * Nested binding over the title_bar subtree; callers reach the toolbar's views through it.
   */
  @NonNull
  public final AppToolbarInfoBinding titleBar;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind after its lookups.
   */
  private ActivityBusinessDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSex, @NonNull LinearLayout linearContainer1,
      @NonNull LinearLayout linearContainer2, @NonNull LinearLayout linearContainer3,
      @NonNull ScrollView scroll, @NonNull AppToolbarInfoBinding titleBar,
      @NonNull TextView tvIdCard, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivSex = ivSex;
    this.linearContainer1 = linearContainer1;
    this.linearContainer2 = linearContainer2;
    this.linearContainer3 = linearContainer3;
    this.scroll = scroll;
    this.titleBar = titleBar;
    this.tvIdCard = tvIdCard;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityBusinessDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent lets the inflater build layout params for the root, but attaching happens only through
   * addView, which throws a NullPointerException if parent is null and attachToParent is true.
   */
  @NonNull
  public static ActivityBusinessDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_business_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if ivSex and all three containers exist but scroll does not, id is R.id.scroll at the
   * break, and title_bar, tvIdCard and tvName are never looked up.
   */
  @NonNull
  public static ActivityBusinessDetailBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view id that was not found.
    int id;
    missingId: {
      id = R.id.ivSex;
      ImageView ivSex = rootView.findViewById(id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.linear_container1;
      LinearLayout linearContainer1 = rootView.findViewById(id);
      if (linearContainer1 == null) {
        break missingId;
      }

      id = R.id.linear_container2;
      LinearLayout linearContainer2 = rootView.findViewById(id);
      if (linearContainer2 == null) {
        break missingId;
      }

      id = R.id.linear_container3;
      LinearLayout linearContainer3 = rootView.findViewById(id);
      if (linearContainer3 == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Built before tvIdCard and tvName are checked, so it runs even when one of those turns out
      // to be missing and the method then throws.
      AppToolbarInfoBinding binding_titleBar = AppToolbarInfoBinding.bind(titleBar);

      id = R.id.tvIdCard;
      TextView tvIdCard = rootView.findViewById(id);
      if (tvIdCard == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityBusinessDetailBinding((RelativeLayout) rootView, ivSex, linearContainer1,
          linearContainer2, linearContainer3, scroll, binding_titleBar, tvIdCard, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_businessregistertwo layout: a LinearLayout root containing twelve looked-up
 * views. Among them are a ScrollView, three LinearLayout containers, a ProgressView, and name and
 * id-card text views. bind checks each id in field order and assigns it to a typed local; once all
 * twelve exist, it passes them to the private constructor. The first absent id aborts with a
 * NullPointerException naming it. inflate only creates the tree and optionally attaches it before
 * handing it to bind.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.ProgressView;

public final class ActivityBusinessregistertwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSure;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView ivSex;

  /**
   * Typed RelativeLayout here, unlike the LinearLayout bound to the same id linear in
   * activity_businessregisterthree. Each binding looks the id up in its own tree, so the two do
   * not clash.
   */
  @NonNull
  public final RelativeLayout linear;

  /**
   * The three containers are separate fields found by the distinct ids linear_container1 to
   * linear_container3, in the same order as bind checks them.
   */
  @NonNull
  public final LinearLayout linearContainer1;

  @NonNull
  public final LinearLayout linearContainer2;

  @NonNull
  public final LinearLayout linearContainer3;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final View titleBar;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvName;

  /**
   * Parameter order must match the argument order in bind's return. All parameters but the first
   * are children found there; the first is the view bind was given.
   */
  private ActivityBusinessregistertwoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btSure, @NonNull CheckBox checkBox, @NonNull ImageView ivSex,
      @NonNull RelativeLayout linear, @NonNull LinearLayout linearContainer1,
      @NonNull LinearLayout linearContainer2, @NonNull LinearLayout linearContainer3,
      @NonNull ProgressView progress, @NonNull ScrollView scroll, @NonNull View titleBar,
      @NonNull TextView tvIdCard, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.checkBox = checkBox;
    this.ivSex = ivSex;
    this.linear = linear;
    this.linearContainer1 = linearContainer1;
    this.linearContainer2 = linearContainer2;
    this.linearContainer3 = linearContainer3;
    this.progress = progress;
    this.scroll = scroll;
    this.titleBar = titleBar;
    this.tvIdCard = tvIdCard;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessregistertwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessregistertwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false and a null parent, the root is returned detached and without
    // parent layout params.
    View root = inflater.inflate(R.layout.activity_businessregistertwo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessregistertwoBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by resource name.
    int id;
    missingId: {
      id = R.id.btSure;
      Button btSure = rootView.findViewById(id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = rootView.findViewById(id);
      if (ivSex == null) {
        break missingId;
      }

      // Assigned to a RelativeLayout local, so this id must name a RelativeLayout or a subclass in
      // this layout, or the assignment throws ClassCastException.
      id = R.id.linear;
      RelativeLayout linear = rootView.findViewById(id);
      if (linear == null) {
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

      id = R.id.progress;
      ProgressView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // Checked after progress; if both were missing, only progress would be reported, because the
      // block exits at the first null.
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

      // Runs only when none of the twelve lookups broke out; rootView itself must be a
      // LinearLayout.
      return new ActivityBusinessregistertwoBinding((LinearLayout) rootView, btSure, checkBox, ivSex,
          linear, linearContainer1, linearContainer2, linearContainer3, progress, scroll, titleBar,
          tvIdCard, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

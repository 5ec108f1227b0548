/*
 * Binds the fragment_register2 layout. The inflate methods create its view tree from the layout
 * resource and pass the root to bind, which resolves fourteen child views and stores them in
 * public final fields behind a ConstraintLayout root. Callers may also call bind directly on a
 * tree they inflated themselves, as long as it has the same IDs and view types. Lookups run in
 * field order and stop at the first absent ID, so a failure names only that one view even if
 * several are missing.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class FragmentRegister2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btSure;

  @NonNull
  public final ImageView btnsureBg;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final LinearLayout linearContainer1;

  @NonNull
  public final LinearLayout linearContainer2;

  @NonNull
  public final LinearLayout linearContainer3;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, after every argument has been checked against null.
   */
  private FragmentRegister2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView btSure,
      @NonNull ImageView btnsureBg, @NonNull CheckBox checkBox, @NonNull ImageView ivSex,
      @NonNull LinearLayout linearContainer1, @NonNull LinearLayout linearContainer2,
      @NonNull LinearLayout linearContainer3, @NonNull RelativeLayout rl1, @NonNull TextView tv,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvIdCard, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.btnsureBg = btnsureBg;
    this.checkBox = checkBox;
    this.ivSex = ivSex;
    this.linearContainer1 = linearContainer1;
    this.linearContainer2 = linearContainer2;
    this.linearContainer3 = linearContainer3;
    this.rl1 = rl1;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvIdCard = tvIdCard;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegister2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegister2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching happens below through addView. Callers that
    // pass true must therefore also pass a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_register2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegister2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error code,
    // with id still set to the view that was missing.
    missingId: {
      id = R.id.btSure;
      // findViewById searches rootView and all of its descendants. The assignment to TextView
      // throws ClassCastException if the view with this ID has an unrelated type.
      TextView btSure = rootView.findViewById(id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.btnsure_bg;
      ImageView btnsureBg = rootView.findViewById(id);
      if (btnsureBg == null) {
        break missingId;
      }

      id = R.id.checkBox;
      // A plain TextView with this ID would fail the cast to CheckBox here rather than return
      // null.
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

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

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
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

      // The cast to ConstraintLayout is not checked beforehand, so a root of another type throws
      // ClassCastException only after all fourteen lookups have succeeded.
      return new FragmentRegister2Binding((ConstraintLayout) rootView, btSure, btnsureBg, checkBox,
          ivSex, linearContainer1, linearContainer2, linearContainer3, rl1, tv, tv1, tv2, tv3,
          tvIdCard, tvName);
    }
    // Reached only through a break. getResourceName gives the readable name of the missing ID, for
    // example one ending in id/tvName when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

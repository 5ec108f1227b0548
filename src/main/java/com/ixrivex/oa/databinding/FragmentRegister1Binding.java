/*
 * Holds typed references to the views of the fragment_register1 layout, so callers can reach them
 * without repeated lookups. Both inflate methods build the tree from the layout resource and end
 * in bind, and a caller can also pass an already inflated tree straight to bind. bind finds one
 * image view and four text views under the root. It hands them, with the root cast to
 * ConstraintLayout, to the private constructor, so each public field is set once from a value
 * checked against null.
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

public final class FragmentRegister1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvStart;

  private FragmentRegister1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull TextView tv, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.img = img;
    this.tv = tv;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegister1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegister1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's root rather than the
    // parent when bind runs. If attachToParent is true while parent is null, addView then throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_register1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegister1Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // id holds the last ID tried, so a break leaves it naming the missing view. For example, if
    // only tv_3 is absent, id equals R.id.tv_3 and the tv_start lookup never runs.
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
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

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new FragmentRegister1Binding((ConstraintLayout) rootView, img, tv, tv2, tv3, tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

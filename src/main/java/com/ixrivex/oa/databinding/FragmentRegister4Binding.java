/*
 * Binds the fragment_register4 layout. inflate builds the view tree and passes it to bind, which
 * looks up nine child views under a ConstraintLayout root and fills the public final fields
 * through the private constructor. A lookup that returns null stops the sequence and raises a
 * NullPointerException with that view's resource name. The layout uses both tv_2 and tv2 as
 * separate IDs, which bind keeps apart as the tvUnderscore2 and tv2 fields.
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

public final class FragmentRegister4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clError;

  @NonNull
  public final TextView goLuzhi;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final TextView tv1;

  /**
   * Holds the view with ID tv_2, not tv2. The two IDs are distinct resources, so swapping them in
   * bind would bind the wrong text views.
   */
  @NonNull
  public final TextView tvUnderscore2;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvError;

  /**
   * Private, and reached only from bind once all nine views are found.
   */
  private FragmentRegister4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clError, @NonNull TextView goLuzhi, @NonNull ImageView img,
      @NonNull ImageView img2, @NonNull TextView tv1, @NonNull TextView tvUnderscore2,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.clError = clError;
    this.goLuzhi = goLuzhi;
    this.img = img;
    this.img2 = img2;
    this.tv1 = tv1;
    this.tvUnderscore2 = tvUnderscore2;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegister4Binding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegister4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. If attachToParent is true the root is added below, and a null
    // parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_register4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegister4Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // id tracks the ID being looked up so the code after the block can name it. If only cl_error
    // is missing, the very first break fires and id is R.id.cl_error.
    missingId: {
      id = R.id.cl_error;
      ConstraintLayout clError = rootView.findViewById(id);
      if (clError == null) {
        break missingId;
      }

      id = R.id.go_luzhi;
      TextView goLuzhi = rootView.findViewById(id);
      if (goLuzhi == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tvUnderscore2 = rootView.findViewById(id);
      if (tvUnderscore2 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the tree does not start with a
      // ConstraintLayout.
      return new FragmentRegister4Binding((ConstraintLayout) rootView, clError, goLuzhi, img, img2,
          tv1, tvUnderscore2, tv2, tv3, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

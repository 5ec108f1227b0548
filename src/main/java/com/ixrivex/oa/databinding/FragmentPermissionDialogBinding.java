/*
 * Binds the fragment_permission_dialog layout: a LinearLayout found by close_linear, a confirm
 * text view and the LinearLayout root. inflate builds the tree unattached, optionally adds it to
 * parent, and delegates to bind. bind looks up both children in order and returns the holder with
 * final fields, or throws naming the first missing ID.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class FragmentPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout closeLinear;

  @NonNull
  public final TextView confirmBut;

  private FragmentPermissionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout closeLinear, @NonNull TextView confirmBut) {
    this.rootView = rootView;
    this.closeLinear = closeLinear;
    this.confirmBut = confirmBut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params during inflation; addView runs only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.close_linear;
      LinearLayout closeLinear = rootView.findViewById(id);
      if (closeLinear == null) {
        break missingId;
      }

      // R.id.confirm_but is also bound by the privacy dialog layout; findViewById searches only
      // below this root, so the shared ID does not mix the two.
      id = R.id.confirm_but;
      TextView confirmBut = rootView.findViewById(id);
      if (confirmBut == null) {
        break missingId;
      }

      return new FragmentPermissionDialogBinding((LinearLayout) rootView, closeLinear, confirmBut);
    }
    // If close_linear is absent, confirm_but is never searched for and close_linear is the name
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

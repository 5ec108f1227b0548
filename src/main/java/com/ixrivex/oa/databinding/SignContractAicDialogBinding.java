/*
 * Turns the sign_contract_aic_dialog layout into one object with typed fields for its root and
 * five child views. Either inflate call builds the view tree and passes its root to bind; bind can
 * also be called on a root that already exists. bind looks up each view by ID and throws rather
 * than return a partial object, so every field of an instance is non-null and fixed for its
 * lifetime.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class SignContractAicDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bigTitle;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final TextView confirmBut;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final View viewLine;

  private SignContractAicDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView bigTitle,
      @NonNull ConstraintLayout cl, @NonNull TextView confirmBut, @NonNull RecyclerView recycler,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.bigTitle = bigTitle;
    this.cl = cl;
    this.confirmBut = confirmBut;
    this.recycler = recycler;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignContractAicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so no parent LayoutParams are applied to the
    // root until the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignContractAicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout params here and attaching is a
    // separate step below. parent must be non-null whenever attachToParent is true, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.sign_contract_aic_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignContractAicDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it still holds the view that was not found. For
    // example, if the layout has no cl, the block exits with id equal to R.id.cl and the message
    // names that ID's resource. Because lookups run in this order, only the first missing view is
    // reported.
    missingId: {
      id = R.id.big_title;
      TextView bigTitle = rootView.findViewById(id);
      if (bigTitle == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = rootView.findViewById(id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.confirm_but;
      TextView confirmBut = rootView.findViewById(id);
      if (confirmBut == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout, since any other root type throws ClassCastException at
      // this cast.
      return new SignContractAicDialogBinding((LinearLayout) rootView, bigTitle, cl, confirmBut,
          recycler, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

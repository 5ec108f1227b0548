/*
 * Wraps the dialog_single_supper layout so callers reach its image, text and back views through
 * typed fields instead of repeated lookups. Both inflate overloads end in bind, which resolves
 * each child once and builds the holder with final fields. getRoot returns the ConstraintLayout
 * that the caller installs as the dialog's content.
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

public final class DialogSingleSupperBinding implements ViewBinding {
  /**
   * The inflated top-level view, which bind casts to ConstraintLayout; a layout whose root has
   * another type fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View backView;

  private DialogSingleSupperBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView textView, @NonNull View backView) {
    this.rootView = rootView;
    this.image = image;
    this.textView = textView;
    this.backView = backView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleSupperBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must place getRoot() in a container or dialog
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleSupperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root's layout params can be built from it;
    // attaching is left to the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_single_supper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleSupperBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.v_back;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      return new DialogSingleSupperBinding((ConstraintLayout) rootView, image, textView, backView);
    }
    // id is reassigned before every findViewById, so it still holds the lookup that failed; a
    // missing tv, for example, puts the full resource name of R.id.tv in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

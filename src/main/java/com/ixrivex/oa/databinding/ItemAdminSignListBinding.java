/*
 * Holds typed references to the views of the item_admin_sign_list layout: a CardView root holding
 * a CheckBox and a TextView. Either inflate overload creates the layout and hands the root to
 * bind, which finds both children by id and builds the holder. bind can also be called on its own
 * for a view tree that was already inflated. A missing child ends in a NullPointerException that
 * names its resource id.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class ItemAdminSignListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox nameCheckBox;

  @NonNull
  public final TextView nameTextView;

  private ItemAdminSignListBinding(@NonNull CardView rootView, @NonNull CheckBox nameCheckBox,
      @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.nameCheckBox = nameCheckBox;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdminSignListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdminSignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout params, and attaching
    // is left to the addView below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.item_admin_sign_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdminSignListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cbName;
      CheckBox nameCheckBox = rootView.findViewById(id);
      if (nameCheckBox == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameTextView = rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      return new ItemAdminSignListBinding((CardView) rootView, nameCheckBox, nameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

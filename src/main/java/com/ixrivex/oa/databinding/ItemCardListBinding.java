/*
 * Wraps the item_card_list layout, a LinearLayout root with two ImageViews and a TextView, in an
 * object with one final field per child. inflate builds the view tree and defers to bind, and bind
 * can also be used on its own for a view tree inflated elsewhere. The binding holds only
 * references and sets no text or images itself.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class ItemCardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final TextView bankNameText;

  private ItemCardListBinding(@NonNull LinearLayout rootView, @NonNull ImageView logoImage,
      @NonNull ImageView mainImage, @NonNull TextView bankNameText) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.mainImage = mainImage;
    this.bankNameText = bankNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a view whose tree holds iv_logo, iv_main and tv_bank_name; findViewById searches the
   * given view and all of its descendants, so these children may be nested at any depth.
   */
  @NonNull
  public static ItemCardListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView mainImage = rootView.findViewById(id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView bankNameText = rootView.findViewById(id);
      if (bankNameText == null) {
        break missingId;
      }

      return new ItemCardListBinding((LinearLayout) rootView, logoImage, mainImage, bankNameText);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

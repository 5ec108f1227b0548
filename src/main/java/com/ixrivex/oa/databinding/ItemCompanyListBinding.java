/*
 * Binds the item_company_list layout, whose root is an SCardView from the scardview library, to
 * fields for an image and two texts. The inflate overloads inflate the layout and forward to bind.
 * bind checks ivImage, tvCompanyAddress and tvCompanyName in that order and builds the holder only
 * once all three are found.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meetsl.scardview.SCardView;
import com.ixrivex.oa.R;

public final class ItemCompanyListBinding implements ViewBinding {
  @NonNull
  private final SCardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView companyNameText;

  private ItemCompanyListBinding(@NonNull SCardView rootView, @NonNull ImageView image,
      @NonNull TextView addressText, @NonNull TextView companyNameText) {
    this.rootView = rootView;
    this.image = image;
    this.addressText = addressText;
    this.companyNameText = companyNameText;
  }

  @Override
  @NonNull
  public SCardView getRoot() {
    // Returns SCardView rather than View as a covariant override, so callers get card-specific
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static ItemCompanyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompanyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always created detached; when attachToParent is true it is appended as the
    // parent's last child, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.item_company_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompanyListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ivImage;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvCompanyAddress;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      TextView companyNameText = rootView.findViewById(id);
      if (companyNameText == null) {
        break missingId;
      }

      // The cast to SCardView throws ClassCastException if bind is handed a root of another type.
      return new ItemCompanyListBinding((SCardView) rootView, image, addressText, companyNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

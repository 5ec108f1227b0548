/*
 * Holds the address, company name, head image and status views of the item_partner_list layout,
 * whose root is an SCardView. inflate builds the layout and passes the root to bind. bind resolves
 * the four ids in order and, once all are found, builds the holder with the root cast to
 * SCardView. A missing child is reported by resource name through a NullPointerException, and no
 * partial binding is returned.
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

public final class ItemPartnerListBinding implements ViewBinding {
  @NonNull
  private final SCardView rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView companyNameText;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView statusText;

  private ItemPartnerListBinding(@NonNull SCardView rootView, @NonNull TextView addressText,
      @NonNull TextView companyNameText, @NonNull ImageView headImage,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.companyNameText = companyNameText;
    this.headImage = headImage;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public SCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartnerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, which leaves placing getRoot() in a
    // container to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartnerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_partner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartnerListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.address_tv;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.company_name_tv;
      TextView companyNameText = rootView.findViewById(id);
      if (companyNameText == null) {
        break missingId;
      }

      id = R.id.head_img;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      // tvStatus is the last lookup, so reaching it means address_tv, company_name_tv and head_img
      // were all found; if tvStatus is missing, the message names it alone.
      id = R.id.tvStatus;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      return new ItemPartnerListBinding((SCardView) rootView, addressText, companyNameText,
          headImage, statusText);
    }
    // getResourceName converts the numeric id into its package:type/entry name, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to eight views of the item_new_channel_bank_card_list layout: a CardView
 * holding two LinearLayouts, a RelativeLayout, four TextViews and an ImageView. Both inflate
 * overloads build the tree and forward to bind. bind resolves the eight ids in a fixed order and
 * passes them, with the root, to the private constructor in that same order. The binding holds
 * references only; filling in the texts or showing and hiding the layouts is up to its callers.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class ItemNewChannelBankCardListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout aboutBankTypeLayout;

  @NonNull
  public final TextView bankActionText;

  @NonNull
  public final RelativeLayout bankCardBackLayout;

  @NonNull
  public final TextView bankCardLastText;

  @NonNull
  public final LinearLayout bankCardNumLayout;

  @NonNull
  public final TextView bankNameText;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final TextView mainText;

  /**
   * The parameter order must match the argument order in bind. Several parameters share a type, so
   * swapping two TextViews or two LinearLayouts would still compile but would bind the wrong
   * views.
   */
  private ItemNewChannelBankCardListBinding(@NonNull CardView rootView,
      @NonNull LinearLayout aboutBankTypeLayout, @NonNull TextView bankActionText,
      @NonNull RelativeLayout bankCardBackLayout, @NonNull TextView bankCardLastText,
      @NonNull LinearLayout bankCardNumLayout, @NonNull TextView bankNameText,
      @NonNull ImageView mainImage, @NonNull TextView mainText) {
    this.rootView = rootView;
    this.aboutBankTypeLayout = aboutBankTypeLayout;
    this.bankActionText = bankActionText;
    this.bankCardBackLayout = bankCardBackLayout;
    this.bankCardLastText = bankCardLastText;
    this.bankCardNumLayout = bankCardNumLayout;
    this.bankNameText = bankNameText;
    this.mainImage = mainImage;
    this.mainText = mainText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewChannelBankCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewChannelBankCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached, and parent is used only for layout params; when attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_new_channel_bank_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewChannelBankCardListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Each of the eight lookups sets id before searching, so after a break id names exactly the
    // missing child, and the children after it are never looked up. For example, if
    // bank_card_last_tv is absent, the first three lookups succeed and the message names
    // bank_card_last_tv.
    missingId: {
      id = R.id.about_bank_type_linear;
      LinearLayout aboutBankTypeLayout = rootView.findViewById(id);
      if (aboutBankTypeLayout == null) {
        break missingId;
      }

      id = R.id.bank_action_tv;
      TextView bankActionText = rootView.findViewById(id);
      if (bankActionText == null) {
        break missingId;
      }

      id = R.id.bank_card_back_linear;
      RelativeLayout bankCardBackLayout = rootView.findViewById(id);
      if (bankCardBackLayout == null) {
        break missingId;
      }

      id = R.id.bank_card_last_tv;
      TextView bankCardLastText = rootView.findViewById(id);
      if (bankCardLastText == null) {
        break missingId;
      }

      id = R.id.bank_card_num_linear;
      LinearLayout bankCardNumLayout = rootView.findViewById(id);
      if (bankCardNumLayout == null) {
        break missingId;
      }

      id = R.id.bank_name_tv;
      TextView bankNameText = rootView.findViewById(id);
      if (bankNameText == null) {
        break missingId;
      }

      // iv_main is also bound by ItemCardListBinding; findViewById searches only inside this root,
      // so the same id in another layout does not clash.
      id = R.id.iv_main;
      ImageView mainImage = rootView.findViewById(id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.tv_main;
      TextView mainText = rootView.findViewById(id);
      if (mainText == null) {
        break missingId;
      }

      return new ItemNewChannelBankCardListBinding((CardView) rootView, aboutBankTypeLayout,
          bankActionText, bankCardBackLayout, bankCardLastText, bankCardNumLayout, bankNameText,
          mainImage, mainText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

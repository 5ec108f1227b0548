/*
 * Binds the activity_bank_list layout: three LinearLayout sections and a RecyclerView, looked up
 * beneath a LinearLayout root. Inflation goes through bind, which checks each child in order and
 * throws a NullPointerException naming the first missing id. As a result an instance never holds a
 * null view.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class ActivityBankListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bankCardListLinear;

  @NonNull
  public final LinearLayout linearBindingBankCard;

  @NonNull
  public final LinearLayout notBankListLinear;

  @NonNull
  public final RecyclerView reCardList;

  /**
   * Reachable only from bind, after every child has passed its null check.
   */
  private ActivityBankListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bankCardListLinear, @NonNull LinearLayout linearBindingBankCard,
      @NonNull LinearLayout notBankListLinear, @NonNull RecyclerView reCardList) {
    this.rootView = rootView;
    this.bankCardListLinear = bankCardListLinear;
    this.linearBindingBankCard = linearBindingBankCard;
    this.notBankListLinear = notBankListLinear;
    this.reCardList = reCardList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params but is never attached to during inflation. Attaching is a
   * separate addView call, which needs parent to be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The result of findViewById is cast to each local's type. A child whose id matches but whose
   * class is not a LinearLayout or RecyclerView fails with ClassCastException instead of the
   * missing-view message. Example: if not_bank_list_linear is missing, id is
   * R.id.not_bank_list_linear at the break.
   */
  @NonNull
  public static ActivityBankListBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view id that was not found.
    int id;
    missingId: {
      id = R.id.bank_card_list_linear;
      LinearLayout bankCardListLinear = rootView.findViewById(id);
      if (bankCardListLinear == null) {
        break missingId;
      }

      id = R.id.linear_binding_bank_card;
      LinearLayout linearBindingBankCard = rootView.findViewById(id);
      if (linearBindingBankCard == null) {
        break missingId;
      }

      id = R.id.not_bank_list_linear;
      LinearLayout notBankListLinear = rootView.findViewById(id);
      if (notBankListLinear == null) {
        break missingId;
      }

      id = R.id.re_card_list;
      RecyclerView reCardList = rootView.findViewById(id);
      if (reCardList == null) {
        break missingId;
      }

      return new ActivityBankListBinding((LinearLayout) rootView, bankCardListLinear,
          linearBindingBankCard, notBankListLinear, reCardList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

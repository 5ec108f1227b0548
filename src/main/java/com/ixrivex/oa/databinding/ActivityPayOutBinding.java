/*
 * Binds a layout holding ten children, each exposed as a typed final field: a relative container,
 * an image, five text views, a linear container, a RecyclerView and a swipe-refresh view. inflate
 * delegates to inflateAndAttach, which inflates the tree and calls bind. bind looks up each child
 * by id and stops at the first one missing with a NullPointerException naming it; otherwise it
 * hands all ten to the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvara.design.widget.refreshRecyclerView.CustomSwipeRefreshView;
import com.ixrivex.oa.R;

public final class ActivityPayOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Declared as TextView, matching the type looked up in bind, so Button-only calls are not
   * available on it.
   */
  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView ivBank;

  @NonNull
  public final LinearLayout notDetailLinear;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rltBank;

  @NonNull
  public final CustomSwipeRefreshView swipeLayout;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBankNo;

  @NonNull
  public final TextView tvBankType;

  @NonNull
  public final TextView tvCashAmount;

  /**
   * Private; reachable only from bind once all ten lookups have returned non-null.
   */
  private ActivityPayOutBinding(@NonNull LinearLayout rootLayout, @NonNull TextView btnOk,
      @NonNull ImageView ivBank, @NonNull LinearLayout notDetailLinear,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rltBank,
      @NonNull CustomSwipeRefreshView swipeLayout, @NonNull TextView tvBankName,
      @NonNull TextView tvBankNo, @NonNull TextView tvBankType, @NonNull TextView tvCashAmount) {
    this.rootLayout = rootLayout;
    this.btnOk = btnOk;
    this.ivBank = ivBank;
    this.notDetailLinear = notDetailLinear;
    this.recyclerView = recyclerView;
    this.rltBank = rltBank;
    this.swipeLayout = swipeLayout;
    this.tvBankName = tvBankName;
    this.tvBankNo = tvBankNo;
    this.tvBankType = tvBankType;
    this.tvCashAmount = tvCashAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPayOutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is unattached and gets no layout params
    // from a parent.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ActivityPayOutBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Inflating with attach false keeps the return value
    // the layout root, and the addView below does the attaching, which needs a non-null parent
    // when the flag is true.
    View root = inflater.inflate(R.layout.activity_pay_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the field order from btn_ok to tv_cash_amount. A tree missing rlt_bank throws
   * naming rlt_bank, and swipe_layout onward are never searched.
   */
  @NonNull
  public static ActivityPayOutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_bank;
      ImageView ivBank = rootView.findViewById(id);
      if (ivBank == null) {
        break missingId;
      }

      id = R.id.not_detail_linear;
      LinearLayout notDetailLinear = rootView.findViewById(id);
      if (notDetailLinear == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlt_bank;
      RelativeLayout rltBank = rootView.findViewById(id);
      if (rltBank == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      CustomSwipeRefreshView swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = rootView.findViewById(id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_bank_no;
      TextView tvBankNo = rootView.findViewById(id);
      if (tvBankNo == null) {
        break missingId;
      }

      id = R.id.tv_bank_type;
      TextView tvBankType = rootView.findViewById(id);
      if (tvBankType == null) {
        break missingId;
      }

      id = R.id.tv_cash_amount;
      TextView tvCashAmount = rootView.findViewById(id);
      if (tvCashAmount == null) {
        break missingId;
      }

      // The root cast assumes the top element is a LinearLayout; anything else throws
      // ClassCastException here.
      return new ActivityPayOutBinding((LinearLayout) rootView, btnOk, ivBank, notDetailLinear,
          recyclerView, rltBank, swipeLayout, tvBankName, tvBankNo, tvBankType, tvCashAmount);
    }
    // id is left at the failed lookup, which getResourceName renders as package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

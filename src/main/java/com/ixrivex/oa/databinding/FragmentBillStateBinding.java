/*
 * Binds the fragment_bill_state layout, exposing ten text views plus the RelativeLayout root under
 * two names, rootView and layout. Both inflate overloads create the tree and delegate to bind.
 * bind casts the root first and then looks up each text view in a fixed order, stopping at the
 * first one that is absent. The holder is built only when every child is present, and all fields
 * are final, so a binding never holds a null view.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class FragmentBillStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, exposed publicly; it is not looked up by ID.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvBillNo;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvHelper;

  @NonNull
  public final TextView tvSerialNo;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTxt1;

  @NonNull
  public final TextView tvTxt2;

  @NonNull
  public final TextView tvType;

  private FragmentBillStateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull TextView tvAccount, @NonNull TextView tvBillNo,
      @NonNull TextView tvFee, @NonNull TextView tvHelper, @NonNull TextView tvSerialNo,
      @NonNull TextView tvState, @NonNull TextView tvTime, @NonNull TextView tvTxt1,
      @NonNull TextView tvTxt2, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvAccount = tvAccount;
    this.tvBillNo = tvBillNo;
    this.tvFee = tvFee;
    this.tvHelper = tvHelper;
    this.tvSerialNo = tvSerialNo;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.tvTxt1 = tvTxt1;
    this.tvTxt2 = tvTxt2;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind sees this layout's root; parent, if given, supplies only
    // layout params unless attachToParent asks for addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bill_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillStateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast happens before any ID is checked, so a root that is not a RelativeLayout throws
      // ClassCastException before the missing-view path can run, and layout itself can never be
      // reported as missing.
      RelativeLayout layout = (RelativeLayout) rootView;

      // Lookups run from tv_account through tv_type in the order written; with tv_fee and tv_time
      // both absent, the chain stops at tv_fee and tv_time is never searched for.
      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_bill_no;
      TextView tvBillNo = rootView.findViewById(id);
      if (tvBillNo == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = rootView.findViewById(id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_helper;
      TextView tvHelper = rootView.findViewById(id);
      if (tvHelper == null) {
        break missingId;
      }

      id = R.id.tv_serial_no;
      TextView tvSerialNo = rootView.findViewById(id);
      if (tvSerialNo == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_txt1;
      TextView tvTxt1 = rootView.findViewById(id);
      if (tvTxt1 == null) {
        break missingId;
      }

      id = R.id.tv_txt2;
      TextView tvTxt2 = rootView.findViewById(id);
      if (tvTxt2 == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // rootView and layout both receive the same cast root, so the two fields always point to one
      // view.
      return new FragmentBillStateBinding((RelativeLayout) rootView, layout, tvAccount, tvBillNo,
          tvFee, tvHelper, tvSerialNo, tvState, tvTime, tvTxt1, tvTxt2, tvType);
    }
    // id is overwritten before each lookup, so at this point it names exactly the child whose
    // findViewById returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

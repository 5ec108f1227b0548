/*
 * Turns the user_fragment layout into one object with typed fields for a LinearLayout root and
 * twenty-three child views. These are ImageViews, RelativeLayout rows, TextViews, one LinearLayout
 * and a PhotoEditorView. inflate builds the tree and passes its root to bind, which finds each
 * view by ID in a fixed order. bind throws on the first missing view instead of returning a partly
 * filled object, so every public field is non-null once an instance exists. Several fields are
 * named differently from their layout IDs, so renaming either side needs the matching lookup below
 * checked.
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
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.PhotoEditorView;

public final class UserFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bankImage;

  @NonNull
  public final ImageView contractImage;

  @NonNull
  public final ImageView ivBank;

  @NonNull
  public final ImageView ivCompany;

  @NonNull
  public final LinearLayout layCashAmount;

  @NonNull
  public final RelativeLayout r1MyHandSign;

  @NonNull
  public final RelativeLayout rlContract;

  @NonNull
  public final RelativeLayout rlMyBank;

  @NonNull
  public final RelativeLayout rlMyCompany;

  @NonNull
  public final RelativeLayout rlMyIdCard;

  @NonNull
  public final RelativeLayout rlMyLogin;

  @NonNull
  public final RelativeLayout rlMyMoney;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final TextView tvCashAmount;

  @NonNull
  public final TextView tvCashFee;

  @NonNull
  public final TextView tvCashOut;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvLookUserInfo;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final RelativeLayout userDetail;

  @NonNull
  public final PhotoEditorView userIcon;

  private UserFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView bankImage,
      @NonNull ImageView contractImage, @NonNull ImageView ivBank, @NonNull ImageView ivCompany,
      @NonNull LinearLayout layCashAmount, @NonNull RelativeLayout r1MyHandSign,
      @NonNull RelativeLayout rlContract, @NonNull RelativeLayout rlMyBank,
      @NonNull RelativeLayout rlMyCompany, @NonNull RelativeLayout rlMyIdCard,
      @NonNull RelativeLayout rlMyLogin, @NonNull RelativeLayout rlMyMoney,
      @NonNull RelativeLayout rlSetting, @NonNull TextView tvCashAmount, @NonNull TextView tvCashFee,
      @NonNull TextView tvCashOut, @NonNull TextView tvGo, @NonNull TextView tvLookUserInfo,
      @NonNull TextView tvText1, @NonNull TextView tvUserInfo, @NonNull TextView tvUserName,
      @NonNull RelativeLayout userDetail, @NonNull PhotoEditorView userIcon) {
    this.rootView = rootView;
    this.bankImage = bankImage;
    this.contractImage = contractImage;
    this.ivBank = ivBank;
    this.ivCompany = ivCompany;
    this.layCashAmount = layCashAmount;
    this.r1MyHandSign = r1MyHandSign;
    this.rlContract = rlContract;
    this.rlMyBank = rlMyBank;
    this.rlMyCompany = rlMyCompany;
    this.rlMyIdCard = rlMyIdCard;
    this.rlMyLogin = rlMyLogin;
    this.rlMyMoney = rlMyMoney;
    this.rlSetting = rlSetting;
    this.tvCashAmount = tvCashAmount;
    this.tvCashFee = tvCashFee;
    this.tvCashOut = tvCashOut;
    this.tvGo = tvGo;
    this.tvLookUserInfo = tvLookUserInfo;
    this.tvText1 = tvText1;
    this.tvUserInfo = tvUserInfo;
    this.tvUserName = tvUserName;
    this.userDetail = userDetail;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and without attaching; the caller must add getRoot() to a
    // container before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies LayoutParams for the root, and
    // addView below does the attaching when requested. A true attachToParent with a null parent
    // fails in addView with a NullPointerException.
    View root = inflater.inflate(R.layout.user_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before calling findViewById, so a break leaves id naming the view that was
    // not found. If, say, tv_cash_fee is absent, the thirteen lookups before it succeed, the block
    // exits with id equal to R.id.tv_cash_fee, and the exception names that resource.
    missingId: {
      // The field is bankImage but the layout ID is imgBank, and contractImage below likewise maps
      // to imgContract. Renaming the field does not change which view is found.
      id = R.id.imgBank;
      ImageView bankImage = rootView.findViewById(id);
      if (bankImage == null) {
        break missingId;
      }

      id = R.id.imgContract;
      ImageView contractImage = rootView.findViewById(id);
      if (contractImage == null) {
        break missingId;
      }

      id = R.id.ivBank;
      ImageView ivBank = rootView.findViewById(id);
      if (ivBank == null) {
        break missingId;
      }

      id = R.id.ivCompany;
      ImageView ivCompany = rootView.findViewById(id);
      if (ivCompany == null) {
        break missingId;
      }

      id = R.id.lay_cash_amount;
      LinearLayout layCashAmount = rootView.findViewById(id);
      if (layCashAmount == null) {
        break missingId;
      }

      // The ID starts with the digit 1 after r, unlike the rl prefix on the other rows, and the
      // field keeps the same spelling.
      id = R.id.r1MyHandSign;
      RelativeLayout r1MyHandSign = rootView.findViewById(id);
      if (r1MyHandSign == null) {
        break missingId;
      }

      id = R.id.rlContract;
      RelativeLayout rlContract = rootView.findViewById(id);
      if (rlContract == null) {
        break missingId;
      }

      id = R.id.rlMyBank;
      RelativeLayout rlMyBank = rootView.findViewById(id);
      if (rlMyBank == null) {
        break missingId;
      }

      id = R.id.rlMyCompany;
      RelativeLayout rlMyCompany = rootView.findViewById(id);
      if (rlMyCompany == null) {
        break missingId;
      }

      id = R.id.rlMyIdCard;
      RelativeLayout rlMyIdCard = rootView.findViewById(id);
      if (rlMyIdCard == null) {
        break missingId;
      }

      id = R.id.rlMyLogin;
      RelativeLayout rlMyLogin = rootView.findViewById(id);
      if (rlMyLogin == null) {
        break missingId;
      }

      id = R.id.rlMyMoney;
      RelativeLayout rlMyMoney = rootView.findViewById(id);
      if (rlMyMoney == null) {
        break missingId;
      }

      id = R.id.rlSetting;
      RelativeLayout rlSetting = rootView.findViewById(id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.tv_cash_amount;
      TextView tvCashAmount = rootView.findViewById(id);
      if (tvCashAmount == null) {
        break missingId;
      }

      id = R.id.tv_cash_fee;
      TextView tvCashFee = rootView.findViewById(id);
      if (tvCashFee == null) {
        break missingId;
      }

      id = R.id.tv_cash_out;
      TextView tvCashOut = rootView.findViewById(id);
      if (tvCashOut == null) {
        break missingId;
      }

      id = R.id.tvGo;
      TextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tvLookUserInfo;
      TextView tvLookUserInfo = rootView.findViewById(id);
      if (tvLookUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_text1;
      TextView tvText1 = rootView.findViewById(id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      TextView tvUserInfo = rootView.findViewById(id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_detail;
      RelativeLayout userDetail = rootView.findViewById(id);
      if (userDetail == null) {
        break missingId;
      }

      id = R.id.userIcon;
      // The inferred type is PhotoEditorView, so a view with this ID of any other class throws
      // ClassCastException here instead of reaching the missing-ID message.
      PhotoEditorView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Several neighbours share
      // a type, such as the RelativeLayout rows and the TextViews, so a swap would still compile
      // but bind the wrong views. The root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new UserFragmentBinding((LinearLayout) rootView, bankImage, contractImage, ivBank,
          ivCompany, layCashAmount, r1MyHandSign, rlContract, rlMyBank, rlMyCompany, rlMyIdCard,
          rlMyLogin, rlMyMoney, rlSetting, tvCashAmount, tvCashFee, tvCashOut, tvGo, tvLookUserInfo,
          tvText1, tvUserInfo, tvUserName, userDetail, userIcon);
    }
    // getResourceName gives the package:id/entry form of the failed ID for the message; this line
    // runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives callers typed, non-null handles to one screen layout: a button, five text inputs, two
 * linear containers and a text view. inflate and inflateAndAttach build the view tree and pass its
 * root to bind. bind resolves each child by id in a fixed order and hands them all to the private
 * constructor; it also accepts a tree inflated elsewhere. Fields are final and set once, so a
 * binding always reflects the tree it was built from.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class ActivityModifyPhonePasswordBinding implements ViewBinding {
  /**
   * Same object bind received, cast to LinearLayout; reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button btOk;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etNewPasswordAgain;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final LinearLayout llModifyPassword;

  @NonNull
  public final LinearLayout llModifyPhone;

  @NonNull
  public final TextView tvGetCode;

  /**
   * Private, so every instance comes from bind after each lookup has succeeded.
   */
  private ActivityModifyPhonePasswordBinding(@NonNull LinearLayout rootLayout, @NonNull Button btOk,
      @NonNull EditText etNewPassword, @NonNull EditText etNewPasswordAgain,
      @NonNull EditText etOldPassword, @NonNull EditText etPhoneNum,
      @NonNull EditText etVerificationCode, @NonNull LinearLayout llModifyPassword,
      @NonNull LinearLayout llModifyPhone, @NonNull TextView tvGetCode) {
    this.rootLayout = rootLayout;
    this.btOk = btOk;
    this.etNewPassword = etNewPassword;
    this.etNewPasswordAgain = etNewPasswordAgain;
    this.etOldPassword = etOldPassword;
    this.etPhoneNum = etPhoneNum;
    this.etVerificationCode = etVerificationCode;
    this.llModifyPassword = llModifyPassword;
    this.llModifyPhone = llModifyPhone;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Passes no parent and no attaching, so the root comes back detached for the caller to place.
   */
  @NonNull
  public static ActivityModifyPhonePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPhonePasswordBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can derive layout params for the root. Attaching is
    // left false here and done below, so the call returns the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_modify_phone_password, parent, false);
    // A true flag needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up nine children in field order. If both btOk and tvGetCode were absent, only btOk would
   * be named, since the search stops at the first gap.
   */
  @NonNull
  public static ActivityModifyPhonePasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.btOk;
      Button btOk = rootView.findViewById(id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      EditText etNewPassword = rootView.findViewById(id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etNewPasswordAgain;
      EditText etNewPasswordAgain = rootView.findViewById(id);
      if (etNewPasswordAgain == null) {
        break missingId;
      }

      id = R.id.etOldPassword;
      EditText etOldPassword = rootView.findViewById(id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.etPhoneNum;
      EditText etPhoneNum = rootView.findViewById(id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.etVerificationCode;
      EditText etVerificationCode = rootView.findViewById(id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.llModifyPassword;
      LinearLayout llModifyPassword = rootView.findViewById(id);
      if (llModifyPassword == null) {
        break missingId;
      }

      id = R.id.llModifyPhone;
      LinearLayout llModifyPhone = rootView.findViewById(id);
      if (llModifyPhone == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root fails here
      // with a ClassCastException.
      return new ActivityModifyPhonePasswordBinding((LinearLayout) rootView, btOk, etNewPassword,
          etNewPasswordAgain, etOldPassword, etPhoneNum, etVerificationCode, llModifyPassword,
          llModifyPhone, tvGetCode);
    }
    // id still holds the lookup that failed; getResourceName turns it into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

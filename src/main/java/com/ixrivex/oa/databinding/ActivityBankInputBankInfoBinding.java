/*
 * Gives typed, non-null access to the eleven children of the activity_bank_input_bank_info layout:
 * a check box, three image views, three text inputs and four text views. Both inflate methods
 * build the tree and pass its root to bind. bind checks each child by id before the private
 * constructor runs, so a layout in which only some children are found never yields an instance.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class ActivityBankInputBankInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. bind casts the view it receives to
   * LinearLayout before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkedAllow;

  @NonNull
  public final ImageView etDelete;

  @NonNull
  public final ImageView etDelete2;

  @NonNull
  public final ImageView etDelete3;

  @NonNull
  public final EditText etUserIdCard;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final EditText etWritePhone;

  @NonNull
  public final TextView teBankName;

  @NonNull
  public final TextView teCardAccount;

  @NonNull
  public final TextView teNext;

  @NonNull
  public final TextView userProtocol;

  /**
   * Private, so bind is the only way to create an instance, and its null checks cover each view
   * field.
   */
  private ActivityBankInputBankInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkedAllow, @NonNull ImageView etDelete, @NonNull ImageView etDelete2,
      @NonNull ImageView etDelete3, @NonNull EditText etUserIdCard, @NonNull EditText etUserName,
      @NonNull EditText etWritePhone, @NonNull TextView teBankName, @NonNull TextView teCardAccount,
      @NonNull TextView teNext, @NonNull TextView userProtocol) {
    this.rootView = rootView;
    this.checkedAllow = checkedAllow;
    this.etDelete = etDelete;
    this.etDelete2 = etDelete2;
    this.etDelete3 = etDelete3;
    this.etUserIdCard = etUserIdCard;
    this.etUserName = etUserName;
    this.etWritePhone = etWritePhone;
    this.teBankName = teBankName;
    this.teCardAccount = teCardAccount;
    this.teNext = teNext;
    this.userProtocol = userProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityBankInputBankInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater with attachToRoot false lets it build layout params for the
   * root without adding it. addView then attaches the root only when asked. If attachToParent is
   * true and parent is null, addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityBankInputBankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bank_input_bank_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in the order of the fields, and each id maps to a camel-cased field
   * name, so et_delete_2 fills etDelete2. Example: with checked_allow and et_delete present but
   * et_delete_2 absent, the break leaves id at R.id.et_delete_2, and that name is reported even if
   * et_delete_3 is missing as well.
   */
  @NonNull
  public static ActivityBankInputBankInfoBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view id that was not found.
    int id;
    missingId: {
      id = R.id.checked_allow;
      CheckBox checkedAllow = rootView.findViewById(id);
      if (checkedAllow == null) {
        break missingId;
      }

      id = R.id.et_delete;
      ImageView etDelete = rootView.findViewById(id);
      if (etDelete == null) {
        break missingId;
      }

      id = R.id.et_delete_2;
      ImageView etDelete2 = rootView.findViewById(id);
      if (etDelete2 == null) {
        break missingId;
      }

      id = R.id.et_delete_3;
      ImageView etDelete3 = rootView.findViewById(id);
      if (etDelete3 == null) {
        break missingId;
      }

      id = R.id.et_user_id_card;
      EditText etUserIdCard = rootView.findViewById(id);
      if (etUserIdCard == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      EditText etUserName = rootView.findViewById(id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.et_write_phone;
      EditText etWritePhone = rootView.findViewById(id);
      if (etWritePhone == null) {
        break missingId;
      }

      id = R.id.te_bank_name;
      TextView teBankName = rootView.findViewById(id);
      if (teBankName == null) {
        break missingId;
      }

      id = R.id.te_card_account;
      TextView teCardAccount = rootView.findViewById(id);
      if (teCardAccount == null) {
        break missingId;
      }

      id = R.id.te_next;
      TextView teNext = rootView.findViewById(id);
      if (teNext == null) {
        break missingId;
      }

      id = R.id.user_protocol;
      TextView userProtocol = rootView.findViewById(id);
      if (userProtocol == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityBankInputBankInfoBinding((LinearLayout) rootView, checkedAllow, etDelete,
          etDelete2, etDelete3, etUserIdCard, etUserName, etWritePhone, teBankName, teCardAccount,
          teNext, userProtocol);
    }
    // getResourceName turns the numeric id into its package-qualified name, ending in
    // id/et_delete_2 in the example above, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

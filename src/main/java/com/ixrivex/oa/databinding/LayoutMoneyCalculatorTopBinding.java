/*
 * Binds a LinearLayout section holding an EditText, two TextViews and a nested RelativeLayout. The
 * two inflate overloads and bind form one chain: inflate loads the layout, may attach it, and
 * calls bind. bind finds etMoney, tvMark, tvMonthSelect and user_detail in that order. A binding
 * exists only when all four are found; otherwise a NullPointerException names the first missing
 * id.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class LayoutMoneyCalculatorTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText moneyInput;

  @NonNull
  public final TextView markText;

  @NonNull
  public final TextView monthSelect;

  /**
   * A container rather than a leaf widget; its own children are not bound here and need their own
   * lookups.
   */
  @NonNull
  public final RelativeLayout userDetail;

  private LayoutMoneyCalculatorTopBinding(@NonNull LinearLayout root,
      @NonNull EditText moneyInput, @NonNull TextView markText, @NonNull TextView monthSelect,
      @NonNull RelativeLayout userDetail) {
    this.root = root;
    this.moneyInput = moneyInput;
    this.markText = markText;
    this.monthSelect = monthSelect;
    this.userDetail = userDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutMoneyCalculatorTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoneyCalculatorTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still matters when attachToParent is false, because it supplies layout params for
    // the root's layout_ attributes.
    View root = inflater.inflate(R.layout.layout_money_calculator_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoneyCalculatorTopBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.etMoney;
      EditText moneyInput = rootView.findViewById(id);
      if (moneyInput == null) {
        break missingId;
      }

      id = R.id.tvMark;
      TextView markText = rootView.findViewById(id);
      if (markText == null) {
        break missingId;
      }

      id = R.id.tvMonthSelect;
      TextView monthSelect = rootView.findViewById(id);
      if (monthSelect == null) {
        break missingId;
      }

      // Ids are looked up exactly as written, whether camelCase or snake_case. Here the field
      // userDetail comes from the id user_detail.
      id = R.id.user_detail;
      RelativeLayout userDetail = rootView.findViewById(id);
      if (userDetail == null) {
        break missingId;
      }

      // Only the root is cast explicitly; each child was already typed by the generic findViewById
      // when it was assigned.
      return new LayoutMoneyCalculatorTopBinding((LinearLayout) rootView, moneyInput, markText,
          monthSelect, userDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the four required children of the activity_bank_input_bank_num layout. The
 * inflate methods build the tree and defer to bind. bind throws a NullPointerException naming the
 * first absent child rather than returning a binding with a null field.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class ActivityBankInputBankNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView etDelete;

  @NonNull
  public final EditText inputCardNum;

  @NonNull
  public final TextView teNext;

  @NonNull
  public final TextView tvTip;

  private ActivityBankInputBankNumBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView etDelete, @NonNull EditText inputCardNum, @NonNull TextView teNext,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etDelete = etDelete;
    this.inputCardNum = inputCardNum;
    this.teNext = teNext;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent from which to build the root's layout params.
   */
  @NonNull
  public static ActivityBankInputBankNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, otherwise addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityBankInputBankNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bank_input_bank_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is et_delete, input_card_num, te_next, tv_tip. If only te_next and tv_tip are
   * missing, id is R.id.te_next at the break, and only that one is named.
   */
  @NonNull
  public static ActivityBankInputBankNumBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view id that was not found.
    int id;
    missingId: {
      id = R.id.et_delete;
      ImageView etDelete = rootView.findViewById(id);
      if (etDelete == null) {
        break missingId;
      }

      id = R.id.input_card_num;
      EditText inputCardNum = rootView.findViewById(id);
      if (inputCardNum == null) {
        break missingId;
      }

      id = R.id.te_next;
      TextView teNext = rootView.findViewById(id);
      if (teNext == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityBankInputBankNumBinding((LinearLayout) rootView, etDelete, inputCardNum,
          teNext, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_bank_input_bind layout in typed, non-null view fields. The inflate methods
 * create the tree and pass it to bind. bind resolves each required child before calling the
 * private constructor, and otherwise throws with the first missing id.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class ActivityBankInputBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputCardName;

  @NonNull
  public final EditText inputCardNum;

  @NonNull
  public final TextView teNext;

  @NonNull
  public final TextView tvTip;

  private ActivityBankInputBindBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inputCardName, @NonNull EditText inputCardNum, @NonNull TextView teNext,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.inputCardName = inputCardName;
    this.inputCardNum = inputCardNum;
    this.teNext = teNext;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankInputBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation. addView attaches the root
   * when asked, and throws a NullPointerException if parent is null at that point.
   */
  @NonNull
  public static ActivityBankInputBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bank_input_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * input_card_num, te_next and tv_tip are also used by ActivityBankInputBankNumBinding, but
   * findViewById searches only beneath the rootView given here. Example: if input_card_name is
   * absent, the block ends at once with id equal to R.id.input_card_name, and no other child is
   * looked up.
   */
  @NonNull
  public static ActivityBankInputBindBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view id that was not found.
    int id;
    missingId: {
      id = R.id.input_card_name;
      EditText inputCardName = rootView.findViewById(id);
      if (inputCardName == null) {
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityBankInputBindBinding((LinearLayout) rootView, inputCardName, inputCardNum,
          teNext, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

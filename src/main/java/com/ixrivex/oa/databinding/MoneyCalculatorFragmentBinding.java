/*
 * Binds a LinearLayout-rooted layout containing a Button and a TextView, found in bind by btStart
 * and tvTask. The inflate overloads build the view tree and pass it to bind, which returns a
 * binding only when both children exist.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class MoneyCalculatorFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button btStart;

  @NonNull
  public final TextView tvTask;

  /**
   * Private, so every instance comes from bind, and both child fields are non-null.
   */
  private MoneyCalculatorFragmentBinding(@NonNull LinearLayout root, @NonNull Button btStart,
      @NonNull TextView tvTask) {
    this.root = root;
    this.btStart = btStart;
    this.tvTask = tvTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MoneyCalculatorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyCalculatorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.money_calculator_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyCalculatorFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btStart;
      Button btStart = rootView.findViewById(id);
      if (btStart == null) {
        break missingId;
      }

      // Reached only if btStart was found; when both views are absent, the message names btStart.
      id = R.id.tvTask;
      TextView tvTask = rootView.findViewById(id);
      if (tvTask == null) {
        break missingId;
      }

      // Casting here, after both lookups, means a wrong root type shows up as ClassCastException
      // only once the children are known to exist.
      return new MoneyCalculatorFragmentBinding((LinearLayout) rootView, btStart, tvTask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

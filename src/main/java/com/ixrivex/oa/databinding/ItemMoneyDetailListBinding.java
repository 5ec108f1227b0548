/*
 * Binds the name, num and time TextViews of the item_money_detail_list layout, whose root is a
 * LinearLayout. The inflate overloads create the layout and delegate to bind. bind looks up the
 * three children in order and builds the holder only when all of them are present; it can also be
 * used on its own for views that were already inflated. The ids match those bound by
 * ItemIncomeListBinding, but the root type differs. Binding this layout with that class would
 * therefore throw ClassCastException at its CardView cast.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class ItemMoneyDetailListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView timeText;

  private ItemMoneyDetailListBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText,
      @NonNull TextView numText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.numText = numText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoneyDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root stays detached until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoneyDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_money_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoneyDetailListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.num;
      TextView numText = rootView.findViewById(id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // have succeeded.
      return new ItemMoneyDetailListBinding((LinearLayout) rootView, nameText, numText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the name, num and time TextViews of the item_income_list layout inside its
 * CardView root. inflate produces the view tree and forwards to bind. bind resolves the three ids
 * one after another and wraps them together with the root. The fields are final, so a binding
 * keeps referring to the same views for its whole life.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class ItemIncomeListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView timeText;

  private ItemIncomeListBinding(@NonNull CardView rootView, @NonNull TextView nameText,
      @NonNull TextView numText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.numText = numText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params suited to it, while false leaves the
    // actual attaching to the addView call below.
    View root = inflater.inflate(R.layout.item_income_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncomeListBinding bind(@NonNull View rootView) {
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

      return new ItemIncomeListBinding((CardView) rootView, nameText, numText, timeText);
    }
    // Reached only through a break, with id set to whichever of name, num or time was not found;
    // for example, if num is absent, the message ends with the resource name of num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

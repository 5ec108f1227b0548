/*
 * Turns the view_bank_select layout into one object with typed fields for a LinearLayout root, a
 * close ImageView, a RecyclerView card list and an add TextView. inflate builds the tree and
 * passes it to bind, and bind throws on the first missing view, so all three child fields are
 * non-null in any instance.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class ViewBankSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView cardList;

  @NonNull
  public final TextView addText;

  private ViewBankSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull RecyclerView cardList, @NonNull TextView addText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.cardList = cardList;
    this.addText = addText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBankSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBankSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies LayoutParams, then attaches by hand only when
    // asked. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.view_bank_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBankSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is closeIcon while the ID is iv_close. The lookup is limited to this root's
      // subtree, so another layout using the same ID does not interfere.
      id = R.id.iv_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      // The field cardList reads from re_card_list, and addText below reads from tv_add.
      id = R.id.re_card_list;
      RecyclerView cardList = rootView.findViewById(id);
      if (cardList == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView addText = rootView.findViewById(id);
      if (addText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ViewBankSelectBinding((LinearLayout) rootView, closeIcon, cardList, addText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the adapter_contract layout, a LinearLayout root with an
 * image and two text views. Both inflate overloads end in bind, which resolves each child by id in
 * field order and either returns an immutable holder or throws naming the first id it could not
 * find.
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
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class AdapterContractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRedPoint;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind after each field has been checked non-null.
   */
  private AdapterContractBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgRedPoint,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvSign, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgRedPoint = imgRedPoint;
    this.rootLayout = rootLayout;
    this.tvSign = tvSign;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params, then attaches by
    // hand; attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.adapter_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterContractBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgRedPoint;
      ImageView imgRedPoint = (ImageView) rootView.findViewById(id);
      if (imgRedPoint == null) {
        break missingId;
      }

      // The root is cast, not looked up, and only after imgRedPoint is found, so a missing
      // imgRedPoint is reported even when the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvSign;
      TextView tvSign = (TextView) rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AdapterContractBinding((LinearLayout) rootView, imgRedPoint, rootLayout, tvSign,
          tvTitle);
    }
    // Example: with tvSign absent, id still holds R.id.tvSign, so the message ends in that id's
    // package:id/tvSign resource name and tvTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a RelativeLayout row holding an EditText, two image views, a divider View and two
 * TextViews. Inflation always ends in bind, which resolves six child ids in a fixed order and
 * throws on the first absent one. A returned binding therefore has all six child fields set. The
 * EditText and the right-hand TextView are both exposed, and nothing here decides which of them is
 * shown.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixrivex.oa.R;

public final class LayoutItemShowMyinfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Filled from etRight; rightLabel is a separate TextView taken from tvRight.
   */
  @NonNull
  public final EditText rightInput;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final SimpleDraweeView infoImage;

  /**
   * Typed only as View, so any widget with the id line satisfies its lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final TextView rightLabel;

  private LayoutItemShowMyinfoBinding(@NonNull RelativeLayout root, @NonNull EditText rightInput,
      @NonNull ImageView arrowImage, @NonNull SimpleDraweeView infoImage, @NonNull View divider,
      @NonNull TextView leftLabel, @NonNull TextView rightLabel) {
    this.root = root;
    this.rightInput = rightInput;
    this.arrowImage = arrowImage;
    this.infoImage = infoImage;
    this.divider = divider;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutItemShowMyinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemShowMyinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_show_myinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemShowMyinfoBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.etRight;
      EditText rightInput = rootView.findViewById(id);
      if (rightInput == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView arrowImage = rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      // The generic findViewById result is assigned to a SimpleDraweeView, so the id must point at
      // that type or ClassCastException is thrown here.
      id = R.id.imgInfo;
      SimpleDraweeView infoImage = rootView.findViewById(id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.line;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // tvLeft and tvRight are checked after the images and divider. A layout missing both etRight
      // and tvLeft therefore reports etRight.
      id = R.id.tvLeft;
      TextView leftLabel = rootView.findViewById(id);
      if (leftLabel == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView rightLabel = rootView.findViewById(id);
      if (rightLabel == null) {
        break missingId;
      }

      return new LayoutItemShowMyinfoBinding((RelativeLayout) rootView, rightInput, arrowImage,
          infoImage, divider, leftLabel, rightLabel);
    }
    // Example: if imgInfo is missing, the first two lookups pass and id is left at imgInfo, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

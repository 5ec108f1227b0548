/*
 * Binds a LinearLayout-rooted dialog layout with a no-remind CheckBox, negative and positive
 * TextViews, a LinearLayout, and detail, hint and progress TextViews. bind looks up all seven
 * children in declaration order. The first one not found aborts with a NullPointerException naming
 * its resource id, so a partly filled binding is never returned. Callers reach the root through
 * getRoot, typed as LinearLayout.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class LayoutUpgradeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CheckBox checkBoxNoRemind;

  @NonNull
  public final TextView guideBtnNegative;

  @NonNull
  public final TextView guideBtnPositive;

  /**
   * A LinearLayout child distinct from the root; bind finds it by guide_btns, and the view at that
   * id must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout guideBtns;

  @NonNull
  public final TextView guideDetail;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView progressText;

  private LayoutUpgradeDialogBinding(@NonNull LinearLayout root, @NonNull CheckBox checkBoxNoRemind,
      @NonNull TextView guideBtnNegative, @NonNull TextView guideBtnPositive,
      @NonNull LinearLayout guideBtns, @NonNull TextView guideDetail, @NonNull TextView hintText,
      @NonNull TextView progressText) {
    this.root = root;
    this.checkBoxNoRemind = checkBoxNoRemind;
    this.guideBtnNegative = guideBtnNegative;
    this.guideBtnPositive = guideBtnPositive;
    this.guideBtns = guideBtns;
    this.guideDetail = guideDetail;
    this.hintText = hintText;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the binding's root is already a child of parent on return; when
   * false, the caller must add getRoot() itself.
   */
  @NonNull
  public static LayoutUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_upgrade_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpgradeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each findViewById result is cast to the declared local type. A view of an incompatible
      // class at this id throws ClassCastException instead of being reported as missing.
      id = R.id.check_box_no_remind;
      CheckBox checkBoxNoRemind = rootView.findViewById(id);
      if (checkBoxNoRemind == null) {
        break missingId;
      }

      id = R.id.guide_btn_negative;
      TextView guideBtnNegative = rootView.findViewById(id);
      if (guideBtnNegative == null) {
        break missingId;
      }

      id = R.id.guide_btn_positive;
      TextView guideBtnPositive = rootView.findViewById(id);
      if (guideBtnPositive == null) {
        break missingId;
      }

      id = R.id.guide_btns;
      LinearLayout guideBtns = rootView.findViewById(id);
      if (guideBtns == null) {
        break missingId;
      }

      id = R.id.guide_detail;
      TextView guideDetail = rootView.findViewById(id);
      if (guideDetail == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      return new LayoutUpgradeDialogBinding((LinearLayout) rootView, checkBoxNoRemind,
          guideBtnNegative, guideBtnPositive, guideBtns, guideDetail, hintText, progressText);
    }
    // Reached only by a break above. The message carries the full resource name, for example of
    // the form package:id/hint_text when hint_text is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

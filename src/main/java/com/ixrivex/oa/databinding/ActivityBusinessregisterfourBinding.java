/*
 * Binds the activity_businessregisterfour layout: a LinearLayout root with a button, a tip text
 * and a title bar. inflate builds the view tree and hands it to bind. bind checks the three ids in
 * turn and throws a NullPointerException naming the first one that is absent.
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

public final class ActivityBusinessregisterfourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the id begin_record_btn_view, not by an id matching the field name; tipTxt likewise
   * comes from tip_txt_view.
   */
  @NonNull
  public final Button beginRecordBtn;

  @NonNull
  public final TextView tipTxt;

  @NonNull
  public final View titleBar;

  private ActivityBusinessregisterfourBinding(@NonNull LinearLayout rootView,
      @NonNull Button beginRecordBtn, @NonNull TextView tipTxt, @NonNull View titleBar) {
    this.rootView = rootView;
    this.beginRecordBtn = beginRecordBtn;
    this.tipTxt = tipTxt;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessregisterfourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessregisterfourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the layout's own root. Had the inflater
    // attached it, the inflater would return the parent instead, and bind would search and cast
    // the wrong view.
    View root = inflater.inflate(R.layout.activity_businessregisterfour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessregisterfourBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by resource name.
    int id;
    missingId: {
      // The button is checked first, so a layout missing both the button and the tip text reports
      // only begin_record_btn_view.
      id = R.id.begin_record_btn_view;
      Button beginRecordBtn = rootView.findViewById(id);
      if (beginRecordBtn == null) {
        break missingId;
      }

      id = R.id.tip_txt_view;
      TextView tipTxt = rootView.findViewById(id);
      if (tipTxt == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the view passed to bind must itself be a
      // LinearLayout or the cast throws.
      return new ActivityBusinessregisterfourBinding((LinearLayout) rootView, beginRecordBtn,
          tipTxt, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

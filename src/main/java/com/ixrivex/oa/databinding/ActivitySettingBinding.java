/*
 * Binds the activity_setting layout, rooted in a LinearLayout, to five typed fields. inflate
 * builds the layout and passes its root to bind. bind looks up each child by id in order and
 * either calls the private constructor or throws, naming the first missing id.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three row fields come from rlAbout, rlModifyPassword and rlModifyPhone, and loginTxt and
   * outLoginTxt come from tvLogin and tvOutLogin.
   */
  @NonNull
  public final RelativeLayout aboutLayout;

  @NonNull
  public final RelativeLayout modifyPasswordLayout;

  @NonNull
  public final RelativeLayout modifyPhoneLayout;

  @NonNull
  public final TextView loginTxt;

  @NonNull
  public final TextView outLoginTxt;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout aboutLayout, @NonNull RelativeLayout modifyPasswordLayout,
      @NonNull RelativeLayout modifyPhoneLayout, @NonNull TextView loginTxt,
      @NonNull TextView outLoginTxt) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.modifyPasswordLayout = modifyPasswordLayout;
    this.modifyPhoneLayout = modifyPhoneLayout;
    this.loginTxt = loginTxt;
    this.outLoginTxt = outLoginTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root instead of parent. The root is added only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // If rlAbout and tvLogin are both missing, only rlAbout is reported, because it is checked
      // first.
      id = R.id.rlAbout;
      RelativeLayout aboutLayout = (RelativeLayout) rootView.findViewById(id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.rlModifyPassword;
      RelativeLayout modifyPasswordLayout = (RelativeLayout) rootView.findViewById(id);
      if (modifyPasswordLayout == null) {
        break missingId;
      }

      id = R.id.rlModifyPhone;
      RelativeLayout modifyPhoneLayout = (RelativeLayout) rootView.findViewById(id);
      if (modifyPhoneLayout == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView loginTxt = (TextView) rootView.findViewById(id);
      if (loginTxt == null) {
        break missingId;
      }

      id = R.id.tvOutLogin;
      TextView outLoginTxt = (TextView) rootView.findViewById(id);
      if (outLoginTxt == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all five lookups pass, so a root of another
      // type fails here with ClassCastException.
      return new ActivitySettingBinding((LinearLayout) rootView, aboutLayout, modifyPasswordLayout,
          modifyPhoneLayout, loginTxt, outLoginTxt);
    }
    // With tvOutLogin missing, the message ends in ":id/tvOutLogin".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the view_pay_password layout into one object with typed fields for a LinearLayout root, a
 * close ImageView, a PasswordEditText and a TextView. inflate builds the tree and passes its root
 * to bind. bind looks up the three children in order and throws, naming the first missing ID, so a
 * returned instance always has all of them.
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
import com.ixrivex.oa.widgets.PasswordEditText;

public final class ViewPayPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final PasswordEditText passwordEdt;

  @NonNull
  public final TextView tvForgetPwd;

  private ViewPayPasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull PasswordEditText passwordEdt, @NonNull TextView tvForgetPwd) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.passwordEdt = passwordEdt;
    this.tvForgetPwd = tvForgetPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only supplies LayoutParams, and addView attaches the
    // root only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pay_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is written before each lookup so that a break leaves the failing ID in it. If
      // passwordEdt were missing, for example, the message would name R.id.passwordEdt.
      id = R.id.iv_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.passwordEdt;
      // The variable's type PasswordEditText drives the inferred cast, so a view with this ID of
      // any other class throws ClassCastException rather than taking the missing-ID path.
      PasswordEditText passwordEdt = rootView.findViewById(id);
      if (passwordEdt == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = rootView.findViewById(id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      return new ViewPayPasswordBinding((LinearLayout) rootView, closeIcon, passwordEdt,
          tvForgetPwd);
    }
    // Reached only by a break. getResourceName turns the stored ID into its package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

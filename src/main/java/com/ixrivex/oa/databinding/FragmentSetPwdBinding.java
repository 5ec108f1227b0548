/*
 * Binds the fragment_set_pwd layout, whose root is a LinearLayout, to a text view and two
 * PasswordEditText views from the app's widgets package. inflate builds the tree and passes it to
 * bind. bind finds the three views and passes them to the private constructor, or throws a
 * NullPointerException naming the first ID that is missing.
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
import com.ixrivex.oa.widgets.PasswordEditText;

public final class FragmentSetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final PasswordEditText civConfirmPwd;

  @NonNull
  public final PasswordEditText civSetPwd;

  private FragmentSetPwdBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull PasswordEditText civConfirmPwd, @NonNull PasswordEditText civSetPwd) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.civConfirmPwd = civConfirmPwd;
    this.civSetPwd = civSetPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is LinearLayout, narrower than the View that ViewBinding declares, and it
    // matches the layout's root.
    return rootView;
  }

  @NonNull
  public static FragmentSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. addView below attaches only when asked, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_set_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetPwdBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.civ_confirm_pwd;
      // The assignment throws ClassCastException unless the view with this ID is a
      // PasswordEditText or a subclass.
      PasswordEditText civConfirmPwd = rootView.findViewById(id);
      if (civConfirmPwd == null) {
        break missingId;
      }

      id = R.id.civ_set_pwd;
      PasswordEditText civSetPwd = rootView.findViewById(id);
      if (civSetPwd == null) {
        break missingId;
      }

      // The cast fails if the layout's root is not a LinearLayout.
      return new FragmentSetPwdBinding((LinearLayout) rootView, btnOk, civConfirmPwd, civSetPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

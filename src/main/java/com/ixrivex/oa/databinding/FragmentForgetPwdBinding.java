/*
 * Binds the fragment_forget_pwd layout: an OK button text view, a CaptchaInputView widget from
 * this app, a get-code text view, a tip text view and the LinearLayout root. inflate builds the
 * tree and delegates to bind. bind looks the children up in order btn_ok, civ_code, tv_get_code,
 * tv_tip and builds the holder with final fields. It throws instead if one is missing, naming the
 * first absent ID.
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
import com.ixrivex.oa.widgets.CaptchaInputView;

public final class FragmentForgetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final CaptchaInputView civCode;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvTip;

  private FragmentForgetPwdBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull CaptchaInputView civCode, @NonNull TextView tvGetCode, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.civCode = civCode;
    this.tvGetCode = tvGetCode;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; addView follows only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPwdBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      // The generic findViewById result is cast to CaptchaInputView on assignment, so a civ_code
      // view of another class throws ClassCastException instead of the missing-view error.
      id = R.id.civ_code;
      CaptchaInputView civCode = rootView.findViewById(id);
      if (civCode == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout; it runs only after all
      // four children were found.
      return new FragmentForgetPwdBinding((LinearLayout) rootView, btnOk, civCode, tvGetCode, tvTip);
    }
    // With civ_code and tv_tip both absent, the message names civ_code, the earlier of the two in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

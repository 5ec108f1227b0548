/*
 * Binds a LinearLayout-rooted layout holding two EditText fields and one TextView field, finding
 * all three in bind so callers read and write them directly. Inflation follows the same steps as
 * the other bindings: inflate unattached, attach by hand if asked, then bind.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class LayoutSocialSecurityFundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText etProvidentFundBase;

  /**
   * Typed as TextView rather than EditText, so bind accepts any TextView at this id, and callers
   * get only the TextView API through this field.
   */
  @NonNull
  public final TextView etProvidentFundScale;

  @NonNull
  public final EditText etSocialSecurityBase;

  private LayoutSocialSecurityFundBinding(@NonNull LinearLayout root,
      @NonNull EditText etProvidentFundBase, @NonNull TextView etProvidentFundScale,
      @NonNull EditText etSocialSecurityBase) {
    this.root = root;
    this.etProvidentFundBase = etProvidentFundBase;
    this.etProvidentFundScale = etProvidentFundScale;
    this.etSocialSecurityBase = etSocialSecurityBase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutSocialSecurityFundBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is never attached and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSocialSecurityFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_social_security_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSocialSecurityFundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etProvidentFundBase;
      EditText etProvidentFundBase = rootView.findViewById(id);
      if (etProvidentFundBase == null) {
        break missingId;
      }

      // Checked between the two EditText lookups, so if both this view and etSocialSecurityBase
      // are absent, the error names only this id.
      id = R.id.etProvidentFundScale;
      TextView etProvidentFundScale = rootView.findViewById(id);
      if (etProvidentFundScale == null) {
        break missingId;
      }

      id = R.id.etSocialSecurityBase;
      EditText etSocialSecurityBase = rootView.findViewById(id);
      if (etSocialSecurityBase == null) {
        break missingId;
      }

      return new LayoutSocialSecurityFundBinding((LinearLayout) rootView, etProvidentFundBase,
          etProvidentFundScale, etSocialSecurityBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_privacy_dialog layout: cancel and confirm text views, a body text view and
 * the LinearLayout root. Both inflate overloads produce the tree and pass it to bind. bind
 * resolves cancel_but, confirm_but and text in that order. It returns a holder with final fields
 * or throws, naming the first ID it could not find.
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

public final class FragmentPrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBut;

  @NonNull
  public final TextView confirmBut;

  @NonNull
  public final TextView text;

  private FragmentPrivacyDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelBut, @NonNull TextView confirmBut, @NonNull TextView text) {
    this.rootView = rootView;
    this.cancelBut = cancelBut;
    this.confirmBut = confirmBut;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView follows only for attachToParent true, and
    // requires parent to be non-null then.
    View root = inflater.inflate(R.layout.fragment_privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cancel_but;
      TextView cancelBut = rootView.findViewById(id);
      if (cancelBut == null) {
        break missingId;
      }

      id = R.id.confirm_but;
      TextView confirmBut = rootView.findViewById(id);
      if (confirmBut == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the top of the layout; it is reached only once all
      // three children were found.
      return new FragmentPrivacyDialogBinding((LinearLayout) rootView, cancelBut, confirmBut, text);
    }
    // With confirm_but and text both absent, the message names confirm_but, because the chain
    // stops at the first null lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

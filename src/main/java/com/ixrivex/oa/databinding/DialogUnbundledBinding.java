/*
 * Binds the dialog_unbundled layout, exposing its cancel, confirm and description text views, the
 * share container and the RelativeLayout root. inflate builds the view tree and passes it to bind,
 * which resolves each child once in a fixed order. bind then either returns the holder or throws,
 * naming the first ID it could not find. The fields are final, so a binding stays tied to the one
 * tree it was created from.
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

public final class DialogUnbundledBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView des;

  /**
   * The same object as rootView; bind takes it from the root itself instead of looking it up by
   * ID.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout shareContertn;

  private DialogUnbundledBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull TextView des, @NonNull RelativeLayout layout,
      @NonNull LinearLayout shareContertn) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.des = des;
    this.layout = layout;
    this.shareContertn = shareContertn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnbundledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnbundledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root rather than
    // the parent; the later addView runs only on request and then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_unbundled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnbundledBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      // layout is the root cast directly, so it can never be the cause of the missing-view
      // exception; a root that is not a RelativeLayout fails here with ClassCastException before
      // share_contertn is checked.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.share_contertn;
      LinearLayout shareContertn = rootView.findViewById(id);
      if (shareContertn == null) {
        break missingId;
      }

      return new DialogUnbundledBinding((RelativeLayout) rootView, cancel, confirm, des, layout,
          shareContertn);
    }
    // id names the lookup that broke the chain; with des and share_contertn both absent, only des
    // is reported, because the chain stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

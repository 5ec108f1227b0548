/*
 * Binds the activity_upgrade_alert layout to a holder for its RelativeLayout root and three
 * TextViews. inflate builds the tree and calls bind, which finds textView, tv_update_later and
 * tv_update_now in turn and stops at the first one that is absent. Each lookup sets id before
 * searching, so after a break the thrown NullPointerException names exactly the missing view. For
 * example, if tv_update_later is absent, tv_update_now is never looked up and the message carries
 * tv_update_later's resource name.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class ActivityUpgradeAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.textView, an id that does not follow the field name, so edits to the layout
   * must keep that id.
   */
  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView updateLaterText;

  @NonNull
  public final TextView updateNowText;

  private ActivityUpgradeAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentText, @NonNull TextView updateLaterText,
      @NonNull TextView updateNowText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.updateLaterText = updateLaterText;
    this.updateNowText = updateNowText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_upgrade_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeAlertBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.textView;
      TextView contentText = (TextView) rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_update_later;
      TextView updateLaterText = (TextView) rootView.findViewById(id);
      if (updateLaterText == null) {
        break missingId;
      }

      id = R.id.tv_update_now;
      TextView updateNowText = (TextView) rootView.findViewById(id);
      if (updateNowText == null) {
        break missingId;
      }

      return new ActivityUpgradeAlertBinding((RelativeLayout) rootView, contentText,
          updateLaterText, updateNowText);
    }
    // getResourceName returns a "package:type/entry" string, which is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

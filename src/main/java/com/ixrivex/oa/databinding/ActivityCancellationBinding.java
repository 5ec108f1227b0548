/*
 * Binds the activity_cancellation layout, whose title bar is wrapped in its own
 * AppToolbarInfoBinding rather than held as a bare View. bind looks up image, linear and
 * title_bar, binds the title bar view through AppToolbarInfoBinding.bind, and then looks up
 * tvStepStatus. It builds the instance from the nested binding instead of the raw title bar view.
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
import com.ixrivex.oa.widgets.RadiusImageView;

public final class ActivityCancellationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusImageView image;

  @NonNull
  public final LinearLayout linear;

  /**
   * A nested binding, so callers reach the toolbar's children through titleBar rather than with
   * their own lookups.
   */
  @NonNull
  public final AppToolbarInfoBinding titleBar;

  @NonNull
  public final TextView tvStepStatus;

  private ActivityCancellationBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusImageView image, @NonNull LinearLayout linear,
      @NonNull AppToolbarInfoBinding titleBar, @NonNull TextView tvStepStatus) {
    this.rootView = rootView;
    this.image = image;
    this.linear = linear;
    this.titleBar = titleBar;
    this.tvStepStatus = tvStepStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancellationBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by resource name.
    int id;
    missingId: {
      id = R.id.image;
      RadiusImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = rootView.findViewById(id);
      if (linear == null) {
        break missingId;
      }

      // The title bar must be found before it can be bound; if it is missing, id still names
      // title_bar and the usual message is thrown.
      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before tvStepStatus is looked up and has no catch, so anything the nested bind throws
      // escapes this method directly instead of going through the missing-id message.
      AppToolbarInfoBinding titleBarBinding = AppToolbarInfoBinding.bind(titleBar);

      id = R.id.tvStepStatus;
      TextView tvStepStatus = rootView.findViewById(id);
      if (tvStepStatus == null) {
        break missingId;
      }

      // Passes titleBarBinding, not the raw titleBar view, because the constructor takes the
      // nested binding type.
      return new ActivityCancellationBinding((LinearLayout) rootView, image, linear, titleBarBinding,
          tvStepStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

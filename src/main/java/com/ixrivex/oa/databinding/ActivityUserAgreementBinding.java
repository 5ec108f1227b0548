/*
 * Binds the activity_user_agreement layout, exposing seven views found under its RelativeLayout
 * root. inflate inflates the layout and delegates to bind, which resolves seven ids in a fixed
 * order. bind constructs the holder only once every lookup has succeeded. The first id found
 * missing stops the search and is reported by resource name in a NullPointerException; the ids
 * after it are never searched.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class ActivityUserAgreementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button confirmButton;

  /**
   * A LinearLayout found under R.id.divider, held as a container rather than a plain View.
   */
  @NonNull
  public final LinearLayout dividerView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * A RelativeLayout found under R.id.title. It is distinct from titleText, the TextView found
   * under R.id.tvTitle.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments arrive in the order bind resolves them. Two RelativeLayouts and two TextViews share
   * a type, so a swapped pair would still compile and silently bind the wrong view.
   */
  private ActivityUserAgreementBinding(@NonNull RelativeLayout rootView,
      @NonNull Button confirmButton, @NonNull LinearLayout dividerView,
      @NonNull ImageView backImage, @NonNull RelativeLayout bottomLayout,
      @NonNull RelativeLayout titleLayout, @NonNull TextView contentText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.dividerView = dividerView;
    this.backImage = backImage;
    this.bottomLayout = bottomLayout;
    this.titleLayout = titleLayout;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching happens by hand so bind
    // receives the inflated root.
    View root = inflater.inflate(R.layout.activity_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAgreementBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.btnSure;
      // Each cast assumes the layout's view type for that id. A wrong type throws
      // ClassCastException before the null check runs, while a missing view casts to null and
      // reaches the check.
      Button confirmButton = (Button) rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.divider;
      LinearLayout dividerView = (LinearLayout) rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backImage = (ImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.rlBottomLayout;
      RelativeLayout bottomLayout = (RelativeLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout titleLayout = (RelativeLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = (TextView) rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout, so bind also fails on a tree whose top view is
      // another type.
      return new ActivityUserAgreementBinding((RelativeLayout) rootView, confirmButton, dividerView,
          backImage, bottomLayout, titleLayout, contentText, titleText);
    }
    // The id left from the failed lookup becomes a "package:type/entry" resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

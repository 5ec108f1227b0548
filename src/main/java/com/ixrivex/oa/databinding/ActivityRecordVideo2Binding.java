/*
 * Binds a screen whose RelativeLayout root holds twelve children, all exposed as typed final
 * fields: four image views, two text views, two ConstraintLayouts, a FrameLayout, a nested
 * RelativeLayout, a plain View and a VideoProgress. Inflating runs through inflateAndAttach into
 * bind. bind fetches each child by id in field order and builds the binding only if every one is
 * present; otherwise it throws, naming the first absent id.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.VideoProgress;

public final class ActivityRecordVideo2Binding implements ViewBinding {
  /**
   * Root handed to bind, cast to RelativeLayout; getRoot returns it with that type.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView backBtnView;

  /**
   * Typed as plain View, so only View methods apply without a cast; bind accepts whatever view
   * carries this id.
   */
  @NonNull
  public final View center;

  @NonNull
  public final ConstraintLayout clComplete;

  @NonNull
  public final ConstraintLayout finishLayoutView;

  @NonNull
  public final RelativeLayout frontLayoutView;

  @NonNull
  public final TextView hintTxtView;

  @NonNull
  public final FrameLayout mediaLayoutView;

  @NonNull
  public final VideoProgress progressBar;

  @NonNull
  public final ImageView regainRecordBtn;

  @NonNull
  public final TextView speakTxtView;

  @NonNull
  public final ImageView startBtnView;

  @NonNull
  public final ImageView submitRecordBtn;

  /**
   * Private, so instances exist only after bind has found all twelve children.
   */
  private ActivityRecordVideo2Binding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView backBtnView, @NonNull View center, @NonNull ConstraintLayout clComplete,
      @NonNull ConstraintLayout finishLayoutView, @NonNull RelativeLayout frontLayoutView,
      @NonNull TextView hintTxtView, @NonNull FrameLayout mediaLayoutView,
      @NonNull VideoProgress progressBar, @NonNull ImageView regainRecordBtn,
      @NonNull TextView speakTxtView, @NonNull ImageView startBtnView,
      @NonNull ImageView submitRecordBtn) {
    this.rootLayout = rootLayout;
    this.backBtnView = backBtnView;
    this.center = center;
    this.clComplete = clComplete;
    this.finishLayoutView = finishLayoutView;
    this.frontLayoutView = frontLayoutView;
    this.hintTxtView = hintTxtView;
    this.mediaLayoutView = mediaLayoutView;
    this.progressBar = progressBar;
    this.regainRecordBtn = regainRecordBtn;
    this.speakTxtView = speakTxtView;
    this.startBtnView = startBtnView;
    this.submitRecordBtn = submitRecordBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRecordVideo2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attaching: the root returns detached for the caller to place.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordVideo2Binding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept false here so the layout's own root is returned. The parent only lends
    // layout params, and addView below attaches the root when the flag is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_record_video2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Twelve lookups in field order. A tree missing both hint_txt_view and progressBar reports
   * hint_txt_view, the earlier of the two.
   */
  @NonNull
  public static ActivityRecordVideo2Binding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.back_btn_view;
      ImageView backBtnView = rootView.findViewById(id);
      if (backBtnView == null) {
        break missingId;
      }

      id = R.id.center;
      View center = rootView.findViewById(id);
      if (center == null) {
        break missingId;
      }

      id = R.id.clComplete;
      ConstraintLayout clComplete = rootView.findViewById(id);
      if (clComplete == null) {
        break missingId;
      }

      id = R.id.finish_layout_view;
      ConstraintLayout finishLayoutView = rootView.findViewById(id);
      if (finishLayoutView == null) {
        break missingId;
      }

      id = R.id.front_layout_view;
      RelativeLayout frontLayoutView = rootView.findViewById(id);
      if (frontLayoutView == null) {
        break missingId;
      }

      id = R.id.hint_txt_view;
      TextView hintTxtView = rootView.findViewById(id);
      if (hintTxtView == null) {
        break missingId;
      }

      id = R.id.media_layout_view;
      FrameLayout mediaLayoutView = rootView.findViewById(id);
      if (mediaLayoutView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // findViewById is generic, so a view of another type under this id throws ClassCastException
      // at this assignment instead of reaching the break.
      VideoProgress progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.regain_record_btn;
      ImageView regainRecordBtn = rootView.findViewById(id);
      if (regainRecordBtn == null) {
        break missingId;
      }

      id = R.id.speak_txt_view;
      TextView speakTxtView = rootView.findViewById(id);
      if (speakTxtView == null) {
        break missingId;
      }

      id = R.id.start_btn_view;
      ImageView startBtnView = rootView.findViewById(id);
      if (startBtnView == null) {
        break missingId;
      }

      id = R.id.submit_record_btn;
      ImageView submitRecordBtn = rootView.findViewById(id);
      if (submitRecordBtn == null) {
        break missingId;
      }

      // The root cast needs a RelativeLayout top element; any other type throws ClassCastException
      // here.
      return new ActivityRecordVideo2Binding((RelativeLayout) rootView, backBtnView, center,
          clComplete, finishLayoutView, frontLayoutView, hintTxtView, mediaLayoutView, progressBar,
          regainRecordBtn, speakTxtView, startBtnView, submitRecordBtn);
    }
    // id holds the failed lookup; getResourceName gives its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

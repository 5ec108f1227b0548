/*
 * Holds typed references to the views of the activity_record_video layout, so activity code needs
 * no lookups of its own. Both inflate methods build the layout and pass its root to bind. bind
 * finds each required child by id and calls the private constructor only when every child is
 * present. bind also works on a tree inflated elsewhere, as long as its root is a RelativeLayout
 * that contains every id. The object keeps no state beyond these final references.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class ActivityRecordVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from R.id.back_btn_view. Several other fields also differ from their ids, such as
   * startBtn from start_btn_view and timeTxt from time_txt_view, so renaming an id in the layout
   * means changing the lookup in bind, not the field.
   */
  @NonNull
  public final ImageView backBtnView;

  @NonNull
  public final View center;

  @NonNull
  public final RelativeLayout finishLayout;

  @NonNull
  public final RelativeLayout frontLayout;

  @NonNull
  public final TextView hintTxt;

  @NonNull
  public final FrameLayout mediaLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView regainRecordBtn;

  @NonNull
  public final TextView speakTxt;

  @NonNull
  public final TextView startBtn;

  @NonNull
  public final TextView submitRecordBtn;

  @NonNull
  public final TextView timeTxt;

  /**
   * Private, so instances come only from bind, which has already rejected any missing view.
   */
  private ActivityRecordVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backBtnView, @NonNull View center,
      @NonNull RelativeLayout finishLayout, @NonNull RelativeLayout frontLayout,
      @NonNull TextView hintTxt, @NonNull FrameLayout mediaLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView regainRecordBtn, @NonNull TextView speakTxt, @NonNull TextView startBtn,
      @NonNull TextView submitRecordBtn, @NonNull TextView timeTxt) {
    this.rootView = rootView;
    this.backBtnView = backBtnView;
    this.center = center;
    this.finishLayout = finishLayout;
    this.frontLayout = frontLayout;
    this.hintTxt = hintTxt;
    this.mediaLayout = mediaLayout;
    this.progressBar = progressBar;
    this.regainRecordBtn = regainRecordBtn;
    this.speakTxt = speakTxt;
    this.startBtn = startBtn;
    this.submitRecordBtn = submitRecordBtn;
    this.timeTxt = timeTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root gets no layout params from its layout_ attributes until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself, which is what bind
    // needs; passing parent still lets the root's layout params be built for that parent type.
    View root = inflater.inflate(R.layout.activity_record_video, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordVideoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.back_btn_view;
      // A view found under the id but of another class fails this cast with ClassCastException,
      // not with the missing-view message.
      ImageView backBtnView = (ImageView) rootView.findViewById(id);
      if (backBtnView == null) {
        break missingId;
      }

      id = R.id.center;
      View center = rootView.findViewById(id);
      if (center == null) {
        break missingId;
      }

      id = R.id.finish_layout_view;
      RelativeLayout finishLayout = (RelativeLayout) rootView.findViewById(id);
      if (finishLayout == null) {
        break missingId;
      }

      id = R.id.front_layout_view;
      RelativeLayout frontLayout = (RelativeLayout) rootView.findViewById(id);
      if (frontLayout == null) {
        break missingId;
      }

      id = R.id.hint_txt_view;
      TextView hintTxt = (TextView) rootView.findViewById(id);
      if (hintTxt == null) {
        break missingId;
      }

      id = R.id.media_layout_view;
      FrameLayout mediaLayout = (FrameLayout) rootView.findViewById(id);
      if (mediaLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.regain_record_btn;
      TextView regainRecordBtn = (TextView) rootView.findViewById(id);
      if (regainRecordBtn == null) {
        break missingId;
      }

      id = R.id.speak_txt_view;
      TextView speakTxt = (TextView) rootView.findViewById(id);
      if (speakTxt == null) {
        break missingId;
      }

      id = R.id.start_btn_view;
      TextView startBtn = (TextView) rootView.findViewById(id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.submit_record_btn;
      TextView submitRecordBtn = (TextView) rootView.findViewById(id);
      if (submitRecordBtn == null) {
        break missingId;
      }

      id = R.id.time_txt_view;
      TextView timeTxt = (TextView) rootView.findViewById(id);
      if (timeTxt == null) {
        break missingId;
      }

      // The root is cast last, so a missing child is reported before a root that is not a
      // RelativeLayout.
      return new ActivityRecordVideoBinding((RelativeLayout) rootView, backBtnView, center,
          finishLayout, frontLayout, hintTxt, mediaLayout, progressBar, regainRecordBtn, speakTxt,
          startBtn, submitRecordBtn, timeTxt);
    }
    // getResourceName returns the "package:type/entry" form, so with center missing the message
    // ends in ":id/center".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

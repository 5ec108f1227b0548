/*
 * Binds the views of the activity_register layout, whose root is a ConstraintLayout, to final
 * typed fields. inflate creates the layout and passes its root to bind. bind looks up eighteen
 * children by id in a fixed order and builds the object only when every one exists; otherwise it
 * throws, naming the first missing id. The fields then point at the same views for the life of the
 * object, and getRoot returns the root that bind was given.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mm.qkksign.widget.QkkWebView;
import com.ixrivex.oa.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout child;

  @NonNull
  public final ImageView imgInfo;

  /**
   * Comes from R.id.qqksignwebview, which is spelled unlike the field. The view there must be a
   * QkkWebView, or bind fails on the cast.
   */
  @NonNull
  public final QkkWebView qkkSignWebView;

  /**
   * bind finds this view even when it is nested, because findViewById searches the whole subtree
   * of the root, not only its direct children.
   */
  @NonNull
  public final ConstraintLayout stepProgress;

  @NonNull
  public final ImageView toMain;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvStep4;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBg;

  /**
   * viewLongLine1 to 3 come from view_l_1 to view_l_3, and viewShortLine1 to 4 come from view_s_1
   * to view_s_4. Because they are typed as plain View, any view class under those ids is accepted.
   */
  @NonNull
  public final View viewLongLine1;

  @NonNull
  public final View viewLongLine2;

  @NonNull
  public final View viewLongLine3;

  @NonNull
  public final View viewShortLine1;

  @NonNull
  public final View viewShortLine2;

  @NonNull
  public final View viewShortLine3;

  @NonNull
  public final View viewShortLine4;

  /**
   * Private; only bind calls it, after every lookup has returned a non-null view.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout child,
      @NonNull ImageView imgInfo, @NonNull QkkWebView qkkSignWebView,
      @NonNull ConstraintLayout stepProgress, @NonNull ImageView toMain,
      @NonNull TextView tvStep1, @NonNull TextView tvStep2, @NonNull TextView tvStep3,
      @NonNull TextView tvStep4, @NonNull TextView tvTitle, @NonNull View viewBg,
      @NonNull View viewLongLine1, @NonNull View viewLongLine2, @NonNull View viewLongLine3,
      @NonNull View viewShortLine1, @NonNull View viewShortLine2, @NonNull View viewShortLine3,
      @NonNull View viewShortLine4) {
    this.rootView = rootView;
    this.child = child;
    this.imgInfo = imgInfo;
    this.qkkSignWebView = qkkSignWebView;
    this.stepProgress = stepProgress;
    this.toMain = toMain;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvStep4 = tvStep4;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
    this.viewLongLine1 = viewLongLine1;
    this.viewLongLine2 = viewLongLine2;
    this.viewLongLine3 = viewLongLine3;
    this.viewShortLine1 = viewShortLine1;
    this.viewShortLine2 = viewShortLine2;
    this.viewShortLine3 = viewShortLine3;
    this.viewShortLine4 = viewShortLine4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes yield no
    // layout params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the layout root rather than parent. The root
    // is then added by hand only when attachToParent is set, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Order matters for diagnosis: if both child and view_s_4 are missing, the exception names
    // child, since it is checked first.
    missingId: {
      id = R.id.child;
      FrameLayout child = (FrameLayout) rootView.findViewById(id);
      if (child == null) {
        break missingId;
      }

      id = R.id.img_info;
      ImageView imgInfo = (ImageView) rootView.findViewById(id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.qqksignwebview;
      QkkWebView qkkSignWebView = (QkkWebView) rootView.findViewById(id);
      if (qkkSignWebView == null) {
        break missingId;
      }

      id = R.id.stepProgress;
      ConstraintLayout stepProgress = (ConstraintLayout) rootView.findViewById(id);
      if (stepProgress == null) {
        break missingId;
      }

      id = R.id.toMain;
      ImageView toMain = (ImageView) rootView.findViewById(id);
      if (toMain == null) {
        break missingId;
      }

      id = R.id.tv_step1;
      TextView tvStep1 = (TextView) rootView.findViewById(id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step2;
      TextView tvStep2 = (TextView) rootView.findViewById(id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step3;
      TextView tvStep3 = (TextView) rootView.findViewById(id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tv_step4;
      TextView tvStep4 = (TextView) rootView.findViewById(id);
      if (tvStep4 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // viewBg and the line views are not cast, so only their absence can make bind fail.
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_l_1;
      View viewLongLine1 = rootView.findViewById(id);
      if (viewLongLine1 == null) {
        break missingId;
      }

      id = R.id.view_l_2;
      View viewLongLine2 = rootView.findViewById(id);
      if (viewLongLine2 == null) {
        break missingId;
      }

      id = R.id.view_l_3;
      View viewLongLine3 = rootView.findViewById(id);
      if (viewLongLine3 == null) {
        break missingId;
      }

      id = R.id.view_s_1;
      View viewShortLine1 = rootView.findViewById(id);
      if (viewShortLine1 == null) {
        break missingId;
      }

      id = R.id.view_s_2;
      View viewShortLine2 = rootView.findViewById(id);
      if (viewShortLine2 == null) {
        break missingId;
      }

      id = R.id.view_s_3;
      View viewShortLine3 = rootView.findViewById(id);
      if (viewShortLine3 == null) {
        break missingId;
      }

      id = R.id.view_s_4;
      View viewShortLine4 = rootView.findViewById(id);
      if (viewShortLine4 == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The cast of rootView to ConstraintLayout
      // comes after them, so a wrong root type surfaces only when no child is missing.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, child, imgInfo, qkkSignWebView,
          stepProgress, toMain, tvStep1, tvStep2, tvStep3, tvStep4, tvTitle, viewBg, viewLongLine1,
          viewLongLine2, viewLongLine3, viewShortLine1, viewShortLine2, viewShortLine3,
          viewShortLine4);
    }
    // A missing view_s_4 makes the message end in ":id/view_s_4", the "package:type/entry" form
    // returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

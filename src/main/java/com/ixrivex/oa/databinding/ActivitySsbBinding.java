/*
 * Binds the activity_ssb layout, a ConstraintLayout root with a web view, a StepProgressView,
 * three Group helpers and many image, text and linear-layout children, to typed final fields. Both
 * inflate methods end in bind, which treats the root itself as clContainer and then resolves every
 * other child once, in field order. The private constructor receives all of them positionally, so
 * an instance exists only when every child was found and the root is a ConstraintLayout. A missing
 * child ends in a NullPointerException naming its id.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.mm.qkksign.widget.QkkWebView;
import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.StepProgressView;

public final class ActivitySsbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind stores the root here, so this field and getRoot always return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * Group is a ConstraintLayout helper that applies its visibility to the views it references; the
   * three groups are resolved like any other child and must be present.
   */
  @NonNull
  public final Group group01;

  @NonNull
  public final Group group02;

  @NonNull
  public final Group group03;

  @NonNull
  public final ImageView imgFinish;

  @NonNull
  public final ImageView imgPointAIC;

  @NonNull
  public final ImageView imgPointAICBook;

  @NonNull
  public final ImageView imgPointAgreement;

  @NonNull
  public final ImageView imgPointFace;

  @NonNull
  public final ImageView imgPointSign;

  @NonNull
  public final ImageView imgPointVideo;

  @NonNull
  public final ImageView imgUp01;

  @NonNull
  public final ImageView imgUp02;

  @NonNull
  public final ImageView imgUp03;

  @NonNull
  public final LinearLayout linearAIC;

  @NonNull
  public final LinearLayout linearAICBook;

  @NonNull
  public final LinearLayout linearAgreement;

  @NonNull
  public final LinearLayout linearFace;

  @NonNull
  public final LinearLayout linearSign;

  @NonNull
  public final LinearLayout linearVideo;

  /**
   * The type comes from another package, so the view at qqk_sign_webview must be that exact class
   * or its subclass, or the assignment in bind fails with a ClassCastException; the same holds for
   * stepProgress.
   */
  @NonNull
  public final QkkWebView qqkSignWebview;

  @NonNull
  public final StepProgressView stepProgress;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tvAIC;

  @NonNull
  public final TextView tvAICBook;

  @NonNull
  public final TextView tvAICBookName;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCreatAICBook;

  @NonNull
  public final TextView tvFace;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvVideo;

  /**
   * view01 to view03 are typed as plain View, so any widget at those ids satisfies the lookup and
   * no cast on them can fail.
   */
  @NonNull
  public final View view01;

  @NonNull
  public final View view02;

  @NonNull
  public final View view03;

  /**
   * Takes the root plus thirty-five child references in field order, the first of which is the
   * root again as clContainer. bind passes them positionally, so reordering a parameter without
   * reordering the call would silently swap same-typed views such as imgUp01 and imgUp02.
   */
  private ActivitySsbBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull Group group01, @NonNull Group group02,
      @NonNull Group group03, @NonNull ImageView imgFinish, @NonNull ImageView imgPointAIC,
      @NonNull ImageView imgPointAICBook, @NonNull ImageView imgPointAgreement,
      @NonNull ImageView imgPointFace, @NonNull ImageView imgPointSign,
      @NonNull ImageView imgPointVideo, @NonNull ImageView imgUp01, @NonNull ImageView imgUp02,
      @NonNull ImageView imgUp03, @NonNull LinearLayout linearAIC,
      @NonNull LinearLayout linearAICBook, @NonNull LinearLayout linearAgreement,
      @NonNull LinearLayout linearFace, @NonNull LinearLayout linearSign,
      @NonNull LinearLayout linearVideo, @NonNull QkkWebView qqkSignWebview,
      @NonNull StepProgressView stepProgress, @NonNull TextView tv01, @NonNull TextView tvAIC,
      @NonNull TextView tvAICBook, @NonNull TextView tvAICBookName, @NonNull TextView tvAgreement,
      @NonNull TextView tvCreatAICBook, @NonNull TextView tvFace, @NonNull TextView tvName,
      @NonNull TextView tvSign, @NonNull TextView tvVideo, @NonNull View view01,
      @NonNull View view02, @NonNull View view03) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.group01 = group01;
    this.group02 = group02;
    this.group03 = group03;
    this.imgFinish = imgFinish;
    this.imgPointAIC = imgPointAIC;
    this.imgPointAICBook = imgPointAICBook;
    this.imgPointAgreement = imgPointAgreement;
    this.imgPointFace = imgPointFace;
    this.imgPointSign = imgPointSign;
    this.imgPointVideo = imgPointVideo;
    this.imgUp01 = imgUp01;
    this.imgUp02 = imgUp02;
    this.imgUp03 = imgUp03;
    this.linearAIC = linearAIC;
    this.linearAICBook = linearAICBook;
    this.linearAgreement = linearAgreement;
    this.linearFace = linearFace;
    this.linearSign = linearSign;
    this.linearVideo = linearVideo;
    this.qqkSignWebview = qqkSignWebview;
    this.stepProgress = stepProgress;
    this.tv01 = tv01;
    this.tvAIC = tvAIC;
    this.tvAICBook = tvAICBook;
    this.tvAICBookName = tvAICBookName;
    this.tvAgreement = tvAgreement;
    this.tvCreatAICBook = tvCreatAICBook;
    this.tvFace = tvFace;
    this.tvName = tvName;
    this.tvSign = tvSign;
    this.tvVideo = tvVideo;
    this.view01 = view01;
    this.view02 = view02;
    this.view03 = view03;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySsbBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySsbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; a true attachToParent then adds the root through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ssb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySsbBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException at once rather than after the child checks; the constructor call below
      // casts the same object again.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // id is set before each lookup so that a break leaves it naming the view that was not found.
      // With both group02 and tvName absent, the loop never reaches tvName and the message names
      // group02.
      id = R.id.group01;
      Group group01 = rootView.findViewById(id);
      if (group01 == null) {
        break missingId;
      }

      id = R.id.group02;
      Group group02 = rootView.findViewById(id);
      if (group02 == null) {
        break missingId;
      }

      id = R.id.group03;
      Group group03 = rootView.findViewById(id);
      if (group03 == null) {
        break missingId;
      }

      id = R.id.imgFinish;
      ImageView imgFinish = rootView.findViewById(id);
      if (imgFinish == null) {
        break missingId;
      }

      id = R.id.imgPointAIC;
      ImageView imgPointAIC = rootView.findViewById(id);
      if (imgPointAIC == null) {
        break missingId;
      }

      id = R.id.imgPointAICBook;
      ImageView imgPointAICBook = rootView.findViewById(id);
      if (imgPointAICBook == null) {
        break missingId;
      }

      id = R.id.imgPointAgreement;
      ImageView imgPointAgreement = rootView.findViewById(id);
      if (imgPointAgreement == null) {
        break missingId;
      }

      id = R.id.imgPointFace;
      ImageView imgPointFace = rootView.findViewById(id);
      if (imgPointFace == null) {
        break missingId;
      }

      id = R.id.imgPointSign;
      ImageView imgPointSign = rootView.findViewById(id);
      if (imgPointSign == null) {
        break missingId;
      }

      id = R.id.imgPointVideo;
      ImageView imgPointVideo = rootView.findViewById(id);
      if (imgPointVideo == null) {
        break missingId;
      }

      id = R.id.imgUp01;
      ImageView imgUp01 = rootView.findViewById(id);
      if (imgUp01 == null) {
        break missingId;
      }

      id = R.id.imgUp02;
      ImageView imgUp02 = rootView.findViewById(id);
      if (imgUp02 == null) {
        break missingId;
      }

      id = R.id.imgUp03;
      ImageView imgUp03 = rootView.findViewById(id);
      if (imgUp03 == null) {
        break missingId;
      }

      id = R.id.linearAIC;
      LinearLayout linearAIC = rootView.findViewById(id);
      if (linearAIC == null) {
        break missingId;
      }

      id = R.id.linearAICBook;
      LinearLayout linearAICBook = rootView.findViewById(id);
      if (linearAICBook == null) {
        break missingId;
      }

      id = R.id.linearAgreement;
      LinearLayout linearAgreement = rootView.findViewById(id);
      if (linearAgreement == null) {
        break missingId;
      }

      id = R.id.linearFace;
      LinearLayout linearFace = rootView.findViewById(id);
      if (linearFace == null) {
        break missingId;
      }

      id = R.id.linearSign;
      LinearLayout linearSign = rootView.findViewById(id);
      if (linearSign == null) {
        break missingId;
      }

      id = R.id.linearVideo;
      LinearLayout linearVideo = rootView.findViewById(id);
      if (linearVideo == null) {
        break missingId;
      }

      // findViewById returns the view at this id assigned to QkkWebView; if the layout holds
      // another class there, the assignment throws ClassCastException instead of taking the null
      // branch.
      id = R.id.qqk_sign_webview;
      QkkWebView qqkSignWebview = rootView.findViewById(id);
      if (qqkSignWebview == null) {
        break missingId;
      }

      id = R.id.stepProgress;
      StepProgressView stepProgress = rootView.findViewById(id);
      if (stepProgress == null) {
        break missingId;
      }

      id = R.id.tv01;
      TextView tv01 = rootView.findViewById(id);
      if (tv01 == null) {
        break missingId;
      }

      id = R.id.tvAIC;
      TextView tvAIC = rootView.findViewById(id);
      if (tvAIC == null) {
        break missingId;
      }

      id = R.id.tvAICBook;
      TextView tvAICBook = rootView.findViewById(id);
      if (tvAICBook == null) {
        break missingId;
      }

      id = R.id.tvAICBookName;
      TextView tvAICBookName = rootView.findViewById(id);
      if (tvAICBookName == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvCreatAICBook;
      TextView tvCreatAICBook = rootView.findViewById(id);
      if (tvCreatAICBook == null) {
        break missingId;
      }

      id = R.id.tvFace;
      TextView tvFace = rootView.findViewById(id);
      if (tvFace == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      TextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.view01;
      View view01 = rootView.findViewById(id);
      if (view01 == null) {
        break missingId;
      }

      id = R.id.view02;
      View view02 = rootView.findViewById(id);
      if (view02 == null) {
        break missingId;
      }

      id = R.id.view03;
      View view03 = rootView.findViewById(id);
      if (view03 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the fields hold the views found in this tree, so
      // changes made through them act on the displayed layout.
      return new ActivitySsbBinding((ConstraintLayout) rootView, clContainer, group01, group02,
          group03, imgFinish, imgPointAIC, imgPointAICBook, imgPointAgreement, imgPointFace,
          imgPointSign, imgPointVideo, imgUp01, imgUp02, imgUp03, linearAIC, linearAICBook,
          linearAgreement, linearFace, linearSign, linearVideo, qqkSignWebview, stepProgress, tv01,
          tvAIC, tvAICBook, tvAICBookName, tvAgreement, tvCreatAICBook, tvFace, tvName, tvSign,
          tvVideo, view01, view02, view03);
    }
    // getResourceName turns the numeric id into readable text such as com.ixrivex.oa:id/tvName for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with only part of
    // its fields filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wires an SSBActivity to its inflated layout and releases that wiring later. The constructor
 * looks up each required view by id under a root view, stores it in the activity's fields, and
 * attaches click listeners to eight of them that all forward to the activity's single
 * onClick(View). unbind() reverses this by clearing the activity's view fields, detaching the
 * listeners and dropping its own references. The binding must be created after the layout exists,
 * and unbind may run only once.
 */
package com.ixrivex.oa.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.qkksign.widget.QkkWebView;
import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.StepProgressView;

public class SSBActivity_ViewBinding implements Unbinder {
  private SSBActivity target;

  /**
   * Only views that receive a click listener are also kept here, so unbind can detach the
   * listener; views bound only to fields need no such reference.
   */
  private View tvFaceView;

  private View tvSignView;

  private View tvAgreementView;

  private View tvAICView;

  private View tvVideoView;

  private View tvAICBookView;

  private View tvCreatAICBookView;

  /**
   * imgFinish has no field on the activity, so this reference is the only handle unbind has for
   * removing its listener.
   */
  private View imgFinishView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole window; the
   * activity's content must already be set or every required lookup fails.
   */
  @UiThread
  public SSBActivity_ViewBinding(SSBActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SSBActivity_ViewBinding(final SSBActivity target, View source) {
    this.target = target;

    target.imgPointFace = Utils.findRequiredViewAsType(source, R.id.imgPointFace, "field 'imgPointFace'", ImageView.class);
    target.imgPointSign = Utils.findRequiredViewAsType(source, R.id.imgPointSign, "field 'imgPointSign'", ImageView.class);
    target.imgPointAgreement = Utils.findRequiredViewAsType(source, R.id.imgPointAgreement, "field 'imgPointAgreement'", ImageView.class);
    target.imgPointAIC = Utils.findRequiredViewAsType(source, R.id.imgPointAIC, "field 'imgPointAIC'", ImageView.class);
    target.imgPointVideo = Utils.findRequiredViewAsType(source, R.id.imgPointVideo, "field 'imgPointVideo'", ImageView.class);
    target.imgPointAICBook = Utils.findRequiredViewAsType(source, R.id.imgPointAICBook, "field 'imgPointAICBook'", ImageView.class);
    // A single local is reused for every view that needs both a field and a listener, because that
    // view must be cast into the field and also kept for later unbinding.
    View view;
    view = Utils.findRequiredView(source, R.id.tvFace, "field 'tvFace' and method 'onClick'");
    target.tvFace = Utils.castView(view, R.id.tvFace, "field 'tvFace'", TextView.class);
    tvFaceView = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick, so a double
    // tap does not reach onClick twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same onClick, which therefore has to tell the views apart
        // through the v argument, for example by its id.
        target.onClick(v);
      }
    });
    target.linearFace = Utils.findRequiredViewAsType(source, R.id.linearFace, "field 'linearFace'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSign, "field 'tvSign' and method 'onClick'");
    target.tvSign = Utils.castView(view, R.id.tvSign, "field 'tvSign'", TextView.class);
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linearSign = Utils.findRequiredViewAsType(source, R.id.linearSign, "field 'linearSign'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = Utils.castView(view, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linearAgreement = Utils.findRequiredViewAsType(source, R.id.linearAgreement, "field 'linearAgreement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAIC, "field 'tvAIC' and method 'onClick'");
    target.tvAIC = Utils.castView(view, R.id.tvAIC, "field 'tvAIC'", TextView.class);
    tvAICView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linearAIC = Utils.findRequiredViewAsType(source, R.id.linearAIC, "field 'linearAIC'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvVideo, "field 'tvVideo' and method 'onClick'");
    target.tvVideo = Utils.castView(view, R.id.tvVideo, "field 'tvVideo'", TextView.class);
    tvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linearVideo = Utils.findRequiredViewAsType(source, R.id.linearVideo, "field 'linearVideo'", LinearLayout.class);
    target.tvAICBookName = Utils.findRequiredViewAsType(source, R.id.tvAICBookName, "field 'tvAICBookName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAICBook, "field 'tvAICBook' and method 'onClick'");
    target.tvAICBook = Utils.castView(view, R.id.tvAICBook, "field 'tvAICBook'", TextView.class);
    tvAICBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linearAICBook = Utils.findRequiredViewAsType(source, R.id.linearAICBook, "field 'linearAICBook'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCreatAICBook, "field 'tvCreatAICBook' and method 'onClick'");
    target.tvCreatAICBook = Utils.castView(view, R.id.tvCreatAICBook, "field 'tvCreatAICBook'", TextView.class);
    tvCreatAICBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.group01 = Utils.findRequiredViewAsType(source, R.id.group01, "field 'group01'", Group.class);
    target.group02 = Utils.findRequiredViewAsType(source, R.id.group02, "field 'group02'", Group.class);
    target.group03 = Utils.findRequiredViewAsType(source, R.id.group03, "field 'group03'", Group.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.stepProgress = Utils.findRequiredViewAsType(source, R.id.stepProgress, "field 'stepProgress'", StepProgressView.class);
    target.imgUp01 = Utils.findRequiredViewAsType(source, R.id.imgUp01, "field 'imgUp01'", ImageView.class);
    target.imgUp02 = Utils.findRequiredViewAsType(source, R.id.imgUp02, "field 'imgUp02'", ImageView.class);
    target.imgUp03 = Utils.findRequiredViewAsType(source, R.id.imgUp03, "field 'imgUp03'", ImageView.class);
    // The lookup goes by the id qqk_sign_webview, so the field name qkkWebView and the layout id
    // can differ without breaking the binding.
    target.qkkWebView = Utils.findRequiredViewAsType(source, R.id.qqk_sign_webview, "field 'qkkWebView'", QkkWebView.class);
    // Bound only for its click handler, with no activity field, which is why the error description
    // mentions just the method.
    view = Utils.findRequiredView(source, R.id.imgFinish, "method 'onClick'");
    imgFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, or the activity's fields and the
   * listeners are left in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    SSBActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before any other work makes a second call fail with the exception above
    // instead of repeating the cleanup.
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout, so views are not
    // reached through the activity after unbinding.
    target.imgPointFace = null;
    target.imgPointSign = null;
    target.imgPointAgreement = null;
    target.imgPointAIC = null;
    target.imgPointVideo = null;
    target.imgPointAICBook = null;
    target.tvFace = null;
    target.linearFace = null;
    target.tvSign = null;
    target.linearSign = null;
    target.tvAgreement = null;
    target.linearAgreement = null;
    target.tvAIC = null;
    target.linearAIC = null;
    target.tvVideo = null;
    target.linearVideo = null;
    target.tvAICBookName = null;
    target.tvAICBook = null;
    target.linearAICBook = null;
    target.tvCreatAICBook = null;
    target.constraintLayout = null;
    target.group01 = null;
    target.group02 = null;
    target.group03 = null;
    target.tvName = null;
    target.stepProgress = null;
    target.imgUp01 = null;
    target.imgUp02 = null;
    target.imgUp03 = null;
    target.qkkWebView = null;

    // Each anonymous listener holds the activity, so removing the listeners stops views that
    // outlive the activity from keeping it alive.
    tvFaceView.setOnClickListener(null);
    tvFaceView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvAICView.setOnClickListener(null);
    tvAICView = null;
    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
    tvAICBookView.setOnClickListener(null);
    tvAICBookView = null;
    tvCreatAICBookView.setOnClickListener(null);
    tvCreatAICBookView = null;
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
  }
}

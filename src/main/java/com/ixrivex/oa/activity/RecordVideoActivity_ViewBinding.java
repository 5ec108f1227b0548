/*
 * Binds RecordVideoActivity's views and clicks using ButterKnife's binding classes. The
 * constructor looks up each required view by id, casts it to the field's type and stores it in the
 * activity's package-visible fields. It also routes clicks on five of those views to the
 * activity's onclick through DebouncingOnClickListener. The five clickable views are kept here so
 * unbind() can detach their listeners. unbind() nulls every field it set and works only once.
 */
package com.ixrivex.oa.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.oa.R;

public class RecordVideoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); a null value marks the binding as already cleared.
   */
  private RecordVideoActivity target;

  /**
   * These view references exist only so unbind() can remove the click listeners set in the
   * constructor.
   */
  private View viewBackBtn;

  private View viewStartBtn;

  private View viewFinishLayout;

  private View viewRegainRecordBtn;

  private View viewSubmitRecordBtn;

  @UiThread
  public RecordVideoActivity_ViewBinding(RecordVideoActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordVideoActivity_ViewBinding(final RecordVideoActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is missing or the view is not a FrameLayout.
    target.mediaLayoutView = Utils.findRequiredViewAsType(source, R.id.media_layout_view, "field 'mediaLayoutView'", FrameLayout.class);
    // The view is looked up and cast in separate steps because the same reference is needed for
    // the field, for unbinding and for the listener.
    view = Utils.findRequiredView(source, R.id.back_btn_view, "field 'backImgView' and method 'onclick'");
    target.backImgView = Utils.castView(view, R.id.back_btn_view, "field 'backImgView'", ImageView.class);
    viewBackBtn = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap runs onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.speakTxtView = Utils.findRequiredViewAsType(source, R.id.speak_txt_view, "field 'speakTxtView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_btn_view, "field 'startTxtView' and method 'onclick'");
    target.startTxtView = Utils.castView(view, R.id.start_btn_view, "field 'startTxtView'", TextView.class);
    viewStartBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_layout_view, "field 'finishLayoutView' and method 'onclick'");
    target.finishLayoutView = Utils.castView(view, R.id.finish_layout_view, "field 'finishLayoutView'", RelativeLayout.class);
    viewFinishLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.regain_record_btn, "field 'regainTxtView' and method 'onclick'");
    target.regainTxtView = Utils.castView(view, R.id.regain_record_btn, "field 'regainTxtView'", TextView.class);
    viewRegainRecordBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_record_btn, "field 'submitTxtView' and method 'onclick'");
    target.submitTxtView = Utils.castView(view, R.id.submit_record_btn, "field 'submitTxtView'", TextView.class);
    viewSubmitRecordBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.timeTxtView = Utils.findRequiredViewAsType(source, R.id.time_txt_view, "field 'timeTxtView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordVideoActivity target = this.target;
    // A second call to unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaLayoutView = null;
    target.backImgView = null;
    target.speakTxtView = null;
    target.startTxtView = null;
    target.finishLayoutView = null;
    target.regainTxtView = null;
    target.submitTxtView = null;
    target.timeTxtView = null;
    target.progressBar = null;

    // Clearing the listeners stops the views from keeping the anonymous listeners, which capture
    // target, after unbinding.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewStartBtn.setOnClickListener(null);
    viewStartBtn = null;
    viewFinishLayout.setOnClickListener(null);
    viewFinishLayout = null;
    viewRegainRecordBtn.setOnClickListener(null);
    viewRegainRecordBtn = null;
    viewSubmitRecordBtn.setOnClickListener(null);
    viewSubmitRecordBtn = null;
  }
}

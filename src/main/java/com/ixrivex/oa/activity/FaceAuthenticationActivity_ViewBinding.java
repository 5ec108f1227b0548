/*
 * Fills FaceAuthenticationActivity's pvView and btStart from a source view, by default the
 * window's decor view. Each lookup throws if its view is absent or of another type. unbind clears
 * both fields and rejects a second call with an IllegalStateException.
 */
package com.ixrivex.oa.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.ProgressView;

public class FaceAuthenticationActivity_ViewBinding implements Unbinder {
  private FaceAuthenticationActivity activity;

  @UiThread
  public FaceAuthenticationActivity_ViewBinding(FaceAuthenticationActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public FaceAuthenticationActivity_ViewBinding(FaceAuthenticationActivity activity, View source) {
    this.activity = activity;

    // The view is cast to the app's ProgressView, so the layout must hold that type at this id.
    activity.pvView = Utils.findRequiredViewAsType(source, R.id.pvView, "field 'pvView'", ProgressView.class);
    activity.btStart = Utils.findRequiredViewAsType(source, R.id.btStart, "field 'btStart'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceAuthenticationActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.pvView = null;
    activity.btStart = null;
  }
}

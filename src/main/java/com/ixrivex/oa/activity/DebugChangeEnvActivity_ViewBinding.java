/*
 * Binds DebugChangeEnvActivity's four fields to views in a source view, by default the window's
 * decor view. It throws if any view is missing or of the wrong type. No click listeners are set
 * here; the activity attaches them itself in onCreate. unbind nulls the fields.
 */
package com.ixrivex.oa.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivex.oa.R;

public class DebugChangeEnvActivity_ViewBinding implements Unbinder {
  private DebugChangeEnvActivity activity;

  @UiThread
  public DebugChangeEnvActivity_ViewBinding(DebugChangeEnvActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public DebugChangeEnvActivity_ViewBinding(DebugChangeEnvActivity activity, View source) {
    this.activity = activity;

    activity.releaseBtn = Utils.findRequiredViewAsType(source, R.id.releasebtn, "field 'releaseBtn'", Button.class);
    activity.testBtn = Utils.findRequiredViewAsType(source, R.id.testbtn, "field 'testBtn'", Button.class);
    activity.mApiServerPortEdt = Utils.findRequiredViewAsType(source, R.id.api_server_port, "field 'mApiServerPortEdt'", EditText.class);
    activity.goBtn = Utils.findRequiredViewAsType(source, R.id.gobtn, "field 'goBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugChangeEnvActivity activity = this.activity;
    // unbind sets activity to null before clearing the fields, so a second call reaches this
    // throw.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.releaseBtn = null;
    activity.testBtn = null;
    activity.mApiServerPortEdt = null;
    activity.goBtn = null;
  }
}

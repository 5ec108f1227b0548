/*
 * Fills SettingActivity's five annotated view fields from a root view and sets them back to null
 * when unbind() is called.
 */
package com.ixrivex.oa.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivex.oa.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has a
    // different type.
    target.rlModifyPhone = Utils.findRequiredViewAsType(source, R.id.rlModifyPhone, "field 'rlModifyPhone'", RelativeLayout.class);
    target.rlModifyPassword = Utils.findRequiredViewAsType(source, R.id.rlModifyPassword, "field 'rlModifyPassword'", RelativeLayout.class);
    target.rlAbout = Utils.findRequiredViewAsType(source, R.id.rlAbout, "field 'rlAbout'", RelativeLayout.class);
    target.tvOutLogin = Utils.findRequiredViewAsType(source, R.id.tvOutLogin, "field 'tvOutLogin'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind() throws; target is cleared before the fields, so this binder cannot be
    // reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlModifyPhone = null;
    target.rlModifyPassword = null;
    target.rlAbout = null;
    target.tvOutLogin = null;
    target.tvLogin = null;
  }
}

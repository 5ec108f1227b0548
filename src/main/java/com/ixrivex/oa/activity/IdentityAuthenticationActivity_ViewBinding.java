/*
 * Assigns the identity screen's six views into the activity's fields and clears them on unbind. It
 * attaches no listeners; the activity sets its own click handling in onCreate after binding. A
 * second unbind throws IllegalStateException.
 */
package com.ixrivex.oa.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.ProgressView;

public class IdentityAuthenticationActivity_ViewBinding implements Unbinder {
  private IdentityAuthenticationActivity target;

  @UiThread
  public IdentityAuthenticationActivity_ViewBinding(IdentityAuthenticationActivity target) {
    // Looks ids up under the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityAuthenticationActivity_ViewBinding(IdentityAuthenticationActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws here, and the message names the field.
    target.pvView = Utils.findRequiredViewAsType(source, R.id.pvView, "field 'pvView'", ProgressView.class);
    target.ivPortraitDefault = Utils.findRequiredViewAsType(source, R.id.ivPortraitDefault, "field 'ivPortraitDefault'", ImageView.class);
    target.ivPortraitAdd = Utils.findRequiredViewAsType(source, R.id.ivPortraitAdd, "field 'ivPortraitAdd'", ImageView.class);
    target.ivNationalDefault = Utils.findRequiredViewAsType(source, R.id.ivNationalDefault, "field 'ivNationalDefault'", ImageView.class);
    target.ivNationalAdd = Utils.findRequiredViewAsType(source, R.id.ivNationalAdd, "field 'ivNationalAdd'", ImageView.class);
    target.btNext = Utils.findRequiredViewAsType(source, R.id.btNext, "field 'btNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes any later unbind fail at once instead of clearing the fields a
    // second time.
    IdentityAuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvView = null;
    target.ivPortraitDefault = null;
    target.ivPortraitAdd = null;
    target.ivNationalDefault = null;
    target.ivNationalAdd = null;
    target.btNext = null;
  }
}

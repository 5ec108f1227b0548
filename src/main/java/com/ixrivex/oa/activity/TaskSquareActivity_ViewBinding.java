/*
 * Looks up the task square screen's empty view and its description text by id, stores them on the
 * activity, and nulls them again on unbind.
 */
package com.ixrivex.oa.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivex.oa.R;

public class TaskSquareActivity_ViewBinding implements Unbinder {
  private TaskSquareActivity target;

  @UiThread
  public TaskSquareActivity_ViewBinding(TaskSquareActivity target) {
    // The search starts at the decor view, so the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskSquareActivity_ViewBinding(TaskSquareActivity target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.tvEmptyDesc = Utils.findRequiredViewAsType(source, R.id.tvEmptyDesc, "field 'tvEmptyDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskSquareActivity target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.tvEmptyDesc = null;
  }
}

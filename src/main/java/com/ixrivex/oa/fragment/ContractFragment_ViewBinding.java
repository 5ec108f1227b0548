/*
 * Binds ContractFragment's start button: the constructor finds btStart in the source view, stores
 * it on the fragment and routes its clicks through a DebouncingOnClickListener to onViewClick.
 * unbind clears the fragment field and the listener, and a second call throws
 * IllegalStateException.
 */
package com.ixrivex.oa.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.oa.R;

public class ContractFragment_ViewBinding implements Unbinder {
  private ContractFragment target;

  private View viewBtStart;

  @UiThread
  public ContractFragment_ViewBinding(final ContractFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btStart, "field 'btStart' and method 'onViewClick'");
    target.btStart = Utils.castView(view, R.id.btStart, "field 'btStart'", Button.class);
    // Kept so unbind can still remove the listener after the fragment's field is set to null.
    viewBtStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btStart = null;

    viewBtStart.setOnClickListener(null);
    viewBtStart = null;
  }
}

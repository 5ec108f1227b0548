/*
 * Binds ContractListActivity2's six views by ButterKnife, looking each up by id inside a source
 * view and assigning it to the activity's fields. No click listeners are set up. unbind clears all
 * six fields and can run only once.
 */
package com.ixrivex.oa.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvara.design.widget.refreshRecyclerView.CustomSwipeRefreshView;
import com.ixrivex.oa.R;

public class ContractListActivity2_ViewBinding implements Unbinder {
  private ContractListActivity2 target;

  @UiThread
  public ContractListActivity2_ViewBinding(ContractListActivity2 target) {
    // The default root is the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractListActivity2_ViewBinding(ContractListActivity2 target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, with the field name in the message.
    target.mSwipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_view, "field 'mSwipeRefreshView'", CustomSwipeRefreshView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mEmptyLayout'", LinearLayout.class);
    target.mDescTxtView = Utils.findRequiredViewAsType(source, R.id.mainDesc, "field 'mDescTxtView'", TextView.class);
    target.mTipsTxtView = Utils.findRequiredViewAsType(source, R.id.tvEmptyDesc, "field 'mTipsTxtView'", TextView.class);
    // This header is looked up here so initView can hide it.
    target.mTypeLayout = Utils.findRequiredViewAsType(source, R.id.head_type_layout_view, "field 'mTypeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractListActivity2 target = this.target;
    // Target is nulled first, so a repeat unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs later must not rely on
    // them.
    target.mSwipeRefreshView = null;
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
    target.mDescTxtView = null;
    target.mTipsTxtView = null;
    target.mTypeLayout = null;
  }
}

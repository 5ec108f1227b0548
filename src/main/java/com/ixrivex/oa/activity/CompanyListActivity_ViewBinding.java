/*
 * Binds CompanyListActivity's views by ButterKnife: the constructor looks up five views by id
 * inside a source view, stores them in the activity's fields and routes btAdd clicks to the
 * activity's onClick. unbind reverses that once, clearing the fields and detaching the click
 * listener.
 */
package com.ixrivex.oa.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvara.design.widget.refreshRecyclerView.CustomSwipeRefreshView;
import com.ixrivex.oa.R;

public class CompanyListActivity_ViewBinding implements Unbinder {
  private CompanyListActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View btAddView;

  @UiThread
  public CompanyListActivity_ViewBinding(CompanyListActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyListActivity_ViewBinding(final CompanyListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.rvCompany = Utils.findRequiredViewAsType(source, R.id.rvCompany, "field 'rvCompany'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayoutCompany, "field 'swipeLayout'", CustomSwipeRefreshView.class);
    target.cvEmpty = Utils.findRequiredViewAsType(source, R.id.cvEmpty, "field 'cvEmpty'", CardView.class);
    target.mainDesc = Utils.findRequiredViewAsType(source, R.id.mainDesc, "field 'mainDesc'", TextView.class);
    target.tvEmptyDesc = Utils.findRequiredViewAsType(source, R.id.tvEmptyDesc, "field 'tvEmptyDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btAdd, "method 'onClick'");
    btAddView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of clicks opens
    // SearchActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyListActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCompany = null;
    target.swipeLayout = null;
    target.cvEmpty = null;
    target.mainDesc = null;
    target.tvEmptyDesc = null;

    btAddView.setOnClickListener(null);
    btAddView = null;
  }
}

/*
 * Connects the views of a UserFragment's inflated layout to the fragment's fields and routes their
 * clicks to it, using ButterKnife's binder pattern. The constructor looks up each required view in
 * source and stores it on target. For eleven clickable views it also attaches a debouncing
 * listener that calls target.onClick with the clicked view. unbind reverses this exactly once: it
 * clears the fragment's view fields and detaches every listener. It must therefore run after the
 * constructor and only a single time per binding.
 */
package com.ixrivex.oa.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.PhotoEditorView;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind clears it to null, and unbind
   * treats null as its already-unbound marker.
   */
  private UserFragment target;

  /**
   * Each clickable view is also held in its own field here, so unbind can remove its listener
   * without looking the view up again.
   */
  private View userDetailView;

  private View tvCashOutView;

  private View rlMyIdCardView;

  private View rlMyCompanyView;

  private View rlMyMoneyView;

  private View rlMyBankView;

  private View rlMyLoginView;

  private View r1MyHandSignView;

  private View rlContractView;

  private View rlSettingView;

  /**
   * Only a listener is bound for this view and the fragment gets no field for it. unbind clears no
   * target field for it but still detaches its listener.
   */
  private View layCashAmountView;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a layout missing any of these
    // ids fails at bind time rather than later with a null field. The string is the description
    // used in that error.
    view = Utils.findRequiredView(source, R.id.user_detail, "field 'user_detail' and method 'onClick'");
    // castView checks that the found view is a RelativeLayout and fails with the given description
    // otherwise.
    target.user_detail = Utils.castView(view, R.id.user_detail, "field 'user_detail'", RelativeLayout.class);
    // Kept so unbind can detach the listener set just below.
    userDetailView = view;
    // Every clickable view shares target.onClick, so that method has to tell the views apart by v.
    // The debouncing listener collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views: findRequiredViewAsType combines lookup and type check, and no listener
    // or extra reference is kept for them here.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvCashAmount = Utils.findRequiredViewAsType(source, R.id.tv_cash_amount, "field 'tvCashAmount'", TextView.class);
    target.tvCashFee = Utils.findRequiredViewAsType(source, R.id.tv_cash_fee, "field 'tvCashFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cash_out, "field 'tvCashOut' and method 'onClick'");
    target.tvCashOut = Utils.castView(view, R.id.tv_cash_out, "field 'tvCashOut'", TextView.class);
    tvCashOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLookUserInfo = Utils.findRequiredViewAsType(source, R.id.tvLookUserInfo, "field 'tvLookUserInfo'", TextView.class);
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tvGo, "field 'tvGo'", TextView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tvUserInfo, "field 'tvUserInfo'", TextView.class);
    // PhotoEditorView is an app widget, and the cast fails at bind time if the layout's userIcon
    // is some other view type.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", PhotoEditorView.class);
    view = Utils.findRequiredView(source, R.id.rlMyIdCard, "field 'rlMyIdCard' and method 'onClick'");
    target.rlMyIdCard = Utils.castView(view, R.id.rlMyIdCard, "field 'rlMyIdCard'", RelativeLayout.class);
    rlMyIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMyCompany, "field 'rlMyCompany' and method 'onClick'");
    target.rlMyCompany = Utils.castView(view, R.id.rlMyCompany, "field 'rlMyCompany'", RelativeLayout.class);
    rlMyCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMyMoney, "field 'rlMyMoney' and method 'onClick'");
    target.rlMyMoney = Utils.castView(view, R.id.rlMyMoney, "field 'rlMyMoney'", RelativeLayout.class);
    rlMyMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMyBank, "field 'rlMyBank' and method 'onClick'");
    target.rlMyBank = Utils.castView(view, R.id.rlMyBank, "field 'rlMyBank'", RelativeLayout.class);
    rlMyBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgContract = Utils.findRequiredViewAsType(source, R.id.imgContract, "field 'imgContract'", ImageView.class);
    target.imgBank = Utils.findRequiredViewAsType(source, R.id.imgBank, "field 'imgBank'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlMyLogin, "field 'rlMyLogin' and method 'onClick'");
    target.rlMyLogin = Utils.castView(view, R.id.rlMyLogin, "field 'rlMyLogin'", RelativeLayout.class);
    rlMyLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.r1MyHandSign, "field 'r1MyHandSign' and method 'onClick'");
    target.r1MyHandSign = Utils.castView(view, R.id.r1MyHandSign, "field 'r1MyHandSign'", RelativeLayout.class);
    r1MyHandSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlContract, "field 'rlContract' and method 'onClick'");
    target.rlContract = Utils.castView(view, R.id.rlContract, "field 'rlContract'", RelativeLayout.class);
    rlContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSetting, "field 'rlSetting' and method 'onClick'");
    target.rlSetting = Utils.castView(view, R.id.rlSetting, "field 'rlSetting'", RelativeLayout.class);
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description names only the method, since this view is bound for its click alone.
    view = Utils.findRequiredView(source, R.id.lay_cash_amount, "method 'onClick'");
    layCashAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // A second call throws, because the first call nulled target. Nulling it before the cleanup
    // means a failure midway still leaves the binding marked as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the released views be collected while the fragment
    // object lives on. Any later use of these fields inside the fragment sees null.
    target.user_detail = null;
    target.tvUserName = null;
    target.tvCashAmount = null;
    target.tvCashFee = null;
    target.tvCashOut = null;
    target.tvLookUserInfo = null;
    target.tvGo = null;
    target.tvUserInfo = null;
    target.userIcon = null;
    target.rlMyIdCard = null;
    target.rlMyCompany = null;
    target.rlMyMoney = null;
    target.rlMyBank = null;
    target.imgContract = null;
    target.imgBank = null;
    target.rlMyLogin = null;
    target.r1MyHandSign = null;
    target.rlContract = null;
    target.rlSetting = null;

    // Listeners are removed so the views stop holding anonymous listeners that capture the
    // fragment. These fields are non-null whenever target was non-null, because the constructor
    // either sets them all or throws.
    userDetailView.setOnClickListener(null);
    userDetailView = null;
    tvCashOutView.setOnClickListener(null);
    tvCashOutView = null;
    rlMyIdCardView.setOnClickListener(null);
    rlMyIdCardView = null;
    rlMyCompanyView.setOnClickListener(null);
    rlMyCompanyView = null;
    rlMyMoneyView.setOnClickListener(null);
    rlMyMoneyView = null;
    rlMyBankView.setOnClickListener(null);
    rlMyBankView = null;
    rlMyLoginView.setOnClickListener(null);
    rlMyLoginView = null;
    r1MyHandSignView.setOnClickListener(null);
    r1MyHandSignView = null;
    rlContractView.setOnClickListener(null);
    rlContractView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    layCashAmountView.setOnClickListener(null);
    layCashAmountView = null;
  }
}

/*
 * Wires the password-recovery screen's views into a FindPassActivity and undoes that wiring on
 * unbind. The constructor looks up each view by id in the source tree, casts it and stores it in
 * the activity's fields. Four of them (the get-code text, confirm button, back image and login
 * text) also get a click listener that passes the clicked view to the activity's single onclick
 * method. unbind may run only once; afterwards the activity's view fields are null and those four
 * listeners are detached.
 */
package com.ixrivex.oa.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvara.design.view.LineEditText;
import com.ixrivex.oa.R;

public class FindPassActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private FindPassActivity target;

  /**
   * The clickable views are also kept here as plain View references, so unbind can remove their
   * listeners after it has cleared the activity's typed fields.
   */
  private View tvGetCodeView;

  private View btOkView;

  private View ivBackView;

  private View tvLoginView;

  /**
   * Binds against the window's decor view, so every id must already be in the content view; call
   * this only after setContentView.
   */
  @UiThread
  public FindPassActivity_ViewBinding(FindPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPassActivity_ViewBinding(final FindPassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type. A layout change that drops or retypes one of these views
    // therefore fails here rather than later.
    target.username = Utils.findRequiredViewAsType(source, R.id.username_ed, "field 'username'", EditText.class);
    target.username_delete = Utils.findRequiredViewAsType(source, R.id.username_delete, "field 'username_delete'", LinearLayout.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", LineEditText.class);
    // Looked up as a plain View first because the same view is needed both for the typed field and
    // for the listener. The description string is what the error message shows if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onclick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // DebouncingOnClickListener ignores clicks that arrive before an already accepted click has
    // been processed on the main thread, so a quick double tap produces one onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.etNewpass = Utils.findRequiredViewAsType(source, R.id.et_newpass, "field 'etNewpass'", LinearLayout.class);
    target.etNewpass1 = Utils.findRequiredViewAsType(source, R.id.et_newpass1, "field 'etNewpass1'", LinearLayout.class);
    target.userlogin_pwd = Utils.findRequiredViewAsType(source, R.id.userlogin_pwd, "field 'userlogin_pwd'", EditText.class);
    target.userlogin_pwd_delete = Utils.findRequiredViewAsType(source, R.id.userlogin_pwd_delete, "field 'userlogin_pwd_delete'", LinearLayout.class);
    target.userlogin_pwd_show = Utils.findRequiredViewAsType(source, R.id.userlogin_pwd_show, "field 'userlogin_pwd_show'", LinearLayout.class);
    target.userlogin_pwd_check_show = Utils.findRequiredViewAsType(source, R.id.userlogin_pwd_check_show, "field 'userlogin_pwd_check_show'", CheckBox.class);
    target.userlogin_pwd_2 = Utils.findRequiredViewAsType(source, R.id.userlogin_pwd_2, "field 'userlogin_pwd_2'", EditText.class);
    target.userlogin_pwd_delete_2 = Utils.findRequiredViewAsType(source, R.id.userlogin_pwd_delete_2, "field 'userlogin_pwd_delete_2'", LinearLayout.class);
    target.userlogin_pwd_show_2 = Utils.findRequiredViewAsType(source, R.id.userlogin_pwd_show_2, "field 'userlogin_pwd_show_2'", LinearLayout.class);
    target.userlogin_pwd_check_show_2 = Utils.findRequiredViewAsType(source, R.id.userlogin_pwd_check_show_2, "field 'userlogin_pwd_check_show_2'", CheckBox.class);
    // The confirm, back and login views reuse the same pattern and the same onclick, so the
    // activity has to tell them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btOk' and method 'onclick'");
    target.btOk = Utils.castView(view, R.id.bt_sure, "field 'btOk'", Button.class);
    btOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onclick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onclick'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPassActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.username_delete = null;
    target.password = null;
    target.tvGetCode = null;
    target.etNewpass = null;
    target.etNewpass1 = null;
    target.userlogin_pwd = null;
    target.userlogin_pwd_delete = null;
    target.userlogin_pwd_show = null;
    target.userlogin_pwd_check_show = null;
    target.userlogin_pwd_2 = null;
    target.userlogin_pwd_delete_2 = null;
    target.userlogin_pwd_show_2 = null;
    target.userlogin_pwd_check_show_2 = null;
    target.btOk = null;
    target.ivBack = null;
    target.tvLogin = null;

    // The anonymous listeners capture target, so detaching them keeps these views from holding on
    // to the activity after unbind.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}

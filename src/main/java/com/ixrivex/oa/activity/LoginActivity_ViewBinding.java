/*
 * Binds every @BindView field of LoginActivity to its view by resource id when ButterKnife.bind is
 * called, and sets those fields back to null in unbind. Both constructors lead to the one that
 * takes the root view to search.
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
import butterknife.internal.Utils;

import com.pelvara.design.view.LineEditText;
import com.ixrivex.oa.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name appears in that error message.
    target.edUserName = Utils.findRequiredViewAsType(source, R.id.username, "field 'edUserName'", LineEditText.class);
    target.userlogin_pwd = Utils.findRequiredViewAsType(source, R.id.userlogin_pwd, "field 'userlogin_pwd'", EditText.class);
    target.userlogin_pwd_delete = Utils.findRequiredViewAsType(source, R.id.userlogin_pwd_delete, "field 'userlogin_pwd_delete'", LinearLayout.class);
    target.userlogin_pwd_img_delete = Utils.findRequiredViewAsType(source, R.id.userlogin_pwd_img_delete, "field 'userlogin_pwd_img_delete'", ImageView.class);
    target.userlogin_pwd_show = Utils.findRequiredViewAsType(source, R.id.userlogin_pwd_show, "field 'userlogin_pwd_show'", LinearLayout.class);
    target.userlogin_pwd_check_show = Utils.findRequiredViewAsType(source, R.id.userlogin_pwd_check_show, "field 'userlogin_pwd_check_show'", CheckBox.class);
    target.btLogin = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'btLogin'", Button.class);
    target.tvForget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'tvForget'", TextView.class);
    target.superDebug = Utils.findRequiredViewAsType(source, R.id.super_debug, "field 'superDebug'", TextView.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
    target.protocolLinear = Utils.findRequiredViewAsType(source, R.id.protocol_linear, "field 'protocolLinear'", LinearLayout.class);
    target.protocol_img = Utils.findRequiredViewAsType(source, R.id.protocol_img, "field 'protocol_img'", ImageView.class);
    target.pwdLinear = Utils.findRequiredViewAsType(source, R.id.llPassword, "field 'pwdLinear'", LinearLayout.class);
    target.codeLinear = Utils.findRequiredViewAsType(source, R.id.code_linear, "field 'codeLinear'", LinearLayout.class);
    target.codeEd = Utils.findRequiredViewAsType(source, R.id.code_ed, "field 'codeEd'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tvSwitch, "field 'tvSwitch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are nulled, so a repeated call is detected even if it
    // happens later.
    this.target = null;

    target.edUserName = null;
    target.userlogin_pwd = null;
    target.userlogin_pwd_delete = null;
    target.userlogin_pwd_img_delete = null;
    target.userlogin_pwd_show = null;
    target.userlogin_pwd_check_show = null;
    target.btLogin = null;
    target.tvForget = null;
    target.superDebug = null;
    target.agreement = null;
    target.protocolLinear = null;
    target.protocol_img = null;
    target.pwdLinear = null;
    target.codeLinear = null;
    target.codeEd = null;
    target.tvGetCode = null;
    target.tvSwitch = null;
  }
}

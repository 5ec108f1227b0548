/*
 * Wires each annotated field of the info activity to its view by id and releases those references
 * on unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any given root. A lookup that finds no view, or one of the wrong type,
 * fails at once with a message naming the field. unbind clears the target link first, so a second
 * call throws instead of silently doing nothing.
 */
package com.ixrivex.oa.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ixrivex.oa.R;

public class BankInputBankInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null as its marker that the bindings are
   * already cleared.
   */
  private BankInputBankInfoActivity target;

  @UiThread
  public BankInputBankInfoActivity_ViewBinding(BankInputBankInfoActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankInputBankInfoActivity_ViewBinding(BankInputBankInfoActivity target, View source) {
    this.target = target;

    // The quoted description is used only in the error raised when the id is missing or the view
    // has an unexpected class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // toolbarLine is a plain View, so no type check is applied to it.
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbar_line, "field 'toolbarLine'");
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.teCardAccount = Utils.findRequiredViewAsType(source, R.id.te_card_account, "field 'teCardAccount'", TextView.class);
    target.teBankName = Utils.findRequiredViewAsType(source, R.id.te_bank_name, "field 'teBankName'", TextView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etDelete = Utils.findRequiredViewAsType(source, R.id.et_delete, "field 'etDelete'", ImageView.class);
    target.etUserIdCard = Utils.findRequiredViewAsType(source, R.id.et_user_id_card, "field 'etUserIdCard'", EditText.class);
    target.etDelete2 = Utils.findRequiredViewAsType(source, R.id.et_delete_2, "field 'etDelete2'", ImageView.class);
    target.etWritePhone = Utils.findRequiredViewAsType(source, R.id.et_write_phone, "field 'etWritePhone'", EditText.class);
    target.etDelete3 = Utils.findRequiredViewAsType(source, R.id.et_delete_3, "field 'etDelete3'", ImageView.class);
    target.teNext = Utils.findRequiredViewAsType(source, R.id.te_next, "field 'teNext'", TextView.class);
    target.checkedAllow = Utils.findRequiredViewAsType(source, R.id.checked_allow, "field 'checkedAllow'", CheckBox.class);
    target.userProtocol = Utils.findRequiredViewAsType(source, R.id.user_protocol, "field 'userProtocol'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.custom_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankInputBankInfoActivity target = this.target;
    // Guards against a double unbind; the activity's fields are nulled only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views, so any later access from the activity will hit null.
    target.toolbar = null;
    target.toolbarLine = null;
    target.appbar = null;
    target.teCardAccount = null;
    target.teBankName = null;
    target.etUserName = null;
    target.etDelete = null;
    target.etUserIdCard = null;
    target.etDelete2 = null;
    target.etWritePhone = null;
    target.etDelete3 = null;
    target.teNext = null;
    target.checkedAllow = null;
    target.userProtocol = null;
    target.tvTitle = null;
  }
}

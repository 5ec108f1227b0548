/*
 * Binds the views of BankInputBankNumActivity's layout to its fields by layout ID and clears them
 * again, as a ButterKnife Unbinder. Either constructor fills eight fields and keeps the activity,
 * so unbind() can later null each field. Each lookup throws at once if its ID is absent or the
 * view has the wrong type, and the error message names the field.
 */
package com.ixrivex.oa.activity;

import android.view.View;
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

public class BankInputBankNumActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and reset to null by unbind(); a null value marks the binding as
     * already cleared.
     */
    private BankInputBankNumActivity target;

    @UiThread
    public BankInputBankNumActivity_ViewBinding(BankInputBankNumActivity target) {
        // Searches the window's decor view, so the lookups cover the whole window, toolbar
        // included.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankInputBankNumActivity_ViewBinding(BankInputBankNumActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Taken as a plain View, so no type check is made for this field.
        target.toolbarLine = Utils.findRequiredView(source, R.id.toolbar_line, "field 'toolbarLine'");
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.inputCardNum = Utils.findRequiredViewAsType(source, R.id.input_card_num, "field 'inputCardNum'", EditText.class);
        target.etDelete = Utils.findRequiredViewAsType(source, R.id.et_delete, "field 'etDelete'", ImageView.class);
        target.teNext = Utils.findRequiredViewAsType(source, R.id.te_next, "field 'teNext'", TextView.class);
        // tvTitle is bound to the custom_title ID.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.custom_title, "field 'tvTitle'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BankInputBankNumActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind() throw at the null check above.
        this.target = null;

        target.toolbar = null;
        target.toolbarLine = null;
        target.appbar = null;
        target.inputCardNum = null;
        target.etDelete = null;
        target.teNext = null;
        target.tvTitle = null;
        target.tvTip = null;
    }
}

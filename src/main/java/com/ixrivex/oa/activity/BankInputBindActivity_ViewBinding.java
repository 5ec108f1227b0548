/*
 * Binds the views of BankInputBindActivity's layout to its fields by layout ID and clears them
 * again, as a ButterKnife Unbinder. Either constructor fills seven fields, including both text
 * inputs, and keeps the activity so unbind() can null them later. A missing ID or a view of the
 * wrong type throws at once, and the message names the field.
 */
package com.ixrivex.oa.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivex.oa.R;

public class BankInputBindActivity_ViewBinding implements Unbinder {

    /**
     * Null once unbind() has run, which marks the binding as cleared.
     */
    private BankInputBindActivity target;

    @UiThread
    public BankInputBindActivity_ViewBinding(BankInputBindActivity target) {
        // The decor view is the root, so IDs anywhere in the window are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankInputBindActivity_ViewBinding(BankInputBindActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Fetched as a plain View, with no type check.
        target.toolbarLine = Utils.findRequiredView(source, R.id.toolbar_line, "field 'toolbarLine'");
        target.inputCardNum = Utils.findRequiredViewAsType(source, R.id.input_card_num, "field 'inputCardNum'", EditText.class);
        target.inputCardName = Utils.findRequiredViewAsType(source, R.id.input_card_name, "field 'inputCardName'", EditText.class);
        target.teNext = Utils.findRequiredViewAsType(source, R.id.te_next, "field 'teNext'", TextView.class);
        // tvTitle comes from the custom_title ID.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.custom_title, "field 'tvTitle'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BankInputBindActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind() fail at the null check.
        this.target = null;

        target.toolbar = null;
        target.toolbarLine = null;
        target.inputCardNum = null;
        target.inputCardName = null;
        target.teNext = null;
        target.tvTitle = null;
        target.tvTip = null;
    }
}

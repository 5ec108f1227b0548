/*
 * Binds the views of BankListActivity's layout to its fields by layout ID and clears them again,
 * as a ButterKnife Unbinder. Either constructor fills nine fields, covering the toolbar, the card
 * list, the three panels and the title texts, and keeps the activity so unbind() can null each
 * field later. Each lookup throws at once if the ID is missing or the view is not of the expected
 * type, and the message names the field. Call unbind() at most once, since a second call throws.
 */
package com.ixrivex.oa.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ixrivex.oa.R;

public class BankListActivity_ViewBinding implements Unbinder {

    /**
     * Kept between binding and unbind(); a null value means the bindings were already cleared.
     */
    private BankListActivity target;

    @UiThread
    public BankListActivity_ViewBinding(BankListActivity target) {
        // Looks views up from the window's decor view, which covers the whole screen.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankListActivity_ViewBinding(BankListActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Returned as a plain View, so no type check is applied.
        target.toolbarLine = Utils.findRequiredView(source, R.id.toolbar_line, "field 'toolbarLine'");
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        // Taken as a RecyclerView, so a layout that uses another view type for this ID fails here
        // rather than later.
        target.reCardList = Utils.findRequiredViewAsType(source, R.id.re_card_list, "field 'reCardList'", RecyclerView.class);
        target.linearBindingBankCard = Utils.findRequiredViewAsType(source, R.id.linear_binding_bank_card, "field 'linearBindingBankCard'", LinearLayout.class);
        target.bankCardListLinear = Utils.findRequiredViewAsType(source, R.id.bank_card_list_linear, "field 'bankCardListLinear'", LinearLayout.class);
        target.notBankListLinear = Utils.findRequiredViewAsType(source, R.id.not_bank_list_linear, "field 'notBankListLinear'", LinearLayout.class);
        target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
        // tvTitle is read from the custom_title ID.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.custom_title, "field 'tvTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BankListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null before clearing the fields makes a second call fail at the check
        // above.
        this.target = null;

        target.toolbar = null;
        target.toolbarLine = null;
        target.appbar = null;
        target.reCardList = null;
        target.linearBindingBankCard = null;
        target.bankCardListLinear = null;
        target.notBankListLinear = null;
        target.rightTitle = null;
        target.tvTitle = null;
    }
}

/*
 * Finds the four views that ContractListActivity needs inside a given root view and stores them in
 * that activity's fields, then sets those fields back to null on unbind. Construction must come
 * after the activity's layout is set, because each lookup is required and fails when its id is
 * absent. Unbind may run only once.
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

import com.ixrivex.oa.R;

public class ContractListActivity_ViewBinding implements Unbinder {
    private ContractListActivity target;

    @UiThread
    public ContractListActivity_ViewBinding(
            ContractListActivity target) {
        // Uses the window's decor view as the search root, so the views must already be part of
        // the activity's content.
        this(target, target.getWindow()
                .getDecorView());
    }

    @UiThread
    public ContractListActivity_ViewBinding(
            ContractListActivity target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source,
                R.id.recycler, "field 'recycler'",
                RecyclerView.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(source,
                R.id.layout_empty, "field 'layoutEmpty'",
                LinearLayout.class);
        target.mainDesc = Utils.findRequiredViewAsType(source,
                R.id.mainDesc, "field 'mainDesc'",
                TextView.class);
        target.tvEmptyDesc = Utils.findRequiredViewAsType(source,
                R.id.tvEmptyDesc, "field 'tvEmptyDesc'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContractListActivity target = this.target;
        // A second unbind call is rejected, because the first call already set target to null just
        // below.
        if (target == null) throw new IllegalStateException(
                "Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.layoutEmpty = null;
        target.mainDesc = null;
        target.tvEmptyDesc = null;
    }
}

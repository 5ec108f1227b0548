/*
 * Binds the seven view fields of ContractSignActivity from a root view and wires the two tab text
 * views to its onViewClicked. On unbind it undoes both. The two clickable views are also kept in
 * this object's own fields, because unbind still needs them after the activity's fields are
 * cleared. Construction must come after the content view is set, since every lookup is required.
 */
package com.ixrivex.oa.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvara.design.widget.refreshRecyclerView.CustomSwipeRefreshView;
import com.ixrivex.oa.R;

public class ContractSignActivity_ViewBinding implements Unbinder {
    private ContractSignActivity target;

    private View noSignView;

    private View hadSignView;

    @UiThread
    public ContractSignActivity_ViewBinding(
            ContractSignActivity target) {
        this(target, target.getWindow()
                .getDecorView());
    }

    @UiThread
    public ContractSignActivity_ViewBinding(
            final ContractSignActivity target, View source) {
        this.target = target;

        // view is reused for each clickable lookup. findRequiredView fetches it first so the same
        // instance can be cast into the field, remembered here and given a listener.
        View view;
        target.mSwipeRefreshView = Utils.findRequiredViewAsType(source,
                R.id.swipe_refresh_view, "field 'mSwipeRefreshView'",
                CustomSwipeRefreshView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.recycler_view, "field 'mRecyclerView'",
                RecyclerView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source,
                R.id.layout_empty, "field 'mEmptyLayout'",
                LinearLayout.class);
        target.mDescTxtView = Utils.findRequiredViewAsType(source,
                R.id.mainDesc, "field 'mDescTxtView'",
                TextView.class);
        target.mTipsTxtView = Utils.findRequiredViewAsType(source,
                R.id.tvEmptyDesc, "field 'mTipsTxtView'",
                TextView.class);
        // The description names both the field and the method, so a missing id reports both
        // bindings.
        view = Utils.findRequiredView(source, R.id.no_sign_txt_view,
                "field 'mNoSignTxtView' and method 'onViewClicked'");
        target.mNoSignTxtView = Utils.castView(view,
                R.id.no_sign_txt_view, "field 'mNoSignTxtView'",
                TextView.class);
        noSignView = view;
        // DebouncingOnClickListener drops clicks that arrive right after one it has just
        // delivered, so rapid taps on a tab trigger a single reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.had_sign_txt_view,
                "field 'mHadSignTxtView' and method 'onViewClicked'");
        target.mHadSignTxtView = Utils.castView(view,
                R.id.had_sign_txt_view, "field 'mHadSignTxtView'",
                TextView.class);
        hadSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ContractSignActivity target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException(
                "Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshView = null;
        target.mRecyclerView = null;
        target.mEmptyLayout = null;
        target.mDescTxtView = null;
        target.mTipsTxtView = null;
        target.mNoSignTxtView = null;
        target.mHadSignTxtView = null;

        // Removing the listeners drops the references to the activity that the anonymous classes
        // captured and the views still hold.
        noSignView.setOnClickListener(null);
        noSignView = null;
        hadSignView.setOnClickListener(null);
        hadSignView = null;
    }
}

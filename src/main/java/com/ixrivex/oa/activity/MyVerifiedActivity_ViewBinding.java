/*
 * Wires MyVerifiedActivity's two image fields and their click handler to views found in a layout.
 * The constructor finds each view, casts it, stores it and installs a debounced listener that
 * calls imageOnClick. unbind reverses this and may be called only once.
 */
package com.ixrivex.oa.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.RadiusImageView;

public class MyVerifiedActivity_ViewBinding implements Unbinder {
    private MyVerifiedActivity target;
    /**
     * Kept only so unbind can detach the click listeners later.
     */
    private View viewRivPortraitDefault;
    private View viewRivNationalDefault;

    @UiThread
    public MyVerifiedActivity_ViewBinding(MyVerifiedActivity target) {
        // Uses the window's decor view as the search root, so it must be called after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyVerifiedActivity_ViewBinding(final MyVerifiedActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.rivPortraitDefault, "field 'rivPortraitDefault' and method 'imageOnClick'");
        target.rivPortraitDefault = Utils.castView(view, R.id.rivPortraitDefault, "field 'rivPortraitDefault'", RadiusImageView.class);
        viewRivPortraitDefault = view;
        // Debouncing drops rapid repeat taps, so a quick double tap does not open two previews.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.imageOnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rivNationalDefault, "field 'rivNationalDefault' and method 'imageOnClick'");
        target.rivNationalDefault = Utils.castView(view, R.id.rivNationalDefault, "field 'rivNationalDefault'", RadiusImageView.class);
        viewRivNationalDefault = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.imageOnClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyVerifiedActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rivPortraitDefault = null;
        target.rivNationalDefault = null;

        // Clearing listeners stops the views from holding a reference to the activity after
        // unbinding.
        viewRivPortraitDefault.setOnClickListener(null);
        viewRivPortraitDefault = null;
        viewRivNationalDefault.setOnClickListener(null);
        viewRivNationalDefault = null;
    }
}

/*
 * ButterKnife view binding for BusinessAICActivity. The constructor finds image, btCancellation
 * and right_title under the given root, stores the first two in the activity's fields and gives
 * all three a debouncing listener that calls imageOnClick. unbind undoes this by clearing the
 * fields and listeners, and it may run only once per binding.
 */
package com.ixrivex.oa.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.RadiusImageView;

public class BusinessAICActivity_ViewBinding implements Unbinder {
    private BusinessAICActivity target;

    private View viewImage;

    private View viewRightTitle;

    private View viewBtCancellation;

    @UiThread
    public BusinessAICActivity_ViewBinding(BusinessAICActivity target) {
        // Uses the window's decor view as the root, so it has to run after setContentView has
        // filled the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessAICActivity_ViewBinding(final BusinessAICActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'imageOnClick'");
        target.image = Utils.castView(view, R.id.image, "field 'image'", RadiusImageView.class);
        viewImage = view;
        // The debouncing listener folds rapid repeated taps into one imageOnClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.imageOnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btCancellation, "field 'btCancellation' and method 'imageOnClick'");
        target.btCancellation = Utils.castView(view, R.id.btCancellation, "field 'btCancellation'", Button.class);
        viewBtCancellation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.imageOnClick(v);
            }
        });
        // right_title gets only a click listener; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.right_title, "method 'imageOnClick'");
        viewRightTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.imageOnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessAICActivity target = this.target;
        // A second unbind throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.btCancellation = null;

        // Listeners are removed so the views no longer hold references back to the activity.
        viewImage.setOnClickListener(null);
        viewImage = null;
        viewBtCancellation.setOnClickListener(null);
        viewBtCancellation = null;
        viewRightTitle.setOnClickListener(null);
        viewRightTitle = null;
    }
}

package com.ixrivex.oa.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.RadiusImageView;

/**
 * Looks up BusinessCancellationActivity's views by id under a root view, stores them in the
 * activity's fields, and wires clicks. rightTitle, image and tvStepStatus all send their clicks to
 * imageOnClick, which gets the clicked View to tell them apart. unbind undoes all of it and may
 * run only once; a second call throws.
 */
public class BusinessCancellationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private BusinessCancellationActivity target;

    /**
     * The clickable views are kept here only so unbind can remove their listeners.
     */
    private View viewRightTitle;

    private View viewImage;

    private View viewTvStepStatus;

    @UiThread
    public BusinessCancellationActivity_ViewBinding(BusinessCancellationActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessCancellationActivity_ViewBinding(final BusinessCancellationActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that message.
        target.customTitle = Utils.findRequiredViewAsType(source, R.id.custom_title, "field 'customTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'imageOnClick'");
        target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
        viewRightTitle = view;
        // ButterKnife's debouncing listener drops a repeat click that comes in before the previous
        // one has been handled, so a fast double tap reaches imageOnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.imageOnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'imageOnClick'");
        target.image = Utils.castView(view, R.id.image, "field 'image'", RadiusImageView.class);
        viewImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.imageOnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvStepStatus, "field 'tvStepStatus' and method 'imageOnClick'");
        target.tvStepStatus = Utils.castView(view, R.id.tvStepStatus, "field 'tvStepStatus'", TextView.class);
        viewTvStepStatus = view;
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
        BusinessCancellationActivity target = this.target;
        // Guards against a second unbind: target is already null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customTitle = null;
        target.rightTitle = null;
        target.image = null;
        target.tvStepStatus = null;

        // Removing the listeners drops the anonymous listeners, which hold a reference to the
        // activity.
        viewRightTitle.setOnClickListener(null);
        viewRightTitle = null;
        viewImage.setOnClickListener(null);
        viewImage = null;
        viewTvStepStatus.setOnClickListener(null);
        viewTvStepStatus = null;
    }
}

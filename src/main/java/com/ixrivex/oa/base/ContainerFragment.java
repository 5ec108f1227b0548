/*
 * Base fragment for pages shown inside SimpleContainerActivity. The host builds the fragment, asks
 * it for a page title and an optional right-hand title, then attaches it. Once attached, the
 * fragment inflates getLayoutId() and wraps the root in a cached ViewHolder. After that it runs
 * initViews and then initListeners. The lookup helpers go through that cache, EventBus
 * registration is turned on by overriding isEventBusEnabled, and loading and closing go through
 * the host activity.
 */
package com.ixrivex.oa.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvara.design.widget.recyclerview.ViewHolder;

import de.greenrobot.event.EventBus;

public abstract class ContainerFragment extends com.pelvara.design.app.BaseFragment {

    protected abstract int getLayoutId();

    public abstract String getPageTitle();

    /**
     * Casts the host, so this and showLoading work only while the fragment sits in a
     * SimpleContainerActivity.
     */
    public void hideLoading() {
        ((SimpleContainerActivity) getActivity()).dismissDialog();
    }

    protected boolean isEventBusEnabled() {
        return false;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens only when a subclass returns true; onDestroy checks isRegistered,
        // so it unregisters only what was registered.
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final int layoutId = getLayoutId();
        final View inflate = inflater.inflate(layoutId, null);
        // The cached holder backs findView and bindClick; both return null before onCreateView and
        // after onDestroy clears it.
        viewHolder = ViewHolder.create(inflate);
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        viewHolder = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs before initListeners, so listeners can rely on views already being set
        // up.
        initViews();
        initListeners();
    }

    protected abstract void initListeners();

    protected abstract void initViews();




    ViewHolder viewHolder;

    public <T extends View> T findView(int viewId) {
        if (viewHolder == null) {
            return null;
        }
        return viewHolder.getView(viewId);
    }

    public final <T extends View> T findViewById(View parent, int id) {
        if (parent == null) {
            return null;
        }
        try {
            return (T) parent.findViewById(id);
        } catch (ClassCastException e) {
            throw e;
        }
    }

    public <T extends View> T bindClick(int viewId, View.OnClickListener listener) {
        if (viewHolder == null) {
            return null;
        }
        final View view = findView(viewId);
        if (view != null && listener != null) {
            view.setOnClickListener(listener);
        }
        return (T) view;
    }

    /**
     * The id must resolve to a TextView in the cached layout; a missing id or a null cache fails
     * on setText.
     */
    public ContainerFragment setTextView(int viewId, String str) {
        final TextView textView = (TextView) findView(viewId);
        textView.setText(str);
        return this;
    }

    public TextView setAndGetText(int viewId, String str) {
        final TextView textView = (TextView) findView(viewId);
        textView.setText(str);
        return textView;
    }

    public void showLoading() {
        ((SimpleContainerActivity) getActivity()).showDialog();
    }

    public void closePage() {
        getActivity().finish();
    }

    /**
     * A null or empty right title makes the host leave the right title blank and never wire
     * onRightClick.
     */
    public String getRightTitle() {
        return null;
    }
    public void onRightClick() {
    }
}

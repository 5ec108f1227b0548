package com.pelvara.design.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;

/**
 * Base of the main screen's tab fragments. Hooks: createContentView builds the page;
 * initData draws it from data already held and loadData fetches it (pages call both themselves);
 * with isLazyLoadEnabled, loadData runs again each time the page is shown after being hidden;
 * useEventBus registers the page for EventBus events while it exists; hideLoading ends the
 * host's loading dialog when the page's view goes.
 */
public abstract class BaseLazyFragment extends BaseFragment {

    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected boolean isLazyLoadEnabled() {
        return false;
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected boolean useEventBus() {
        return false;
    }

    protected void hideLoading() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).dismissDialog();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isLazyLoadEnabled() && getView() != null) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    protected void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void launchActivity(Class<?> cls) {
        openActivity(cls);
    }
}

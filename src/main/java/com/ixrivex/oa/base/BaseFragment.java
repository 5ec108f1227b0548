package com.ixrivex.oa.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base of the Kotlin pages: the page's layout is given to the constructor, initFragment runs once
 * the view exists, and onRefresh is the pull-to-refresh hook.
 */
public abstract class BaseFragment extends com.pelvara.design.app.BaseFragment {

    @LayoutRes
    private final int layoutId;

    public BaseFragment(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFragment();
    }

    /**
     * Sets the page up once its view exists.
     */
    public void initFragment() {
    }

    /**
     * Reloads the page's content.
     */
    public void onRefresh() {
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void launchActivity(Class<?> cls) {
        openActivity(cls);
    }
}

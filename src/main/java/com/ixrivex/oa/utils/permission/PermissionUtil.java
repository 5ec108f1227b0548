/*
 * Attaches one headless PermissionFragment per activity, found by tag or added once, and forwards
 * each request to it together with its listener.
 */
package com.ixrivex.oa.utils.permission;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class PermissionUtil {
    private static final String TAG = "PermissionUtil";

    private PermissionFragment fragment;

    public PermissionUtil(@NonNull FragmentActivity activity) {
        fragment = getOrCreateFragment(activity);
    }

    private PermissionFragment getOrCreateFragment(FragmentActivity activity) {
        PermissionFragment fragment = (PermissionFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG);
        final boolean isNewInstance = fragment == null;
        if (isNewInstance) {
            fragment = new PermissionFragment();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .add(fragment, TAG)
                    .commitAllowingStateLoss();
            // Runs the add immediately so the fragment is attached before
            // requestMissingPermissions needs its activity.
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    public void requestPermissions(String[] permissions, PermissionListener listener) {
        // Replaces any previous listener on the shared fragment, so results still pending from an
        // earlier request go to this newest listener.
        fragment.setListener(listener);
        fragment.requestMissingPermissions(permissions);
    }
}

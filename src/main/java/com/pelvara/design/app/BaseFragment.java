/*
 * Base fragment with a toast helper that cancels the HTTP requests tied to the fragment when its
 * view is destroyed, before the superclass tears the view down.
 */
package com.pelvara.design.app;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pelvara.lib.sdk.net.http.PelvaraRestClient;

public abstract class BaseFragment extends Fragment {

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        PelvaraRestClient.cancelRequests(this);
        super.onDestroyView();
    }
}

/*
 * DialogFragment that explains permissions and, on confirm, requests the camera, external-storage
 * write and phone-state permissions. newInstance stores a ClickBackListener in a field. Close
 * calls onClose and confirm calls onConfirm, and the overridden dismiss then calls the listener's
 * dismiss, so each button produces two callbacks. After confirm it asks for the permissions and
 * records is_agree_permission as true in SimplePreference. The inflated root is cached in rootView
 * and detached from any old parent before it is returned again.
 */
package com.ixrivex.oa.widgets.dialog;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixrivex.oa.R;
import com.ixrivex.oa.utils.data.SimplePreference;

public class PermissionFragmentDialog extends DialogFragment {

    /**
     * Cached inflated layout, reused across onCreateView calls.
     */
    private View rootView;

    private TextView titleView;
    private TextView messageView;

    private TextView confirmButton;

    private LinearLayout closeLayout;

    private void initViews() {

        closeLayout = rootView.findViewById(R.id.close_linear);
        confirmButton = rootView.findViewById(R.id.confirm_but);

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickBackListener != null){
                    clickBackListener.onClose();
                }
                PermissionFragmentDialog.this.dismiss();
            }
        });

        // Order on confirm: onConfirm, then dismiss (which also fires the listener's dismiss),
        // then the permission request, then the preference write.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickBackListener != null){
                    clickBackListener.onConfirm();
                }
                PermissionFragmentDialog.this.dismiss();
                requestPermission();
                SimplePreference.getInstance(getActivity()).putBoolean("is_agree_permission", true);

            }
        });

    }

    /**
     * Held only as a field, not in the arguments bundle, so a fragment rebuilt by the system has
     * no listener and the null checks skip every callback.
     */
    ClickBackListener clickBackListener;

    public static PermissionFragmentDialog newInstance(ClickBackListener clickBackListener) {
        Bundle args = new Bundle();
        PermissionFragmentDialog fragment = new PermissionFragmentDialog();
        fragment.setArguments(args);
        fragment.clickBackListener = clickBackListener;
        return fragment;
    }



    /**
     * Runs only on API 23 and above, where runtime permissions exist. It scans the three
     * permissions and, at the first one not granted, requests the whole array with code 101 and
     * stops; if all are granted, nothing is requested. Example: camera granted but storage denied
     * still requests all three, and the result goes to this fragment.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] requestPerm = new String[3];
            requestPerm[0] = Manifest.permission.CAMERA;
            requestPerm[1] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            requestPerm[2] = Manifest.permission.READ_PHONE_STATE;
            for (int i = 0; i < requestPerm.length; i++) {
                String permission = requestPerm[i];
                if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(requestPerm, 101);
                    break;
                }
            }
        }
    }

    /**
     * Calls the framework dismiss first and then the listener's dismiss, so the host hears of each
     * dismissal triggered by the buttons.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (clickBackListener != null) {
            clickBackListener.dismiss();
        }
    }

    public interface ClickBackListener {
        void onConfirm();
        void onClose();
        void dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        int style = DialogFragment.STYLE_NO_TITLE;
        setStyle(style, R.style.MyDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            //去除dialog的标题
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            rootView = inflater.inflate(R.layout.fragment_permission_dialog, container);
            initViews();
        }
        initViews();

        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A cached rootView still attached to its previous container would throw when added again,
        // so it is removed first.
        if (parent != null) {
            parent.removeView(rootView);
        }
        rootView.postInvalidate();
        return rootView;
    }

}

/*
 * Headless fragment that asks the system for permissions and turns the result into one of three
 * listener calls: all granted, some denied, or some denied with no rationale to show. The caller
 * sets the listener first, then calls requestMissingPermissions; permissions already held are
 * skipped, and if none remain the listener hears onGranted without a dialog. It retains its
 * instance across configuration changes, so the listener field survives rotation.
 */
package com.ixrivex.oa.utils.permission;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionFragment extends Fragment {

    /**
     * The result callback ignores any other request code, so only results of requests made with
     * this code are handled.
     */
    private static final int REQUEST_CODE = 1;

    /**
     * May be null; every notify method then does nothing.
     */
    private PermissionListener listener;

    /**
     * 通知所有权限已授予
     */
    private void notifyGranted() {
        if (listener != null) {
            listener.onGranted();
        }
    }

    /**
     * 通知至少1个权限已被拒绝
     *
     * @param deniedPermissions 已被拒绝的权限列表
     */
    private void notifyDenied(List<String> deniedPermissions) {
        if (listener != null) {
            listener.onDenied(deniedPermissions);
        }
    }

    /**
     * 通知至少有一个权限已被永久拒绝
     *
     * @param permanentlyDeniedPermissions 已被永久拒绝的权限列表
     */
    private void notifyPermanentlyDenied(List<String> permanentlyDeniedPermissions) {
        if (listener != null) {
            listener.onPermanentlyDenied(permanentlyDeniedPermissions);
        }
    }

    /**
     * 请求授权
     *
     * @param permissions 要授权的权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestMissingPermissions(@NonNull String[] permissions) {
        List<String> missingPermissions = new ArrayList<>();
        for (String permission : permissions) {
            // getActivity must be non-null here, so the fragment has to be attached before this
            // call.
            int result = ContextCompat.checkSelfPermission(getActivity(), permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        if (missingPermissions.isEmpty()) {
            // 权限都已经有了，通知授予
            notifyGranted();
        } else {
            // 请求用户授予权限
            requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), REQUEST_CODE);
        }
    }

    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置 TRUE 屏幕旋转的时候, 将不会调用 onDestroy() , onCreate()
        setRetainInstance(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //判断是否是申请权限的返回
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // An empty result array, as when the request is interrupted, produces no listener call at
        // all.
        if (grantResults.length > 0) {
            // grantResults[i] refers to permissions[i], so the denied list holds names in request
            // order.
            List<String> deniedPermissions = new ArrayList<>();

            //遍历每个权限，判断是否获取权限
            for (int i = 0; i < grantResults.length; i++) {
                //如果获取不成功
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    //添加到被拒绝权限列表
                    deniedPermissions.add(permissions[i]);
                }
            }
            if (deniedPermissions.isEmpty()) {
                notifyGranted();
            } else {

                // 至少拒绝了一个权限

                // 用户拒绝权限，并且选择了不再询问(Don't ask again)，这种情况下，需要提示用户到设置页面手动开启权限
                boolean hasNeverAskAgain = false;
                // One denied permission without a rationale is enough to report the whole denied
                // list as permanently denied; example: denied [CAMERA, READ_SMS] with only
                // READ_SMS lacking a rationale goes to notifyPermanentlyDenied with both names.
                for (String deniedPermission : deniedPermissions) {
                    if (!shouldShowRequestPermissionRationale(deniedPermission)) {
                        hasNeverAskAgain = true;
                        break;
                    }
                }
                if (hasNeverAskAgain) {
                    // 若用户选择了Don't ask again，重新请求会直接拒绝，不会弹出权限请求窗口
                    // 此方法在两种情况下会返回false：
                    // * 用户是第一次请求这个权限
                    // * 用户拒绝了权限请求，并且选择了Don't ask again
                    notifyPermanentlyDenied(deniedPermissions);
                } else {
                    // 仅拒绝
                    notifyDenied(deniedPermissions);
                }
            }
        }
    }
}

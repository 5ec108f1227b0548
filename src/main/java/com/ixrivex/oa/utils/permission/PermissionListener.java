/*
 * Receives the outcome of a PermissionFragment request as one of three calls.
 */
package com.ixrivex.oa.utils.permission;

import java.util.List;

public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> list);

    void onPermanentlyDenied(List<String> list);
}

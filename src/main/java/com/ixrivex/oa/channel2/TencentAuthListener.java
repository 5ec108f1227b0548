package com.ixrivex.oa.channel2;

import com.ixrivex.oa.model.SSBModel;

/**
 * Hears the end of a Tencent verification started through TencentAuthManager.
 */
public interface TencentAuthListener {

    /** The face check ended; model holds the user's verification state on the server. */
    void refreshTencentAuth(SSBModel model);

    /** The user closed the scan or the check, or the server refused it, before it finished. */
    default void onAuthDismissed() {
    }
}

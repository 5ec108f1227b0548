/*
 * Tells the caller whether the server offers a build newer than the installed one.
 */
package com.ixrivex.oa.upgrade.callback;

import com.ixrivex.oa.model.UpdateAppModel;

public interface IVersionCallback {
    void onVersionAvailable(UpdateAppModel model);
    void onVersionLatest();
}

/*
 * Receives download status text, a finished flag and a forced-update flag.
 */
package com.ixrivex.oa.upgrade.callback;

public interface IProgressCallback {
    void onProgress(String msg, boolean isFinish, boolean isForce);
}

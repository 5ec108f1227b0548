/*
 * Wraps channel two's contract endpoints behind one lazily created instance and turns each reply
 * into a single NetCallback answer. Hand-signature, list, action and view calls go through
 * PelvaraRestClient's typed callbacks. Each answer shape has its own shared helper:
 * deliverHandSign for the signature URL, queryContracts for lists, postContract for actions with a
 * contractId body, and viewContract for a PDF URL. downloadContract instead uses the raw OkHttp
 * call, writes the body to the cache on the network thread and posts its answer back with
 * App.postOnUiThread. Each request is tagged with the calling activity.
 */
package com.ixrivex.oa.channel2;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.pelvara.lib.sdk.utils.App;
import com.pelvara.lib.sdk.utils.MD5;
import com.ixrivex.oa.model.contract.ContractListBean;
import com.ixrivex.oa.model.contract.HandleSignBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Channel two's contracts (api/ssb/userContract/...): the user's hand signature, the contract
 * lists, viewing, recreating, signing and re-signing a contract, and downloading its PDF. Every
 * answer reaches the NetCallback on the main thread: data (a ContractListBean, or a String URL or
 * local path), whether the call succeeded, and the server's message.
 */
public class UserContractManager {

    /**
     * The answer of one call. data is null when the call failed.
     */
    public interface NetCallback {
        /**
         * For the posting calls data is null even on success, so callers must read success rather
         * than test data.
         */
        void onResult(Object data, boolean success, String msg);
    }

    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile UserContractManager sInstance;

    private UserContractManager() {
    }

    public static UserContractManager getInstance() {
        // Checked twice: the first test skips the lock once the instance exists, and the second
        // stops two threads that both passed it from creating two instances.
        if (sInstance == null) {
            synchronized (UserContractManager.class) {
                if (sInstance == null) {
                    sInstance = new UserContractManager();
                }
            }
        }
        return sInstance;
    }

    /** The URL of the user's hand-signature image; fails when the user has none. */
    public void getHandSign(Activity activity, NetCallback callback) {
        PelvaraRestClient.get("api/ssb/userContract/getHandSign").tag(activity)
                .execute(new WbgResponseCallback<WbgResponse<HandleSignBean>>() {
                    @Override
                    public void onSuccess(WbgResponse<HandleSignBean> response) {
                        deliverHandSign(response, callback);
                    }

                    @Override
                    public void onError(String status, String msg) {
                        callback.onResult(null, false, msg);
                    }
                });
    }

    /** Same answer as getHandSign, from the registration status check. */
    public void getHandSignInfo(Activity activity, NetCallback callback) {
        PelvaraRestClient.get("api/ssb/userContract/getHandSignInfo").tag(activity)
                .execute(new WbgResponseCallback<WbgResponse<HandleSignBean>>() {
                    @Override
                    public void onSuccess(WbgResponse<HandleSignBean> response) {
                        deliverHandSign(response, callback);
                    }

                    @Override
                    public void onError(String status, String msg) {
                        callback.onResult(null, false, msg);
                    }
                });
    }

    private static void deliverHandSign(WbgResponse<HandleSignBean> response, NetCallback callback) {
        // A reply with no data or an empty URL counts as failure, and the server's message is
        // still passed on; for example, a null data gives (null, false, message).
        String url = response.data == null ? null : response.data.getUrl();
        callback.onResult(url, !TextUtils.isEmpty(url), response.message);
    }

    /** All of the user's contracts. */
    public void queryContractList(Activity activity, NetCallback callback) {
        queryContracts(activity, "api/ssb/userContract/queryContractList", callback);
    }

    /** The contracts the user has not signed yet (signStatus "-1" or "2"). */
    public void queryNotSignContracts(Activity activity, NetCallback callback) {
        queryContracts(activity, "api/ssb/userContract/queryNotSignContracts", callback);
    }

    /** The contracts the user has signed. */
    public void querySignContracts(Activity activity, NetCallback callback) {
        queryContracts(activity, "api/ssb/userContract/querySignContracts", callback);
    }

    /**
     * Shared by the three list queries, which differ only in path; any successful reply counts as
     * success, even when its data is null.
     */
    private void queryContracts(Activity activity, String path, NetCallback callback) {
        PelvaraRestClient.get(path).tag(activity)
                .execute(new WbgResponseCallback<WbgResponse<ContractListBean>>() {
                    @Override
                    public void onSuccess(WbgResponse<ContractListBean> response) {
                        callback.onResult(response.data, true, response.message);
                    }

                    @Override
                    public void onError(String status, String msg) {
                        callback.onResult(null, false, msg);
                    }
                });
    }

    /** Has the server make the contract's file again (signStatus "2") before it is re-signed. */
    public void recreateContract(Activity activity, String contractId, NetCallback callback) {
        postContract(activity, "api/ssb/userContract/recreateContract", contractId, callback);
    }

    /** First signing of a contract (signStatus "-1"). */
    public void signContract(Activity activity, String contractId, NetCallback callback) {
        postContract(activity, "api/ssb/userContract/signContract", contractId, callback);
    }

    /** Signs a recreated or already signed contract again. */
    public void resignContract(Activity activity, String contractId, NetCallback callback) {
        postContract(activity, "api/ssb/userContract/resignContract", contractId, callback);
    }

    /**
     * Shared by recreate, sign and re-sign: the body is a JSON object holding only contractId, and
     * the reply carries no data, so success comes only from which callback branch runs.
     */
    private void postContract(Activity activity, String path, String contractId, NetCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("contractId", contractId);
        PelvaraRestClient.post(path).tag(activity).jsonBody(body.toString())
                .execute(new WbgResponseCallback<WbgResponse<Void>>() {
                    @Override
                    public void onSuccess(WbgResponse<Void> response) {
                        callback.onResult(null, true, response.message);
                    }

                    @Override
                    public void onError(String status, String msg) {
                        callback.onResult(null, false, msg);
                    }
                });
    }

    /** The URL of an unsigned contract's PDF. */
    public void viewNotSignContract(Activity activity, String fileId, NetCallback callback) {
        viewContract(activity, "api/ssb/userContract/viewNotSignContract", fileId, callback);
    }

    /** The URL of a signed contract's PDF. */
    public void viewSignedContract(Activity activity, String fileId, NetCallback callback) {
        viewContract(activity, "api/ssb/userContract/viewSignedContract", fileId, callback);
    }

    /**
     * fileId goes as a query parameter; success needs a non-empty URL in the data, so an empty one
     * is delivered as a failure with the server's message.
     */
    private void viewContract(Activity activity, String path, String fileId, NetCallback callback) {
        PelvaraRestClient.get(path).tag(activity).param("fileId", fileId)
                .execute(new WbgResponseCallback<WbgResponse<String>>() {
                    @Override
                    public void onSuccess(WbgResponse<String> response) {
                        callback.onResult(response.data, !TextUtils.isEmpty(response.data), response.message);
                    }

                    @Override
                    public void onError(String status, String msg) {
                        callback.onResult(null, false, msg);
                    }
                });
    }

    /**
     * Downloads the PDF at url into the app's cache (contract/&lt;md5 of url&gt;.pdf) and answers
     * with the local path.
     */
    public void downloadContract(Activity activity, String url, NetCallback callback) {
        // The raw OkHttp call gives access to the body stream; its callbacks run on OkHttp's
        // threads, so both answers are posted back to the UI thread.
        PelvaraRestClient.get(url).tag(activity).build().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                App.postOnUiThread(() -> callback.onResult(null, false, "您当前的网络状况不佳或者不可用"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Stays null unless the whole body is written, so a failing status, a missing body
                // or an IO error all end in the failure answer.
                String path = null;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        File dir = new File(App.application.getCacheDir(), "contract");
                        dir.mkdirs();
                        // Named by the URL's MD5, so the same URL always maps to the same file and
                        // a repeat download overwrites it.
                        File file = new File(dir, MD5.encode(url) + ".pdf");
                        // try-with-resources closes both streams even when a read or write throws;
                        // the catch below then reports failure.
                        try (InputStream in = response.body().byteStream();
                             OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            // Copies 8 KB at a time until read returns -1 at the end of the
                            // stream.
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                        // Set only after the copy finishes, so a partly written file is never
                        // reported.
                        path = file.getPath();
                    }
                } catch (IOException e) {
                    path = null;
                } finally {
                    // Closing the response releases its connection whether the copy succeeded or
                    // threw.
                    response.close();
                }
                // Copied into a final local because the lambda can capture only effectively final
                // variables, and path is reassigned above.
                final String localPath = path;
                App.postOnUiThread(() -> callback.onResult(localPath, localPath != null,
                        localPath != null ? "success" : "合同下载失败"));
            }
        });
    }
}

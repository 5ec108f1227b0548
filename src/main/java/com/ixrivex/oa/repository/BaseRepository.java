/*
 * Starts asynchronous HTTP calls through PelvaraRestClient. Each helper builds either a GET or a
 * POST with a JSON body for the given URL and enqueues it, so the outcome arrives later through
 * the passed callback rather than as a return value.
 */
package com.ixrivex.oa.repository;

import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.ixrivex.oa.repository.callback.RequestCallBack;
import com.ixrivex.oa.repository.callback.TModelCallBack;

public class BaseRepository {

	protected void requestGet(String url, RequestCallBack request) {
		PelvaraRestClient.get(url).build().enqueue(request);
	}

	/**
	 * Sends the same request as requestGet; only the callback type differs, and that type decides
	 * how the reply's data is parsed.
	 */
	protected <T> void requestGetModel(String url, TModelCallBack<T> request) {
        PelvaraRestClient.get(url).build().enqueue(request);
    }

	protected void requestPost(String url, String data, RequestCallBack request) {
		PelvaraRestClient.post(url).jsonBody(data).build().enqueue(request);
	}

	protected <T> void requestPostModel(String url, String data, TModelCallBack<T> request) {
        PelvaraRestClient.post(url).jsonBody(data).build().enqueue(request);
    }

}

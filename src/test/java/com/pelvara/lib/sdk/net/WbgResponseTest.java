/*
 * Sends requests through PelvaraRestClient to a local test backend and records in the seen list
 * what reaches each callback: success data, error status and message, the finish call, and the two
 * client-wide handlers for status -1 and HTTP 401. setUp starts a fresh backend and registers both
 * handlers before each test, tearDown stops it. Each test waits for the finish entry, or for any
 * entry in the 401 case, and then asserts on the first value recorded.
 */
package com.pelvara.lib.sdk.net;

import static org.junit.Assert.assertEquals;

import com.ixrivex.backend.BackendServer;
import com.ixrivex.backend.TestBackend;
import com.ixrivex.oa.model.NoticeItemsBean;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A WbgResponse request through the real client against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class WbgResponseTest {

    private BackendServer server;
    private final List<String> seen = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        PelvaraRestClient.setUnauthorizedCallBack((code, status, msg) -> seen.add("unauthorized " + code));
        // Each handler records the field that tells its case apart: the HTTP code for 401, the
        // status for -1.
        PelvaraRestClient.setUnsupportedVersionCallback((code, status, msg) -> seen.add("unsupported " + status));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Records what reaches the screen's callback. */
    private class Recorder<T extends WbgResponse> extends WbgResponseCallback<T> {
        @Override
        public void onError(String status, String msg) {
            seen.add("error " + status + " " + msg);
        }

        @Override
        public void onFinish() {
            seen.add("finish");
        }
    }

    @Test
    public void successDeliversTheParsedData() {
        List<String> notices = new ArrayList<>();
        PelvaraRestClient.get("api/config/notice/list").tag(this).execute(new Recorder<WbgResponse<NoticeItemsBean>>() {
            @Override
            public void onSuccess(WbgResponse<NoticeItemsBean> response) {
                notices.add(response.data.getItems().get(0).getContent());
            }
        });
        // The finish entry marks the request as done, so the notice list is read only after it.
        TestBackend.await(() -> seen.contains("finish"));
        assertEquals("欢迎使用，请先完成实名注册后再签署合同。", notices.get(0));
    }

    @Test
    public void errorStatusGivesTheServersMessage() {
        PelvaraRestClient.post("api/user/login").jsonBody("{\"username\":\"13800000001\",\"password\":\"x\"}")
                .execute(new Recorder<WbgResponse<Object>>() {});
        TestBackend.await(() -> seen.contains("finish"));
        // Status 1 and the message are taken from the server's reply to a wrong password.
        assertEquals("error 1 用户名或密码错误", seen.get(0));
    }

    @Test
    public void statusMinusOneReachesTheUnsupportedVersionHandler() {
        // Makes the backend answer with status -1, which must reach the unsupported-version
        // handler as the first entry.
        server.state().unsupportedVersion = true;
        PelvaraRestClient.get("api/config/notice/list").execute(new Recorder<WbgResponse<NoticeItemsBean>>() {});
        TestBackend.await(() -> seen.contains("finish"));
        assertEquals("unsupported -1", seen.get(0));
    }

    @Test
    public void http401ReachesTheUnauthorizedHandler() {
        PelvaraRestClient.get("api/user/detail").execute(new Recorder<WbgResponse<Object>>() {});
        // Waits for any entry rather than finish, since the assertion needs only the first value
        // recorded.
        TestBackend.await(() -> !seen.isEmpty());
        assertEquals("unauthorized 401", seen.get(0));
    }

    @Test
    public void networkFailureGivesTheNetworkPoorError() {
        server.stop();
        PelvaraRestClient.get("api/config/notice/list").execute(new Recorder<WbgResponse<NoticeItemsBean>>() {});
        TestBackend.await(() -> seen.contains("finish"));
        // The two spaces come from an empty status on a network failure, so only the message
        // follows it.
        assertEquals("error  您当前的网络状况不佳或者不可用", seen.get(0));
    }
}

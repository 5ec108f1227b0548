/*
 * Runs a full code login against a fresh test backend through PelvaraRestClient, then checks that
 * the stored token goes with later requests and is refused after logout. Every callback appends to
 * the shared seen list, and the test waits for the list to grow by one before each next step, so
 * the requests run strictly in order: send code, log in, fetch detail, log out, fetch detail
 * again.
 */
package com.pelvara.lib.sdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixrivex.backend.BackendServer;
import com.ixrivex.backend.TestBackend;
import com.ixrivex.oa.model.UserAllInfoModel;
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
import java.util.Map;

/**
 * The token from a login (set as LoginActivity does) goes with later requests; after logout (cleared
 * as SettingActivity does) the server refuses them.
 */
@RunWith(RobolectricTestRunner.class)
public class BearerTokenTest {

    private BackendServer server;
    /**
     * Written by callbacks and read by the test; entries 0 to 4 hold the uuid, the token, the
     * mobile, the logout marker and the unauthorized marker, in that order.
     */
    private final List<Object> seen = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The unauthorized handler is set on the client class, so each test registers its own
        // before any request goes out.
        PelvaraRestClient.setUnauthorizedCallBack((code, status, msg) -> seen.add("unauthorized"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tokenFromLoginIsSentUntilLogout() {
        String mobile = "13800000003";
        PelvaraRestClient.post("api/user/sendModifyCode/forLogin").jsonBody("{\"username\":\"" + mobile + "\"}")
                .execute(new WbgResponseCallback<WbgResponse>() {
                    @Override
                    public void onSuccess(WbgResponse response) {
                        seen.add(((Map) response.data).get("uuid"));
                    }
                });
        TestBackend.await(() -> seen.size() == 1);
        // The SMS code is read from the backend's state, as the phone would receive it, and is
        // sent back with the uuid from the first reply.
        String body = "{\"username\":\"" + mobile + "\",\"code\":\"" + server.state().lastSmsCode(mobile)
                + "\",\"uuid\":\"" + seen.get(0) + "\"}";
        PelvaraRestClient.post("api/user/login/code").jsonBody(body)
                .execute(new WbgResponseCallback<WbgResponse<UserAllInfoModel>>() {
                    @Override
                    public void onSuccess(WbgResponse<UserAllInfoModel> response) {
                        // The token is stored on the client inside onSuccess, which is why the
                        // detail request must wait for the second entry.
                        PelvaraRestClient.setBearerAuth(response.data.getAccess_token());
                        seen.add(response.data.getAccess_token());
                    }
                });
        TestBackend.await(() -> seen.size() == 2);
        String token = (String) seen.get(1);

        PelvaraRestClient.get("api/user/detail").execute(new WbgResponseCallback<WbgResponse<UserAllInfoModel>>() {
            @Override
            public void onSuccess(WbgResponse<UserAllInfoModel> response) {
                seen.add(response.data.getUser().getMobile());
            }
        });
        TestBackend.await(() -> seen.size() == 3);
        assertEquals(mobile, seen.get(2));

        PelvaraRestClient.get("api/user/logout").execute(new WbgResponseCallback<WbgResponse>() {
            @Override
            public void onSuccess(WbgResponse response) {
                PelvaraRestClient.clearBasicAuth();
                seen.add("logged out");
            }
        });
        TestBackend.await(() -> seen.size() == 4);
        // The backend has dropped the token as well, so the refusal below comes from the server's
        // side too.
        assertNull(server.state().userForToken(token));

        // An empty callback: the only trace of this reply is the unauthorized handler adding the
        // fifth entry.
        PelvaraRestClient.get("api/user/detail").execute(new WbgResponseCallback<WbgResponse<UserAllInfoModel>>() {});
        TestBackend.await(() -> seen.size() == 5);
        assertEquals("unauthorized", seen.get(4));
    }
}

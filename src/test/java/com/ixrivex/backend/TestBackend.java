package com.ixrivex.backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.ixrivex.oa.contants.NetConstants;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Test harness: starts the backend replacement on a free loopback port and points the app's client
 * at it through its setting (NetConstants' custom environment, as DebugChangeEnvActivity saves it).
 */
public final class TestBackend {

    private TestBackend() {
    }

    public static BackendServer start() throws IOException {
        BackendServer server = BackendServer.start(0);
        NetConstants.saveEnvUrl(server.url());
        NetConstants.saveEnv(3);
        NetConstants.initDefaultEnv();
        PelvaraRestClient.init(RuntimeEnvironment.getApplication(), new PelvaraRestClient.PelvaraRestClientParameter() {
            @Override
            public String getServerUrl() {
                return NetConstants.getBaseUrl();
            }

            @Override
            public String getUDID() {
                return "";
            }
        }, false);
        PelvaraRestClient.clearBasicAuth();
        return server;
    }

    /** Signs a new user in on the server and sends its token from now on. */
    public static State.User signIn(BackendServer server, String mobile) {
        State.User user = server.state().createUser(mobile);
        PelvaraRestClient.setBearerAuth(server.state().issueToken(user));
        return user;
    }

    /** Runs the main looper until the condition holds (the callbacks are posted to it). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no answer in time", condition.getAsBoolean());
    }
}

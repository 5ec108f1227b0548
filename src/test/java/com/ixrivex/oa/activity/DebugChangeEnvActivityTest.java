/*
 * Uses the debug environment screen to point the app at a second backend server. It then checks
 * that a later SMS code request lands only on that server's state. The second server is stopped in
 * finally even when an assertion fails.
 */
package com.ixrivex.oa.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.ixrivex.backend.BackendServer;
import com.ixrivex.oa.R;

import org.junit.Test;

public class DebugChangeEnvActivityTest extends ScreenTestBase {

    @Test
    public void theCustomUrlIsWhereLaterRequestsGo() throws Exception {
        BackendServer other = BackendServer.start(0);
        try {
            DebugChangeEnvActivity debug = start(DebugChangeEnvActivity.class);
            ((EditText) debug.findViewById(R.id.api_server_port)).setText(other.url());
            // The debug screen finishes once the URL is applied; the login screen started
            // afterwards must already use it.
            debug.findViewById(R.id.gobtn).performClick();
            waitFor(debug::isFinishing);

            LoginActivity login = start(LoginActivity.class);
            LoginActivityTest.enterPhone(login, "13800000041");
            login.findViewById(R.id.tv_getCode).performClick();

            waitFor(() -> other.state().lastSmsCode("13800000041") != null);
            // The default backend never saw the code request, so the switch did not send to both
            // servers.
            assertNull(backend.state().lastSmsCode("13800000041"));
        } finally {
            other.stop();
        }
    }
}

/*
 * Each case starts from a fresh login screen and asserts only which activity ends on top. The SMS
 * case reads the code the backend sent to that number. The session case logs in by password, has
 * the backend expire every session, then taps a tab whose request must send the app back to login.
 */
package com.braberel.manager.ui.login;

import static org.junit.Assert.assertEquals;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;

/** Login by SMS code, and the end of a session, against the backend stand-in. */
@RunWith(AppRunner.class)
public class LoginSessionTest {
    private static final String LOGIN = "com.braberel.manager.ui.login.LoginActivity";

    /**
     * Built once per case, so no driver state carries over between tests.
     */
    private static AppDriver loginScreen() {
        return new AppDriver(RuntimeEnvironment.getApplication()).toLoginScreen();
    }

    @Test
    public void smsCodeLogsIn() {
        AppDriver app = loginScreen().tap("tv_switch_login").type("et_input_number", "13800000001").tap("tv_send_code");
        app.type("et_input_code", BackendServer.sentCode("13800000001")).tap("btn_login");
        assertEquals("com.braberel.manager.ui.home.HomeActivity", app.describeTop());
    }

    @Test
    public void expiredTokenSendsBackToLogin() {
        AppDriver app = loginScreen().type("et_input_number", "wangfang").type("et_input_code", "Abc12345").tap("btn_login");
        // Sessions are expired only after login, so the first request to meet the expired token is
        // the one made by the tab tap.
        BackendServer.expireSessions();
        app.tap("tab_fifth_btn");
        assertEquals(LOGIN, app.describeTop());
    }
}

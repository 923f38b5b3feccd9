package com.braberel.manager.ui.login;

import static org.junit.Assert.assertEquals;

import com.braberel.manager.R;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;

/** Login by account and password against the backend stand-in. */
@RunWith(AppRunner.class)
public class LoginTest {
    private static final String LOGIN = "com.braberel.manager.ui.login.LoginActivity";

    private static AppDriver loginScreen() {
        return new AppDriver(RuntimeEnvironment.getApplication()).launch().page("viewpager", 2).tap("iv_button");
    }

    @Test
    public void rightPasswordOpensHome() {
        AppDriver app = loginScreen().type("et_input_number", "wangfang").type("et_input_code", "Abc12345").tap("btn_login");
        assertEquals("com.braberel.manager.ui.home.HomeActivity", app.describeTop());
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
        BackendServer.expireSessions();
        app.tap("tab_fifth_btn");
        assertEquals(LOGIN, app.describeTop());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        AppDriver app = loginScreen().type("et_input_number", "wangfang").type("et_input_code", "Abc99999").tap("btn_login");
        assertEquals(LOGIN, app.describeTop());
        assertEquals("用户名或密码错误", app.lastToast());
    }

    @Test
    public void emptyAccountIsRefusedByTheApp() {
        AppDriver app = loginScreen().type("et_input_code", "Abc12345").tap("btn_login");
        assertEquals(LOGIN, app.describeTop());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sign_null_uname), app.lastToast());
    }
}

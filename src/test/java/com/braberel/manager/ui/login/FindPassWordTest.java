package com.braberel.manager.ui.login;

import static org.junit.Assert.assertEquals;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;

/** Reset a forgotten password by SMS code from the login screen; then only the new password logs in. */
@RunWith(AppRunner.class)
public class FindPassWordTest {
    private static final String LOGIN = "com.braberel.manager.ui.login.LoginActivity";

    @Test
    public void resetPasswordReplacesTheOldOne() throws InterruptedException {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).toLoginScreen()
                .tap("tv_froget_password");
        assertEquals("com.braberel.manager.ui.login.FindPassWordActivity", app.describeTop());

        app.type("et_input_number", "13800000003").tap("tv_send_code");
        app.type("et_input_code", BackendServer.sentCode("13800000003")).tap("btn_next");
        assertEquals("com.braberel.manager.ui.login.SetNewPassWordActivity", app.describeTop());

        // the app shows one such message per 3 s
        app.waitFor(3000).type("et_input_code", "Zm#2024new").tap("sure_btn");
        assertEquals(LOGIN, app.describeTop());
        assertEquals("修改成功", app.lastToast());

        app.waitFor(3000).type("et_input_number", "zhaomin").type("et_input_code", "Zm123456").tap("btn_login");
        assertEquals(LOGIN, app.describeTop());
        assertEquals("用户名或密码错误", app.lastToast());

        Thread.sleep(500); // the login button takes one tap per 500 ms of real time
        app.type("et_input_code", "Zm#2024new").tap("btn_login");
        assertEquals("com.braberel.manager.ui.home.HomeActivity", app.describeTop());
    }
}

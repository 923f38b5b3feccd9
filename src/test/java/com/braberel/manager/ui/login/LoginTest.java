/*
 * Two cases log in by account and password and check which activity ends on top and, for failures,
 * the last toast. The empty account is stopped inside the app with a string-resource message. The
 * wrong password reaches the backend and gets its error text back.
 */
package com.braberel.manager.ui.login;

import static org.junit.Assert.assertEquals;

import com.braberel.manager.R;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Login by account and password against the backend stand-in. */
@RunWith(AppRunner.class)
public class LoginTest {
    private static final String LOGIN = "com.braberel.manager.ui.login.LoginActivity";

    private static AppDriver loginScreen() {
        return new AppDriver(RuntimeEnvironment.getApplication()).toLoginScreen();
    }

    @Test
    public void rightPasswordOpensHome() {
        AppDriver app = loginScreen().type("et_input_number", "wangfang").type("et_input_code", "Abc12345").tap("btn_login");
        assertEquals("com.braberel.manager.ui.home.HomeActivity", app.describeTop());
    }

    @Test
    public void emptyAccountIsRefusedByTheAppAndAWrongPasswordByTheServer() throws InterruptedException {
        // No account is typed, so the app refuses before any request and the login screen stays.
        AppDriver app = loginScreen().type("et_input_code", "Abc12345").tap("btn_login");
        assertEquals(LOGIN, app.describeTop());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sign_null_uname), app.lastToast());

        // the app shows one such message per 3 s, and the login button takes one tap per 500 ms of real time
        Thread.sleep(500);
        // Both waits are needed; without them the second tap or its toast would be dropped, and
        // lastToast would still hold the first message.
        app.waitFor(3000).type("et_input_number", "wangfang").type("et_input_code", "Abc99999").tap("btn_login");
        assertEquals(LOGIN, app.describeTop());
        // The same account with a wrong password also leaves the login screen on top.
        assertEquals("用户名或密码错误", app.lastToast());
    }
}

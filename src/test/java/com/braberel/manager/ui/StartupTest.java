/*
 * Drives a freshly launched app through AppDriver, checking the top activity's class name before
 * and after tapping the guide pager's button, then checking that the login views are shown.
 */
package com.braberel.manager.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The start: a new user sees the guide, and its last page leads to the login screen. */
@RunWith(AppRunner.class)
public class StartupTest {
    @Test
    public void firstRunGoesThroughTheGuideToLogin() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).launch();
        assertEquals("com.braberel.manager.ui.guide.GuideActivity", app.describeTop());

        // Index 2 is the pager's third page (counting from 0), and its iv_button is the tap that
        // opens login.
        app.page("viewpager", 2).tap("iv_button");

        assertEquals("com.braberel.manager.ui.login.LoginActivity", app.describeTop());
        assertTrue(app.byId("et_input_number").isShown());
        assertTrue(app.byId("et_input_code").isShown());
        assertTrue(app.byId("btn_login").isShown());
    }
}

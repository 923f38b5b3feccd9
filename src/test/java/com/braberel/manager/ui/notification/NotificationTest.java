package com.braberel.manager.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;



import com.braberel.manager.R;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;

/** Notices from the mine tab: the list, opening one (read) and signing it. */
@RunWith(AppRunner.class)
public class NotificationTest {
    private static final String DETAIL = "com.braberel.manager.ui.notification.NoticeDetailActivity";

    @AfterClass
    public static void restoreBackend() {
        BackendServer.stop();
        BackendServer.start();
    }


    @Test
    public void listReadAndSign() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_fifth_btn").tap("cl_my_notice");
        assertEquals("com.braberel.manager.ui.notification.NotificationListActivity", app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("关于开展消防安全检查的通知"));
        assertTrue(app.texts().contains("员工工装更换通知"));
        // the title bar starts below the status bar the app draws over the top of the window
        int[] at = new int[2];
        app.byId("rl_title_main").getLocationInWindow(at);
        assertTrue(at[1] >= app.byId("statusbar_view").getHeight());

        app.row("notifyList", 0);
        assertEquals(DETAIL, app.describeTop());
        // the page is the app's template (assets/h5_app_template.html) filled with the notice
        String page = shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) app.byId("webView")).getView())
                .getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("关于开展消防安全检查的通知") && page.contains("本周五 9:00 起开展全小区消防安全检查"));
        app.tap("signButtonLayout");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sign_success), app.lastToast());
        assertFalse(app.byId("signButtonLayout").isShown());

        // back on the list; the notice is signed in the stand-in, so opening it again shows no sign button
        app.back();
        app.row("notifyList", 0);
        assertEquals(DETAIL, app.describeTop());
        assertFalse(app.byId("signButtonLayout").isShown());
    }
}

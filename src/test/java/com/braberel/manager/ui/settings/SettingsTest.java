package com.braberel.manager.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;

/** Settings from the mine tab: version check, feedback and my feedback. */
@RunWith(AppRunner.class)
public class SettingsTest {

    /** The feedback stays in the stand-in for the run; start it again from its data files. */
    @AfterClass
    public static void restoreBackend() {
        BackendServer.stop();
        BackendServer.start();
    }

    @Test
    public void versionCheckAndFeedback() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_fifth_btn").tap("cl_setting");
        assertEquals("com.braberel.manager.ui.home.mine.SettingActivity", app.describeTop());
        app.tap("cm_check_update");
        assertEquals("当前已是最新版本", app.lastToast());
        app.waitFor(3000); // the app shows no second toast within 3 s of one

        app.tap("cm_feedback");
        app.tapButton("commit_button");
        assertEquals("意见不能为空", app.lastToast());
        app.waitFor(3000);
        app.type("opinion_content", "巡检页面希望增加夜间模式");
        app.tapButton("commit_button");
        assertEquals("谢谢您的反馈", app.lastToast());
        app.waitFor(500);
        assertEquals("com.braberel.manager.ui.home.mine.SettingActivity", app.describeTop());

        app.tap("cm_feedback").tap("tool_right_txt");
        assertEquals("com.braberel.manager.ui.settings.MyFeedbackActivity", app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("巡检页面希望增加夜间模式"));
    }
}

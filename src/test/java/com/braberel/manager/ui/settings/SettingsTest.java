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

/** Settings from the mine tab: version check, feedback and my feedback, change of password. */
@RunWith(AppRunner.class)
public class SettingsTest {

    /** The new password stays in the stand-in for the run; start it again from its data files. */
    @AfterClass
    public static void restoreBackend() {
        BackendServer.stop();
        BackendServer.start();
    }

    private static AppDriver login(String password) {
        return new AppDriver(RuntimeEnvironment.getApplication()).launch().page("viewpager", 2).tap("iv_button")
                .type("et_input_number", "wangfang").type("et_input_code", password).tap("btn_login");
    }

    /** A CommonBottomButton takes taps on its inner button. */
    private static void tapButton(AppDriver app, String id) {
        app.byId(id).findViewById(com.braberel.manager.R.id.tv_button).performClick();
        app.settle();
    }

    @Test
    public void versionCheckAndFeedback() {
        AppDriver app = login("Abc12345").tap("tab_fifth_btn").tap("cl_setting");
        assertEquals("com.braberel.manager.ui.home.mine.SettingActivity", app.describeTop());
        app.tap("cm_check_update");
        assertEquals("当前已是最新版本", app.lastToast());

        app.tap("cm_feedback");
        tapButton(app, "commit_button");
        assertEquals("意见不能为空", app.lastToast());
        app.type("opinion_content", "巡检页面希望增加夜间模式");
        tapButton(app, "commit_button");
        assertEquals("谢谢您的反馈", app.lastToast());
        app.waitFor(500);
        assertEquals("com.braberel.manager.ui.home.mine.SettingActivity", app.describeTop());

        app.tap("cm_feedback").tap("tool_right_txt");
        assertEquals("com.braberel.manager.ui.settings.MyFeedbackActivity", app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("巡检页面希望增加夜间模式"));
    }

    @Test
    public void newPasswordLogsIn() {
        AppDriver app = login("Abc12345").tap("tab_fifth_btn").tap("view_left_click_area").tap("mine_change_psd_layout")
                .type("et_old_psw", "Abc12345").type("et_new_psw", "Xyz#67890").type("et_new_psw2", "Xyz#67890"); tapButton(app, "commit");
        assertEquals("密码修改成功", app.lastToast());

        // log out from settings, then only the new password logs in
        app.back().tap("cl_setting").tap("tv_logout").tapText("确定");
        assertEquals("com.braberel.manager.ui.login.LoginActivity", app.describeTop());
        app.type("et_input_number", "wangfang").type("et_input_code", "Abc12345").tap("btn_login");
        assertEquals("用户名或密码错误", app.lastToast());
        app.type("et_input_code", "Xyz#67890").tap("btn_login");
        assertEquals("com.braberel.manager.ui.home.HomeActivity", app.describeTop());
    }
}

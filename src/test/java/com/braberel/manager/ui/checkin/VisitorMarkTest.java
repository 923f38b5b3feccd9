package com.braberel.manager.ui.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.ui.visit.VisitorMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Gate check-in by form (quick action 1000003): a visitor registered with address, host, purpose and name
 * shows at the top of visitor reception (3701001), still in the park. An external visitor's scanned code opens the
 * form filled in, and the visitor is let in only once both confirm boxes of the check dialog are ticked.
 */
@RunWith(AppRunner.class)
public class VisitorMarkTest {

    @Test
    public void aVisitorRegisteredByFormShowsInReception() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("快捷操作").tapText("访客登记");
        assertEquals(VisitorMarkActivity.class.getName(), app.describeTop());
        app.tap("tv_right_btn");
        assertEquals("请选择被访地址", app.lastToast());

        app.tap("visitor_address_layout").row("room_list", 0).row("room_list", 0).row("single_select_item", 0);
        assertTrue(app.texts().toString(), app.texts().toString().contains("陈建国"));
        app.tap("visitor_goal_layout").row("visit_list_goal", 0);
        app.type("name_edit", "孙").tap("sex_male").type("vis_num", "13700000009").tap("tv_right_btn");
        assertEquals("提交成功", app.lastToast());

        app.waitFor(500).tapText("工具").tapText("客户服务").tapText("访客接待");
        assertEquals(VisitorMainActivity.class.getName(), app.describeTop());
        assertEquals("孙先生", firstVisitor(app));

        app.back().tapText("快捷操作").tapText("扫一扫").allow().scan("045678901");
        assertEquals(VisitorMarkActivity.class.getName(), app.describeTop());
        assertEquals("冯", ((android.widget.EditText) app.byId("name_edit")).getText().toString());
        app.tap("tv_right_btn");
        android.view.View letIn = app.byId("confirmLetInButton");
        app.tap("ownerConfirmCheckBox");
        assertFalse(letIn.isEnabled());
        app.tap("visitorInfoConfirmCheckBox");
        assertTrue(letIn.isEnabled());
        app.tap("confirmLetInButton");
        assertEquals("登记成功", app.lastToast());
    }

    private static String firstVisitor(AppDriver app) {
        return ((android.widget.TextView) app.byId("tv_visitor_name")).getText().toString();
    }
}

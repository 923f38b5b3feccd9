/*
 * Dismisses the first registration warning. A submit without a remark is refused, then a submit
 * with a remark and a confirmation returns to owner management. The test then checks the
 * BackendServer record tied to the warning.
 */
package com.braberel.manager.ui.owners.view.management.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.ui.owners.view.management.OwnersManagementActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubs.server.BackendServer;

/** Owner verification (tools code 3701012): a registration warning dismissed with the staff's remark. */
@RunWith(AppRunner.class)
public class WarningDismissTest {

    /**
     * Stops and starts the BackendServer after every test here, since this test changes its
     * records.
     */
    @AfterClass
    public static void restoreBackend() {
        BackendServer.stop();
        BackendServer.start();
    }

    @Test
    public void aWarningDismissedWithARemarkLeavesTheList() throws Exception {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_second_btn").tapText("客户服务").tapText("业主管理").tapText("用户注册预警(2)");
        // tv_button is tapped before any remark is typed, so this first submit meets the
        // empty-remark toast.
        app.row("recycler_view", 0).tapText("解除预警").tap("tv_button");
        assertEquals("请填写与业主核实情况", app.lastToast());

        Thread.sleep(600); // the button takes one tap per half second
        app.type("warning_remark", "已与业主电话核实，为亲属暂住").tap("tv_button").tapText("确定");
        assertEquals(OwnersManagementActivity.class.getName(), app.describeTop());
        // 郑凯 leaves the warning list, while 冯雪, the other warning, stays.
        assertFalse(app.texts().contains("郑凯"));
        assertTrue(app.texts().contains("冯雪"));
        // the warning is closed; the application itself still waits for the property's review
        Map<String, Object> w = BackendServer.records("ownerExamines").stream()
                .filter(r -> "w-1".equals(r.get("warningId"))).findFirst().get();
        // The record is found by warningId, not by id, since the check is on the application tied
        // to the dismissed warning.
        assertEquals("0", w.get("status"));
        assertEquals("1", w.get("auditType"));
        assertEquals("已与业主电话核实，为亲属暂住", w.get("writeOffRemark"));
        // The pending property-review tab now counts two applications.
        assertTrue(app.texts().contains("待物业审核(2)"));
    }
}

/*
 * Saves a renovation inspection on the phone instead of sending it, then uploads it later from the
 * wait-upload list under the mine tab. The test checks the local store
 * (LMmanagerApplication.dbUtils) and BackendServer at each step: one local row and no server
 * record after the offline save, then the reverse after the upload.
 */
package com.braberel.manager.ui.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.ui.decoration.bean.DecorationFeedBackBean;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubs.server.BackendServer;

/**
 * Renovation inspection kept offline: a stage chosen for the entry check, the feedback with its photo saved on the
 * phone, then sent from the upload list under the mine tab.
 */
@RunWith(AppRunner.class)
public class DecorationOfflineCheckTest {

    @AfterClass
    public static void restoreBackend() {
        BackendServer.stop();
        BackendServer.start();
    }

    @Test
    public void feedbackSavedOfflineIsUploadedFromTheList() throws Exception {
        // nt_state opens the stage picker on the entry check; choosing 水电阶段 and confirming makes
        // it the stage sent with the feedback.
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_second_btn").tapText("客户服务").tapText("装修管理").row("rv_list", 0)
                .tapText("装修进场检查").tap("nt_state").tapText("水电阶段").tapText("提交");
        assertTrue(app.texts().toString(), app.texts().contains("水电阶段"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The feedback gets a remark and a camera photo, then 离线保存 keeps it on the phone instead
        // of posting it.
        app.tapText("下一步").type("et_remark", "拆改合规").row("recycler_view", 0).photo().tapText("离线保存");
        // Exactly one saved feedback row means the offline save wrote once, with no duplicate.
        assertEquals(1, LMmanagerApplication.dbUtils.findAll(DecorationFeedBackBean.class).size());
        assertTrue(BackendServer.records("decorationInspections").isEmpty());

        // Three backs return to the home screen, where the fifth tab holds the entry to items
        // waiting for upload.
        app.back().back().back().tap("tab_fifth_btn").tap("cl_wait_upload");
        assertTrue(app.texts().toString(), app.texts().contains("拆改合规"));
        // The toolbar's right-hand action uploads the saved feedback.
        app.tap("tool_right_txt");
        Map<String, Object> sent = BackendServer.records("decorationInspections").get(0);
        assertEquals("d1", sent.get("decorationId"));
        // The stage is sent by its id, "1", not by its display name.
        assertEquals("1", sent.get("decorationStageId"));
        assertEquals("拆改合规", sent.get("content"));
        // Once the upload succeeds, the local row is removed, so the same feedback is not uploaded
        // again.
        assertTrue(LMmanagerApplication.dbUtils.findAll(DecorationFeedBackBean.class).isEmpty());
    }
}

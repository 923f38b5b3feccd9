package com.braberel.manager.ui.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubs.server.BackendServer;

/**
 * Renovation detail, workers tab: a worker without ID photos is refused, one with them is kept for the house and
 * listed; a listed worker's pass opens with its code.
 */
@RunWith(AppRunner.class)
public class DecorationWorkersTest {

    @AfterClass
    public static void restoreBackend() {
        BackendServer.stop();
        BackendServer.start();
    }

    @Test
    public void workerAddedWithIdPhotosIsListedAndAPassOpens() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_second_btn").tapText("客户服务").tapText("装修管理").row("rv_list", 0)
                .page("vp_detail", 2).tapText("添加施工人员")
                .type("et_name", "郑师傅").type("et_mobile", "13900000205").type("et_id_card", "33010219800101123X")
                .tapText("提交");
        assertEquals("请上传身份证照片", app.lastToast());

        app.putPicture("a.jpg");
        app.putPicture("b.jpg");
        app.tap("img_positive").allow().tapText("a.jpg").tapText("完成")
                .tap("img_reverse").tapText("b.jpg").tapText("完成").tapText("提交").tapText("确定");
        Map<String, Object> kept = BackendServer.records("decorationStaff").get(0);
        assertEquals("郑师傅", kept.get("name"));
        assertEquals("d1", kept.get("decorationId"));
        assertTrue(app.texts().toString(), app.texts().contains("施工人员：郑师傅"));

        app.tapText("施工人员：钱师傅").tap("rl_qr_code");
        assertEquals(DecorationPersonQrCodeActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("880-012-345"));

        // voiding the pass is answered for the worker's pass, not only for a visitor's
        app.waitFor(3500).tap("tool_right_txt").tapText("确定");
        assertEquals("操作成功", app.lastToast());
        assertTrue(app.texts().toString(), app.texts().contains("已作废"));
    }
}

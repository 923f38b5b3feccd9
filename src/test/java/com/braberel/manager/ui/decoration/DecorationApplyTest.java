package com.braberel.manager.ui.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import stubs.server.BackendServer;

/**
 * Renovation application (home quick action, code 1000005): a house, its base info and the on-site person in
 * charge with both ID photos; a wrong ID number is refused, the kept application is in the renovation list and
 * leaves it when the list is filtered to completed ones.
 */
@RunWith(AppRunner.class)
public class DecorationApplyTest {

    @AfterClass
    public static void restoreBackend() {
        BackendServer.stop();
        BackendServer.start();
    }

    @Test
    public void applicationWithIdPhotosIsKeptAndListed() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_third_btn").tapText("装修办理").row("rv_list", 0);
        assertEquals(DecorationBaseInputActivity.class.getName(), app.describeTop());
        app.type("et_deposit_amount", "1500").tapText("下一步")
                .type("et_name", "孙建华").type("et_mobile", "13900000301").type("et_id_card", "330102198503034561")
                .tapText("提交");
        assertEquals("请输入正确的身份证号码", app.lastToast());

        app.putPicture("front.jpg");
        app.putPicture("back.jpg");
        app.type("et_id_card", "330102198503034562").tap("img_positive").allow().tapText("front.jpg").tapText("完成")
                .tap("img_reverse").tapText("back.jpg").tapText("完成").tapText("提交").tapText("确定");
        assertEquals("提交成功", app.lastToast());
        Map<String, Object> kept = BackendServer.records("decorations").get(0);
        assertEquals("翠苑小区 3幢2单元301", kept.get("address"));
        assertEquals("孙建华", kept.get("sceneChargerName"));
        for (String side : new String[] {"identityCardFrontImg", "identityCardBackImg"}) {
            assertNotNull(side, BackendServer.uploadedFile(String.valueOf(((List<?>) kept.get(side)).get(0))));
        }

        app.tapText("暂不").tap("tab_second_btn").tapText("客户服务").tapText("装修管理");
        assertTrue(app.texts().toString(), app.texts().contains("翠苑小区 3幢2单元301"));

        // the list's filter by status: a new application is still to be completed
        app.tapText("筛选").tapText("已完善").tapText("确定");
        assertTrue(app.texts().toString(), app.texts().contains("翠苑小区 2幢1单元202"));
        assertFalse(app.texts().contains("翠苑小区 3幢2单元301"));
    }
}

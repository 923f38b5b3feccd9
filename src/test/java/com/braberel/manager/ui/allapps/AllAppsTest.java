package com.braberel.manager.ui.allapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;



import com.braberel.manager.R;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import stubs.server.BackendServer;

/** All apps, opened from the engineering workbench: edit the always-used apps and save them. */
@RunWith(AppRunner.class)
public class AllAppsTest {

    @AfterClass
    public static void restoreBackend() {
        BackendServer.stop();
        BackendServer.start();
    }


    @Test
    public void addAndRemoveAlwaysUsedAppsThenSave() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("lijun", "Lj654321");
        // r4, the engineering supervisor: the workbench's app grid ends with "all apps"
        app.row("rv_list", 1).tap("tv_button").tapText("确定");
        app.row("rv_project_service_list", 8);
        assertEquals(AllAppsActivity.class.getName(), app.describeTop());
        List<String> saved = Arrays.asList("服务订单", "电子巡更", "设备维保", "装修管理");
        assertTrue(app.texts().toString(), app.texts().containsAll(saved));

        app.tap("all_app_edit_btn");
        // page 1: customer service; its first three apps fill the seven places, the fourth is refused
        app.row("all_app_title_list", 1);
        app.row("all_app_list", 0);
        app.row("all_app_list", 1);
        app.row("all_app_list", 2);
        app.waitFor(3000);
        app.row("all_app_list", 3);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.always_app_is_full), app.lastToast());
        // the first always-used app is taken out
        app.row("always_app_list", 0);
        app.waitFor(3000);
        app.tap("all_app_edit_btn");
        assertEquals("设置成功", app.lastToast());

        // opened again, the page shows what the backend kept
        app.back();
        app.row("rv_project_service_list", 8);
        assertEquals(AllAppsActivity.class.getName(), app.describeTop());
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("电子巡更", "设备维保", "装修管理", "访客预约", "访客接待", "快递登记")));
        assertFalse(texts.toString(), texts.contains("服务订单") || texts.contains("物品借用"));
    }
}

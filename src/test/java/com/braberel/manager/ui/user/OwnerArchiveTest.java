package com.braberel.manager.ui.user;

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

/** Owner archive (tools code 3702011): an owner's details edited from the list, saved and read back. */
@RunWith(AppRunner.class)
public class OwnerArchiveTest {

    @AfterClass
    public static void restoreBackend() {
        BackendServer.stop();
        BackendServer.start();
    }

    @Test
    public void anEditedOwnerIsSavedAndShown() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_second_btn").tapText("运营管理").tapText("业主档案");
        app.row("rv_list", 0);
        assertEquals(OwnerInfoActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().contains("陈建国"));

        app.tap("tool_right_txt").type("et_name", "陈建华").tapText("保存");
        assertEquals("保存成功", app.lastToast());
        Map<String, Object> owner = BackendServer.records("ownerArchive").get(0);
        assertEquals("陈建华", owner.get("name"));
        // the detail closes on the edit's result and the list reads the owner again
        assertEquals(OwnerMainActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().contains("陈建华"));
    }
}

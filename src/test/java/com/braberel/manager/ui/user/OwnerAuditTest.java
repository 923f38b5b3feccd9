/*
 * Opens the third owner in the archive list and passes its pending edit with 通过. It then checks
 * the toast, the owner's status in the backend server and that the list screen is back on top. The
 * backend server is restarted after the class, so the passed status does not carry into later
 * tests.
 */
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

/** Owner archive (tools code 3702011): an owner's edit waiting for audit is passed from the owner's details. */
@RunWith(AppRunner.class)
public class OwnerAuditTest {

    @AfterClass
    public static void restoreBackend() {
        BackendServer.stop();
        BackendServer.start();
    }

    @Test
    public void anEditWaitingForAuditIsPassed() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_second_btn").tapText("运营管理").tapText("业主档案");
        app.row("rv_list", 2);
        assertEquals(OwnerInfoActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().contains("马超"));

        app.tapText("通过");
        assertEquals("操作成功", app.lastToast());
        // The record is found by its assetId a-303 rather than by position, and after the pass its
        // status reads "1".
        Map<String, Object> owner = BackendServer.records("ownerArchive").stream()
                .filter(o -> "a-303".equals(o.get("assetId"))).findFirst().get();
        assertEquals("1", owner.get("status"));
        assertEquals(OwnerMainActivity.class.getName(), app.describeTop());
    }
}

package com.braberel.manager.ui.visitowner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;

/**
 * Resident verification of a room: the visit page's web bridge (_app_verify_user_page) opens it; here it is
 * opened as that handler does, with the room, for the visit.
 */
@RunWith(AppRunner.class)
public class VerifyOwnerInfoTest {

    @AfterClass
    public static void restoreBackend() {
        BackendServer.stop();
        BackendServer.start();
    }

    @Test
    public void aRoomsResidentsAreListedByName() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        VerifyOwnerInfoActivity.Companion.start(app.top(), true, "r101", "fromOfVisit");
        app.settle();
        assertEquals(VerifyOwnerInfoActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().contains("陈建国"));
        assertTrue(app.texts().contains("王桂兰"));
        assertTrue(app.texts().contains("新增住户"));
    }
}

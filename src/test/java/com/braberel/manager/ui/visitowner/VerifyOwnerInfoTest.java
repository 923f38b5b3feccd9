package com.braberel.manager.ui.visitowner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubs.server.BackendServer;

/**
 * Resident verification of a room: the web page's bridge (_app_verify_user_page with a type) opens it for the client
 * visit; here it is opened as that handler does, with the room.
 */
@RunWith(AppRunner.class)
public class VerifyOwnerInfoTest {

    @AfterClass
    public static void restoreBackend() {
        BackendServer.stop();
        BackendServer.start();
    }

    @Test
    public void aResidentIsAddedAndTheRoomChecked() throws Exception {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        VerifyOwnerInfoActivity.Companion.startForResult(app.top(), true, "fromOfClient", "r101", 1);
        app.settle();
        assertTrue(app.texts().contains("陈建国"));
        assertTrue(app.texts().contains("王桂兰"));

        app.tapText("新增住户").tapButton("btn");
        assertEquals("请输入姓名", app.lastToast());
        app.type("et_input_name", "陈晓燕").tap("rb_female").tap("cm_identify").tapText("家庭成员")
                .tap("cb_estimate_age").type("et_input_age", "40").tap("cm_regular").tapText("常住");
        Thread.sleep(600); // the button takes one tap per half second
        app.tapButton("btn");
        assertEquals(VerifyOwnerInfoActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().contains("陈晓燕"));
        assertTrue(app.texts().toString(), app.texts().contains("2/11")); // age and sex of her profile's 11 fields

        app.tapText("全部核实").tapText("确定");
        List<Map<String, Object>> room = BackendServer.records("verifyResidents").stream()
                .filter(r -> "r101".equals(r.get("houseId"))).collect(Collectors.toList());
        assertEquals(3, room.size());
        assertTrue(room.stream().allMatch(r -> "1".equals(String.valueOf(r.get("checkStatus")))));
    }
}

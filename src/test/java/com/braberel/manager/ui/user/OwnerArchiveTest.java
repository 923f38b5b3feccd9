/*
 * Edits and creates owners through the owner archive screens, reading the results both from the
 * screens and from the backend server's ownerArchive records. Each test logs in and opens the list
 * afresh. The first test renames the first owner, adds a car and then adds a new owner; the second
 * enters a plate with the WJ prefix and reopens it. The class-level hook restarts the backend
 * server after both tests.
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

/** Owner archive (tools code 3702011): an owner's details edited from the list, saved and read back. */
@RunWith(AppRunner.class)
public class OwnerArchiveTest {

    /**
     * Runs once after both tests; stop comes before start, so the server is started afresh and
     * these tests' saved owners do not reach later test classes.
     */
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

        app.tap("tool_right_txt").type("et_name", "陈建华").tap("et_owner_add_new_car_btn")
                .type("input_car_num1", "B7K920").type("input_car_cardType", "月卡").type("input_car_cardNum", "YK-0088")
                .tap("tv_button").tapText("保存");
        assertEquals("保存成功", app.lastToast());
        // Only the first ownerArchive record is checked, so the test depends on the edited owner
        // being first among the server's records.
        Map<String, Object> owner = BackendServer.records("ownerArchive").get(0);
        assertEquals("陈建华", owner.get("name"));
        // the detail closes on the edit's result and the list reads the owner again, with the car added
        assertEquals(OwnerMainActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().contains("陈建华"));
        // The list joins an owner's plates with 、: the added car's B7K920 shows as 浙B7K920 after
        // the existing 浙A12345.
        assertTrue(app.texts().contains("浙A12345、浙B7K920"));
        app.row("rv_list", 0);
        assertTrue(app.texts().contains("浙B7K920"));

        // a new owner: the identity is chosen from its list
        app.back().tap("tool_right_img_btn").tapText("添加用户").type("et_name", "郑雨桐").type("et_mobile", "13757001234")
                .touch("nt_address").tapText("一期-2幢").tapText("1单元-201").touch("nt_user_type").row("recyclerView", 1)
                .tapText("提交").tapText("取消");
        // The toast and the new row's 2幢1单元201（家属） text, which joins the chosen building, unit and
        // room with the identity picked from the list, show the owner was created.
        assertEquals("提交成功", app.lastToast());
        assertTrue(app.texts().contains("2幢1单元201（家属）"));
        app.row("rv_list", 0);
        assertTrue(app.texts().contains("导入用户"));
    }

    @Test
    public void aWJPlateKeepsItsWholeBodyWhenOpenedAgain() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_second_btn").tapText("运营管理").tapText("业主档案");
        app.row("rv_list", 0);
        // Taps WJ on the second page of the viewpager opened by the prefix button, so the plate is
        // built as WJ followed by the typed B7K920.
        app.tap("tool_right_txt").tap("et_owner_add_new_car_btn").tap("show_province_name_btn1").page("viewpager", 1)
                .tapText("WJ").type("input_car_num1", "B7K920").type("input_car_cardType", "月卡")
                .type("input_car_cardNum", "YK-0088").tap("tv_button");
        assertTrue(app.texts().toString(), app.texts().contains("WJB7K920"));
        app.tapText("WJB7K920");
        assertEquals(AddNewCarActivity.class.getName(), app.describeTop());
        // Reopening the car must split WJB7K920 back into the WJ prefix and the whole B7K920 body
        // in the input.
        assertEquals("B7K920", ((android.widget.EditText) app.byId("input_car_num1")).getText().toString());
    }
}

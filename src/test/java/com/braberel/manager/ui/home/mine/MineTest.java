package com.braberel.manager.ui.home.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.BackendServer;

/** The mine tab's profile: birthday and phone number reach the stand-in and show on the profile. */
@RunWith(AppRunner.class)
public class MineTest {
    private static final String PROFILE = "com.braberel.manager.ui.home.mine.PersonalInfoActivity";

    /** The phone change stays in the stand-in for the run; start it again from its data files. */
    @AfterClass
    public static void restoreBackend() {
        BackendServer.stop();
        BackendServer.start();
    }

    @Test
    public void profileBirthdayAndPhoneChange() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_fifth_btn").tap("view_left_click_area");
        assertEquals(PROFILE, app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("1990-05-12"));
        assertTrue(app.texts().contains("女"));

        // birthday: the date picker opens on the stored date; the user picks another one
        app.tap("mine_change_birthday_layout");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1991, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals("设置成功", app.lastToast());
        assertTrue(app.texts().contains("1991-03-05"));
        app.waitFor(3000); // the app shows no second toast within 3 s of one

        // phone: code sent to the new number; an empty code is refused by the app
        app.tap("mine_change_phone_layout").type("old_phone", "13800000001").type("new_phone_num", "13800000001")
                .tap("get_sms_code_btn");
        assertEquals("新号码不能与旧号码相同", app.lastToast());
        app.waitFor(3000).type("new_phone_num", "13900000009").tap("get_sms_code_btn");
        assertEquals("发送成功", app.lastToast());
        app.waitFor(3000);
        app.tapButton("submission_btn");
        assertEquals("验证码不能为空", app.lastToast());
        app.waitFor(3000);
        String code = BackendServer.sentCode("13900000009");
        assertNotNull(code);
        app.type("ver_code_et", code);
        app.tapButton("submission_btn");
        assertEquals("修改成功", app.lastToast());
        assertEquals(PROFILE, app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("13900000009"));
    }
}

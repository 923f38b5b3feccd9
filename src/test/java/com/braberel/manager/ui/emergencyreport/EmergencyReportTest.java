/*
 * Covers emergency alarms end to end: it lists the existing ones, refuses a new alarm without a
 * remark, then submits one with a changed type and a picture. The new alarm must then be listed
 * first and open with its remark and the place given by locatedAt.
 */
package com.braberel.manager.ui.emergencyreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Emergency alarms (tools code 3702018, quick action 1000006): the alarms from the stand-in; a new one needs a remark, then is listed with its type and opens as a work order. */
@RunWith(AppRunner.class)
public class EmergencyReportTest {

    @Test
    public void aNewAlarmWithItsTypeIsListed() {
        // The permissions are granted before the flow, so taking or picking a picture raises no
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The address set here is what the new alarm records as its place, as checked at the end.
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).locatedAt("浙江省杭州市翠苑小区").logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("运营管理").tapText("应急报警");
        assertEquals(EmergencyReportMainActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("单号：JJ202612150001", "火情", "报事人：王芳")));

        app.back().tapText("快捷操作").tapText("紧急上报");
        assertEquals(EmergencyReportAddNewActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("火情"));
        // Tapping the current type 火情 opens the type choice, where 电梯困人 replaces it.
        app.tapText("火情").tapText("电梯困人");
        app.tap("submitButton");
        assertEquals("请输入备注", app.lastToast());

        app.type("remarkEditText", "2幢1单元电梯困人");
        app.putPicture("lift.jpg");
        // Row 0 of the picture grid opens the picker, where lift.jpg is chosen.
        app.row("recycler_view", 0).tapText("lift.jpg").tapText("完成");
        // The wait lets the submit request finish before the list is reopened.
        app.tap("submitButton").waitFor(1000);

        app.tapText("运营管理").tapText("应急报警");
        // Texts 5 and 6 of the screen belong to the first row, so the new alarm must be first,
        // with its type and reporter.
        assertEquals(java.util.Arrays.asList("电梯困人", "报事人：王芳"), app.texts().subList(5, 7));
        // its work order opens with the remark and the place
        app.row("recyclerView", 0);
        // The place is shown as the located address followed by the reporter's name in 【】.
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("2幢1单元电梯困人", "浙江省杭州市翠苑小区 【王芳】")));
    }
}

package com.braberel.manager.ui.emergencyreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Emergency alarms (tools code 3702018, quick action 1000006): the alarms from the stand-in; a new one needs a type. */
@RunWith(AppRunner.class)
public class EmergencyReportTest {

    @Test
    public void alarmsAreListedAndANewOneNeedsAType() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("运营管理").tapText("应急报警");
        assertEquals(EmergencyReportMainActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("单号：JJ202612150001", "火情", "报事人：王芳")));

        app.back().tapText("快捷操作").tapText("紧急上报");
        assertEquals(EmergencyReportAddNewActivity.class.getName(), app.describeTop());
        app.tap("submitButton");
        assertEquals("请选择类型", app.lastToast());
    }
}

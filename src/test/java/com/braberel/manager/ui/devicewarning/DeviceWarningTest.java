/*
 * Opens the device-alarm list from the operations group of the tools tab, checks that two named
 * devices are listed, and opens one alarm's detail.
 */
package com.braberel.manager.ui.devicewarning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Device and personnel alarms (tools code 3702015): both lists from the stand-in, one device alarm's detail. */
@RunWith(AppRunner.class)
public class DeviceWarningTest {

    @Test
    public void alarmsAreListedAndADeviceAlarmOpens() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        // The tools tab's operations group leads to the alarm list.
        app.tap("tab_second_btn").tapText("运营管理").tapText("设备预警");
        assertEquals(DeviceWarningListActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("3幢消防水泵", "5幢1单元电梯")));

        app.tapText("3幢消防水泵");
        assertEquals(DeviceWarningDetailActivity.class.getName(), app.describeTop());
        // The detail shows the device code, the alarm reason and its handling state, here still
        // unhandled.
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("XF-0101", "水泵压力过低", "未处理")));
    }
}

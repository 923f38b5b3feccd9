package com.braberel.manager.ui.specialpatrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Special patrol by fixed route (tools code 3702060): the route in progress, its next point checked through the
 * coil report path, and the point read back as done on the route; the next point, whose coil has a fault reported, is
 * offered a fault report, which carries the point's Bluetooth UUID.
 */
@RunWith(AppRunner.class)
public class SpecialPatrolTest {

    @Test
    public void theNextPointIsCheckedAndShowsDoneOnTheRoute() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("运营管理").tapText("特巡(定线)");
        assertEquals(SpecialPatrolActivity.class.getName(), app.describeTop());

        app.row("recycler_view", 0);
        assertEquals(SpecialPatrolRouteDetailActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("地下车库消防通道（编号：XQ-0102）"));
        app.tapText("去打点");
        assertEquals(SpecialPatrolPointCheckActivity.class.getName(), app.describeTop());

        app.tapText("线圈如有异常请点击");
        assertEquals(SpecialPatrolRouteDetailActivity.class.getName(), app.describeTop());
        // the route's patrol man, then the two checked points each with the man who checked it
        assertEquals(app.texts().toString(), 3, java.util.Collections.frequency(app.texts(), "王芳"));

        // the last point's coil has a fault reported: a report is offered instead of the check
        app.waitFor(3100).tapText("去打点").tapText("线圈如有异常请点击");
        assertTrue(app.texts().toString(), app.texts().contains("线圈出现故障，请及时反馈并继续完成任务"));

        // the fault report carries the point's Bluetooth UUID, not its coil number
        app.tapText("上报故障");
        String url = java.net.URLDecoder.decode(app.pageUrl());
        assertTrue(url, url.contains("\"bluetoothUuid\":\"FDA50693-A4E2-4FB1-AFCF-C6EB07647823\""));
    }
}

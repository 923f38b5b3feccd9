package com.braberel.manager.ui.epatrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Security patrol (tools code 3702006): the routes from the backend stand-in, a missed route's detail, its
 * missed-patrol remark refused while empty, then sent and read back on the route detail.
 */
@RunWith(AppRunner.class)
public class EPatrolTest {

    @Test
    public void missedRouteRemarkIsRequiredThenShownOnTheRoute() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("电子巡更");
        assertEquals(EPatrolActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("东区夜间巡更"));

        app.row("recycler_view", 1);
        assertEquals(PatrolRouteDetailActivity.class.getName(), app.describeTop());
        app.tapButton("button_add_missed_description");
        assertEquals(EPatrolAddMissedDesActivity.class.getName(), app.describeTop());
        app.tapButton("button_save");
        assertEquals("请填写备注", app.lastToast());

        app.type("edit_text", "西门岗亭当晚停电，未能按时巡更");
        app.waitFor(1000);
        app.tapButton("button_save");
        assertEquals(PatrolRouteDetailActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("西门岗亭当晚停电，未能按时巡更"));
    }
}

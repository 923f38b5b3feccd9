package com.braberel.manager.ui.home.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The workbench tab after login: the user's header, the plan counts and today's to-do list. */
@RunWith(AppRunner.class)
public class WorkbenchTest {
    static AppDriver home() {
        return new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
    }

    @Test
    public void plansAndTasksOpenTheirScreens() {
        AppDriver app = home();
        assertEquals("com.braberel.manager.ui.home.HomeActivity", app.describeTop());
        assertTrue(app.texts().contains("王芳"));
        // each to-do row reads its title and counts
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("电子巡更", "已完成0 剩余3")));

        app.row("rv_plan_list", 0);
        assertEquals(PlanListActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("本周计划")); // no plan for tomorrow: its row is not shown
        app.back();

        // the electronic patrol to-do
        app.tapText("电子巡更");
        assertEquals("com.braberel.manager.ui.epatrol.EPatrolActivity", app.describeTop());
    }

    @Test
    public void dateDialogClosesWhenTheHomeIsMadeAnew() throws Exception {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("lijun", "Lj654321")
                .tapText("工程主管-设备组").tap("tv_button").tapText("确定").tap("tv_switch_date");
        // the home is made anew (a rotation) while the dialog shows: its listener is gone, so it closes
        app.topController().recreate();
        app.settle();
        for (Fragment f : ((HomeActivity) app.top()).getSupportFragmentManager().getFragments()) {
            assertNull(f.getChildFragmentManager().findFragmentByTag("switch_task_date"));
        }
        assertEquals("com.braberel.manager.ui.home.HomeActivity", app.describeTop());
    }
}

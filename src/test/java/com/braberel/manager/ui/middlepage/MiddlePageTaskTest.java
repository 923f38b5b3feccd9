package com.braberel.manager.ui.middlepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.ui.middlepage.util.MiddlePageHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A leader's workbench task asks first for the project it is for; the task then opens for that project. */
@RunWith(AppRunner.class)
public class MiddlePageTaskTest {

    @Test
    public void leaderPicksTheProjectOfATask() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("lijun", "Lj654321");
        // r6, the regional director (a leader)
        app.row("rv_list", 2).tap("tv_button").tapText("确定");

        // the electronic patrol to-do, type 1
        app.tapText("电子巡更");
        assertEquals(MiddlePageTaskActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("翠苑小区", "待办 3", "锦绣花园", "待办 0")));

        // the search refuses an empty name
        app.tap("tool_right_img_btn");
        assertEquals(MiddlePageTaskSearchActivity.class.getName(), app.describeTop());
        app.waitFor(3000);
        app.send("et_search");
        assertEquals("请输入项目名称", app.lastToast());
        app.back();

        app.row("recycler_view", 2); // by name: 翠苑小区, 东湖苑, 锦绣花园
        assertEquals("com.braberel.manager.ui.epatrol.EPatrolActivity", app.describeTop());
        assertEquals("c2", MiddlePageHelper.INSTANCE.getTempCommunityId());
        // 锦绣花园 has no routes: its list holds none of another project's
        assertTrue(app.texts().toString(), app.texts().contains("暂无内容"));
    }

    /** A leader away from every project still picks one for a tool: the failed project lookup is no crash. */
    @Test
    public void leaderAwayFromEveryProjectPicksOneForATool() {
        List<Throwable> crashes = new ArrayList<>(); // an uncaught error, which ends the app on a phone
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("lijun", "Lj654321");
            if (app.texts().contains("区域总监-华东区域")) { // the stand-in keeps a role chosen by the case before
                app.tapText("区域总监-华东区域").tap("tv_button").tapText("确定");
            }

            app.locatedAt(31.2304, 121.4737, null) // far from 翠苑小区 and 锦绣花园
                    .tap("tab_second_btn").tapText("运营管理").tapText("参数设置").allow();
            assertEquals(MiddlePageModuleActivity.class.getName(), app.describeTop());
            assertTrue(crashes.toString(), crashes.isEmpty());
            assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("翠苑小区", "锦绣花园")));
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
    }
}

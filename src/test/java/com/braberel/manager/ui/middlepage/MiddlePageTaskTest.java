package com.braberel.manager.ui.middlepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.ui.middlepage.util.MiddlePageHelper;

import java.util.Arrays;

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
}

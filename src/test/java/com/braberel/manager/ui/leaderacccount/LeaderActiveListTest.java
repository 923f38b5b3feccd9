package com.braberel.manager.ui.leaderacccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Activity sign-up records (tools code 3019301): the sign-ups from the stand-in and one opened in its detail.
 */
@RunWith(AppRunner.class)
public class LeaderActiveListTest {

    @Test
    public void signUpsListedAndOneOpensItsDetail() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("领导视角").tapText("热门活动");
        assertEquals(LeaderActiveListActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("陈静") && app.texts().contains("重阳敬老茶话会"));

        app.row("recycler_view", 1);
        assertEquals(LeaderActiveSignDetailActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("刘洋") && app.texts().contains("翠苑小区3幢2单元502"));
    }
}

package com.braberel.manager.ui.leaderacccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.PopupWindow;

import com.braberel.manager.R;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Activity sign-up records (tools code 3019301): a sign-up code (prefix 6) scanned on the home scan screen signs in
 * its people, and scanned again is refused; the sign-ups from the stand-in filtered by activity type, searched by
 * name, and the signed-in one opened in its detail with its sign-in time.
 */
@RunWith(AppRunner.class)
public class LeaderActiveListTest {

    @Test
    public void scannedSignUpSignsInAndTheListFiltersAndSearches() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("快捷操作").tapText("扫一扫").allow().scan("600000003");
        assertEquals(LeaderActiveSignActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("社区亲子运动会") && app.texts().contains("物业 周敏"));
        app.tapText("确认签到");
        assertEquals("签到成功", app.lastToast());
        app.waitFor(3000).scan("600000003");
        assertEquals("所有参与人都已签到", app.lastToast());

        app.back().tapText("领导视角");
        assertFalse("a 管家 has no leader page", app.texts().contains("打卡报告"));
        app.tapText("热门活动");
        assertEquals(LeaderActiveListActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("陈建国") && app.texts().contains("刘洋"));
        app.tapText("筛选");
        PopupWindow types = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView typeList = types.getContentView().findViewById(R.id.list_active_type);
        typeList.performItemClick(null, 2, 2);
        app.settle();
        assertTrue(app.texts().contains("刘洋"));
        assertFalse(app.texts().contains("陈建国"));

        app.tap("tool_right_img_btn").type("search_input", "赵");
        assertTrue(app.texts().contains("赵磊"));
        assertFalse(app.texts().contains("刘洋"));
        app.row("recycler_view", 0);
        assertEquals(LeaderActiveSignDetailActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("赵磊") && !app.texts().contains("未签到"));
    }
}

package com.braberel.manager.ui.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import androidx.fragment.app.FragmentActivity;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.ui.check.dialog.ChooseProblemDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Grid inspection (tools code 3702033): the plans and their rounds from the stand-in, a round not yet begun is
 * refused, a running round opens and is completed, and the rectification list shows its counts.
 */
@RunWith(AppRunner.class)
public class CheckTest {

    @Test
    public void aPendingRoundIsRefusedARunningOneIsCompleted() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("运营管理").tapText("网格巡查").tap("cd_check_of_task");
        assertEquals(CheckTaskListActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("一期公区网格巡查"));

        app.tapText("第2次巡查");
        assertEquals("任务开始后才能查看", app.lastToast());
        app.tapText("第1次巡查");
        assertEquals(CheckIssueListActivity.class.getName(), app.describeTop());

        // an issue is added to the round: a missing location is refused, then it is saved with its photo
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.tap("btn_center_add_issue").tapText("楼道");
        assertEquals(CheckTaskAddIssueActivity.class.getName(), app.describeTop());
        app.waitFor(3000).tapText("提交"); // the app shows one toast in 3 s
        assertEquals("请输入位置", app.lastToast());
        app.tap("tv_address").type("et_address", "3幢2单元楼道").tapText("确定");
        app.tap("tv_partition_name").tapText("一期").tap("rb_level_3").type("et_add_desc", "楼道堆放杂物");
        app.putPicture("hall.jpg");
        app.tap("iv_add_pic").tapText("hall.jpg").tapText("完成").waitFor(1000);
        app.tapText("提交").waitFor(1000);
        assertEquals(CheckIssueListActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("楼道堆放杂物"));
        app.tap("tv_right_btn").tapText("确定"); // with an issue listed, the bottom bar's 完成 shows instead of the middle one
        assertEquals(CheckTaskListActivity.class.getName(), app.describeTop());

        app.back().tap("cd_check_of_rectify");
        assertEquals(CheckRectifyListActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("一期公区网格巡查", "整改中")));

        // the rectify filter: a second-level pick, then another first-level one, confirmed as it stands
        app.row("rv_list", 0).tap("btn_filter").tap("filter_show_room_info");
        app.tapText("公共区域").tapText("电梯厅").tapText("消防安全").tap("button_confirm");
        assertTrue(app.texts().toString(), app.texts().contains("消防安全 - 全部"));
    }

    @Test
    public void problemDialogClosesWhenItsScreenIsMadeAnew() throws Exception {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        FragmentActivity screen = (FragmentActivity) app.top();
        new ChooseProblemDialog(Collections.emptyList(), problem -> null).show(screen.getSupportFragmentManager(), "chooseProblemDialog");
        app.settle();
        // the screen is made anew (a rotation) while the dialog shows: its list and listener are gone, so it closes
        app.topController().recreate();
        app.settle();
        assertNull(((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentByTag("chooseProblemDialog"));
    }
}

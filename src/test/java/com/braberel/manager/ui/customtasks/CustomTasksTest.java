/*
 * Walks custom tasks through their life on the task list. A new task is created after its
 * missing-room and missing-device refusals are checked, then found by searching its executor. One
 * colleague's tasks are transferred to the signed-in user and the transfer record is read. Finally
 * a task is finished with feedback and another is discarded by swipe. The steps build on each
 * other: the task created first is the one searched for and later discarded, and the transferred
 * task is the one finished.
 */
package com.braberel.manager.ui.customtasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.ui.home.workbench.WorkbenchTestAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** Custom tasks: create one (a missing room, or a device task's missing device, is refused first), transfer a colleague's tasks and read the record, finish and discard. */
@RunWith(AppRunner.class)
public class CustomTasksTest {

    @Test
    public void createTransferFinishDiscard() {
        AppDriver app = WorkbenchTestAccess.home().tap("tab_second_btn").tapText("运营管理").tapText("自定义任务");
        assertTrue(app.texts().contains("其他任务"));

        app.tap("iv_right_btn_more");
        app.tapText("新增任务");
        assertEquals(AddNewCustomTaskActivity.class.getName(), app.describeTop());
        app.tap("commit_opinion");
        assertEquals("请选择房屋", app.lastToast());
        // The pauses between the submit taps give each refusal its own toast for lastToast to
        // read.
        app.waitFor(1000).tap("choose_task_type_layout").tapText("设备巡检").waitFor(1000).tap("commit_opinion");
        assertEquals("请选择设备", app.lastToast()); // a device task is not posted without its device
        app.waitFor(1000).tap("choose_task_type_layout").tapText("空关房巡查").waitFor(1000);
        app.tap("choose_type_next_layout").row("rv_list", 1).tap("btn_save");
        app.tap("choose_executor_layout").row("recycler_view", 2);
        app.tap("choose_plan_time_layout");
        // The plan-time dialog is confirmed with whatever it shows first, reached through the
        // latest dialog Robolectric recorded.
        dialogButton(app, DialogInterface.BUTTON_POSITIVE);
        app.tap("commit_opinion").waitFor(1500);
        assertEquals(CustomTasksActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("执行人：孙浩"));
        app.tap("iv_right_btn").type("search_input", "孙浩");
        // Sending the search box's action filters the list, so only tasks of the typed executor
        // stay shown.
        app.send("search_input").waitFor(500);
        assertTrue(app.texts().toString(), app.texts().contains("执行人：孙浩") && !app.texts().contains("执行人：李军"));
        app.back();

        // 李军's tasks go to 王芳 (the signed-in user), and the record shows it
        app.tap("iv_right_btn_more");
        app.tapText("转派任务");
        app.tap("work_now_name").row("recycler_view", 1).tap("work_next_name").row("recycler_view", 0).tap("commit_opinion");
        assertEquals("转派成功", app.lastToast());
        app.tap("iv_right_btn_more");
        app.tapText("转派任务");
        app.tapText("转派记录");
        java.util.List<String> texts = app.texts();
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        int row = texts.indexOf(texts.stream().filter(t -> t.startsWith(today)).findFirst().orElse(""));
        // Today's date in yyyy-MM-dd marks the new record's row in the flat text list; the
        // from-name sits two texts after it and the to-name four after. If no text starts with the
        // date, indexOf of the empty string gives -1 (unless an empty text is shown) and row > 0
        // fails.
        assertTrue(texts.toString(), row > 0 && "李军".equals(texts.get(row + 2)) && "王芳".equals(texts.get(row + 4)));

        // the "other" task now is 王芳's own: she finishes it (an empty feedback is refused), it shows as finished
        app.back().back().back().tapText("自定义任务").row("recycle", 2);
        assertEquals(ToFinishCustomTaskActivity.class.getName(), app.describeTop());
        app.type("custom_task_remark", "已清点完毕").tap("commit_opinion");
        assertEquals("提交成功", app.lastToast());
        app.tapText("已完成");
        assertTrue(app.texts().toString(), app.texts().contains("其他任务"));
        app.tapText("未完成");
        // Swiping row 0 shows its discard action; afterwards the created task's executor text is
        // gone from the list.
        app.swipe("recycle", 0).touch("discard").waitFor(500);
        assertTrue(app.texts().toString(), !app.texts().contains("执行人：孙浩"));
    }

    /**
     * Clicks a button of the newest dialog, which must be an AlertDialog or the cast fails; the
     * short wait lets the click's effects run.
     */
    private static void dialogButton(AppDriver app, int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((AlertDialog) d).getButton(which).performClick();
        app.waitFor(100);
    }
}

/*
 * Walks the safety supervision task flow in one test: the task list, a community's opinion screen,
 * adding a deduction record, the history report import and finishing the task. Each screen change
 * is checked by the top activity's class name, and the backend's replies are read back through the
 * visible texts. The order matters, because the record saved on the opinion screen must show in
 * its record list before the import and the finish are tried.
 */
package com.braberel.manager.ui.supervise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Safety supervision (tools code 3702032): the tasks of the type from the stand-in, a community's standards,
 * a record with its deduction added to a standard (refused without the points), importing a history report refused
 * while none is chosen, then the task finished.
 */
@RunWith(AppRunner.class)
public class SuperviseTest {

    @Test
    public void importNeedsAChosenReportAndTheTaskIsFinished() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("工程监督").tapText("安全监督").tap("cd_supervise_of_task");
        assertEquals(SuperviseTaskListActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("督导月度检查", "锦绣花园")));

        app.tapText("翠苑小区");
        assertEquals(SuperviseTaskOpinionActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("客户服务", "前台接待")));
        app.tapText("前台接待").tapText("添加记录");
        assertEquals(SuperviseRecordAddActivity.class.getName(), app.describeTop());
        // The first save, with neither description nor points typed, is refused with a toast
        // asking for the points, and the record screen stays open.
        app.waitFor(1000).tapText("保存");
        assertEquals("请输入扣分分值", app.lastToast());
        app.type("et_add_desc", "前台人员未佩戴工牌").type("et_point", "2").waitFor(1000).tapText("保存");
        assertEquals(SuperviseTaskOpinionActivity.class.getName(), app.describeTop());
        app.tapText("记录列表");
        // A deduction of 2 points is listed as -2.00, negative and with two decimals.
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("前台人员未佩戴工牌", "-2.00")));
        app.tapText("返回");
        app.tap("tv_import_history");
        assertEquals(SuperviseHistoryReportActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("品质督导月度检查"));
        app.tapText("导入");
        assertEquals("请选择需要导入的历史报告", app.lastToast());

        app.back().tapText("完成任务").tapText("确定");
        assertEquals(SuperviseTaskListActivity.class.getName(), app.describeTop());
        java.util.List<String> texts = app.texts();
        // The six texts from 翠苑小区 onward are compared as an exact ordered slice, so any other text
        // between them, or a change in their order, fails the test.
        assertEquals(texts.toString(), java.util.Arrays.asList("翠苑小区", "待完成", "王芳", "已完成", "李军", "未开始"),
                texts.subList(texts.indexOf("翠苑小区"), texts.indexOf("翠苑小区") + 6));
    }
}

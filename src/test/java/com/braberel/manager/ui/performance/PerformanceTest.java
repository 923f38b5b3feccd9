/*
 * Drives one logged-in session through performance evaluation in two parts. First it goes from the
 * task list into a task's standards, opens one standard's detail and submits the task. Then it
 * goes from the same menu into the report list, where it opens a report and enters a score
 * correction. Each step checks the top activity by class name and the visible texts, so the test
 * rests on the backend's seeded task and reports and on their order in the lists.
 */
package com.braberel.manager.ui.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Performance evaluation (tools code 3702038): a task's standards submitted, the cleaning reports to confirm, one report's detail and its correction kept. */
@RunWith(AppRunner.class)
public class PerformanceTest {

    @Test
    public void aTaskIsSubmittedAndAReportShown() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        // Second tab, then two text entries by their labels, then the task card by its view id.
        app.tap("tab_second_btn").tapText("运营管理").tapText("绩效评价").tap("cd_performance_of_task");
        assertEquals(PerformanceTaskListActivity.class.getName(), app.describeTop());
        // subList(1, 5) skips the first visible text and checks the next four in order, so any
        // text added above the first row shifts these and fails the check.
        assertEquals(java.util.Arrays.asList("保洁服务月度考评", "待完成", "供应商：", "洁美保洁有限公司"), app.texts().subList(1, 5));
        app.row("rv_list", 0);
        assertEquals(PerformanceCheckStandardActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("服务质量", "公共区域保洁（共2项）")));
        app.tapText("公共区域保洁（共2项）");
        assertEquals(PerformanceStandardDetailActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("公共区域保洁"));
        // Back returns to the standards screen, which holds the submit button.
        app.back();
        app.tapText("提交").tapText("确定");
        assertEquals(PerformanceTaskListActivity.class.getName(), app.describeTop());
        // The same task now reads completed, so the submission reached the backend and the list
        // was loaded again.
        assertEquals(java.util.Arrays.asList("保洁服务月度考评", "已完成"), app.texts().subList(1, 3));

        app.back().tap("cd_performance_of_report");
        assertEquals(PerformanceReportListActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("保洁服务月度考评", "保洁服务十月考评", "洁美保洁有限公司", "待确认")));

        // Row 1 is the second report, the one whose detail carries the score 92.
        app.row("rv_list", 1);
        assertEquals(PerformanceReportDetailActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("翠苑小区", "92")));

        app.tapText("提交").type("et_reduce_score", "5").tap("btn_ok").tapText("确定");
        assertEquals("提交成功", app.lastToast());
        // The correction is subtracted from the score: 92 − 5 = 87, shown next to the deduction
        // label and its 5.
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("修正扣分", "5", "87")));
    }
}

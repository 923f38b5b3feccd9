package com.braberel.manager.ui.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Performance evaluation (tools code 3702038): the cleaning reports to confirm, one report's detail. */
@RunWith(AppRunner.class)
public class PerformanceTest {

    @Test
    public void reportsToConfirmAndADetail() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("运营管理").tapText("绩效评价").tap("cd_performance_of_report");
        assertEquals(PerformanceReportListActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("保洁服务十月考评", "洁美保洁有限公司", "待确认")));

        app.row("rv_list", 0);
        assertEquals(PerformanceReportDetailActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("翠苑小区", "92")));
    }
}

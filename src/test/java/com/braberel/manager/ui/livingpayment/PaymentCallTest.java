package com.braberel.manager.ui.livingpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubs.server.BackendServer;

/**
 * Collection reminders: from the fee home's second tab to a task's rooms, a refusal recorded for a room (a missing
 * customer refused first), and the record read back in the room's payment file.
 */
@RunWith(AppRunner.class)
public class PaymentCallTest {

    @Test
    public void refusalRecordedForATaskRoomShowsInItsFile() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("收费缴费").page("vp_classify", 1).tapText("12月物业费催缴");
        assertEquals(PaymentCallTaskListActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("翠苑小区 5栋1单元 102"));

        app.tapText("添加记录"); // the first room, 3栋2单元 201
        assertEquals(PaymentRecordAddActivity.class.getName(), app.describeTop());
        app.tapButton("btn_submit");
        assertEquals("请选择催缴客户", app.lastToast());

        app.tap("cm_record_client").tapText("陈强").tap("cm_record_type").tapText("上门").tap("rb_will_no");
        app.tap("cm_refuse_reason");
        assertEquals(PaymentRefuseListActivity.class.getName(), app.describeTop());
        app.tapText("经济困难").tap("cm_next_time").tapText("确认").tap("rb_no");
        app.type("et_input_remark", "下月工资发放后再联系").tapButton("btn_submit");
        assertEquals(PaymentCallTaskListActivity.class.getName(), app.describeTop());

        Map<String, Object> added = BackendServer.records("callRecords").get(0);
        assertEquals("30201", added.get("houseId"));
        assertEquals("经济困难", added.get("reasonRefusal")); // the code sent, kept as the reason's text

        app.tapText("记录列表");
        assertEquals(PaymentRecordActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("下月工资发放后再联系"));
    }
}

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
 * Fees: from the tools tab to a room's bills and one year's bill lines, an empty selection refused, then the bills of
 * 2026 confirmed (their lines alone) and paid offline; the result comes back over the long connection and opens the success screen,
 * and the room's bills due are 2025's alone.
 */
@RunWith(AppRunner.class)
public class LivingPaymentTest {

    @Test
    public void roomBillsPaidOfflineComeBackOverTheLongConnection() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("收费缴费");
        assertTrue(app.texts().toString(), app.texts().contains("翠苑小区 3栋2单元 201"));

        app.row("recycler_view", 2); // the second room, 5栋1单元 102 (3栋2单元 201 has paid 2025)
        assertEquals(LivingPaymentBillSelectMainActivity.class.getName(), app.describeTop());
        app.touch("item_payment_s2_detailTv"); // the year 2025's bills
        assertEquals(LivingPaymentBillSelectSecActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("2025-07~2025-12"));
        app.back();

        app.tap("activity_payment_s2_cx").tap("activity_payment_s2_nextTv");
        assertEquals("请选择账单", app.lastToast());

        app.tap("activity_payment_s2_cx").touch("item_payment_s2_cx").tap("activity_payment_s2_nextTv"); // all but 2025
        assertEquals(LivingPaymentConfirmOrderActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("2026-07~2026-12") && !app.texts().contains("2025-07~2025-12"));
        app.tapText("去缴费");
        assertEquals(LivingPaymentConfirmPaymentActivity.class.getName(), app.describeTop());

        app.tap("button_confirm").waitFor(500);
        assertEquals(LivingPaymentPaymentSuccessActivity.class.getName(), app.describeTop());
        Map<String, Object> order = BackendServer.records("estatesOrders").get(0);
        assertEquals("50102", order.get("roomId"));
        assertEquals("2", order.get("orderStatus"));
        assertEquals("0", order.get("moneyType"));
        assertEquals(2, ((java.util.List<?>) order.get("details")).size()); // 物业服务费 and 公共能耗费 of 2026
        Map<String, Object> room = BackendServer.records("roomBills").stream().filter(b -> "50102".equals(b.get("roomId"))).findFirst().get();
        assertEquals(1, ((java.util.List<?>) room.get("yearPayment")).size()); // 2026 paid: 2025 alone is due
    }
}

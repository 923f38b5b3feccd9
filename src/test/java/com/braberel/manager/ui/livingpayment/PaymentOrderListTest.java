/*
 * Drives the fee order list with AppDriver after a password login, then checks both the screen and
 * the records BackendServer keeps. The cancelled order is read from estatesOrders by position, so
 * the test depends on the order in which the backend's seeded orders are listed. The second half
 * switches the pager to its second page before touching a row by its text.
 */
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
 * Fee orders: the order list from the fee home, an unpaid order cancelled from its row (it reads back closed), and a
 * paid temporary order's detail opening its bill PDF.
 */
@RunWith(AppRunner.class)
public class PaymentOrderListTest {

    @Test
    public void unpaidOrderCancelledAndTempBillOpened() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("收费缴费").tapText("缴费记录");
        assertEquals(PaymentOrderListActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("JF202612080002"));

        // The cancel button is found by its text, so whichever row byText returns is the one
        // cancelled; the asserts below expect that to be order 70002.
        app.touch(app.byText("取消订单"));
        app.tapText("确定").waitFor(300);
        assertEquals("操作成功", app.lastToast());
        // Status 5 is read back from the backend record, and the 已关闭 check below confirms that the
        // list row was refreshed after the call.
        Map<String, Object> cancelled = BackendServer.records("estatesOrders").get(1);
        assertEquals("70002", cancelled.get("orderId"));
        assertEquals("5", cancelled.get("orderStatus"));
        assertTrue(app.texts().toString(), app.texts().contains("已关闭"));

        app.page("view_pager", 1);
        app.touch(app.byText("LS202612020001"));
        assertEquals(LivingPaymentOrderDetailActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("订单编号：LS202612020001"));
        // allow() answers the permission prompt raised on the way to the bill, before
        // InvoiceActivity is expected on top.
        app.tapText("查看账单明细").allow();
        assertEquals(InvoiceActivity.class.getName(), app.describeTop());
    }
}

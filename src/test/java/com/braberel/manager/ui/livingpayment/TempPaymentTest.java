/*
 * Walks the temporary-charge flow with AppDriver: the room tree, then a payer, then a charge item
 * with an amount and a rule, then the order summary and the collection-code payment. Each step is
 * checked by the activity on top or by the visible texts. The created order is read back from
 * BackendServer's tempOrders records, so that its number can be matched against the screen.
 */
package com.braberel.manager.ui.livingpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubs.server.BackendServer;

/**
 * Temporary charges: a room and payer picked from the fee home, a charge item added (a missing rule refused first),
 * the order created at the stand-in and its collection code shown.
 */
@RunWith(AppRunner.class)
public class TempPaymentTest {

    @Test
    public void chargeForAPayerIsCreatedAndShownAsACode() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("收费缴费").tapText("临时缴费");
        app.row("room_list", 0).row("room_list", 0); // 一期-1幢, then 1单元-101
        assertEquals(LivingTempSelectPayerActivity.class.getName(), app.describeTop());
        app.tapText("陈建国").tapText("下一步").tapText("添加缴费项目");
        assertEquals(AddLivingTempPaymentActivity.class.getName(), app.describeTop());

        // Typing 900 and then replacing the first character with 3 leaves 300, which the list
        // later shows as ¥300.00; the replace covers an in-place edit, not a full retype.
        app.type("moneyCount", "900");
        ((EditText) app.byId("moneyCount")).getText().replace(0, 1, "3"); // the first digit selected and typed over
        // settle lets queued main-thread work run before the save tap reads the field.
        app.settle();
        app.tapText("保存");
        assertEquals("请选择收费标准", app.lastToast());
        // 保存 is tapped twice here before the list screen is expected on top.
        app.tap("selectRuleBtn").tapText("装修押金").tapText("装修押金-按户").tapText("保存").tapText("保存");
        assertEquals(LivingTempPaymentActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("¥300.00"));

        app.tapText("下一步");
        assertTrue(app.texts().toString(), app.texts().contains("装修押金-按户") && app.texts().contains("翠苑小区 一期-1幢 1单元-101"));
        // The 1500 ms wait gives the order-creation request time to finish before the payment
        // screen and the record are checked.
        app.tapText("缴费收款码").tapText("去缴费").waitFor(1500);
        assertEquals(LivingPaymentConfirmPaymentActivity.class.getName(), app.describeTop());
        Map<String, Object> order = BackendServer.records("tempOrders").get(0);
        assertEquals("r101", order.get("roomId"));
        assertEquals("cu-301", order.get("newseeCustomerId"));
        // The order number comes from the backend, so it is read from the record rather than
        // written into the test.
        assertTrue(app.texts().toString(), app.texts().contains(order.get("orderNo")));
    }
}

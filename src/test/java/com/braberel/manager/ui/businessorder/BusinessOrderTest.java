package com.braberel.manager.ui.businessorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubs.server.BackendServer;

/** Merchant orders: from the tools tab, a search by the customer's name, then 派单's count of the user's open orders, and a new order taken by the user and started at once. */
@RunWith(AppRunner.class)
public class BusinessOrderTest {

    @Test
    public void newOrderIsTakenAndStarted() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("运营管理").tapText("商品维修(新)");
        assertEquals(BusinessOrderActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("SP202612100001"));

        app.tap("search_bar").tap("rl_left_input").tapText("姓名").type("input_keyword", "刘秀英").send("input_keyword");
        assertTrue(app.texts().toString(), app.texts().contains("SP202612110002") && !app.texts().contains("SP202612100001"));
        app.back();

        app.row("recycler_view", 0);
        assertEquals(BusinessOrderDetailActivity.class.getName(), app.describeTop());
        app.tap("button_send_order"); // 派单's count: 王芳's open orders (of the open statuses), SP202612110002 alone
        assertTrue(app.texts().toString(), app.texts().toString().contains("王芳, 1, 未完成工单"));
        app.back();
        app.tap("button_self_deal");
        Map<String, Object> order = BackendServer.records("workOrders").get(0);
        assertEquals("6", order.get("orderStatus"));
        assertEquals("10001", order.get("dealUser"));

        app.tap("button_deal_now");
        assertEquals("2", BackendServer.records("workOrders").get(0).get("orderStatus"));
        assertTrue(app.texts().toString(), app.texts().contains("完成处理"));
    }
}

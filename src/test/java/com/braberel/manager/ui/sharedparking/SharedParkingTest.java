package com.braberel.manager.ui.sharedparking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.ui.sharedparking.adapter.SharedParkingAdapter;
import com.braberel.manager.ui.sharedparking.bean.SharedParkingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared parking (tools code 3701010): the order lists with their totals, an order let in from its detail and
 * read back in the list, a one-letter search refused, a plate search, and an order opened by its scanned code.
 */
@RunWith(AppRunner.class)
public class SharedParkingTest {

    @Test
    public void orderLetInShowsChargingInTheListAndSearchAndScanFindOrders() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("共享车辆");
        assertEquals(SharedParkingActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("全部(3)") && app.texts().contains("逾期停放(2)"));

        app.row("recycler_view", 1);
        assertEquals(SharedParkingDetailActivity.class.getName(), app.describeTop());
        app.tapText("确认入场");
        assertEquals("已确认入场", app.lastToast());
        assertTrue(app.texts().contains("向右滑动确认出场"));
        app.back();
        // the list reloaded from the stand-in: the order is now in and charging
        RecyclerView list = (RecyclerView) app.byId("recycler_view");
        SharedParkingBean order = ((SharedParkingAdapter) list.getAdapter()).getItem(1);
        assertEquals("浙A67890", order.getPlateNumber());
        assertEquals("1", order.getCarStatus());
        assertEquals("2", order.getChargingStatus());

        app.waitFor(3000).tap("search_bar"); // the app shows one toast per 3 s
        app.type("edit_text", "浙");
        app.send("edit_text");
        assertEquals("请输入至少2位", app.lastToast());
        app.type("edit_text", "浙B");
        app.send("edit_text");
        assertTrue(app.texts().contains("浙B24680"));
        assertTrue(!app.texts().contains("浙A12345"));

        app.back().back().tapText("快捷操作").tapText("扫一扫").allow().scan("500000003");
        assertEquals(SharedParkingDetailActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().contains("GX20261214003") && app.texts().contains("修正出场时间"));
    }
}

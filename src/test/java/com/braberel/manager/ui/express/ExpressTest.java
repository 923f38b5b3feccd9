package com.braberel.manager.ui.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Parcels (tools code 3701003): a parcel registered by hand from the scan screen's manual input (courier firm,
 * address, the room's resident) shows at the top of the parcel list, and signing it out there marks it collected.
 */
@RunWith(AppRunner.class)
public class ExpressTest {

    @Test
    public void registerByHandThenSignOutFromTheList() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("快捷操作").tapText("扫一扫").tap("tv_manual_input").tap("exrpess_code");
        app.tap("sel_firm_btn");
        assertEquals("请先输入快递单号", app.lastToast());

        app.type("exp_input", "SF99887766").tap("sel_firm_btn").row("recycler_view", 0);
        assertEquals("顺丰速运", ((TextView) app.byId("firm_sel")).getText().toString());
        app.tap("comit_exp").row("room_list", 0).row("room_list", 0).row("single_select_item", 0);
        assertEquals(ExpAddActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().contains("陈建国"));
        app.tapButton("btn_check");
        assertEquals("录入成功", app.lastToast());

        app.back().back().tapText("工具").tapText("客户服务").tapText("快递登记");
        assertEquals(ExpMainActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().contains("SF99887766(顺丰速运)"));
        app.row("recyclerView", 0).tap("tv_right_btn");
        assertEquals("签收成功", app.lastToast());
        assertEquals(ExpMainActivity.class.getName(), app.describeTop());
        // the list reloads from the stand-in: the first row, the new parcel, is collected now
        assertEquals("已领取", ((TextView) app.byId("exp_state")).getText().toString());
    }
}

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
 * Parcels by scan (tools code 3701003): a parcel's barcode seen on the home scan screen's express tab opens its
 * registration with the number filled in and the courier firm to choose; a location edited on a parcel's detail is
 * read back in the parcel list; an unknown pickup code is refused; an owner's code for two uncollected parcels lists
 * both and signs them out together.
 */
@RunWith(AppRunner.class)
public class ExpressScanTest {

    @Test
    public void registerByBarcodeScanThenEditTheLocation() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("快捷操作").tapText("扫一扫").allow();
        app.tap("tv_express_option").scanBarcode("YT1122334455");
        // the number opens the registration, which asks for the courier firm straight away
        assertEquals(ExpressChooseExpressCompanyActivity.class.getName(), app.describeTop());
        app.row("recycler_view", 0);
        assertEquals(ExpressOrderActivity.class.getName(), app.describeTop());
        assertEquals("YT1122334455", ((TextView) app.byId("exp_input")).getText().toString().replace(" ", ""));
        app.tap("comit_exp").row("room_list", 0).row("room_list", 0).row("single_select_item", 0);
        assertEquals(ExpAddActivity.class.getName(), app.describeTop());
        app.tapButton("btn_check");
        assertEquals("录入成功", app.lastToast());

        app.back().back().tapText("工具").tapText("客户服务").tapText("快递登记");
        assertTrue(app.texts().contains("YT1122334455(圆通速递)"));
        app.row("recyclerView", 1).tapText("编辑").tap("rl_exp_loc").row("room_list", 1).tapText("保存");
        assertEquals("保存成功", app.lastToast());
        app.tap("tool_return");
        assertEquals(ExpMainActivity.class.getName(), app.describeTop());
        java.util.List<String> texts = app.texts();
        assertEquals(texts.toString(), "放快递柜", texts.get(texts.indexOf("SF1234567890(顺丰速运)") + 3));

        // a pickup code with no parcel waiting is refused with the backend's message; the scan screen stays
        app.back().tapText("快捷操作").tapText("扫一扫").waitFor(3000).scan("199999999");
        assertEquals("未查到待领取的快递", app.lastToast());
        assertEquals(com.braberel.manager.ui.scan.ScanActivity.class.getName(), app.describeTop());
        // an owner's pickup code (prefix 1) for two parcels opens the uncollected list; both are signed out at once
        app.waitFor(3000).scan("100000002");
        assertEquals(ExpUngetListActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("JD0099887766(京东快递)"));
        app.tapText("全部签收");
        assertEquals("签收成功", app.lastToast());
    }
}

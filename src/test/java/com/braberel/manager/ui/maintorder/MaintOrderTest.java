package com.braberel.manager.ui.maintorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubs.server.BackendServer;

/**
 * Goods repair: my orders downloaded from the stand-in into the local table; finishing one without a photo is
 * refused, with an album photo it reaches the stand-in.
 */
@RunWith(AppRunner.class)
public class MaintOrderTest {

    @Test
    public void myOrdersAreDownloadedAndFinishedWithAPhoto() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        // location allowed earlier: the screen asks for it on opening, and AppDriver.allow answers one prompt per screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        app.tap("tab_second_btn").tapText("运营管理").tapText("商品维修");
        assertEquals(MaintOrderActivity.class.getName(), app.describeTop());
        app.back(); // the H5 hall's loading dialog: Robolectric's WebView never finishes the page
        app.tap("tv_order_mine").tapText("继续"); // the update-over-mobile-data prompt
        assertEquals("本地数据更新完毕", app.lastToast());
        assertTrue(app.texts().toString(), app.texts().contains("热水器检修"));

        app.tapText("完成处理");
        assertEquals(MaintOrderDealWithActivity.class.getName(), app.describeTop());
        app.waitFor(3000); // the app shows one toast per 3 s (CustomToast): the download message goes first
        app.tapText("提交");
        assertEquals("请添加维保照片", app.lastToast());

        app.putPicture("heater.jpg");
        app.tap("iv_add_pic").allow().tapText("heater.jpg").tapText("完成");
        app.type("et_remark", "已更换加热管").tapText("提交");
        assertEquals(MaintOrderActivity.class.getName(), app.describeTop());
        Map<String, Object> order = BackendServer.records("maintOrders").stream()
                .filter(o -> "热水器检修".equals(o.get("taskName"))).findFirst().get();
        assertEquals("已更换加热管", order.get("optFeedBack"));
        assertTrue(String.valueOf(order.get("optPicList")), String.valueOf(order.get("optPicList")).contains("/files/"));
    }
}

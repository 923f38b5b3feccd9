package com.braberel.manager.ui.maintorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Goods repair: my orders downloaded from the stand-in into the local table; finishing one without a photo is refused. */
@RunWith(AppRunner.class)
public class MaintOrderTest {

    @Test
    public void myOrdersAreDownloadedAndFinishingNeedsAPhoto() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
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
    }
}

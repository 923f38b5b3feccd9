package com.braberel.manager.ui.order;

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
 * The work-order detail from an emergency alarm: the staff member takes the order, starts it, is stopped from
 * finishing it untagged, tags it, finishes it with a photo from the album
 * and records a face-to-face revisit with both scores and its text, kept in the order's flow.
 */
@RunWith(AppRunner.class)
public class OrderDetailTest {

    @Test
    public void alarmOrderIsTakenTaggedAndFinishedWithAPhoto() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("运营管理").tapText("应急报警").row("recyclerView", 0);
        assertEquals(OrderDetailActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("JJ202612150001"));

        app.tap("button_self_deal").tap("button_deal_now");
        assertEquals("2", order("em-1").get("orderStatus"));
        assertEquals("10001", order("em-1").get("dealUser"));

        app.tap("button_complete_deal");
        assertEquals("请选择加签类型", app.lastToast());
        app.tap("tag_layout").tap("toAddTagLayout").row("complaint_tag_rv", 0).tap("button_submit").tapText("确定");
        assertTrue(app.texts().toString(), app.texts().contains("重大事件"));

        app.tap("button_complete_deal");
        app.putPicture("fire.jpg");
        app.tap("order_homerepair_img1").allow().tapText("fire.jpg").tapText("完成");
        app.tap("layout_comlete_btn");
        assertEquals(OrderDetailActivity.class.getName(), app.describeTop());
        assertEquals("3", order("em-1").get("orderStatus"));
        assertTrue(String.valueOf(order("em-1").get("imageUrls")), String.valueOf(order("em-1").get("imageUrls")).contains("/files/"));
        assertTrue(app.texts().toString(), app.texts().contains("已处理"));

        app.tapText("回访").tap("button_ftf").touch("quality_rating_bar").touch("speed_rating_bar")
                .type("edit_text", "现场回访，业主认可").tapText("提交");
        assertEquals("1", order("em-1").get("callBackFlag"));
        assertEquals("现场回访，业主认可", BackendServer.records("orderFlows").get(0).get("remark"));
        app.back().back().tapText("应急报警"); // reopened, the alarm's row reads its order's status
        assertEquals(app.texts().toString(), java.util.Arrays.asList("已处理", "单号：JJ202612150001"), app.texts().subList(3, 5));
    }

    private static Map<String, Object> order(String id) {
        for (Map<String, Object> o : BackendServer.records("workOrders")) {
            if (id.equals(o.get("id"))) {
                return o;
            }
        }
        throw new AssertionError("no order " + id);
    }
}

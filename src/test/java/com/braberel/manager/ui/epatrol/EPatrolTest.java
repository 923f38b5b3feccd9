package com.braberel.manager.ui.epatrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.braberel.manager.R;
import com.braberel.manager.ui.order.NewServiceOrderActivity;
import com.belvabex.weight.uama_webview.BridgeWebView;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/**
 * Security patrol (tools code 3702006): the routes from the backend stand-in, a missed route's detail, its
 * missed-patrol remark refused while empty, then sent and read back on the route detail.
 */
@RunWith(AppRunner.class)
public class EPatrolTest {

    @Test
    public void missedRouteRemarkIsRequiredThenShownOnTheRoute() throws Exception {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("电子巡更");
        assertEquals(EPatrolActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("东区夜间巡更"));

        app.row("recycler_view", 1);
        assertEquals(PatrolRouteDetailActivity.class.getName(), app.describeTop());
        app.tapButton("button_add_missed_description");
        assertEquals(EPatrolAddMissedDesActivity.class.getName(), app.describeTop());
        app.tapButton("button_save");
        assertEquals("请填写备注", app.lastToast());

        app.type("edit_text", "西门岗亭当晚停电，未能按时巡更");
        app.waitFor(1000);
        app.tapButton("button_save");
        assertEquals(PatrolRouteDetailActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("西门岗亭当晚停电，未能按时巡更"));

        // the running route's next point is checked by its beacon
        app.back().row("recycler_view", 0).tapText("去打点");
        assertEquals(ToCheckPatrolPointDetailActivity.class.getName(), app.describeTop());
        app.tapText("立即打点").tapText("确定").bluetooth().allow();
        app.beacon("FDA50693-A4E2-4FB1-AFCF-C6EB07647822", 10, 11);
        assertEquals("打点成功", app.lastToast());
        assertEquals(PatrolRouteDetailActivity.class.getName(), app.describeTop());
        java.util.List<String> texts = app.texts();
        int point = texts.indexOf("3幢地下车库入口（编号：BT-0102）");
        assertEquals(texts.toString(), "王芳", texts.get(point + 1));
        assertTrue(texts.toString(), texts.contains("未巡： 1个"));
        assertEquals("去打点", texts.get(texts.size() - 1));

        // the last point's beacon is already reported faulty: no beacon heard, a fault report is raised on the report
        // page, and when the page closes after sending it the point is checked
        app.tapText("去打点").tapText("立即打点").waitFor(5500);
        assertTrue(app.texts().toString(), app.texts().contains("蓝牙异常，请上报故障"));
        app.tapText("上报故障");
        assertEquals(NewServiceOrderActivity.class.getName(), app.describeTop());
        WebView view = (WebView) ((BridgeWebView) app.top().findViewById(R.id.webView)).getView();
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url.contains("FDA50693-A4E2-4FB1-AFCF-C6EB07640099"));
        Object bridge = shadowOf(view).getJavascriptInterface("UamaNativeBridge");
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, "{\"handlerName\":\"_app_common_close_handler\",\"data\":\"{\\\"businessParams\\\":{\\\"reportResult\\\":1}}\",\"callbackId\":\"cb_1\"}");
        app.settle();
        assertEquals(PatrolRouteDetailActivity.class.getName(), app.describeTop());
        texts = app.texts();
        assertEquals(texts.toString(), "王芳", texts.get(texts.indexOf("东区配电房（编号：BT-0103）") + 1));

        // back: the detail's own finish() hands the route to the open list, which shows it done
        texts = app.back().texts();
        assertTrue(texts.toString(), texts.contains("按时完成") && texts.contains("未巡：0个"));
    }
}

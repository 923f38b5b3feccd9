/*
 * Opens the leader view's check-in report page and drives its UamaJSBridge by reflection, since
 * the WebView runs no script. A right-panel message with a redirect URL adds the cycle chooser; a
 * chosen range is then appended to that URL as start and end times and loaded in the page. A
 * second message swaps in the explanation button, and a message call shows a dialog on the page.
 */
package com.braberel.manager.ui.leader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.uitls.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The leader view H5 page: Robolectric's WebView runs no JavaScript, so the test calls the page's bridge
 * (UamaJSBridge) as the page does; the cycle chooser sends the chosen range back into the page's URL.
 */
@RunWith(AppRunner.class)
public class LeaderViewTest {

    /**
     * Depth-first search of the window's views for the first WebView; the loop's ViewGroup test
     * makes plain views end the search at once, and null means none was found.
     */
    private static WebView web(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = web(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    @Test
    public void cycleChosenForThePageAndExplanations() throws Exception {
        // This user has to pick the project-manager role and confirm it before the leader view's
        // report entry is available.
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("lijun", "Lj654321")
                .tapText("项目经理").tap("tv_button").tapText("确定")
                .tap("tab_second_btn").tapText("领导视角").tapText("打卡报告");
        assertEquals(LeaderViewActivity.class.getName(), app.describeTop());
        WebView view = web(app.top().getWindow().getDecorView());
        ShadowWebView web = shadowOf(view);
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().contains("/statistics/home/realtime?token="));
        // the page has loaded (Robolectric's WebView loads nothing)
        web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());

        Object bridge = web.getJavascriptInterface("UamaJSBridge");
        // Panel kind 1 with a cycle type and a redirect URL gives the page its cycle chooser; the
        // chosen range is later appended to that redirect URL.
        bridge.getClass().getMethod("_app_setRightPannel", int.class, String.class)
                .invoke(bridge, 1, "{\"type\":\"day\",\"redirectUrl\":\"https://h5.example/leader/sign?\"}");
        app.settle();
        app.tapText("周期选择");
        assertEquals(ChooseCycleActivity.class.getName(), app.describeTop());

        // more than 30 days is refused
        String today = Utils.getNowDate("yyyy-MM-dd");
        ((TextView) app.byId("tx_startDate")).setText(Utils.ChangeDateByDay(-40, today));
        app.tap("tx_search");
        assertEquals("仅支持间隔最长为30天的筛选", app.lastToast());

        Thread.sleep(800); // the screen drops a second tap within 800 ms (Utils.isFastDoubleClick, real time)
        // The third preset row gives today minus 29 days through today, a 30-day span counted
        // inclusively; for example, if today were the 30th of a month, the start would be its 1st.
        // Both dates are appended to the redirect URL and loaded back into the page.
        app.row("lst_date", 2).tap("tx_search");
        assertEquals(LeaderViewActivity.class.getName(), app.describeTop());
        assertEquals("https://h5.example/leader/sign?startTime=" + Utils.ChangeDateByDay(-29, today) + "&endTime=" + today,
                web.getLastLoadedUrl());

        // Panel kind 2 with type order swaps the right button for the explanation icon, which
        // opens the explanations screen.
        bridge.getClass().getMethod("_app_setRightPannel", int.class, String.class).invoke(bridge, 2, "{\"type\":\"order\"}");
        app.settle();
        app.tap("iv_right_btn");
        assertEquals(AddExplainActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().toString().contains("工单总数"));

        app.back().bridge("_app_showMessage", "[\"说明\",\"打卡率按排班人数计算\"]"); // on the page's bridge thread
        assertTrue(app.texts().toString(), app.texts().contains("打卡率按排班人数计算"));
    }
}

/*
 * Opens the service-order H5 page and fires the WebView client's start and finish callbacks by
 * hand. It then calls the page's bridge object through reflection with two JSON messages. The
 * first asks for the community, and its reply is read back from the last evaluated script. The
 * second jumps to a native order list, which replaces the page.
 */
package com.braberel.manager.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.belvabex.weight.uama_webview.BridgeWebView;
import com.braberel.manager.R;
import com.braberel.manager.core.util.tester.ApiEnvManager;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.ui.businessorder.BusinessOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

/**
 * The service-order H5 list from the tools tab: the page asks for the community and jumps to a native list through
 * the bridge. Robolectric's WebView runs no JavaScript, so the test calls the bridge object as the page does.
 */
@RunWith(AppRunner.class)
public class ServiceOrderH5Test {

    @Test
    public void pageGetsCommunityAndOpensTheOrdersItNames() throws Exception {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("服务订单");
        assertEquals(NewServiceOrderActivity.class.getName(), app.describeTop());

        Activity page = app.top();
        // The cast to the platform WebView gives the view whose Robolectric shadow records loads,
        // clients and interfaces.
        WebView view = (WebView) ((BridgeWebView) page.findViewById(R.id.webView)).getView();
        ShadowWebView web = shadowOf(view);
        String url = web.getLastLoadedUrl();
        // The loaded URL only has to begin with the environment's service-order URL for "0", so
        // any query the page appends is allowed.
        assertTrue(url, url.startsWith(ApiEnvManager.INSTANCE.getServiceOrderUrl("0")));
        // The page events are fired in the order a real load gives them, start then finish,
        // because the shadow loads nothing itself.
        web.getWebViewClient().onPageStarted(view, url, null);
        web.getWebViewClient().onPageFinished(view, url);
        app.settle();
        Object bridge = web.getJavascriptInterface("UamaNativeBridge");
        Method send = bridge.getClass().getMethod("send", String.class);
        // setAccessible lets reflection call send even when the bridge class itself is not public.
        send.setAccessible(true);

        // The reply must echo the callbackId, so the evaluated script is checked for cb_1 as well
        // as the community name.
        send.invoke(bridge, "{\"handlerName\":\"getCommunityInfo\",\"data\":\"\",\"callbackId\":\"cb_1\"}");
        app.settle();
        String answer = web.getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("cb_1") && answer.contains("翠苑小区"));

        Thread.sleep(1000); // a user's next tap, past the app's double-tap guard (FastClickLimited)
        // data is itself a JSON string, hence the doubly escaped quotes; it carries pageId 50004
        // with status 1 in extraObject.
        send.invoke(bridge, "{\"handlerName\":\"_app_page_jump\",\"callbackId\":\"cb_2\","
                + "\"data\":\"{\\\"pageId\\\":\\\"50004\\\",\\\"extraObject\\\":{\\\"status\\\":\\\"1\\\"}}\"}");
        app.settle();
        // Either state is accepted, since the page may be finishing or already destroyed by the
        // time settle returns.
        assertTrue(page.isFinishing() || page.isDestroyed());
        assertEquals(BusinessOrderActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("SP202612100001"));
    }
}

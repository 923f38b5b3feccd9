package com.braberel.manager.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braberel.manager.R;
import com.braberel.manager.core.util.tester.ApiEnvManager;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

/**
 * Park Wi-Fi: the H5 page opens from the tools tab, its bridge sets the title, and a failed load shows the
 * error view, which reloads on a tap. Robolectric's WebView runs no JavaScript, so the test calls the bridge.
 */
@RunWith(AppRunner.class)
public class ParkWifiTest {

    @Test
    public void wifiPageSetsItsTitleAndReloadsAfterAnError() throws Exception {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_second_btn").tapText("运营管理").tapText("智慧WiFi");
        assertEquals(ParkWifiActivity.class.getName(), app.describeTop());
        Activity page = app.top();
        WebView view = page.findViewById(R.id.web_view);
        ShadowWebView web = shadowOf(view);
        assertEquals(ApiEnvManager.INSTANCE.getWifiUrl(), web.getLastLoadedUrl());
        web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl()); // the page loads (Robolectric fetches nothing)
        app.settle();

        Object bridge = web.getJavascriptInterface("UamaJSBridge");
        Method setTitle = bridge.getClass().getMethod("_app_setTitle", String.class);
        setTitle.setAccessible(true);
        Throwable[] failure = new Throwable[1];
        Thread javaBridge = new Thread(() -> { // a WebView calls its bridge on its own thread
            try {
                setTitle.invoke(bridge, "园区WiFi");
            } catch (Exception e) {
                failure[0] = e.getCause();
            }
        }, "JavaBridge");
        javaBridge.start();
        javaBridge.join();
        assertEquals(null, failure[0]);
        app.settle();
        assertTrue(app.texts().toString(), app.texts().contains("园区WiFi"));
        app.bridge("_app_showMessage", "[\"连接提示\",\"认证成功\",\"知道了\"]"); // the page's message keeps its button
        assertTrue(app.texts().toString(), app.texts().contains("认证成功") && app.texts().contains("知道了"));
        app.tapText("知道了");

        web.getWebViewClient().onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", web.getLastLoadedUrl());
        app.settle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.error).getVisibility());
        assertTrue(app.texts().contains(page.getString(R.string.park_wifi_load_error)));
        app.tap("error");
        web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
        app.settle();
        assertEquals(View.GONE, page.findViewById(R.id.error).getVisibility());
    }
}

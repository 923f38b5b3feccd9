package com.braberel.manager.ui.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.belvabex.weight.uama_webview.BridgeWebView;
import com.braberel.manager.R;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.core.util.tester.ApiEnvManager;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

/**
 * The plain H5 page the tools open for the areas waiting to be signed: the URL with the common parameters,
 * and the page's picker call through the bridge. Robolectric's WebView runs no JavaScript, so the test calls
 * the object the app adds with addJavascriptInterface as the page's bridge does.
 */
@RunWith(AppRunner.class)
public class UniversalH5ServiceTest {

    @Test
    public void pageFromToolsAsksForAPickerThroughTheBridge() throws Exception {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("待签区域");
        assertEquals(UniversalH5ServiceActivity.class.getName(), app.describeTop());

        Activity page = app.top();
        WebView view = (WebView) ((BridgeWebView) page.findViewById(R.id.webView)).getView();
        ShadowWebView web = shadowOf(view);
        String url = web.getLastLoadedUrl();
        assertTrue(url, url.startsWith(ApiEnvManager.INSTANCE.getNotificationManagementUrl() + "?signRemind="));
        assertTrue(url, url.contains("&token=" + LMManagerSharePref.getToken()) && url.contains("&mobileType=android"));

        // the page loads (Robolectric's WebView fetches nothing) and gets the bridge
        web.getWebViewClient().onPageStarted(view, url, null);
        web.getWebViewClient().onPageFinished(view, url);
        app.settle();
        assertTrue(web.getLastEvaluatedJavascript().contains("window.WebViewJavascriptBridge={"));
        // the loading dialog is gone and the title shows
        assertTrue(app.texts().toString(), app.texts().contains("待签区域"));

        Object bridge = web.getJavascriptInterface("UamaNativeBridge");
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, "{\"handlerName\":\"Uama_pickerView\",\"callbackId\":\"cb_1\","
                + "\"data\":\"{\\\"selectedIndex\\\":1,\\\"dataSource\\\":[\\\"已签\\\",\\\"未签\\\"]}\"}");
        app.settle();
        app.tap("ler_save");
        String answer = web.getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("cb_1") && answer.contains("index") && answer.contains("未签"));
    }
}

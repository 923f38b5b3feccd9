/*
 * Drives the customer revisit web page from the tools menu and plays the page's side of the
 * JavaScript bridge by reflection. The test checks the loaded URL, fires the page callbacks by
 * hand, then sends a set-title message and a choose-room message as JSON strings. The room request
 * hands control to the native address picker, and the picked room goes back to the page as
 * evaluated JavaScript tagged with the message's callbackId.
 */
package com.braberel.manager.ui.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.belvabex.weight.uama_webview.BridgeWebView;
import com.braberel.manager.R;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.ui.checkin.address.SelectAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

/**
 * Customer revisit H5 page: it sets its title and asks for a room through the bridge, and gets the room picked in the
 * native address screen. Robolectric's WebView runs no JavaScript, so the test calls the bridge object as the page does.
 */
@RunWith(AppRunner.class)
public class CustomerCollectionTest {

    @Test
    public void pageGetsTheRoomPickedNatively() throws Exception {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("运营管理").tapText("客户回访");
        assertEquals(CustomerCollectionActivity.class.getName(), app.describeTop());

        Activity page = app.top();
        // The BridgeWebView wraps a platform WebView, and Robolectric's shadow is reached only
        // through that inner view, so getView is cast before shadowOf.
        WebView view = (WebView) ((BridgeWebView) page.findViewById(R.id.web_view)).getView();
        ShadowWebView web = shadowOf(view);
        String url = web.getLastLoadedUrl();
        assertTrue(url, url.contains("userCollection/index.html#/?defCommunityId=c1&token="));
        // Robolectric never calls the clients itself, so both page events and the final progress
        // are fired here, and settle runs the posted work before the bridge is used.
        web.getWebViewClient().onPageStarted(view, url, null);
        web.getWebViewClient().onPageFinished(view, url);
        web.getWebChromeClient().onProgressChanged(view, 100); // the loading dialog ends at 100
        app.settle();
        Object bridge = web.getJavascriptInterface("UamaNativeBridge");
        Method send = bridge.getClass().getMethod("send", String.class);
        // setAccessible lets reflection call send even when the bridge's runtime class is not
        // public to this package.
        send.setAccessible(true);

        send.invoke(bridge, "{\"handlerName\":\"_app_setTitle\",\"data\":\"回访任务\",\"callbackId\":\"cb_1\"}");
        app.settle();
        assertTrue(app.texts().toString(), app.texts().contains("回访任务"));

        // Empty data with callbackId cb_2; the answer check below looks for cb_2, which tells this
        // reply apart from the title call's cb_1.
        send.invoke(bridge, "{\"handlerName\":\"_app_choose_roomId\",\"data\":\"\",\"callbackId\":\"cb_2\"}");
        app.settle();
        assertEquals(SelectAddressActivity.class.getName(), app.describeTop());
        app.row("room_list", 0).row("room_list", 0); // 一期-1幢, then 1单元-101
        assertEquals(CustomerCollectionActivity.class.getName(), app.describeTop());
        // The picked room reaches the page as the last script the WebView evaluated, and it must
        // carry the callbackId, the room's id and its number.
        String answer = web.getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("cb_2") && answer.contains("r101") && answer.contains("101"));
    }
}

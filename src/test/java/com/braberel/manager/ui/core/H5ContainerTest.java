/*
 * Opens the app's web container through the item router and acts as the loaded page. It fires the
 * WebView client's callbacks by hand, checks that the bridge script was injected, then sends
 * bridge messages as JSON through the injected object's send method. Each reply comes back as the
 * last JavaScript the WebView evaluated and is matched by its callbackId. The scan test also
 * relays the scanner's result to the page activity by hand, and the screenshot test uses the
 * driver's own loaded and bridge helpers instead of these steps.
 */
package com.braberel.manager.ui.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.webkit.WebView;

import com.belvabex.weight.uama_webview.BridgeWebView;
import com.braberel.manager.R;
import com.braberel.manager.core.util.tester.ApiEnvManager;
import com.braberel.manager.model.entity.MainModelEntity;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.testing.CameraFrames;
import com.braberel.manager.uitls.jump.AppItemClickUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

/**
 * The H5 container: a module the router opens as a page, the JS bridge put into the loaded page, and calls
 * from the page reaching the native handlers and answering the page. Robolectric's WebView runs no
 * JavaScript, so the test calls the object the app adds with addJavascriptInterface as the page's bridge does.
 */
@RunWith(AppRunner.class)
public class H5ContainerTest {

    /**
     * Shared start for every test: sign in and return the driver.
     */
    private static AppDriver home() {
        return new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
    }

    /**
     * Sends one message as the page would, then settles, so new screens, dialogs and the evaluated
     * reply are in place before the caller asserts.
     */
    private static void fromPage(AppDriver app, Object bridge, String message) throws Exception {
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, message);
        app.settle();
    }

    @Test
    public void approvalPageGetsCommunityAndScannedCodeThroughTheBridge() throws Exception {
        AppDriver app = home();
        MainModelEntity approval = new MainModelEntity();
        approval.setCode("3701032");
        approval.setTitle("审批");
        approval.setH5Url("false");
        AppItemClickUtils.INSTANCE.appItemClick(app.top(), approval, false);
        app.settle();

        assertEquals(SSWebView.class.getName(), app.describeTop());
        Activity page = app.top();
        // the loading dialog stays until the page's progress reaches 100
        WebView view = (WebView) ((BridgeWebView) page.findViewById(R.id.myWebview)).getView();
        ShadowWebView web = shadowOf(view);
        String url = web.getLastLoadedUrl();
        // The loaded URL is the approval list address followed by a query string that carries the
        // default community id.
        assertTrue(url, url.startsWith(ApiEnvManager.approvalOrderList() + "?"));
        assertTrue(url, url.contains("defCommunityId=c1"));

        // the page loads (Robolectric's WebView fetches nothing)
        web.getWebViewClient().onPageStarted(view, url, null);
        web.getWebViewClient().onPageFinished(view, url);
        app.settle();
        // Page finish injects the bridge script; its presence is checked before any message is
        // sent.
        assertTrue(web.getLastEvaluatedJavascript().contains("window.WebViewJavascriptBridge={"));
        Object bridge = web.getJavascriptInterface("UamaNativeBridge");

        fromPage(app, bridge, "{\"handlerName\":\"getCommunityInfo\",\"data\":\"\",\"callbackId\":\"cb_1\"}");
        String answer = web.getLastEvaluatedJavascript();
        // The community reply must carry the callbackId, the community id c1 and the community's
        // name.
        assertTrue(answer, answer.contains("cb_1") && answer.contains("c1") && answer.contains("翠苑小区"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        fromPage(app, bridge, "{\"handlerName\":\"scanCode\",\"data\":\"\",\"callbackId\":\"cb_2\"}");
        // The scanCode handler opens the scanner activity, named here by its class name.
        assertEquals("com.zbar.lib.CaptureActivity", app.describeTop());
        Activity scan = app.top();
        CameraFrames.showCode(app, "DEV-2024-0007");
        assertTrue(scan.isFinishing());
        // Robolectric does not hand a finished activity's result to its caller, so the scanner's
        // intent, result code and data are passed to the page activity by hand; the scanned text
        // then reaches the page under cb_2.
        shadowOf(page).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        app.settle();
        answer = web.getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("cb_2") && answer.contains("DEV-2024-0007"));
    }

    @Test
    public void systemShareOfAPictureThatFailsToLoadSaysSo() throws Exception {
        AppDriver app = home();
        MainModelEntity approval = new MainModelEntity();
        approval.setCode("3701032");
        approval.setTitle("审批");
        approval.setH5Url("false");
        AppItemClickUtils.INSTANCE.appItemClick(app.top(), approval, false);
        app.settle();
        WebView view = (WebView) ((BridgeWebView) app.top().findViewById(R.id.myWebview)).getView();
        ShadowWebView web = shadowOf(view);
        // Only page finish is fired here, which is enough for the share message below to be
        // handled.
        web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
        app.settle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the share dialog closes as the picture starts loading; its host can't be reached
        fromPage(app, web.getJavascriptInterface("UamaNativeBridge"), "{\"handlerName\":\"share\",\"callbackId\":\"cb_3\","
                + "\"data\":\"{\\\"types\\\":[7],\\\"imageUrl\\\":\\\"https://pictures.invalid/a.png\\\"}\"}");
        // The share data lists one type and an image address; choosing the system share starts
        // loading that image, and a host that can't be reached ends in the load-failure toast.
        app.tap("tv_share_system");
        assertEquals("图片加载失败", app.lastToast());
    }

    @Test
    public void screenshotReportOpensWithThePagesImage() {
        // The income entry under the fifth tab opens the same container; loaded(null) is the
        // driver's page-load step, and bridge sends the screenshot-report handler its JSON with an
        // image url, item id and group id.
        AppDriver app = home().tap("tab_fifth_btn").tap("cm_my_income").loaded(null);
        assertEquals(SSWebView.class.getName(), app.describeTop());
        app.bridge("_app_screenshot_report", "{\"url\":\"https://img-upload.butler-api.example:7889/files/camera_cover.png/camera_cover.png\",\"itemId\":\"1\",\"groupId\":\"g1\"}");
        assertEquals("com.braberel.manager.ui.oblatix.activity.ScreenshotReportActivity", app.describeTop());
    }
}

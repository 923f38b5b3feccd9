/*
 * Drives the home data tab's H5 report page under Robolectric: it logs in, opens the fourth tab,
 * fires the WebView client's page callbacks by hand, then posts JSON messages into the page's
 * native bridge object the way the page would. fromPage wraps each message as a handler name plus
 * string data and settles the app after each one, and find searches a dialog's view tree for a
 * text. The first test covers the title, the help popup, an ignored empty employee id and the
 * employee drill-down with its task-type filter. The second checks that the screen's saved state,
 * help list included, can be flattened into a Parcel.
 */
package com.braberel.manager.ui.home.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.belvabex.weight.uama_webview.BridgeWebView;
import com.braberel.manager.R;
import com.braberel.manager.core.util.tester.ApiEnvManager;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.braberel.manager.view.filterDialogView.GeneralFilterDialog;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.List;

/**
 * The home's data tab: the H5 report page with its bridge (help texts from the stand-in, the employee drill-down).
 * Robolectric's WebView runs no JavaScript, so the test sends what the page's bridge sends.
 */
@RunWith(AppRunner.class)
public class DataTest {

    /**
     * Posts one message into the bridge as the page's script would, then lets queued work run so
     * later assertions see its effects.
     */
    private static void fromPage(AppDriver app, Object bridge, String handler, String data) throws Exception {
        // The bridge's class comes from the registered interface object, so send is looked up on
        // its runtime class, and setAccessible lets invoke reach it even when that class is not
        // public.
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        // The data is itself JSON text, so JSONObject.quote escapes it into a string literal; for
        // example {"type":"1"} is sent as "{\"type\":\"1\"}", and the handler receives its data
        // field as a string rather than a nested object.
        send.invoke(bridge, "{\"handlerName\":\"" + handler + "\",\"data\":" + org.json.JSONObject.quote(data) + "}");
        app.settle();
    }

    /**
     * Depth-first, pre-order search that returns the first TextView whose text equals the given
     * text exactly, visiting children in index order; returns null when nothing matches.
     */
    private static View find(View v, String text) {
        // contentEquals compares character content, so a spanned or styled CharSequence still
        // matches a plain String.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void dataPageHelpAndEmployeeTaskDrillDown() throws Exception {
        // The fourth tab button is the one that hosts the data page.
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345").tap("tab_fourth_btn");
        HomeActivity home = (HomeActivity) app.top();
        WebView view = (WebView) ((BridgeWebView) home.findViewById(R.id.webView)).getView();
        ShadowWebView web = shadowOf(view);
        String url = web.getLastLoadedUrl();
        // The URL must begin with the configured data-view base plus the employee path for
        // community c1 and user 10001, followed by a token; the URL itself is the failure message.
        assertTrue(url, url.startsWith(ApiEnvManager.INSTANCE.getMainDataViewUrl() + "employee?defCommunityId=c1&userId=10001&token="));
        // The client's start and finish callbacks are fired by hand in the order a real load would
        // fire them.
        web.getWebViewClient().onPageStarted(view, url, null);
        web.getWebViewClient().onPageFinished(view, url);
        app.settle();
        Object bridge = web.getJavascriptInterface("UamaNativeBridge");

        // the page names itself and asks for the help button; the help texts come from the stand-in
        fromPage(app, bridge, "_app_set_title", "数据分析");
        // A right-button type of "1" is what makes the help icon appear.
        fromPage(app, bridge, "_app_set_right_button", "{\"type\":\"1\"}");
        assertTrue(app.texts().contains("数据分析"));
        app.tap("iv_right_btn");
        List<String> help = app.texts();
        assertTrue(help.toString(), help.contains("任务完成率") && help.contains("超时任务"));
        app.back();

        // a row of the page without an employee id opens nothing
        fromPage(app, bridge, "_app_view_employee_detail", "{\"userId\":\"\",\"name\":\"王芳\"}");
        // With an empty userId the top screen stays the home, so nothing is opened.
        assertEquals(HomeActivity.class.getName(), app.describeTop());

        fromPage(app, bridge, "_app_view_employee_detail", "{\"userId\":\"10001\",\"name\":\"王芳\"}");
        assertEquals(DataEmployeeTaskCompletionDetailsActivity.class.getName(), app.describeTop());
        // the filter opens on the employee's task types; the user picks one
        android.app.Dialog filter = null;
        // The loop does not break, so if more than one filter dialog is showing, the last one
        // listed wins.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof GeneralFilterDialog && d.isShowing()) {
                filter = d;
            }
        }
        assertNotNull(filter);
        View root = filter.getWindow().getDecorView();
        View maint = find(root, "设备维保");
        assertNotNull(find(root, "电子巡更"));
        View item = maint;
        // Climbs from the matched TextView to the row view that is the grid's direct child,
        // because performItemClick expects the item view and its adapter position.
        while (!(item.getParent() instanceof AdapterView)) {
            item = (View) item.getParent();
        }
        AdapterView<?> grid = (AdapterView<?>) item.getParent();
        grid.performItemClick(item, grid.getPositionForView(item), 0);
        // The choice only takes effect once the dialog's confirm button is pressed.
        root.findViewById(R.id.button_confirm).performClick();
        app.settle();
        List<String> shown = app.texts();
        assertTrue(shown.toString(), shown.contains("王芳") && shown.contains("1号楼水泵维保  WB-0301"));
        // Only the selected type's row stays visible; the patrol row and the other listed row must
        // be gone.
        assertFalse(shown.toString(), shown.contains("夜间巡更路线  XG-0012") || shown.contains("2号楼配电柜维保  WB-0298"));
    }

    @Test
    public void helpShownWhenTheAppGoesToTheBackground() throws Exception {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345").tap("tab_fourth_btn");
        WebView view = (WebView) ((BridgeWebView) app.top().findViewById(R.id.webView)).getView();
        ShadowWebView web = shadowOf(view);
        // Only the finish callback is fired here; it is enough for the bridge's right-button
        // message to be handled.
        web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
        app.settle();
        fromPage(app, web.getJavascriptInterface("UamaNativeBridge"), "_app_set_right_button", "{\"type\":\"1\"}");
        app.tap("iv_right_btn");
        assertTrue(app.texts().toString(), app.texts().contains("任务完成率"));
        // the app goes to the background: the screen's state, the help's list in it, is written out
        Bundle state = new Bundle();
        app.topController().saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        // writeBundle flattens every value in the bundle and throws on a value it cannot write, so
        // getting past it with a non-empty parcel shows the saved state, help list included, can
        // be written out.
        parcel.writeBundle(state);
        assertTrue(parcel.dataSize() > 0);
        parcel.recycle();
    }
}

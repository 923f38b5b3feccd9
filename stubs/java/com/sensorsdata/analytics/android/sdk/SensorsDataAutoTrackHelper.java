/*
 * Stand-in for the SensorsData analytics SDK's auto-track hooks (the calls its build plugin puts
 * after clicks, list taps, dialog buttons, fragment changes and web view loads). Each hook records
 * an event in SensorsDataAPI.sharedInstance() (see getEvents) and does nothing else; loadUrl2 in
 * particular only records the URL, the caller has loaded it already.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataAutoTrackHelper {

    private SensorsDataAutoTrackHelper() {
    }

    /**
     * Every click on a non-null view is recorded here, with no other check; the SDK's own hook
     * first skips the click when auto-tracking or the $AppClick event type is turned off, or the
     * view is set to be ignored.
     */
    public static void trackViewOnClick(View view) {
        if (view == null) return;
        JSONObject props = viewProperties(view);
        record("$AppClick", props);
    }

    public static void trackListView(AdapterView<?> adapterView, View view, int position) {
        JSONObject props = view != null ? viewProperties(view) : new JSONObject();
        put(props, "$element_position", String.valueOf(position));
        if (adapterView != null) put(props, "$element_type", adapterView.getClass().getSimpleName());
        record("$AppClick", props);
    }

    public static void trackDialog(DialogInterface dialogInterface, int whichButton) {
        JSONObject props = new JSONObject();
        put(props, "$element_type", "Dialog");
        put(props, "$element_position", String.valueOf(whichButton));
        if (dialogInterface != null) put(props, "$screen_name", dialogInterface.getClass().getName());
        record("$AppClick", props);
    }

    public static void loadUrl2(View webView, String url) {
        JSONObject props = new JSONObject();
        put(props, "$url", url);
        if (webView != null) put(props, "$element_type", webView.getClass().getSimpleName());
        record("$WebViewLoad", props);
    }

    public static void onFragmentViewCreated(Object fragment, View rootView, Bundle savedInstanceState) {
        record("$FragmentViewCreated", fragmentProperties(fragment));
    }

    public static void trackFragmentResume(Object fragment) {
        record("$AppViewScreen", fragmentProperties(fragment));
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        if (isVisibleToUser) record("$AppViewScreen", fragmentProperties(fragment));
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        if (!hidden) record("$AppViewScreen", fragmentProperties(fragment));
    }

    private static JSONObject viewProperties(View view) {
        JSONObject props = new JSONObject();
        put(props, "$element_type", view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                put(props, "$element_id", view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                put(props, "$element_id", String.valueOf(view.getId()));
            }
        }
        if (view instanceof TextView && ((TextView) view).getText() != null) {
            put(props, "$element_content", ((TextView) view).getText().toString());
        }
        if (view.getContext() != null) put(props, "$screen_name", view.getContext().getClass().getName());
        return props;
    }

    private static JSONObject fragmentProperties(Object fragment) {
        JSONObject props = new JSONObject();
        if (fragment != null) put(props, "$screen_name", fragment.getClass().getName());
        return props;
    }

    private static void put(JSONObject props, String key, String value) {
        try {
            props.put(key, value);
        } catch (JSONException e) {
            // string values are always accepted
        }
    }

    private static void record(String eventName, JSONObject props) {
        SensorsDataAPI.sharedInstance().record(eventName, props);
    }
}

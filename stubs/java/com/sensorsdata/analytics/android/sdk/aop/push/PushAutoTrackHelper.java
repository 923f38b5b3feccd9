/*
 * Stand-in for the SensorsData analytics SDK's push hook: records an "$AppPushClick" event for an
 * opened JPush notification in SensorsDataAPI.sharedInstance() and does nothing else.
 */
package com.sensorsdata.analytics.android.sdk.aop.push;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class PushAutoTrackHelper {

    private PushAutoTrackHelper() {
    }

    public static void trackJPushAppOpenNotification(String extras, String title, String content, String appPushChannel) {
        JSONObject props = new JSONObject();
        try {
            props.put("$app_push_msg_title", title);
            props.put("$app_push_msg_content", content);
            props.put("$app_push_extras", extras);
            props.put("$app_push_channel", appPushChannel);
            props.put("$app_push_service_name", "JPush");
        } catch (JSONException e) {
            // string values are always accepted
        }
        SensorsDataAPI.sharedInstance().track("$AppPushClick", props);
    }
}
